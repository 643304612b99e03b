/*
 * Shows a PDF either from a local file or from bytes downloaded over HTTP, and on destroy reports
 * how long the screen was open through PlayTimeReport. initComponent reads the extras, and
 * initData stamps the start time and picks the source. loadOnline fetches the whole document on an
 * OkHttp worker thread before handing the bytes back to the UI thread.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.solnozo.base.BaseActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PDF 阅读：extras "name"（标题）、"url"（文档地址）、"type"（"online" 下载后显示，"offline" 为本地文件路径），
 * 课程 PDF 课时另带 "courseId"、"kpointId"，离开时把阅读时长报给 Address.COURSE_PLAYTIME。
 */
public class LoadPDFActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    private String url;
    private String type;
    /**
     * Both ids default to 0 when the extras are absent, as for library documents, and are passed
     * to the report unchanged.
     */
    private int courseId;
    private int kpointId;
    private long startTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void initComponent() {
        String name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        titleText.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    @Override
    protected void initData() {
        // The time is stamped before the URL check, so an empty URL still gives onDestroy a start
        // time.
        startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            IToast.makeText(this, "文档地址为空");
            return;
        }
        // A local file is read only when type is offline and the path exists. An offline path that
        // is missing falls through to the online branch and is treated as a server path.
        if ("offline".equals(type) && new File(url).exists()) {
            pdfView.fromFile(new File(url)).load();
        } else {
            loadOnline(url);
        }
    }

    /**
     * 下载文档后显示
     */
    private void loadOnline(String path) {
        String fullUrl = path;
        // Relative paths are joined to Address.IMAGE_NET with exactly one slash. Both upload/a.pdf
        // and /upload/a.pdf become IMAGE_NET + /upload/a.pdf, while anything starting with http is
        // used as it is.
        if (!path.startsWith("http")) {
            fullUrl = Address.IMAGE_NET + (path.startsWith("/") ? "" : "/") + path;
        }
        showLoading(this);
        Request request = new Request.Builder().url(fullUrl).build();
        // Uses the shared OkHttp client directly so the raw body can be read. OkHttp runs these
        // callbacks off the main thread, so every piece of view work goes through runOnUiThread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        IToast.makeText(LoadPDFActivity.this, "文档加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] data = null;
                try {
                    // Reads the whole body into memory. A non-success status, a missing body and a
                    // read error all become null, and the finally block closes the response in
                    // every case.
                    data = response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
                } catch (IOException e) {
                    data = null;
                } finally {
                    response.close();
                }
                final byte[] bytes = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before the finishing check, so leaving
                        // mid-download still clears it, while no PDF is loaded into a closing
                        // screen.
                        cancelLoading();
                        if (isFinishing()) {
                            return;
                        }
                        if (bytes == null) {
                            IToast.makeText(LoadPDFActivity.this, "文档加载失败");
                        } else {
                            pdfView.fromBytes(bytes).load();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy, using the start time stamped in initData.
        PlayTimeReport.send(courseId, kpointId, startTime, "PDF课进度");
        super.onDestroy();
    }
}
