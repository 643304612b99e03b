/*
 * Screen that offers a choice between logging in and registering, with a back control; its views
 * are bound from the annotations and all three clicks go to onclick.
 */
package com.solnozo.app;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.login.LoginActivity;
import com.solnozo.login.RegisterActivity;

/**
 * description ： 选择登录和注册
 */

public class LoginRegisterActivity extends BaseActivity {
    @BindView(R.id.login_back_left)
    LinearLayout loginBackLeft;

    @BindView(R.id.go_loging_text)
    TextView goLogingText;

    @BindView(R.id.go_registered_button)
    TextView goRegisteredButton;

    /**
     * The layout returned here must contain all three ids bound above.
     */
    protected int initContentView() {
        return R.layout.activity_select_login_registration;
    }

    protected void initComponent() {

    }

    protected void initData() {

    }
    protected void addListener() { }

    /**
     * One empty intent is pointed at LoginActivity or RegisterActivity depending on the clicked
     * id, and the back layout just closes this screen; any other id falls to the default and does
     * nothing.
     */
    @OnClick({R.id.go_loging_text, R.id.go_registered_button, R.id.login_back_left})
    public void onclick(View view) {
        Intent in = new Intent();
        switch (view.getId()) {
            case R.id.go_loging_text:
                in.setClass(this, LoginActivity.class);
                startActivity(in);
                break;
            case R.id.go_registered_button:
                in.setClass(this, RegisterActivity.class);
                startActivity(in);
                break;
            case R.id.login_back_left:
                finish();
                break;
            default:

                break;
        }
    }
}
