/*
 * Shows the detail of one training plan and lets the user sign up for it or withdraw. Setup builds
 * three tab pages (profile, mission, materials) under a MagicIndicator tab strip tied to a
 * ViewPager. Each onResume posts the plan id to Address.SIGNUP_DETAIL. The reply fills the header
 * counts, sets the sign-up button's label and clickability from the plan status, and hands the
 * same payload to all three fragments. The sign-up and cancel buttons post the same plan id to
 * their own endpoints and close the screen when the server reports success.
 */
package com.solnozo.app;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntitySignUpPublic;
import com.solnozo.entity.SignUpCallBack;
import com.solnozo.entity.SignUpEntity;
import com.solnozo.exam.QAActivity;
import com.solnozo.fragment.SignUpMaterialsFragment;
import com.solnozo.fragment.SignUpMissionFragment;
import com.solnozo.fragment.SignUpProfileFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class SignUpDetailActivity extends BaseActivity {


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
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.course_pic)
    ImageView coursePic;
    @BindView(R.id.course_count)
    TextView courseCount;
    @BindView(R.id.exam_count)
    TextView examCount;
    @BindView(R.id.juan_count)
    TextView juanCount;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.cancel_sign_up)
    TextView cancelSignUp;
    @BindView(R.id.sign_up_linear)
    LinearLayout signUpLinear;

    /**
     * Tab labels, matched by position to the fragments added to fragmentList, so the two must keep
     * the same order and length (three).
     */
    private String[] tabTitle = new String[]{"培训简介", "培训任务", "培训资料"};
    private List<Fragment> fragmentList;
    private SignUpMissionFragment signUpMissionFragment;
    private SignUpMaterialsFragment signUpMaterialsFragment;
    private SignUpProfileFragment signUpProfileFragment;
    private CommonNavigator commonNavigator;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Id of the training plan, sent as planId in every request. It comes from the launching
     * intent, or from stored preferences when the intent has none.
     */
    private int planId;
    /**
     * Plan status code. The value read from the intent is replaced by the server's value as soon
     * as detail data arrives.
     */
    private int status;
    /**
     * Last successful detail payload, read by the status checks in the response handler.
     */
    EntitySignUpPublic entity;


    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_detail;
    }

    @Override
    protected void initComponent() {
        titleText.setText("报名详情");
        // An intent without an "id" extra yields 0, which counts as absent, so the id stored under
        // "xs_id" is used instead.
        planId = getIntent().getIntExtra("id", 0);
        if (planId == 0) {
            planId = DemoApplication.getInstance().iSharedPreferences.getInt("xs_id");
        }
        status = getIntent().getIntExtra("status", 0);
        fragmentList = new ArrayList<>();
        signUpMissionFragment = new SignUpMissionFragment();
        signUpMaterialsFragment = new SignUpMaterialsFragment();
        signUpProfileFragment = new SignUpProfileFragment();
        // Added in the same order as tabTitle: page 0 is profile, 1 is mission, 2 is materials.
        fragmentList.add(signUpProfileFragment);
        fragmentList.add(signUpMissionFragment);
        fragmentList.add(signUpMaterialsFragment);

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count (3) keeps every fragment attached while swiping, so
        // pages are not rebuilt when the user changes tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Forwards page scroll and selection events to the indicator so the tab highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes the counts and the
        // button state.
        getDetailData();
        showLoading(this);
    }

    /**
     * Posts the signed parameters plus planId to the detail endpoint. The callback clears the
     * loading indicator, then either renders the plan or shows the server's message as a toast.
     */
    private void getDetailData() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(map);
            param.put("planId", String.valueOf(planId));
            ILog.i(Address.SIGNUP_DETAIL + "?" + param + "--------------- 报名详情");

            OkHttpUtils.post().params(param).url(Address.SIGNUP_DETAIL).build().execute(new SignUpCallBack() {
                @Override
                public void onResponse(SignUpEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            SignUpDetailActivity.this.entity = entity.getEntity();
                            status = SignUpDetailActivity.this.entity.getPlan().getStatus();
                            // Only status 3 shows the cancel control. Every other status hides it.
                            if (status == 3) {
                                cancelSignUp.setVisibility(View.VISIBLE);
                            } else {
                                cancelSignUp.setVisibility(View.GONE);
                            }
                            // Maps status to the button. 0 is the only clickable state (sign up);
                            // 1 is ended, 2 already signed up, 3 under review and 4 full. Any
                            // other value leaves the previous label and clickability as they were.
                            if (SignUpDetailActivity.this.entity.getPlan().getStatus() == 0) {
                                signUp.setText("报名");
                                signUp.setClickable(true);
                            } else if (SignUpDetailActivity.this.entity.getPlan().getStatus() == 1) {
                                signUp.setText("已结束");
                                signUp.setClickable(false);
                            } else if (SignUpDetailActivity.this.entity.getPlan().getStatus() == 2) {
                                signUp.setText("已报名");
                                signUp.setClickable(false);
                            } else if (SignUpDetailActivity.this.entity.getPlan().getStatus() == 3) {
                                signUp.setText("审核中");
                                signUp.setClickable(false);
                            } else if (SignUpDetailActivity.this.entity.getPlan().getStatus() == 4) {
                                signUp.setText("人数已满");
                                signUp.setClickable(false);
                            }
                            time.setText(SignUpDetailActivity.this.entity.getPlan().getEndTime() + "  结束");
                            // The logo field is a path appended to Address.IMAGE_NET to form the
                            // image URL.
                            GlideUtil.loadImage(SignUpDetailActivity.this, Address.IMAGE_NET + SignUpDetailActivity.this.entity.getPlan().getLogo(), coursePic);
                            courseCount.setText(SignUpDetailActivity.this.entity.getPlan().getCourseTotal() + "");
                            examCount.setText(SignUpDetailActivity.this.entity.getPlan().getExamTotal() + "");
                            juanCount.setText(SignUpDetailActivity.this.entity.getPlan().getTestingTotal() + "");

                            // count and allCount display together; for example, 12 applicants
                            // against a limit of 50 show as "12" followed by " / 50".
                            count.setText(SignUpDetailActivity.this.entity.getPlan().getUserCount() + "");
                            allCount.setText(" / " + SignUpDetailActivity.this.entity.getPlan().getLimitApplyPeople());

                            // All three fragments receive the same EntitySignUpPublic payload on
                            // every successful load.
                            signUpMissionFragment.setData(entity.getEntity());
                            signUpMaterialsFragment.setData(entity.getEntity());
                            signUpProfileFragment.setData(entity.getEntity());

                        } else {
                            IToast.makeText(SignUpDetailActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // On network failure the loading indicator is cleared and a generic retry
                    // toast is shown. The screen keeps whatever it displayed before.
                    IToast.makeText(SignUpDetailActivity.this, "网络异常，请稍后重试");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // 点问卷数进入问卷调查（未完成/已完成）
        juanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QAActivity is started without the plan id or any other extra.
                startActivity(new Intent(SignUpDetailActivity.this, QAActivity.class));
            }
        });
    }

    /**
     * Shared handler for the three clickable views bound through ButterKnife.
     */
    @OnClick({R.id.back_layout, R.id.sign_up, R.id.cancel_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.sign_up:
                // Taps on sign-up are dropped when ClickUtil.isFastClick reports true, which
                // guards against a double tap sending two sign-up requests.
                if (ClickUtil.isFastClick())
                    return;
                SignUp();
                break;
            case R.id.cancel_sign_up:
                CancelSignUp();
                break;


        }
    }

    /**
     * Posts planId to Address.SIGNUP. On success it toasts the server's message and finishes,
     * which returns to the previous screen. On failure it toasts the message and stays.
     */
    private void SignUp() {

        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(map);
            param.put("planId", String.valueOf(planId));
            ILog.i(Address.SIGNUP + "?" + param + "--------------- 报名");

            OkHttpUtils.post().params(param).url(Address.SIGNUP).build().execute(new SignUpCallBack() {
                @Override
                public void onResponse(SignUpEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            IToast.makeText(SignUpDetailActivity.this, entity.getMessage());
                            finish();
                        } else {
                            IToast.makeText(SignUpDetailActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(SignUpDetailActivity.this, "网络异常，请稍后重试");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same request shape as SignUp, but sent to Address.CANCELSIGNUP. Its button is visible only
     * while the plan status is 3.
     */
    private void CancelSignUp() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(map);
            param.put("planId", String.valueOf(planId));
            ILog.i(Address.CANCELSIGNUP + "?" + param + "--------------- 取消报名");

            OkHttpUtils.post().params(param).url(Address.CANCELSIGNUP).build().execute(new SignUpCallBack() {
                @Override
                public void onResponse(SignUpEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            IToast.makeText(SignUpDetailActivity.this, entity.getMessage());
                            finish();
                        } else {
                            IToast.makeText(SignUpDetailActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(SignUpDetailActivity.this, "网络异常，请稍后重试");
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Callback shape for delivering the plan detail payload. It matches the
     * setData(EntitySignUpPublic) calls made on the fragments.
     */
    public interface OnActivityDataChangeCallBack {
        void setData(EntitySignUpPublic entity);
    }
}
