/*
 * Signs the user in as soon as the screen is created and shows the result as a small generated
 * HTML page in the web view. BaseActivity runs initComponent before initData, so the title and
 * text encoding are set before the request starts. The request callback hides the loading text and
 * passes a headline and a message to showPage, which renders them.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.tencent.smtt.sdk.WebView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 签到页：打开即向 Address.INTEGRAL_SIGN 签到，并在页面中显示服务器返回的结果。
 */
public class SignActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.scr_a_sign);
        // Matches the utf-8 that showPage passes to loadDataWithBaseURL, so the generated HTML
        // decodes the same way either way.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void initData() {
        sign();
    }

    /**
     * 签到
     */
    private void sign() {
        try {
            // No business parameters are added, so the request carries only what addSign puts into
            // the map.
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            ILog.i(Address.INTEGRAL_SIGN + "?" + map + "--------------- 签到");
            OkHttpUtils.post().params(map).url(Address.INTEGRAL_SIGN).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        loading.setVisibility(View.GONE);
                        // The success flag picks one of two fixed headlines. A null server message
                        // becomes an empty string, so htmlEncode always receives text.
                        String title = response.isSuccess() ? "签到成功" : "签到未完成";
                        String message = response.getMessage() == null ? "" : response.getMessage();
                        showPage(title, message);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The error can arrive after the page is destroyed, when unbinding has cleared
                    // the bound views; returning early then avoids touching null views.
                    if (loading == null || webView == null) return;
                    loading.setVisibility(View.GONE);
                    showPage("签到未完成", "网络连接失败");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only the message is HTML-escaped; the title is inserted as is, and in this class it only
     * ever comes from fixed strings.
     */
    private void showPage(String title, String message) {
        String html = "<html><body style='text-align:center;padding-top:40px'>"
                + "<h3>" + title + "</h3><p>" + TextUtils.htmlEncode(message) + "</p></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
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
        // The web view is destroyed before super.onDestroy, because BaseActivity unbinds the views
        // there and the field would be null afterwards.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
