package com.solnozo.course.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.koo96.sdk.MediaServer;
import com.solnozo.utils.Address;

import org.json.JSONObject;

/**
 * 把九六课堂（96ke）的视频 / 音频 id 换成可播放的地址，结果通过监听回调（主线程）。
 * 已下载完成的先用本地地址（MediaServer），否则用媒体服务器上的地址 Address.IMAGE_NET + id。
 */
public class NSKUtils {

    /** 视频地址回调。 */
    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);
    }

    /** 音频地址回调。 */
    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url);
    }

    private static NSKUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private NSKUtils() {
    }

    public static synchronized NSKUtils getInstance() {
        if (instance == null) {
            instance = new NSKUtils();
        }
        return instance;
    }

    /** 取视频的播放地址。 */
    public void setNskStandardResultUrlListener(final NskStandardResultUrlListener listener, String videoId) {
        if (listener == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        resolve(videoId, Const96k.TYPE_VIDEO, new ResultCallback() {
            @Override
            public void onResult(String url) {
                listener.nskStandardResultUrl(url);
            }
        });
    }

    /** 取音频的播放地址。 */
    public void setNskAudioResultUrlListener(final NskAudioResultUrlListener listener, String audioId) {
        if (listener == null || TextUtils.isEmpty(audioId)) {
            return;
        }
        resolve(audioId, Const96k.TYPE_AUDIO, new ResultCallback() {
            @Override
            public void onResult(String url) {
                listener.nskAudioResultUrl(url);
            }
        });
    }

    private interface ResultCallback {
        void onResult(String url);
    }

    private void resolve(final String id, int type, final ResultCallback callback) {
        if (isUrl(id)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(id);
                }
            });
            return;
        }
        // 先看本地是否已下载完成，没有就用媒体服务器上的地址
        MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + id, type, Const96k.QUALITY,
                new MediaServer.OnPreparedListener() {
                    @Override
                    public void onPrepared(JSONObject jsonObject) {
                    }

                    @Override
                    public void onPrepared(String url) {
                        callback.onResult(url);
                    }

                    @Override
                    public void onError() {
                        callback.onResult(Address.IMAGE_NET + (id.startsWith("/") ? id : "/" + id));
                    }
                });
    }

    private static boolean isUrl(String id) {
        return id.startsWith("http://") || id.startsWith("https://") || id.startsWith("file:");
    }
}
