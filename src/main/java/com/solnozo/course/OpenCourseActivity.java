/*
 * Shows a screen with three tabbed course lists and a banner that offers to resume the last
 * studied course. initComponent builds three OpenCourseFragment pages with types 0, 1 and 2,
 * attaches them to the ViewPager and to a MagicIndicator tab strip labelled from tabTitle, then
 * posts a signed course request. A successful response is kept in entityPublic and decides whether
 * the resume banner shows. The click handler later reads that stored entity to open the course
 * details screen for the last studied course.
 */
package com.solnozo.course;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.fragment.OpenCourseFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 公开课
 */
public class OpenCourseActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.to_choose_course)
    TextView toChooseCourse;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    private ViewPagerAdapter mViewPagerAdapter;//适配器
    private List<Fragment> fragmentList;        //fragment集合
    private CommonNavigator commonNavigator;  //切换栏
    /**
     * Labels are matched to pages by index, so tabTitle[i] names the fragment added i-th in
     * initComponent (types 0, 1, 2 in that order).
     */
    private String[] tabTitle = {//设置标题
            "全部", "未完成", "已完成"};
    /**
     * This instance becomes the type-0 page; initComponent then reassigns the field twice, so
     * after setup it refers to the type-2 page.
     */
    OpenCourseFragment openCourseFragment = new OpenCourseFragment();
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_open_course;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.my_choose_course);

        // Insertion order fixes page positions: the page at position n is the fragment given type
        // n.
        fragmentList = new ArrayList<>();
        openCourseFragment.setType(0);
        fragmentList.add(openCourseFragment);

        openCourseFragment = new OpenCourseFragment();
        openCourseFragment.setType(1);
        fragmentList.add(openCourseFragment);

        openCourseFragment = new OpenCourseFragment();
        openCourseFragment.setType(2);
        fragmentList.add(openCourseFragment);

        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs evenly across the strip's width rather than laying
        // them out as a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);

        // Keeps the indicator's selected tab and underline in step with swipes of the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        getCourseList();
    }

    /**
     * Requests the last studied course and fills the resume banner; the call is asynchronous and
     * only touches the views from its callback.
     */
    private void getCourseList() {
        try {
            Map<String, String> map = new HashMap<>();
            // addSign returns the map to send, so its result replaces the empty map rather than
            // being discarded.
            map = SignUtil.getInstance().addSign(map);
            // status is added after signing, so it is not among the parameters addSign saw.
            map.put("status", String.valueOf(0));
            ILog.i(Address.OPEN_COURSE + "?" + map + "--------------- 公开课");
            // On failure onError does nothing, leaving entityPublic and the banner unchanged.
            OkHttpUtils.post().params(map).url(Address.OPEN_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // Stored before the banner check so the banner's click targets can
                            // read the course id and kpoint id later.
                            entityPublic = response.getEntity();
                            // The banner shows only when the last course has a name; e.g. name
                            // "Algebra" and kpoint name "Lesson 3" display as "Algebra Lesson 3".
                            if (response.getEntity().getLastStudyCourse().getName() != null) {
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName() + " " + response.getEntity().getLastStudyCourse().getKpointName());
                                goOnLinear.setVisibility(View.VISIBLE);
                            } else {
                                goOnLinear.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void addListener() {

    }

    /**
     * Set only by a successful getCourseList response; it stays null until then.
     */
    EntityPublic entityPublic;

    /**
     * One handler serves all five bound clickable views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.stuied_course, R.id.back_layout, R.id.to_choose_course, R.id.go_on, R.id.cancel_go_on})
    public void onclick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Tapping the course text and tapping go_on both open the same details screen with
            // identical extras, marked as coming from "go_on".
            case R.id.stuied_course:
                intent.setClass(OpenCourseActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId", entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;

            case R.id.back_layout:
                finish();
                break;

            case R.id.to_choose_course:
                intent.setClass(OpenCourseActivity.this, ToChooseCourseActivity.class);
                // Opened with request code 1 so the chooser's result can be told apart.
                startActivityForResult(intent, 1);
                break;

            case R.id.go_on:
                intent.setClass(OpenCourseActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId", entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
            case R.id.cancel_go_on:
                // The slide-down animation is attached before hiding, so the banner visibly drops
                // out over 500 ms instead of vanishing at once.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh animation on each call that moves a view from its place down by 1.0 times its
     * own height, with no horizontal movement, over 500 ms.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
