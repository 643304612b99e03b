/*
 * Configures PagedRecyclerActivity for the points history. The overrides supply the layout, the
 * title, the Address.INTEGER_LIST endpoint, an IntegerDetailAdapter over the rows, and the list in
 * each response entity that holds the rows.
 */
package com.solnozo.app;

import android.support.v7.widget.RecyclerView;

import com.solnozo.adapter.IntegerDetailAdapter;
import com.solnozo.base.PagedRecyclerActivity;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;

import java.util.List;

/**
 * 积分明细：分页列出积分的每一次增减（说明、时间、分值）。
 */
public class IntegerMingXiActivity extends PagedRecyclerActivity<EntityExam> {

    @Override
    protected int initContentView() {
        return R.layout.activity_integer_ming_xi;
    }

    @Override
    protected String pageTitle() {
        return "积分明细";
    }

    @Override
    protected String listUrl() {
        return Address.INTEGER_LIST;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<EntityExam> list) {
        return new IntegerDetailAdapter(list, this);
    }

    /**
     * Tells the base class which field of a page's entity carries the EntityExam rows.
     */
    @Override
    protected List<EntityExam> readList(EntityPublic entity) {
        return entity.getIntegralList();
    }
}

