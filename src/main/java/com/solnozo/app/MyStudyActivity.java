/*
 * Builds a five-page pager and a matching tab bar in initComponent: two course pages followed by
 * three RequiredChildFragment pages. The titles come from a fixed list whose order must match the
 * order in which pages are added, since tab i labels page i. initData does nothing, and back
 * finishes the screen.
 */
package com.solnozo.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.fragment.OpenCourseActivityFragment;
import com.solnozo.fragment.PostCourseActivityFragment;
import com.solnozo.fragment.RequiredChildFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的学习：“我的”页打开。页签：岗位课（PostCourseActivityFragment）、公开课（OpenCourseActivityFragment）、
 * 已学课程按状态 全部/未完成/已完成（RequiredChildFragment，state 0/1/2）。
 */
public class MyStudyActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("我的学习");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PostCourseActivityFragment());
        fragmentList.add(new OpenCourseActivityFragment());
        // Adds states 0, 1 and 2 at pager indexes 2, 3 and 4, which the title list labels 全部, 未完成
        // and 已完成.
        for (int state = 0; state < 3; state++) {
            RequiredChildFragment fragment = new RequiredChildFragment();
            fragment.setType(state);
            fragmentList.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five tabs across the bar's width instead of letting the bar
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList("岗位课", "公开课", "全部", "未完成", "已完成"), viewPager));
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        // The indicator is bound after both adapters are set, so it follows page changes from the
        // start.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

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
