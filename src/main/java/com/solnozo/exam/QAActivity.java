/*
 * Shows questionnaire lists on two tabs in a ViewPager, with a MagicIndicator tab strip kept in
 * sync with the pager. initComponent builds two QAFragment pages, one with type 1 and one with
 * type 2, and pairs them by position with the titles in tabTitle. The back button finishes the
 * activity, and initData loads nothing.
 */
package com.solnozo.exam;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.exam.fragment.QAFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 问卷调查
 */

public class QAActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Order matters: tab 0 labels the type-1 fragment and tab 1 the type-2 fragment, because both
     * lists are matched by index.
     */
    private String[] tabTitle = {"未完成", "已完成"};
    private List<Fragment> fragmentList;
    private CommonNavigator commonNavigator;
    private ViewPagerAdapter mViewPagerAdapter;


    @Override
    protected int initContentView() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.question);
            fragmentList = new ArrayList<>();
            QAFragment qaFragmentUn = new QAFragment();
            qaFragmentUn.setType(1);
            fragmentList.add(qaFragmentUn);

            QAFragment qaFragment = new QAFragment();
            qaFragment.setType(2);
            fragmentList.add(qaFragment);

            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);

            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the tab titles evenly across the indicator's width instead of
            // letting them scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);
            // The title container is read after setNavigator, which is when the navigator builds
            // its layout.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The divider padding is given as 10 dp and converted to pixels for this screen.
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            // Binding makes pager swipes move the indicator; taps on titles reach the pager
            // through the adapter, which holds viewPager.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {
        }

    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.back_layout)
    public void onclick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
        }
    }

    @Override
    protected void initData() {
        
    }
}
