// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk.WebViewClient), which no registry serves:
// the page callbacks; com.tencent.smtt.sdk.WebView forwards the platform client's calls here.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/** 页面加载回调（默认实现：链接在本视图中打开）。 */
public class WebViewClient {

    /** 返回 true 表示由调用方处理此链接，false 表示由 WebView 自己加载。 */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
