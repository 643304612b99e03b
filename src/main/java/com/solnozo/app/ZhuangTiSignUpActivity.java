/*
 * Builds a screen of three tabbed sign-up pages, each a SignUpZhuanTiFragment given a different
 * type. initComponent creates the fragments and hands them to ViewPagerAdapter. It then links a
 * MagicIndicator through a CommonNavigator to the ViewPager, so the selected tab and the shown
 * page stay in step. Tab titles are taken from tabTitle by position, so the fragment order and the
 * title order must match.
 */
package com.solnozo.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.fragment.SignUpZhuanTiFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ZhuangTiSignUpActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    private CommonNavigator commonNavigator;
    /**
     * Entry i labels page i of fragmentList, and its three entries line up with the three
     * fragments added in initComponent.
     */
    String tabTitle[]={"可报名","已报名","已结束"};
    /**
     * Reused for each of the three fragments, so once initComponent ends it refers to the last
     * one, whose type is 1.
     */
    SignUpZhuanTiFragment signUpZhuanTiFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_zhuang_ti_sign_up;
    }

    @Override
    protected void initComponent() {
        titleText.setText("培训报名");

        fragmentList = new ArrayList<>();

        signUpZhuanTiFragment=new SignUpZhuanTiFragment();
        signUpZhuanTiFragment.setType(0);
        fragmentList.add(signUpZhuanTiFragment);

        // The second page gets type 2 and the third gets type 1, so type numbers do not follow
        // page order: page 1, labelled by tabTitle[1], shows type 2.
        signUpZhuanTiFragment=new SignUpZhuanTiFragment();
        signUpZhuanTiFragment.setType(2);
        fragmentList.add(signUpZhuanTiFragment);

        signUpZhuanTiFragment=new SignUpZhuanTiFragment();
        signUpZhuanTiFragment.setType(1);
        fragmentList.add(signUpZhuanTiFragment);

        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards page scroll and selection from the pager to the indicator,
        // so the highlight follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
