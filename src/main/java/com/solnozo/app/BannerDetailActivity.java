/*
 * Shows a banner's linked page in a web view, with the page title from the "name" extra. The URL
 * is read in initComponent and loaded in initData. The web view is destroyed when the activity is
 * destroyed.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 轮播图详情：首页轮播图点击后打开，extra "name" 为标题，"url" 为轮播图的链接页面。
 */
public class BannerDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Saved in initComponent so that initData can load it.
     */
    private String url;

    @Override
    protected int initContentView() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initComponent() {
        String name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        // A missing name gives an empty title rather than null text.
        titleText.setText(TextUtils.isEmpty(name) ? "" : name);
        showPagesInside(webView);
    }

    @Override
    protected void initData() {
        // With no URL the web view stays blank rather than loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The web view is released before the superclass teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
