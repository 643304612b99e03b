/*
 * Shows the user agreement page in a com.tencent.smtt WebView. initComponent finds the views and
 * sets the title, initData loads Address.USER_AGREEMENT, the back area finishes the activity, and
 * onDestroy destroys the web view before the base class tears down.
 */
package com.solnozo.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.utils.Address;
import com.tencent.smtt.sdk.WebView;

/**
 * 用户协议：注册页的协议链接打开本页，网页内容来自 Address.USER_AGREEMENT。
 */
public class AgreementActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        webView = (WebView) findViewById(R.id.web_view);
        titleText.setText(R.string.scr_a_agreement);
        showPagesInside(webView);
    }

    @Override
    protected void initData() {
        // Loading happens in initData, after initComponent has assigned webView.
        webView.loadUrl(Address.USER_AGREEMENT);
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The null check covers an activity destroyed before initComponent assigned the view.
            // destroy releases the web view's resources before the activity goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
