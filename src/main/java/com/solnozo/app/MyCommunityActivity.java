package com.solnozo.app;

import com.solnozo.base.BaseActivity;

/**
 * Only the layout is supplied; the three setup hooks do nothing.
 */
public class MyCommunityActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_my_community;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}
