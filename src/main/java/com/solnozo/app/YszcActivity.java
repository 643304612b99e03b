/*
 * Shows a titled screen whose web view loads the page at Address.YSZC, and closes when back_layout
 * is tapped.
 */
package com.solnozo.app;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.utils.Address;

public class YszcActivity extends BaseActivity {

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

    @Override
    protected int initContentView() {
        return R.layout.activity_yszc;
    }

    @Override
    protected void initComponent() {
        titleText.setText("隐私政策");
        // The page is loaded once here, and initData is empty, so nothing in this class reloads it
        // later.
        webView.loadUrl(Address.YSZC);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Takes no View because only one view is routed here; YszcActivity_ViewBinding calls it
     * without an argument.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
