// Stand-in for the CC (bokecc) live SDK entry point (com.bokecc.sdk.mobile.live.DWLive).
// There is no live server: startLogin answers through the listener set with
// setDWLiveLoginParams, on the main thread. A login without a room id or user id fails
// (onException with a message); any other login succeeds (onLogin) and is kept as the
// current room and viewer. start/stop only record whether the (empty) broadcast is shown.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static DWLive instance;

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private Viewer viewer;
    private boolean playing;

    private DWLive() {
    }

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                roomInfo = null;
                viewer = null;
                if (info == null) {
                    listener.onException(new DWLiveException("登录信息为空"));
                } else if (TextUtils.isEmpty(info.getRoomId())) {
                    listener.onException(new DWLiveException("直播间ID为空"));
                } else if (TextUtils.isEmpty(info.getUserId())) {
                    listener.onException(new DWLiveException("用户ID为空"));
                } else {
                    viewer = new Viewer(info.getUserId(), info.getViewerName());
                    roomInfo = new RoomInfo(info.getRoomId());
                    listener.onLogin(new TemplateInfo(), viewer, roomInfo, new PublishInfo());
                }
            }
        });
    }

    /** The room of the last successful login, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The viewer of the last successful login, or null. */
    public Viewer getViewer() {
        return viewer;
    }

    /** Starts showing the room's broadcast on the surface (nothing is drawn in the stand-in). */
    public void start(Surface surface) {
        playing = roomInfo != null && surface != null;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
