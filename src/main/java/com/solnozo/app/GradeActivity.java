/*
 * Shows two pages, grade ranking and grade detail, in a ViewPager under a MagicIndicator tab bar.
 * initComponent only finds the views. initData builds the fragments, the pager adapter and the
 * indicator, then links the indicator to the pager. The back button closes the activity.
 */
package com.solnozo.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.fragment.GradeDetailFragment;
import com.solnozo.fragment.GradeRankFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的学分：“我的”页打开。两页：学分排行（GradeRankFragment）、学分明细（GradeDetailFragment）。
 */
public class GradeActivity extends BaseActivity {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    @Override
    protected int initContentView() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("我的学分");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
    }

    @Override
    protected void initData() {
        // The order of the fragments must match the tab titles below: index 0 is ranking, index 1
        // is detail.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GradeRankFragment());
        fragmentList.add(new GradeDetailFragment());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the indicator's width instead of making
        // them scroll.
        commonNavigator.setAdjustMode(true);
        // The titles list has to line up one to one with fragmentList.
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList("学分排行", "学分明细"), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
