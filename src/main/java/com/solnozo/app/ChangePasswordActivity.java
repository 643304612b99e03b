/*
 * Lets the user change their password using three fields: the old password, the new one and its
 * repeat. A tap on save runs onClick's checks in order, stopping with a toast at the first
 * failure. Only when the repeat matches does it send the request through updatePassword.
 * updatePassword MD5-hashes both passwords, adds the token read in initComponent, and closes the
 * page on success or shows the server's message otherwise. Clicks reach onClick through the view
 * binding, not addListener, which registers nothing.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.wxapi.MD5;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密碼頁面
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.password_resumeLoad)
    EditText passwordResumeLoad;
    @BindView(R.id.password_preserve)
    Button passwordPreserve;

    /**
     * Read in initComponent, so it is null until that has run.
     */
    private String token;

    @Override
    protected int initContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText("修改密码");
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    }

    @Override
    protected void addListener() {

    }

    /**
     * The binding wires the back and save views to this method, and the switch tells them apart by
     * view id.
     */
    @Override
    @OnClick({R.id.back_layout, R.id.password_preserve})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.password_preserve:
                String oldPassword =  this.oldPassword.getText().toString();
                String newPassword = this.newPassword.getText().toString();
                String passwordResumeLoad = this.passwordResumeLoad.getText().toString();
                // Checks run in order and each failure returns, so only the first problem is
                // reported: an empty old field is reported before an empty new one.
                if(TextUtils.isEmpty(oldPassword)) {
                    IToast.makeText(this, "请输入旧密码");
                    return;
                }
                if(TextUtils.isEmpty(newPassword)) {
                    IToast.makeText(this, "请输入新密码");
                    return;
                }
                if(TextUtils.isEmpty(passwordResumeLoad)) {
                    IToast.makeText(this, "请再输入一次密码");
                    return;
                }
                // Length counts characters: "abc12" (5) stops here with the 6-16 message, while
                // "abc123" (6) goes on to the format check.
                if(newPassword.length() < 6 || newPassword.length() > 16) {
                    new ToastUtil(this,"密码长度为6-16位",1);
                    return;
                }
                if (newPassword.length() < 6 || newPassword.length() > 16 || !ValidateUtil.isNumberOrLetter(newPassword)) {
                    new ToastUtil(this,"请输入正确的密码格式",1);
                    return;
                }
                // The repeat is compared only with the new password, which has already passed the
                // checks, so a matching repeat needs no checks of its own; "abc123" against
                // "abc124" gives the mismatch toast and sends nothing.
                if(newPassword.equals(passwordResumeLoad)) {
                    // Arguments are passed as token, new, old, matching pas and ops below.
                    updatePassword(token, newPassword, oldPassword);
                }else {
                    IToast.makeText(this, "两次新密码不一致");
                }
        }
    }

    /**
     * 修改密碼
     *
     * @param token 用戶token
     */
    private void updatePassword(String token, String pas, String ops) {
        Map<String, String> params = new HashMap<>();
        params = SignUtil.getInstance().addSign(params);
        // String.valueOf turns a null token into the text "null" rather than failing.
        params.put("token",  String.valueOf(token));
        // Both passwords are sent as MD5.getMD5 results, not as typed.
        params.put("newpwd", MD5.getMD5(pas));
        params.put("oldpwd", MD5.getMD5(ops));
        OkHttpUtils.post().params(params).url(Address.UPDATE_PASSWORD).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        IToast.makeText(ChangePasswordActivity.this,"修改成功");
                        // Success closes the page; a failure keeps it open with the fields filled
                        // in so the user can retry.
                        finish();
                    }else {
                        // Concatenating with "" turns a null message into the text "null".
                        Toast.makeText(ChangePasswordActivity.this, ""+ entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    return ;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures show a fixed message and leave the fields as they are.
                IToast.makeText(ChangePasswordActivity.this, "修改失败，请检查网络后重试");
            }
        });
    }
}
