/*
 * Configures PagedRecyclerActivity for the full ranking. The overrides supply the layout, the
 * title, the Address.INTEGER_RANK endpoint, an IntegerRankAdapter over the rows, and the list in
 * each response entity that holds them.
 */
package com.solnozo.app;

import android.support.v7.widget.RecyclerView;

import com.solnozo.adapter.IntegerRankAdapter;
import com.solnozo.base.PagedRecyclerActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;

import java.util.List;

/**
 * 积分排行：分页列出完整的积分排行榜（积分首页只显示第一页）。
 */
public class IntegerRankActivity extends PagedRecyclerActivity<EntityPublic> {

    @Override
    protected int initContentView() {
        return R.layout.activity_integer_rank;
    }

    @Override
    protected String pageTitle() {
        return "积分排行";
    }

    @Override
    protected String listUrl() {
        return Address.INTEGER_RANK;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<EntityPublic> list) {
        return new IntegerRankAdapter(list, this);
    }

    /**
     * The rows are read from the entity's rank list, and each row is itself an EntityPublic.
     */
    @Override
    protected List<EntityPublic> readList(EntityPublic entity) {
        return entity.getIntegralRankList();
    }
}

