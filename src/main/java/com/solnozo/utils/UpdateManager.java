/*
 * Shows an update prompt, downloads the package on a background thread behind a progress dialog,
 * then hands the file to the system installer. One shared instance holds the settings from the
 * chained setters (type, url, message, file name), so they must be set before showDialog. The
 * downloading flag is set before the worker starts and cleared on the main thread when it ends,
 * and while it is set showDialog does nothing. Progress and the final result are posted back
 * through a main-looper Handler because dialogs and toasts must be touched on the UI thread.
 */
package com.solnozo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：弹出更新提示，确认后把安装包下载到 外部存储/downloads/&lt;fileName&gt;（与 UpdateUtil 一致），
 * 显示下载进度，完成后调起系统安装。
 * type：0 可选更新（可取消），1 强制更新（不可取消）。
 */
public class UpdateManager {

    public static final int TYPE_OPTIONAL = 0;
    public static final int TYPE_FORCE = 1;

    /**
     * Shared by all callers, so settings from one caller remain for the next until overwritten.
     */
    private static UpdateManager instance;

    private int type = TYPE_OPTIONAL;
    private String url;
    private String updateMessage;
    private String fileName;
    private boolean downloading;
    /**
     * Bound to the main looper so runnables posted from the download thread run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /** 已安装版本号（versionCode），取不到时为 0。 */
    @SuppressWarnings("deprecation")
    public int getVersionCode(Context context) {
        // Any failure, including an unknown package, falls back to 0 so callers can compare
        // without handling exceptions.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 已安装版本名，取不到时为 ""。 */
    public String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each setter returns this for chaining, e.g.
     * getInstance().setUrl(u).setType(TYPE_FORCE).showDialog(ctx, t).
     */
    public UpdateManager setType(int type) {
        this.type = type;
        return this;
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateManager setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
        return this;
    }

    public UpdateManager setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** 下载保存位置。 */
    public File getApkFile() {
        // A null or empty name falls back to update.apk; the folder is not created here, download
        // makes it.
        String name = TextUtils.isEmpty(fileName) ? "update.apk" : fileName;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/");
        return new File(dir, name);
    }

    /** 弹出更新提示；title 与更新说明一起显示。 */
    public void showDialog(final Context context, String title) {
        // Does nothing without a context or URL, or while a download is running, so repeated
        // checks cannot start a second download.
        if (context == null || TextUtils.isEmpty(url) || downloading) {
            return;
        }
        // Showing a dialog on a finishing Activity would fail, so it is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Joins the title and the update notes with a newline; when both are empty a fixed default
        // question is used.
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            message.append(title);
        }
        if (!TextUtils.isEmpty(updateMessage)) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(updateMessage);
        }
        if (message.length() == 0) {
            message.append("发现新版本，是否更新？");
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("版本更新")
                    .setMessage(message.toString())
                    .setCancelable(type != TYPE_FORCE)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            download(context);
                        }
                    });
            // A forced update gets no dismiss button and cannot be cancelled, so the only button
            // left starts the download.
            if (type != TYPE_FORCE) {
                builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            builder.show();
        } catch (Exception e) {
            // Errors from building or showing the dialog are only logged.
            ILog.i("UpdateManager.showDialog: " + e);
        }
    }

    @SuppressWarnings("deprecation")
    private void download(final Context context) {
        final File target = getApkFile();
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle("正在下载");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        // Not cancelable, so it stays up until the worker's final runnable dismisses it.
        progress.setCancelable(false);
        try {
            progress.show();
        } catch (Exception e) {
            // 页面已关闭，仍在后台下载
        }
        // Set on the calling thread before the worker starts.
        downloading = true;
        // Copies url so a setUrl during the download does not change which file is fetched.
        final String downloadUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                InputStream in = null;
                OutputStream out = null;
                try {
                    // Creates the folder if missing; the mkdirs result is not checked, so a
                    // failure shows up as an exception when the file is opened.
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // execute() blocks, which runs here on the worker thread rather than the UI
                    // thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
                    ResponseBody body = response.body();
                    // A non-success status or missing body leaves ok false, which leads to the
                    // failure toast.
                    if (response.isSuccessful() && body != null) {
                        // contentLength is -1 when the length is unknown; then no progress is
                        // posted, but the file is still written.
                        long total = body.contentLength();
                        in = body.byteStream();
                        out = new FileOutputStream(target);
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        int lastPercent = -1;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Computed in long arithmetic, e.g. 1,000,000 of 2,000,000 bytes
                                // gives 50; posting only when the value changes keeps it to at
                                // most 101 posts.
                                final int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress.setProgress(percent);
                                        }
                                    });
                                }
                            }
                        }
                        out.flush();
                        ok = true;
                    }
                    response.close();
                } catch (Exception e) {
                    ILog.i("UpdateManager.download: " + e);
                } finally {
                    // Closed in finally whether the copy finished or threw.
                    closeQuietly(in);
                    closeQuietly(out);
                }
                // Copied into a final local so the posted runnable can read it.
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on the main thread before install, so a later showDialog can
                        // prompt again.
                        downloading = false;
                        try {
                            progress.dismiss();
                        } catch (Exception e) {
                            // ignore
                        }
                        if (success) {
                            install(context, target);
                        } else {
                            IToast.makeText(context, "下载失败，请稍后重试");
                        }
                    }
                });
            }
        }).start();
    }

    /** 调起系统安装；无法直接安装时提示文件位置。 */
    private void install(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(apk);
            // 7.0 起 file:// 不能交给其他应用，改由 FileProvider 给出 content:// 并授予读取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared in the manifest under
                // packageName + ".fileprovider", with paths that cover this file, or getUriForFile
                // throws and the fallback toast is shown.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets startActivity work from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to launch falls back to a toast with the file's location.
            IToast.makeText(context, "安装包已下载到：" + apk.getAbsolutePath());
        }
    }

    /**
     * Swallows close errors so a failure closing one stream cannot stop the other from being
     * closed.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
