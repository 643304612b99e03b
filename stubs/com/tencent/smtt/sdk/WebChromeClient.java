// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk.WebChromeClient), which no registry
// serves: progress and title callbacks; com.tencent.smtt.sdk.WebView forwards the platform client's calls.
package com.tencent.smtt.sdk;

/** 进度与标题回调。 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
