/*
 * Configures PagedRecyclerActivity for the exchange history. The overrides supply the layout, the
 * title, the Address.EXCHANGE_JILU endpoint, an ExChangeAdapter over the rows, and the list in
 * each response entity that holds them.
 */
package com.solnozo.app;

import android.support.v7.widget.RecyclerView;

import com.solnozo.adapter.ExChangeAdapter;
import com.solnozo.base.PagedRecyclerActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;

import java.util.List;

/**
 * 兑换纪录：分页列出我兑换过的礼品，点一行打开礼品详情。
 */
public class MyExchangeActivity extends PagedRecyclerActivity<EntityPublic> {

    @Override
    protected int initContentView() {
        return R.layout.activity_my_exchange;
    }

    @Override
    protected String pageTitle() {
        return "兑换纪录";
    }

    @Override
    protected String listUrl() {
        return Address.EXCHANGE_JILU;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<EntityPublic> list) {
        return new ExChangeAdapter(list, this);
    }

    /**
     * The rows come from the entity's user gift list, and each row is an EntityPublic.
     */
    @Override
    protected List<EntityPublic> readList(EntityPublic entity) {
        return entity.getUserIntegralGiftList();
    }
}

