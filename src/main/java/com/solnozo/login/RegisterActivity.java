/*
 * Runs the registration screen through a single click handler, onclick, which opens the agreement
 * screen, closes the screen, requests an SMS code through getSignData, or validates the form and
 * submits it through getRegister. Both network methods post a signed parameter map with
 * OkHttpUtils and report results with toasts. A successful code request sets isCountdown and
 * starts a 60-second CountDownTimer that relabels the get-code button each second. While
 * isCountdown is true, further code requests are ignored, and onFinish clears it. A successful
 * registration opens LoginActivity, and onDestroy cancels any running timer.
 */
package com.solnozo.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.ToastUtil;
import com.solnozo.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    @BindView(R.id.sms_code_edit)
    EditText smsCodeEdit;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    @BindView(R.id.passWord_edit)
    EditText passWordEdit;
    @BindView(R.id.passWord_on_edit)
    EditText passWordOnEdit;
    @BindView(R.id.loging_complete_text)
    TextView logingCompleteText;
    @BindView(R.id.login_back_left)
    LinearLayout loginBackLeft;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.agreementText)
    TextView agreementText2;
    //读秒功能
    private boolean isCountdown;
    /**
     * Kept so onDestroy can cancel it; it stays null until the first successful code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initComponent() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.agreementText,R.id.get_sms_code, R.id.login_back_left, R.id.loging_complete_text})
    public void onclick(View v) {
        // The account field is read once per click, so the code request and the registration both
        // use whatever it holds at the moment of the tap.
        String mobileNumber = userNameEdit.getText().toString();
        // Any exception thrown inside the handler is caught and dropped, so a failure leaves the
        // screen unchanged and shows no message.
        try {
            switch (v.getId()) {
                case R.id.agreementText:
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this,AgreementActivity.class);
                    startActivity(intent);
                    break;
                case R.id.get_sms_code:
                    // isCountdown is set only when the success reply arrives, not when the request
                    // is sent.
                    if (!isCountdown) {
                        // An input that passes isEmail but not isMobile gets through both checks
                        // but matches no branch, so nothing is sent and nothing is shown.
                        if (TextUtils.isEmpty(mobileNumber)) {
                            new ToastUtil(RegisterActivity.this, "请输入手机号", Toast.LENGTH_LONG);
                        } else if (!ValidateUtil.isMobile(mobileNumber) && !ValidateUtil.isEmail(mobileNumber)) {
                            new ToastUtil(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG);
                        } else if (ValidateUtil.isMobile(mobileNumber)) {
                            //读秒功能
                            getSignData(mobileNumber);
                        }
                    }
                    break;
                case R.id.login_back_left:
                    finish();
                    break;
                case R.id.loging_complete_text:
                    String code = smsCodeEdit.getText().toString();
                    String passWord = passWordEdit.getText().toString();
                    String passWordOn = passWordOnEdit.getText().toString();
                    // The checks run in order and stop at the first failure, so only one toast
                    // appears. For example, a five-character password such as "abc12" with a code
                    // and confirmation filled in gets the 6-16 length message.
                    if (TextUtils.isEmpty(code)){
                        new ToastUtil(RegisterActivity.this, "请输入验证码", Toast.LENGTH_LONG);
                    }else if (TextUtils.isEmpty(passWord)){
                        new ToastUtil(RegisterActivity.this, "请输入密码", Toast.LENGTH_LONG);
                    }else if (TextUtils.isEmpty(passWordOn)){
                        new ToastUtil(RegisterActivity.this, "请输入确认密码", Toast.LENGTH_LONG);
                    }else if (!ValidateUtil.isMobile(mobileNumber) && !ValidateUtil.isEmail(mobileNumber)) {
                        new ToastUtil(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    }else if (passWord.length() < 6 || passWord.length() > 16){
                        new ToastUtil(RegisterActivity.this, "密码长度为6-16位", Toast.LENGTH_LONG);
                    }else if (passWord.length() < 6 || passWord.length() > 16 || !ValidateUtil.isNumberOrLetter(passWord)){
                        // A password reaching this branch is already 6-16 characters long, so this
                        // message appears only when ValidateUtil.isNumberOrLetter rejects it.
                        new ToastUtil(RegisterActivity.this, "请输入正确的密码格式", Toast.LENGTH_LONG);
                    }else if (!passWordOn.equals(passWord)){
                        new ToastUtil(RegisterActivity.this, "两次密码不对应", Toast.LENGTH_LONG);
                    }else if (!checkBox.isChecked()){
                        new ToastUtil(RegisterActivity.this, "请阅读并遵守协议方可注册", Toast.LENGTH_LONG);
                    }else {
                        // As with the code request, an account that is only a valid email passes
                        // every check above but sends nothing.
                        if (ValidateUtil.isMobile(mobileNumber)) {
                            getRegister(mobileNumber, code, passWord,passWordOn);
                        }
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 开始倒计时
     */
    private void startThread() {
        // The timer runs 60000 ms and ticks every 1000 ms. onTick shows whole seconds left by
        // integer division, so 45500 ms left shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getSmsCode.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                getSmsCode.setText("获取验证码");
                // Clearing the flag here is what lets the get-code button send again.
                isCountdown = false;
            }
        }.start();

    }

    /**
     * 发送验证码
     */
    private void getSignData(String mobileNumber) {
        try {
            // The map returned by addSign replaces this one and is the map that gets sent; mobile
            // and sendType are put into it after addSign returns.
            Map<String, String> reqData = new HashMap<>();
            //data签名
            reqData = SignUtil.getInstance().addSign(reqData);
            //参数
            reqData.put("mobile", mobileNumber);
            reqData.put("sendType", "0");

            // On a network error only a short toast appears and the countdown does not start, so
            // the user can tap again at once.
            OkHttpUtils.post().params(reqData).url(Address.LOGOIN_MSM).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(RegisterActivity.this,"chucuo了",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String resultData, int id) {
                    try {
                        // The reply must carry a boolean "success"; "message" may be missing. A
                        // malformed reply is caught and reported with a toast.
                        JSONObject jsonObject = new JSONObject(resultData);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.optString("message");
                        if (success) {//倒计时功能
                            isCountdown = true;
                            new ToastUtil(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT);
                            // Moves focus to the code field so the received code can be typed
                            // straight away.
                            smsCodeEdit.requestFocus();
                            //倒计时功能
                            startThread();
                        } else {
                            // On a failure reply, the server's own message is shown as the toast
                            // text.
                            new ToastUtil(RegisterActivity.this, message, Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        new ToastUtil(RegisterActivity.this, "获取验证码失败，请重试", Toast.LENGTH_LONG);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 注册
     */
    private void getRegister(String mobileNumber, String code, String passWord, String passWordOn) {
        try {
            // Sends regType fixed to mobile together with the number, the code and both passwords;
            // the callback receives the reply already as a PublicEntity.
            Map<String, String> reqData = new HashMap<>();
            //data签名
            reqData = SignUtil.getInstance().addSign(reqData);
            //参数
            reqData.put("regType", "mobile");
            reqData.put("mobile", mobileNumber);
            reqData.put("checkCode", code);
            reqData.put("userPassword", passWord);
            reqData.put("confirmPwd", passWordOn);
            OkHttpUtils.post().params(reqData).url(Address.REGISTER).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    new ToastUtil(RegisterActivity.this, "注册失败，请检查网络后重试", Toast.LENGTH_LONG);
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        // On success this screen is replaced by LoginActivity; on failure the
                        // server message is shown and the form is kept as typed.
                        if (entity.isSuccess()) {
                            isCountdown = true;
                            new ToastUtil(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT);
                            //登录界面
                            openActivityAndCloseThis(LoginActivity.class);
                        } else {
                            new ToastUtil(RegisterActivity.this, entity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {

                    }
                }

            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching getSmsCode after the screen is gone.
        // The null test covers a screen where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
