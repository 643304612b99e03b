/*
 * Shows the detail page of one live course: a cover image on top and a two-tab pager holding an
 * introduction fragment and a comment fragment. initComponent reads the course id from the
 * launching intent, creates both fragments and wires a tab navigator to the pager. initData then
 * posts that id to the course-info endpoint. Only a successful response loads the cover, gives the
 * same response entity to both fragments and attaches the pager adapter, so the tabs stay empty
 * until the request succeeds.
 */
package com.solnozo.app;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.EntityTrainPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.fragment.LiveCommentFragment;
import com.solnozo.fragment.LiveIntroduceFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 描述：直播详情
 */
public class LiveDetailActivity extends BaseActivity {

    /**
     * Fields annotated with BindView are assigned by LiveDetailActivity_ViewBinding, which looks
     * each one up by its id in the inflated layout.
     */
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_courseImg) ImageView detailCourseImg;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Position i of this array labels page i of the pager, so its order must match fragmentList.
     */
    private String[] tabTitle = {"直播简介","直播评论"};
    private ViewPagerAdapter mViewPagerAdapter;
    private LiveIntroduceFragment courseIntroduceFragment;
    private LiveCommentFragment courseCommentFragment;
    @BindView(R.id.img)
    ImageView img; private EntityTrainPublic entityPublic;
    private CommonNavigator commonNavigator;
    private List<Fragment> fragmentList;
    /**
     * Course id sent to the server; stays 0 when the intent carries no "id" extra.
     */
    private int courseId = 0;
    private EntityPublic courseEntity;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.view)
    View view;
    private String code;
    private SharedPreferences sp;
    private String username = DemoApplication.getInstance().iSharedPreferences.getString("nickname");

    @Override
    protected int initContentView() {
        getWindow().setFlags(1024, 1024);
        requestWindowFeature(1);
        return R.layout.activity_live_detail;
    }
    @Override
    protected void addListener() {

    }
    @Override
    public void initComponent() {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        sp=getSharedPreferences("live_temp",0);
        // Reads the stored code, or a single space when none is stored, and writes it back, so the
        // key is present in the file from here on.
        code=sp.getString("code"," ");
        SharedPreferences.Editor ed=sp.edit();
        ed.putString("code",code);
        ed.apply();
        // Keeps the display on while this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sets courseId, which getCourseDetails later sends as the request parameter.
        getIntentMessage();
        fragmentList =new ArrayList<>();
        courseIntroduceFragment = new LiveIntroduceFragment();
        courseCommentFragment = new LiveCommentFragment();
        // Index 0 is the introduction page and index 1 the comments page, matching tabTitle.
        fragmentList.add(courseIntroduceFragment);
        fragmentList.add(courseCommentFragment);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Draws dividers between the tab titles, inset 10dp (converted to pixels) from the top and
        // bottom.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
    }

    /**
     *  获取Intent 里面的页面信息
     */
    private void getIntentMessage() {
        courseId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        getCourseDetails();
    }

    /**
     * 获取直播详情
     */
    private void getCourseDetails() {
        try {
            HashMap<String, String> oldMap = new HashMap<>();
            // The parameters sent are whatever map addSign returns for an empty input, with
            // courseId added to it afterwards.
            Map newMap = SignUtil.getInstance().addSign(oldMap);
            newMap.put("courseId",String.valueOf(courseId));
            // Logs the endpoint and the full parameter map.
            ILog.i(Address.COURSE_INFO + "?" + newMap + "--------------- 课程详情");
            OkHttpUtils.post().params(newMap).url(Address.COURSE_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }
                @Override
                public void onResponse(PublicEntity data, int id) {
                    try {
                        if (data.isSuccess()) {
                            // Only the course part is kept in a field; its logo path is appended
                            // to the image base address to load the cover.
                            courseEntity = data.getEntity().getCourse();
                            ImageView detail_live_cover = new ImageView(LiveDetailActivity.this);
                            detail_live_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideUtil.loadImage(LiveDetailActivity.this, Address.IMAGE_NET + courseEntity.getLogo(), detailCourseImg);
                            // Both fragments receive the same Bundle holding the whole response
                            // entity, set before the adapter exists so each fragment has it when
                            // the pager first attaches it.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", data.getEntity());
                            courseIntroduceFragment.setArguments(bundle);
                            courseCommentFragment.setArguments(bundle);
                            // The adapter is built only here, so the pager shows nothing until a
                            // successful response; another successful call would replace it with a
                            // new adapter over the same fragment instances.
                            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                            viewPager.setAdapter(mViewPagerAdapter);
                            // Binds indicator and pager so a page swipe moves the highlighted tab.
                            ViewPagerHelper.bind(magicIndicator, viewPager);
                        } else {
                            // On a server-side failure, shows the server's message and leaves the
                            // pager without an adapter.
                            IToast.makeText(LiveDetailActivity.this, data.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * One handler for both bound clicks, chosen by the clicked view's id.
     */
    @OnClick({R.id.img, R.id.detail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                // Clears only the in-memory code; the value stored in preferences is left
                // unchanged.
                code="";
                break;
            case R.id.detail_back:
                finish();
                break;
        }
    }
}
