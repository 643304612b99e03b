/*
 * Shows the points rules page by loading Address.INTEGERAL_RULE into a WebView. Views are bound
 * through ButterKnife, and back is handled by an annotated click method.
 */
package com.solnozo.app;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.utils.Address;

/**
 * 积分规则：网页 Address.INTEGERAL_RULE。
 */
public class IntegerRulerActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_integer_ruler;
    }

    @Override
    protected void initComponent() {
        titleText.setText("积分规则");
        // JavaScript is switched on for the rules page. Setting a WebViewClient keeps link
        // navigation inside this WebView instead of handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(Address.INTEGERAL_RULE);
    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The null check covers a destroy that
        // happens before binding has set the field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
