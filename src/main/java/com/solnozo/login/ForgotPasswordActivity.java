/*
 * Resets a forgotten password using two requests. The get-code tap validates the phone number and
 * posts it with sendType "2" to the SMS endpoint. On success, a 60-second CountDownTimer relabels
 * the button, and isCountdown blocks new requests until it finishes. The confirm tap checks phone,
 * code and new password in a fixed order, shows only the first failing message, then posts the MD5
 * of the password with the phone and code, and closes on success. Both requests start from
 * SignUtil's signed map.
 */
package com.solnozo.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnozo.app.R;
import com.solnozo.app.wxapi.MD5;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.ToastUtil;
import com.solnozo.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 找回密码：手机号取验证码（Address.LOGOIN_MSM），再用验证码设置新密码（Address.LOGOING_NEWPSW，密码传 MD5）。
 */
public class ForgotPasswordActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordOnEdit;
    private TextView getCodeText;
    private Button confirmButton;

    /**
     * Set only once a code has been sent successfully, and cleared in onFinish; while it is true,
     * get-code taps do nothing.
     */
    private boolean isCountdown = false;
    private CountDownTimer timer;

    @Override
    protected int initContentView() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        mobileEdit = (EditText) findViewById(R.id.forgot_mobile_edit);
        codeEdit = (EditText) findViewById(R.id.forgot_code_edit);
        passwordEdit = (EditText) findViewById(R.id.forgot_password_edit);
        passwordOnEdit = (EditText) findViewById(R.id.forgot_password_on_edit);
        getCodeText = (TextView) findViewById(R.id.forgot_get_code);
        confirmButton = (Button) findViewById(R.id.forgot_confirm);
        titleText.setText(R.string.scr_a_forgot_password);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        // One shared listener sends every click to onclick, which dispatches on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick(v);
            }
        };
        backLayout.setOnClickListener(listener);
        getCodeText.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }

    private void onclick(View v) {
        // The phone number is read and trimmed once for both branches, so surrounding spaces do
        // not fail validation.
        String mobile = mobileEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.forgot_get_code:
                // The countdown check comes first, so a tap during the countdown is dropped
                // without consulting ClickUtil.
                if (isCountdown || ClickUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    new ToastUtil(this, "请输入手机号", Toast.LENGTH_LONG);
                } else if (!ValidateUtil.isMobile(mobile)) {
                    new ToastUtil(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                } else {
                    sendCode(mobile);
                }
                break;
            case R.id.forgot_confirm:
                String code = codeEdit.getText().toString().trim();
                // Passwords are not trimmed, so any spaces count toward the length check.
                String password = passwordEdit.getText().toString();
                String passwordOn = passwordOnEdit.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    new ToastUtil(this, "请输入手机号", Toast.LENGTH_LONG);
                } else if (!ValidateUtil.isMobile(mobile)) {
                    new ToastUtil(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                } else if (TextUtils.isEmpty(code)) {
                    new ToastUtil(this, "请输入验证码", Toast.LENGTH_LONG);
                } else if (TextUtils.isEmpty(password)) {
                    new ToastUtil(this, "请输入新密码", Toast.LENGTH_LONG);
                } else if (password.length() < 6 || password.length() > 16) {
                    new ToastUtil(this, "密码长度为6-16位", Toast.LENGTH_LONG);
                } else if (!ValidateUtil.isNumberOrLetter(password)) {
                    new ToastUtil(this, "请输入正确的密码格式", Toast.LENGTH_LONG);
                } else if (!password.equals(passwordOn)) {
                    // The match check runs last, so a mismatch is reported only after the first
                    // password has passed every other check.
                    new ToastUtil(this, "两次密码不对应", Toast.LENGTH_LONG);
                } else {
                    resetPassword(mobile, code, password);
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(String mobile) {
        try {
            Map<String, String> reqData = new HashMap<>();
            reqData = SignUtil.getInstance().addSign(reqData);
            // mobile and sendType are put into the map that addSign returned, after it has
            // returned.
            reqData.put("mobile", mobile);
            reqData.put("sendType", "2");
            OkHttpUtils.post().params(reqData).url(Address.LOGOIN_MSM).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    new ToastUtil(ForgotPasswordActivity.this, "网络连接失败", Toast.LENGTH_LONG);
                }

                @Override
                public void onResponse(String resultData, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        // A response without these keys throws JSONException, which is caught and
                        // ignored, so the user sees nothing.
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if (success) {
                            new ToastUtil(ForgotPasswordActivity.this, "发送成功", Toast.LENGTH_SHORT);
                            codeEdit.requestFocus();
                            // The timer starts only after the server confirms, so a failed send
                            // lets the user try again at once.
                            startTimer();
                        } else {
                            new ToastUtil(ForgotPasswordActivity.this, message, Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 60 秒倒计时
     */
    private void startTimer() {
        isCountdown = true;
        // The timer runs for 60000 ms in 1000 ms ticks. Integer division shows whole seconds, so
        // 59,500 ms remaining displays as 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeText.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                getCodeText.setText("获取验证码");
                // Clearing the flag here is what re-enables the get-code tap.
                isCountdown = false;
            }
        }.start();
    }

    /**
     * 重置密码
     */
    private void resetPassword(String mobile, String code, String password) {
        try {
            // Both callbacks cancel this loading indicator before showing their message.
            showLoading(this);
            Map<String, String> reqData = new HashMap<>();
            reqData = SignUtil.getInstance().addSign(reqData);
            reqData.put("mobile", mobile);
            reqData.put("code", code);
            // Only the MD5 of the new password is sent, never the plain text.
            reqData.put("newpwd", MD5.getMD5(password));
            OkHttpUtils.post().params(reqData).url(Address.LOGOING_NEWPSW).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    new ToastUtil(ForgotPasswordActivity.this, "网络连接失败", Toast.LENGTH_LONG);
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            new ToastUtil(ForgotPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT);
                            // On success the page closes, returning to the screen that opened it.
                            finish();
                        } else {
                            new ToastUtil(ForgotPasswordActivity.this, entity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // timer stays null until the first successful send. Cancelling it stops ticks from
        // updating views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
