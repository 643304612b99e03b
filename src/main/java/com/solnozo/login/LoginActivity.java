/*
 * Runs the login screen, where a user signs in either with account and password or with a phone
 * number and SMS code, switched by the status field. Clicks reach onclick, which checks the two
 * text fields and calls getLogin or getYZMLogin. Both post parameters from SignUtil to
 * Address.LOGOIN and, on success, pass the returned entity to LoginSuccessMethod. That method
 * stores the user's details in the application's shared preferences, binds the push account,
 * reports the device, posts a login event and opens MainActivity. The SMS button calls getSginData
 * and starts a 60-second CountDownTimer, and isCountdown blocks repeat sends while it runs.
 */
package com.solnozo.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.app.wxapi.MD5;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.ToastUtil;
import com.solnozo.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The view fields below are set by LoginActivity_ViewBinding, which also sends clicks on five of
 * them to onclick.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    @BindView(R.id.user_password_edit)
    EditText userPasswordEdit;
    @BindView(R.id.password_image)
    CheckBox passwordImage;
    @BindView(R.id.forgot_psw_text)
    TextView forgotPswText;
    @BindView(R.id.loging_text)
    TextView logingText;
    @BindView(R.id.login_back_left_my)
    LinearLayout loginBackLeft;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    @BindView(R.id.login_yzm)
    TextView loginYZM;

    /**
     * Login mode: 0 is account and password, 1 is phone and SMS code. Only the login_yzm click
     * changes it, and it chooses both the empty-field messages and which request is sent.
     */
    private int status = 0;
    /**
     * True while a code request is pending or the countdown runs. It is set before the request so
     * a second tap is ignored, and it is cleared by onFinish or when the send response cannot be
     * parsed.
     */
    private boolean isCountdown;
    /**
     * Holds the one running countdown so startTheard and onDestroy can cancel it; it stays null
     * until the first code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void addListener() {
        try {
            //为CheckBox添加选中状态监听器
            passwordImage.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked shows the password as plain text and unchecked masks it; SMS mode
                    // hides this checkbox, so the toggle only matters in account mode.
                    if (isChecked) {
                        // 显示为普通文本
                        userPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        // 显示为密文
                        userPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    }
                }
            });
        } catch (Exception e) {
            // 异常
        }
    }

    /**
     * One handler for all five clickable views, dispatched by view id; any exception thrown inside
     * is caught and ignored, so a failure leaves the screen unchanged.
     */
    @OnClick({R.id.get_sms_code, R.id.login_yzm, R.id.forgot_psw_text, R.id.loging_text, R.id.login_back_left_my})
    public void onclick(View view) {
        try {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.login_back_left_my:
                    finish();
                    break;
                case R.id.loging_text:
                    String userNameStr = userNameEdit.getText().toString();
                    String userPasswordStr = userPasswordEdit.getText().toString();
                    // Empty-field messages follow the mode: with status 0 an empty name asks for a
                    // user name, with status 1 for a phone number, and the same holds for the
                    // second field below.
                    if (TextUtils.isEmpty(userNameStr)) {
                        if (status == 0) {
                            new ToastUtil(this, "请输入用户名", 1);
                        } else if (status == 1) {
                            new ToastUtil(this, "请输入手机号", 1);
                        }
                        return;
                    }
                    if (TextUtils.isEmpty(userPasswordStr)) {
                        if (status == 0) {
                            new ToastUtil(this, "请输入密码", 1);
                        } else if (status == 1) {
                            new ToastUtil(this, "请输入验证码", 1);
                        }
                        return;
                    }
                    // The name must pass at least one of the email, mobile or nickname checks.
                    // This runs in both modes, so in SMS mode a phone number that fails all three
                    // stops here with the user name message.
                    if (!ValidateUtil.isEmail(userNameStr) && !ValidateUtil.isMobile(userNameStr) && !ValidateUtil.isNickname(userNameStr)) {
                        new ToastUtil(this, "请输入正确的用户名", 1);
                        return;
                    }
                    // Status 0 sends account and password, status 1 sends phone and code; any
                    // other value sends nothing.
                    if (status == 0) {
                        getLogin(userNameStr, userPasswordStr);
                    } else  if (status == 1){
                        getYZMLogin(userNameStr,userPasswordStr);
                    }
                    break;
                case R.id.forgot_psw_text:
                    intent.setClass(this, ForgotPasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.get_sms_code:
                    // Quick repeat taps are dropped before any check runs.
                    if (ClickUtil.isFastClick()) return;  //防止多次请求
                    // While a countdown runs the tap does nothing, so a new code can only be
                    // requested once the 60 seconds have ended or the lock has been reset.
                    if (!isCountdown) {
                        if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
                            new ToastUtil(this, "请输入手机号", 1);
                            return;
                        }
                        if (!ValidateUtil.isMobile(userNameEdit.getText().toString())) {
                            new ToastUtil(this, "请输入正确的手机号", 1);
                            return;
                        }
                        if (ValidateUtil.isMobile(userNameEdit.getText().toString())) {
                            // The flag and timer are set before the request returns, so the button
                            // is locked while the send is pending; getSginData resets both if the
                            // response cannot be parsed.
                            isCountdown = true;
                            startTheard();//倒计时方法
                            getSginData(userNameEdit.getText().toString());//获取验证码
                        }
                    }
                    break;
                case R.id.login_yzm:
                    // Both fields are cleared on every mode switch, so text typed as a password is
                    // not left in place as a code, or the other way round.
                    userNameEdit.setText("");
                    userPasswordEdit.setText("");
                    // Flipping status also swaps the hints and the switch label. It shows the SMS
                    // button and hides the visibility checkbox, or the reverse, so the screen
                    // matches the mode.
                    if(status == 0){
                        status = 1;
                        loginYZM.setText("账号密码登录");
                        userNameEdit.setHint("请输入手机号");
                        userPasswordEdit.setHint("请输入验证码");
                        getSmsCode.setVisibility(View.VISIBLE);
                        passwordImage.setVisibility(View.GONE);
                    }else if(status == 1){
                        status = 0;
                        loginYZM.setText("手机验证码登录");
                        userNameEdit.setHint("请输入用户名");
                        userPasswordEdit.setHint(R.string.hint_text_passWord);
                        getSmsCode.setVisibility(View.GONE);
                        passwordImage.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // 异常
        }
    }
    /**
     * Any running timer is cancelled first so two timers never write to the button at once.
     */
    private void startTheard() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down 60 seconds, ticking once per second. At 42,500 ms left the label reads
        // 重新获取42秒, because l / 1000 drops the fraction.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {

                getSmsCode.setText("重新获取" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the button label and unlocks new code requests.
                getSmsCode.setText("获取验证码");
                isCountdown = false;
            }
        };
        countDownTimer.start();
    }

    /**
     * 参数：手机号
     *
     * @param mobile
     */

    private void getSginData(String mobile) {
        // Posts the phone number with sendType 1 to Address.LOGOIN_MSM and shows the loading view
        // until either callback runs.
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            // mobile and sendType are put into the map returned by addSign, after the signing step
            // has run.
            Map<String, String> values = SignUtil.getInstance().addSign(map);
            values.put("mobile", mobile);
            values.put("sendType", "1");
            OkHttpUtils.post().params(values).url(Address.LOGOIN_MSM).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    cancelLoading();
                }
                @Override
                public void onResponse(String response, int id) {
                    cancelLoading();
                    try {
                        JSONObject res = new JSONObject(response);
                        // The body must be JSON with a boolean success and a string message; a
                        // missing key or bad JSON throws into the catch below.
                        boolean success = res.getBoolean("success");
                        String message = res.getString("message");
                        if (success) {
                            new ToastUtil(LoginActivity.this, "发送成功", 0);
                            userPasswordEdit.requestFocus();
                            // A confirmed send restarts the timer, so the 60 seconds count from
                            // the response rather than from the tap.
                            isCountdown = true;
                            startTheard();
                        } else {
                            //发送失败
                            new ToastUtil(LoginActivity.this, message, 1);
                        }

                    } catch (Exception e) {
                        // A response that cannot be read undoes the lock set in onclick: the timer
                        // is cancelled, the label restored and the flag cleared so the user can
                        // try again.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        getSmsCode.setText("获取验证码");
                        isCountdown = false;
                        new ToastUtil(LoginActivity.this, "获取验证码失败", 1);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * 参数：手机号 验证码
     *
     * @param userNameStr
     * @param userPasswordStr
     */
    public void getYZMLogin(String userNameStr, String userPasswordStr) {
        // SMS-code login sends mobile, loginType RANDOM_CODE and the typed code to the same
        // Address.LOGOIN endpoint as account login; PublicEntityCallback delivers a PublicEntity.
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> values = SignUtil.getInstance().addSign(map);
            values.put("mobile", userNameStr);
            values.put("loginType", "RANDOM_CODE");
            values.put("code", userPasswordStr);

            ILog.i(Address.LOGOIN + "---------------验证码登录");

            OkHttpUtils.post()
                    .params(values)
                    .url(Address.LOGOIN)
                    .build()
                    .execute(new PublicEntityCallback() {
                                 @Override
                                 public void onError(Call call, Exception e, int i) {
                                     // Network failures only dismiss the loading view, with no
                                     // message to the user.
                                     cancelLoading();
                                 }

                                 @Override
                                 public void onResponse(PublicEntity response, int i) {
                                     cancelLoading();
                                     try {
                                         boolean success = response.isSuccess();
                                         if (success) {
                                             EntityPublic entity = response.getEntity();

                                             // LoginSuccessMethod stores the session and starts
                                             // MainActivity before the success toast is raised.
                                             LoginSuccessMethod(entity);

                                             new ToastUtil(LoginActivity.this, "登录成功", 0);
                                         } else {
                                             // On a rejected login the server's message is shown
                                             // as it is.
                                             String message = response.getMessage();
                                             new ToastUtil(LoginActivity.this, message, 1);
                                         }
                                     } catch (Exception e) {
                                         // 异常
                                     }
                                 }
                             }
                    );
        } catch (Exception e) {
            // 异常
        }
    }
    /**
     * 参数：账号  密码
     *
     * @param nickname
     * @param password
     */
    public void getLogin(String nickname, String password) {
        // Account login sends the account string with loginType ACCOUNT and, as userPassword, the
        // value from MD5.getMD5 rather than the typed text; the response is handled the same way
        // as in getYZMLogin.
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> values = SignUtil.getInstance().addSign(map);
            values.put("account", nickname);
            values.put("loginType", "ACCOUNT");
            values.put("userPassword", MD5.getMD5(password));

            ILog.i(Address.LOGOIN + "--------------- 登录");

            OkHttpUtils.post()
                    .params(values)
                    .url(Address.LOGOIN)
                    .build()
                    .execute(new PublicEntityCallback() {
                                 @Override
                                 public void onError(Call call, Exception e, int i) {
                                     cancelLoading();
                                 }

                                 @Override
                                 public void onResponse(PublicEntity response, int i) {
                                     cancelLoading();
                                     try {
                                         boolean success = response.isSuccess();
                                         if (success) {
                                             EntityPublic entity = response.getEntity();

                                             LoginSuccessMethod(entity);
                                             new ToastUtil(LoginActivity.this, "登录成功", 0);
                                         } else {
                                             String message = response.getMessage();
                                             new ToastUtil(LoginActivity.this, message, 1);
                                         }
                                     } catch (Exception e) {
                                         // 异常
                                     }
                                 }
                             }
                    );
        } catch (Exception e) {
            // 异常
        }
    }
    /**
     * Obtained once when the activity object is created and shared by LoginSuccessMethod, which
     * binds the account, and AliRegister, which reads the device id.
     */
    CloudPushService pushService = PushServiceFactory.getCloudPushService();
    /**
     * 阿里 推送注册
     */
    public void AliRegister(String userId){
        // Reports this device's push id for the user to Address.TUISONG_LOGIN with from set to
        // ANDROID. Success is silent, and only a rejection shows the server message. It is called
        // from LoginSuccessMethod just before this activity finishes.
        String deviceId = pushService.getDeviceId();
        Map<String, String> values = new HashMap<>();
        values.put("userId",userId);
        values.put("from","ANDROID");
        values.put("registrationId",deviceId);

        // The logged line includes the user id and the device id.
        ILog.i(Address.TUISONG_LOGIN + "?" + values+"--------------- 阿里推送注册");

        OkHttpUtils.post()
                .params(values)
                .url(Address.TUISONG_LOGIN)
                .build()
                .execute(new PublicEntityCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 cancelLoading();
                             }

                             @Override
                             public void onResponse(PublicEntity response, int i) {
                                 cancelLoading();
                                 try {
                                     boolean success = response.isSuccess();
                                     if (success) {
                                     } else {
                                         String message = response.getMessage();
                                         new ToastUtil(LoginActivity.this, message, 1);
                                     }
                                 } catch (Exception e) {
                                     // 异常
                                 }
                             }
                         }
                );
    }
    /**
     * Preferences are written before the push binding, the login event and the start of
     * MainActivity, so the values are already stored when those happen. Any exception, such as a
     * null from getUser(), ends in the empty catch, and the user stays on this screen with no
     * message.
     */
    private void LoginSuccessMethod(EntityPublic entity) {
        try {//用户基本信息
            // The user id comes from the entity itself; every other profile field comes from
            // entity.getUser().
            int userId = entity.getId();
            int companyId = entity.getUser().getCompanyId();
            String realname = entity.getUser().getRealname();//真实姓名
            String nickname = entity.getUser().getNickname();
            String avatar = entity.getUser().getAvatar();
            String groupName = entity.getUser().getGroupName();
            String mobile = entity.getUser().getMobile();
            String token = entity.getUser().getToken();
            String email = entity.getUser().getEmail();//邮箱
            String ccId = entity.getCcId();

            DemoApplication.getInstance().iSharedPreferences.putInt("userId", userId);
            DemoApplication.getInstance().iSharedPreferences.putString("token", token);
            // Gender is always stored as 0; no field of the response is read for it.
            DemoApplication.getInstance().iSharedPreferences.putInt("gender", 0);//性别
            DemoApplication.getInstance().iSharedPreferences.putString("phone", mobile);
            DemoApplication.getInstance().iSharedPreferences.putString("email", email);
            DemoApplication.getInstance().iSharedPreferences.putString("ccId", ccId);
            DemoApplication.getInstance().iSharedPreferences.putInt("companyId", companyId);
            DemoApplication.getInstance().iSharedPreferences.putString("nickname", nickname);
            DemoApplication.getInstance().iSharedPreferences.putString("avatar", avatar);
            DemoApplication.getInstance().iSharedPreferences.putString("GroupName", groupName);
            DemoApplication.getInstance().iSharedPreferences.putString("realname", realname);



            // The push account is bound to the user id as text, so id 1024 becomes "1024"; both
            // outcomes are ignored.
            pushService.bindAccount(String.valueOf(userId), new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
            AliRegister(String.valueOf(userId));
            // Posts the plain string "登录" on the default EventBus for subscribers that take String
            // events.
            EventBus.getDefault().post("登录");
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            // This screen closes after MainActivity is started. The activity named
            // LoginRegisterActivity in the app package is then also closed through the
            // application's activity stack.
            LoginActivity.this.finish();
            DemoApplication.getInstance().getActivityStack().finishActivityByName(getPackageName() + ".LoginRegisterActivity");//结束上一个页面

        } catch (Exception e) {

        }
    }
    @Override
    protected void initComponent() {

    }

    public void bindAcount(String userId, CommonCallback callback) {
    }

    @Override
    protected int initContentView() {
        // The layout must contain every id that LoginActivity_ViewBinding looks up.
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to getSmsCode after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
