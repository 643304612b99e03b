// Stand-in for the CC (bokecc) video player view (com.bokecc.videoplayer.player.IjkVideoView).
// It decodes and renders nothing: it keeps the url, title, position, duration, speed and play
// state the app reads, lets the position run with the clock while "playing", and tells the
// UpdateNotify the app sets when a lesson reaches its end.
package com.bokecc.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Length given to every media, since nothing is decoded: ten minutes. */
    public static final long DEFAULT_DURATION_MS = 10L * 60L * 1000L;

    /** Told when the current media has played to its end, to go on to the next one. */
    public interface UpdateNotify {
        void setNext();
    }

    private PlayerConfig playerConfig;
    private UpdateNotify notify;
    private View controller;
    private String url;
    private String title;
    private int state = STATE_IDLE;
    private float speed = 1.0f;
    private long duration = 0;
    /** Position at the last start/seek/speed change, and the clock time of that moment. */
    private long basePosition = 0;
    private long baseTime = 0;
    private long pendingSeek = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            onCompletion();
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setNotify(UpdateNotify notify) {
        this.notify = notify;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Puts the controller's view over the (empty) picture. */
    public void setVideoController(View controller) {
        if (this.controller == controller) {
            return;
        }
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts the url set last, from the position given to skipPositionWhenPlay (if any). */
    public void startPlay() {
        handler.removeCallbacks(completion);
        if (TextUtils.isEmpty(url)) {
            state = STATE_ERROR;
            return;
        }
        duration = DEFAULT_DURATION_MS;
        basePosition = clip(pendingSeek);
        pendingSeek = 0;
        play();
    }

    /** Seeks to ms; before playback starts it is kept for startPlay. */
    public void skipPositionWhenPlay(int ms) {
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED) {
            basePosition = clip(ms);
            baseTime = SystemClock.uptimeMillis();
            if (state == STATE_PLAYBACK_COMPLETED) {
                state = STATE_PAUSED;
            }
            if (state == STATE_PLAYING) {
                scheduleCompletion();
            }
        } else {
            pendingSeek = Math.max(0, ms);
        }
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePosition = getCurrentPosition();
        baseTime = SystemClock.uptimeMillis();
        this.speed = speed;
        if (state == STATE_PLAYING) {
            scheduleCompletion();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /** Position in milliseconds. */
    public long getCurrentPosition() {
        if (state == STATE_PLAYING) {
            long elapsed = SystemClock.uptimeMillis() - baseTime;
            return clip(basePosition + (long) (elapsed * speed));
        }
        if (state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED) {
            return basePosition;
        }
        return 0;
    }

    /** Duration in milliseconds; 0 until a media is started. */
    public long getDuration() {
        return duration;
    }

    public int getCurrentPlayState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            basePosition = getCurrentPosition();
            baseTime = SystemClock.uptimeMillis();
            state = STATE_PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    /** Goes on after pause(); does nothing in any other state. */
    public void start() {
        if (state == STATE_PAUSED) {
            play();
        }
    }

    public void resume() {
        start();
    }

    public void release() {
        handler.removeCallbacks(completion);
        state = STATE_IDLE;
        basePosition = 0;
        pendingSeek = 0;
        duration = 0;
    }

    /** This stand-in has no full-screen mode, so back is never taken by the player. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void play() {
        baseTime = SystemClock.uptimeMillis();
        state = STATE_PLAYING;
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long left = duration - getCurrentPosition();
        handler.postDelayed(completion, Math.max(0, (long) Math.ceil(left / speed)));
    }

    private void onCompletion() {
        if (state != STATE_PLAYING) {
            return;
        }
        basePosition = duration;
        state = STATE_PLAYBACK_COMPLETED;
        if (notify != null) {
            notify.setNext();
        }
    }

    private long clip(long position) {
        if (position < 0) {
            return 0;
        }
        if (duration > 0 && position > duration) {
            return duration;
        }
        return position;
    }
}
