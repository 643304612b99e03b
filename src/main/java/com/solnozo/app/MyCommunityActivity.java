/*
 * Sets up a two-page ViewPager of question fragments under a tab indicator and wires the title
 * bar's back and right buttons. All the setup happens in initComponent and addListener, and
 * initData does nothing.
 */
package com.solnozo.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.fragment.AllQuestionFragment;
import com.solnozo.fragment.MyQuestionFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;

/**
 * 社区问答：全部问答、我的提问两个页签，右上角“提问”打开 ToQuestionActivity。
 */
public class MyCommunityActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_my_community;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("问答");
        ((TextView) findViewById(R.id.right_text)).setText("提问");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The fragment order must match the title order given to the navigator below, since tab i
        // and page i refer to each other.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(new AllQuestionFragment(), new MyQuestionFragment())));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList("全部问答", "我的提问"), viewPager));
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps the tab highlight in step with page swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // Both title-bar listeners are looked up by id here, because this activity keeps no bound
        // fields.
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ToQuestionActivity.class);
            }
        });
    }
}
