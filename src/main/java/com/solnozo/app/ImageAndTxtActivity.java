/*
 * Shows a text-and-image lesson in a web view, loading the "url" extra either as a web address or
 * as inline HTML. It notes the start time when data loads. When destroyed, it hands the course id,
 * lesson id and start time to PlayTimeReport before releasing the web view.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;
import com.solnozo.utils.Address;
import com.tencent.smtt.sdk.WebView;

/**
 * 图文课：课程详情页的图文课时打开本页。extras: "url"（课时内容：网址或 HTML）、"type"、"name"、
 * "courseId"、"kpointId"。离开本页时把学习时长报给 Address.COURSE_PLAYTIME。
 */
public class ImageAndTxtActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private WebView webView;

    private String url;
    private int courseId;
    private int kpointId;
    /**
     * Set in initData and read in onDestroy to report how long the page was open.
     */
    private long startTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_image_and_txt;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        webView = (WebView) findViewById(R.id.web_view);
        url = getIntent().getStringExtra("url");
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        String name = getIntent().getStringExtra("name");
        // A missing lesson name gives an empty title.
        titleText.setText(TextUtils.isEmpty(name) ? "" : name);
        showPagesInside(webView);
    }

    @Override
    protected void initData() {
        // The start time is set before the empty-url check, so time is reported even when nothing
        // loads.
        startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Anything starting with "http", including "https", loads as an address; any other string
        // is treated as markup.
        if (url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            // 非网址时按 HTML 内容显示
            webView.loadDataWithBaseURL(Address.IMAGE_NET, url, "text/html", "utf-8", null);
        }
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
        // The report runs before the web view and superclass are torn down, while courseId,
        // kpointId and startTime are still set.
        PlayTimeReport.send(courseId, kpointId, startTime, "图文课进度");
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
