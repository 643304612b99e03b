/*
 * Supplies the layout for the training materials page; the lifecycle hooks it overrides for setup,
 * data loading and listeners do nothing.
 */
package com.solnozo.train.fragment;

import com.solnozo.app.R;
import com.solnozo.base.BaseVisibleFragment;

public class TrainMaterialsFragment extends BaseVisibleFragment {


    @Override
    protected int initContentView() {

        return R.layout.fragment_train_materials;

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
