/*
 * Shows the job map page in a com.tencent.smtt WebView, loading Address.STUDY_MAP with the stored
 * token as a query parameter. Links whose URL contains "playkpoint" open CourseDetailsActivity for
 * the course id that follows that text; all other links load in the same view. A text loading
 * indicator is hidden once page progress reaches 100. The WebView's pause, resume and destroy
 * follow the activity's lifecycle.
 */
package com.solnozo.app;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.ShareDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class StudyMapActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loading)
    TextView loading;
    /**
     * Login token from shared preferences. It is read in initComponent and appended to the map URL
     * in initData.
     */
    private String token;
    private EntityPublic entityPublic;
    private ShareDialog dialog;


    @Override
    protected int initContentView() {
        return R.layout.activity_study_map;
    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText("岗位地图");
            backLayout.setVisibility(View.VISIBLE);
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    // Course links are intercepted. The text after "playkpoint/" is parsed as the
                    // course id, so ".../playkpoint/57" opens course 57.
                    if (url.contains("playkpoint")) {

                        final String[] x = url.split("playkpoint/");
                        Intent i = new Intent(StudyMapActivity.this,
                                CourseDetailsActivity.class);
                        i.putExtra("courseId", Integer.parseInt(x[1]));
                        startActivity(i);

                    } else {
                        // Loading the URL here and returning true keeps every other link inside
                        // this WebView, rather than passing it to another app.
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView view,
                                              int progress) {
                    // At 100 percent the indicator always ends up GONE, because the final
                    // setVisibility call in this block sets it so.
                    if (progress == 100 && !isFinishing()) {
                        loading.setVisibility(android.view.View.INVISIBLE);
                        if (View.INVISIBLE == loading.getVisibility()
                                && !isFinishing()) {
                            loading.setVisibility(android.view.View.VISIBLE);
                        }


                        loading.setVisibility(android.view.View.GONE);


                    }
                    super.onProgressChanged(view, progress);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        // The token is added as the only query parameter, in the form ?token=<value>.
        webView.loadUrl(Address.STUDY_MAP + "?token=" + token);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.right_image})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.right_image:

                    if (dialog == null) {
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        dialog.show();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's resume to the WebView, and JavaScript is enabled on every
        // resume.
        webView.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity, matching the resume above.
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, so it is released while the
            // activity is still alive.
            webView.destroy();
        }
        super.onDestroy();
    }
}
