/*
 * Binds a phone number or an email address to the account, chosen by the type extra. For a phone,
 * the code button sends the typed number to Address.LOGOIN_MSM with sendType BINDING. A successful
 * reply sets isCountdown and starts a 60-second CountDownTimer, which relabels the button each
 * second and blocks further sends until it ends. Confirm checks the number and the code, then
 * posts both to Address.BINDSTRING. For email, confirm posts the text unchecked to
 * Address.BINDEMAIL. Either bind closes the screen on a successful reply, and onDestroy cancels
 * any running timer.
 */
package com.solnozo.app;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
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
 * Binds a phone number (type "1"), using a code sent by SMS, or an email address. The "title",
 * "message" and "type" extras are read before any view is set up.
 */
public class BindingPhoneEmailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.input_Edit)
    EditText inputEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.getCode_button)
    TextView getCodeButton;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.messageLayout)
    TextView messageLayout;
    private String title;
    /**
     * Current bound value from the caller; an empty string shows a hint instead, and in phone mode
     * it is also the number a code may not be requested for.
     */
    private String message;
    private String token;
    private String type;
    // type为"1"时绑定手机号，否则绑定邮箱
    private boolean isClick;
    /**
     * True from a successful code send until the timer finishes; while true, code button presses
     * are ignored.
     */
    private boolean isCountdown;
    /**
     * Kept so onDestroy can cancel it; a timer left running would keep relabelling the button
     * after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initData() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_binding_phone_email;
    }

    @Override
    protected void initComponent() {
        // The extras must be read before type is tested below, and the type extra has to be
        // present for the equals call.
        getIntentMessage();
        titleText.setText(title);
        if (type.equals("1")) {
            messageLayout.setText(" 绑定手机号，信息不丢失，登录更安全");
            // Written as "".equals(message), so a null message is not treated as empty and goes to
            // setText instead of the hint.
            if ("".equals(message)) {
                inputEdit.setHint("请输入手机号");
            } else {
                inputEdit.setText(message);
            }
        } else {
            messageLayout.setText(" 绑定邮箱，信息不丢失，登录更安全");
            if ("".equals(message)) {
                inputEdit.setHint("请输入邮箱");
            } else {
                inputEdit.setText(message);
            }
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * 获取intent传递的信息
     */
    private void getIntentMessage() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
        type = intent.getStringExtra("type");
    }


    @OnClick({R.id.back_layout, R.id.getCode_button, R.id.confirm_button})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.confirm_button:
                String input = inputEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // An email address (any type but "1") is sent as it is, with no code.
                if (!type.equals("1")) {
                    bindMethod(input);
                    return;
                }
                // Phone checks run in order, number format first and then code presence, each
                // stopping with a toast; only input that passes both reaches bindMethod(input,
                // code).
                if (!ValidateUtil.isMobile(input)) {
                    new ToastUtil(this, "请输入正确的手机号", 1);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    new ToastUtil(this, "请输入验证码", 1);
                    return;
                }
                if (ValidateUtil.isMobile(input)) {
                    bindMethod(inputEdit.getText().toString(), codeEdit.getText().toString());
                }
                break;
            case R.id.getCode_button:
                // Presses during the countdown do nothing, and in email mode this button never
                // sends anything.
                if (!isCountdown) {
                    String phone = inputEdit.getText().toString();
                    if (type.equals("1")) {
                        // Refuses to send a code to the number that came in as message, so typing
                        // the same number again only shows a toast.
                        if (message.equals(phone)) {
                            new ToastUtil(this, "请输入更换手机号码", 1);
                        } else {
                            if (TextUtils.isEmpty(phone)) {
                                IToast.makeText(this, "请输入手机号");
                            } else if (!ValidateUtil.isMobile(phone)) {
                                IToast.makeText(this, "请输入正确的手机号");
                            } else {
                                getSginData(phone);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 绑定方法，绑定手机号
     */
    private void bindMethod(String input, String code) {
        Map<String, String> maps = new HashMap<>();
        Map<String, String> sign = SignUtil.getInstance().addSign(maps);
        // The phone number and the SMS code go into the signed map under the keys mobile and code.
        sign.put("mobile", input);
        sign.put("code", code);
        OkHttpUtils.post().params(sign).url(Address.BINDSTRING).build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        try {
                            if (publicEntity.isSuccess()) {
                                // Only a success reply closes the screen; a refusal shows the
                                // server's message and leaves the input in place for another try.
                                finish();
                            } else {
                                IToast.makeText(BindingPhoneEmailActivity.this, publicEntity.getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        IToast.makeText(BindingPhoneEmailActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 绑定方法，绑定用户邮箱
     */
    private void bindMethod(String email) {
        Map<String, String> maps = new HashMap<>();
        Map<String, String> sign = SignUtil.getInstance().addSign(maps);
        // The email address is sent under the key mobile, the same key the phone bind uses.
        sign.put("mobile", email);
        OkHttpUtils.post().params(sign).url(Address.BINDEMAIL).build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        try {
                            if (publicEntity.isSuccess()) {
                                finish();
                            } else {
                                IToast.makeText(BindingPhoneEmailActivity.this, publicEntity.getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }
                });
    }


    /**
     * Requests an SMS code for sub; the reply is read as a raw string rather than a PublicEntity,
     * so its success and message keys are parsed here.
     */
    private void getSginData(String sub) {
        try {
            Map<String, String> maps = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(maps);
            sign.put("mobile", sub);
            sign.put("sendType", "BINDING");
            OkHttpUtils.post().url(Address.LOGOIN_MSM).params(sign).build().execute(new StringCallback() {
                @Override
                public void onResponse(String s, int i) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // The success flag, held in error, picks the branch; a reply without
                        // success or message throws JSONException into the empty catch, and
                        // nothing is shown.
                        boolean error = object.getBoolean("success");
                        String msg = object.getString("message");
                        if (error) {
                            // The flag is set and the timer started only after a successful send,
                            // so a failed or refused send leaves the button usable at once.
                            isCountdown = true;
                            // Focus moves to the code box so the user can type the code that was
                            // sent.
                            codeEdit.requestFocus();
                            startThread();
                            new ToastUtil(BindingPhoneEmailActivity.this, "发送成功", 0);
                        } else {
                            new ToastUtil(BindingPhoneEmailActivity.this, msg, 1);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    IToast.makeText(BindingPhoneEmailActivity.this, "网络异常，请稍后重试");
                }
            });
        } catch (Exception e) {

        }
    }

    private void startThread() {
        // Counts 60000 ms in 1000 ms steps; each tick shows whole seconds left by integer
        // division, e.g. 45800 ms shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the label and clears isCountdown so a new code can be requested.
                getCodeButton.setText("获取验证码");
                isCountdown = false;
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
