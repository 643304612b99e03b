/*
 * Shows the study statistics web page for the logged-in user. The stored token is read once in
 * initComponent and added as a query parameter, both on the first load and when the right image is
 * tapped. showPagesInside keeps in-page links inside the same web view. A chrome client hides the
 * loading text once progress reaches 100.
 */
package com.solnozo.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.utils.Address;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 学习统计：在网页中显示 Address.SHUJU_TONGJI 页面（带 token）。
 */
public class StudyStatisticsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loading)
    TextView loading;

    /**
     * Read once from preferences in initComponent; initData and the reload button both use this
     * cached value, so a token changed later is not picked up.
     */
    private String token;

    @Override
    protected int initContentView() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.scr_a_study_statistics);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        showPagesInside(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress events can still arrive while the screen is closing, so the loading
                // text is only hidden while the activity is not finishing.
                if (progress == 100 && !isFinishing()) {
                    loading.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(Address.SHUJU_TONGJI + "?token=" + token);
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_image:
                // 右侧按钮：重新加载统计页
                webView.loadUrl(Address.SHUJU_TONGJI + "?token=" + token);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy unbinds the views in BaseActivity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
