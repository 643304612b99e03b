// Stand-in for the koo96 video cloud SDK's local media server (com.koo96.sdk.MediaServer):
// gives a local URL for a task the stand-in DownloadManager has completed.
package com.koo96.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;

public class MediaServer {

    public interface OnPreparedListener {
        void onPrepared(JSONObject jsonObject);

        void onPrepared(String url);

        void onError();
    }

    private MediaServer() {
    }

    /**
     * Looks up the completed download stored under path (download folder + video id) with the
     * given type and quality, and answers on the main thread with a local file URL, or onError.
     */
    public static void prepareLocalFileAsync(final String path, final int type, final int quality,
                                             final OnPreparedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DownloadInfo info = path == null ? null : DownloadManager.findCompleted(path, type, quality);
                if (info == null) {
                    listener.onError();
                } else {
                    listener.onPrepared(Uri.fromFile(new File(info.getLocalPath())).toString());
                }
            }
        });
    }
}
