/*
 * Shows one sign-up plan. It takes a plan id from the launching intent or from shared preferences,
 * posts it with SignUtil's signed parameters to the detail endpoint, and fills the image, title,
 * time, address, limit and HTML description from the response. The server's ifSignUp value, kept
 * in isOk, and the intent's status together decide the sign-up button's label, colour and
 * clickability, and whether the cancel button shows. A button click either opens the sign-up form
 * for a result, which reloads this screen, or opens the task details. The cancel button posts a
 * cancel request and closes the screen on success, and the embedded WebView is resumed, paused and
 * destroyed along with the activity.
 */
package com.solnozo.app;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.SignUpCallBack;
import com.solnozo.entity.SignUpEntity;
import com.solnozo.train.TrainDetailsActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivitySignUpDetailActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.liulan)
    TextView liulan;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.cancel_sign_up)
    TextView cancelSignUp;

    /**
     * Plan being shown; a value of 0 from the intent means the stored preference value is used
     * instead.
     */
    private int planId;
    /**
     * Plan name from the last successful load, passed on to the task details screen.
     */
    private String planName;
    private String isEnter;

    /**
     * Status passed by the launching screen; the values 1 and 4 override the server's sign-up
     * state and lock the button.
     */
    private int status;
    /**
     * Latest ifSignUp value from the server: 1 opens the sign-up form and 3 opens the task. It
     * starts at 1 until a response replaces it.
     */
    private int isOk = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_detail_activity;
    }

    @Override
    protected void initComponent() {
        // A missing extra yields 0, which triggers the fallback below.
        planId = getIntent().getIntExtra("planId", 0);
        if (planId == 0) {
            // The stored int is turned into text and parsed back, so a stored 42 yields a planId
            // of 42.
            planId = Integer.parseInt(DemoApplication.getInstance().iSharedPreferences.getInt("xx_id") + "");
        }
        // Defaults to 0, which falls through to the button states driven by the server.
        status = getIntent().getIntExtra("status", 0);

    }

    @Override
    protected void initData() {
        getSignUpData();
    }

    /**
     * 获取报名详情
     */
    private void getSignUpData() {
        try {
            // The loading indicator is dismissed in both onResponse and onError.
            showLoading(this);

            Map<String, String> params = new HashMap<>();
            // addSign returns the map to use, so its result replaces params before planId is
            // added.
            params = SignUtil.getInstance().addSign(params);
            params.put("planId", String.valueOf(planId));

            ILog.i(Address.SIGN_UP_DETAIL+"?"+params+"---------------报名信息");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SIGN_UP_DETAIL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            // Any exception while reading the response, such as a null planDto, is
                            // swallowed and leaves the remaining views as they were.
                            try {
                                // On an unsuccessful response nothing is updated and no message is
                                // shown.
                                if (response.isSuccess()) {
                                    planName = response.getEntity().getPlanDto().getName();
                                    // Stored so the click handler can choose between the sign-up
                                    // form and the task screen.
                                    isOk = response.getEntity().getPlanDto().getIfSignUp();
                                    // The button is made visible here, after a successful load.
                                    signUp.setVisibility(View.VISIBLE);
                                    // The image path from the server is appended to the IMAGE_NET
                                    // base address.
                                    GlideUtil.loadImage(ActivitySignUpDetailActivity.this, Address.IMAGE_NET + response.getEntity().getPlanDto().getPlanUrl(), img);
                                    // For example, a limit of 30 is shown as "限 30 人".
                                    count.setText("限 " + response.getEntity().getPlanDto().getLimitApplyPeople() + " 人");
                                    time.setText(response.getEntity().getPlanDto().getBeginTime() + " - " + response.getEntity().getPlanDto().getEndTime());
                                    isEnter = response.getEntity().getPlanenrolment();

                                    // A null or empty area name falls back to placeholder text.
                                    if (response.getEntity().getPlanDto().getAreaName() != null && !response.getEntity().getPlanDto().getAreaName().equals(""))
                                        address.setText(response.getEntity().getPlanDto().getAreaName());
                                    else
                                        address.setText("暂无活动地址");

                                    // The launching screen's status takes priority. Both 1 (ended)
                                    // and 4 (full) grey out and disable the button and hide
                                    // cancel, whatever ifSignUp says.
                                    if (status == 1) {
                                        signUp.setText("已结束");
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(false);
                                        cancelSignUp.setVisibility(View.GONE);
                                    } else if (status == 4) {
                                        signUp.setText("已满");
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(false);
                                        cancelSignUp.setVisibility(View.GONE);
                                    } else {
                                        // Otherwise ifSignUp picks the state. A value of 1 enables
                                        // sign-up, 2 shows a disabled "under review" label with
                                        // cancel visible, and 3 shows "enter task". Any other
                                        // value leaves the button as it was.
                                        if (response.getEntity().getPlanDto().getIfSignUp() == 1) {
                                            //可以报名
                                            signUp.setText("立即报名");
                                            signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                            signUp.setClickable(true);
                                            cancelSignUp.setVisibility(View.GONE);
                                        } else if (response.getEntity().getPlanDto().getIfSignUp() == 2) {
                                            //报名审核中
                                            signUp.setText("审核中");
                                            signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                            signUp.setClickable(false);
                                            cancelSignUp.setVisibility(View.VISIBLE);
                                        }
                                        // Checked on its own rather than chained to 1 and 2;
                                        // clickability is left unchanged here.
                                        if (response.getEntity().getPlanDto().getIfSignUp() == 3) {
                                            //可进入任务
                                            signUp.setText("进入任务");
                                            signUp.setBackgroundColor(Color.parseColor("#1c95f0"));
                                            cancelSignUp.setVisibility(View.GONE);
                                        }
                                    }

                                    title.setText(response.getEntity().getPlanDto().getName());
                                    // The description is HTML and is rendered with a null base
                                    // URL.
                                    content.loadDataWithBaseURL(null, response.getEntity().getPlanDto().getDescription(), "text/html", "utf-8", null);
                                }
                                cancelLoading();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // A network failure leaves the screen without data and shows a
                            // "request failed" toast.
                            IToast.makeText(ActivitySignUpDetailActivity.this, "请求失败");
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Posts the same signed planId to the cancel endpoint. On success it shows the server message
     * and closes this screen; on failure it only shows the message.
     */
    private void CancelSignUp() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.CANCELSIGNUP + "?" + params + "--------------- 取消报名");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.CANCELSIGNUP)
                    .build()
                    .execute(new SignUpCallBack() {
                        @Override
                        public void onResponse(SignUpEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    IToast.makeText(ActivitySignUpDetailActivity.this, response.getMessage());
                                    finish();
                                } else {
                                    IToast.makeText(ActivitySignUpDetailActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only shows a toast and the screen stays open.
                            IToast.makeText(ActivitySignUpDetailActivity.this, "取消报名失败");
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * Back closes the screen, sign-up is routed by isOk, and cancel sends the cancel request at
     * once.
     */
    @OnClick({R.id.back, R.id.sign_up, R.id.cancel_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sign_up:
                // Taps that ClickUtil reports as fast clicks are ignored.
                if (ClickUtil.isFastClick())
                    return;
                // An isOk of 1 opens the sign-up form with request code 1, which onActivityResult
                // uses to reload. A value of 2 or any other value does nothing.
                if (isOk == 1) {
                    Intent intent = new Intent(this, ActivitySignUpActivity.class);
                    intent.putExtra("planId", planId);
                    startActivityForResult(intent, 1);
                }
                //已经进入任务，跳转到任务详情
                if (isOk == 3) {
                    // planName is still null if no load has succeeded yet.
                    Intent intent = new Intent(this, TrainDetailsActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("planName", planName);
                    startActivity(intent);
                }
                break;
            case R.id.cancel_sign_up:
                CancelSignUp();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        content.onResume();
        //让WebView支持JavaScript脚本
        WebSettings webSettings = content.getSettings();
        // JavaScript is enabled on every resume, after the WebView itself resumes.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused together with the activity.
        content.onPause();
        content.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        if (content != null) {
            // The WebView is destroyed before the activity's own teardown in super.onDestroy.
            content.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the sign-up form. The detail is reloaded whatever its result code, so
        // the button reflects the new ifSignUp.
        if (requestCode == 1) {
            getSignUpData();
        }
    }
}
