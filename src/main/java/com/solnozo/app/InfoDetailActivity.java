/*
 * Shows one news article. The title from the "name" extra appears at once, and the id is used to
 * fetch the article through LoadingPost. The response replaces the title if it has one, fills a
 * time-and-views line, and loads the HTML body into a web view. The web view is destroyed with the
 * activity.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.LoadingPost;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.utils.Address;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.Map;

/**
 * 资讯详情：extras "id"（文章 id）和 "name"（标题），内容来自 Address.INFOR_DETAIL。
 */
public class InfoDetailActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView infoTitle;
    private TextView infoTime;
    private WebView webView;

    private int articleId;
    /**
     * Title passed in by the caller, shown until the server sends one.
     */
    private String name;

    @Override
    protected int initContentView() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        infoTitle = (TextView) findViewById(R.id.info_title);
        infoTime = (TextView) findViewById(R.id.info_time);
        webView = (WebView) findViewById(R.id.web_view);
        articleId = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        titleText.setText(R.string.scr_a_info_detail);
        infoTitle.setText(TextUtils.isEmpty(name) ? "" : name);
        // UTF-8 is the default text encoding so that Chinese content displays correctly.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void initData() {
        getDetail();
    }

    /**
     * 获取文章详情
     */
    private void getDetail() {
        // The article id is the only request parameter; 0 when the extra was missing.
        Map<String, String> values = Collections.singletonMap("id", String.valueOf(articleId));
        LoadingPost.post(this, Address.INFOR_DETAIL, "资讯详情", values, new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                EntityPublic article = response.getEntity();
                // The caller's title is kept when the server's title is empty.
                if (!TextUtils.isEmpty(article.getTitle())) {
                    infoTitle.setText(article.getTitle());
                }
                String time = article.getCreateTime() == null ? "" : article.getCreateTime();
                // A null creation time shows as empty: with 12 clicks the line reads "    浏览 12".
                infoTime.setText(time + "    浏览 " + article.getClickTimes());
                String content = article.getContent() == null ? "" : article.getContent();
                // Address.IMAGE_NET is the base URL, so relative image paths in the article
                // resolve against it.
                webView.loadDataWithBaseURL(Address.IMAGE_NET, content, "text/html", "utf-8", null);
            }
        });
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
        // The web view is released before the superclass teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
