// Stand-in for the ShareSDK platform base class (cn.sharesdk.framework.Platform).
// No client app or network is used: share() answers the listener with onComplete on the
// main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    protected Platform() {
    }

    /** The platform's name, the NAME constant of its class. */
    public abstract String getName();

    /** Whether the platform's client app is usable; always true in the stand-in. */
    public boolean isClientValid() {
        // ShareSDK itself answers false when the platform's client app is not installed on the
        // device.
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Shares the params; the listener hears onComplete (onError when params is null). */
    public void share(final ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params == null) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("no share params"));
                } else {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("platform", getName());
                    res.put("title", params.getTitle());
                    res.put("url", params.getUrl());
                    l.onComplete(Platform.this, ACTION_SHARE, res);
                }
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;
        private String titleUrl;
        private String url;
        private String text;
        private String imageUrl;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
