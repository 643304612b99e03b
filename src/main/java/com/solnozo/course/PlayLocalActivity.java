/*
 * Plays a course's downloaded lessons from local files and reports study time and resume points to
 * a server. initComponent reads the lesson list and the chosen id from the intent extras and marks
 * that row. It builds downedList by matching greenDAO records against SDK downloads whose status
 * is 4. startVideo asks MediaServer to prepare the matching file and plays the URL it returns. A
 * handler runs a 3-second play-state check and a 1-second tick that adds to totalTime and posts a
 * 60-second record each time the count reaches 60; reports that fail or are rejected add their
 * seconds to the record's loseTime.
 */
package com.solnozo.course;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.bokecc.videoplayer.player.PlayerConfig;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.koo96.sdk.MediaServer;
import com.solnozo.adapter.PlayLocalCourseAdapter;
import com.solnozo.app.R;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;
import com.solnozo.course.video.BaseVideoActivity;
import com.solnozo.course.video.Const96k;
import com.solnozo.course.video.StandardVideoController;
import com.solnozo.entity.LocalVideoBean;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Takes setNext callbacks from the player and itemClick callbacks from the list adapter; both save
 * the outgoing lesson's breakpoint before switching.
 */
public class PlayLocalActivity extends BaseVideoActivity implements IjkVideoView.UpdateNotify, PlayLocalCourseAdapter.OnItemListener {

    @BindView(R.id.detail_player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.list_view)
    RecyclerView listView;
    private PlayLocalCourseAdapter adapter;
    /**
     * Id of the lesson now playing; set from the extras, then from urlList whenever pos changes,
     * and matched against downedList in startVideo.
     */
    private int kpointId;
    private int courseId;
    private List<LocalVideoBean> urlList = new ArrayList<>();
    private String kpointName;
    private String type;
    /**
     * Index into urlList of the current lesson; setNext and itemClick move it, and onDestroy reads
     * it.
     */
    private int pos;
    /**
     * "AUDIO" shows the audio background, picks the MediaServer mode passed in startVideo and lets
     * playback continue in onPause; any other value is treated as video.
     */
    private String courseType = "AUDIO";
    private List<OwnDownloadInfo> ownDownloadInfoList;
    private String localUrl;
    /**
     * Resume point in seconds, copied from the matched download record; playVideo turns it into
     * milliseconds.
     */
    private int breakTime;
    /**
     * Counted seconds not yet reported; the tick subtracts 60 each time it reaches 60, so between
     * ticks it stays below 60.
     */
    private int totalTime = 0;

    /**
     * The two codes are the `what` values handled by the handler below: the 3-second play check
     * and the 1-second study tick.
     */
    private final int CHECK_IS_PLAY = 11;
    private final int UPDATE_STU_TIME = 12;
    private String token;
    private StandardVideoController controller;
    @Override
    protected void addListener() {
    }

    /**
     * Rebuilds downedList, which holds only the stored lesson records whose download id matches an
     * SDK download with status 4. It runs again after a breakpoint is saved, so later plays see
     * the new breakTime.
     */
    private void initDownloadFileInfos() {
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();

        List<DownloadInfo> List = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        for (DownloadInfo downloadInfo : List) {
            if (downloadInfo.getStatus() == 4) {
                downloadInfoList.add(downloadInfo);
            }
        }
        // Cleared first, so repeated calls rebuild the list instead of appending to it.
        downedList.clear();
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            for (int j = 0; j < downloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(i).getDownloadId().equals(downloadInfoList.get(j).getId())) {
                    downedList.add(ownDownloadInfoList.get(i));
                }
            }
        }
    }

    /**
     * startVideo looks only in this list, so a lesson with no finished download never starts
     * playing.
     */
    private List<OwnDownloadInfo> downedList = new ArrayList<>();
    private List<DownloadInfo> downloadInfoList;

    @Override
    protected int initContentView() {
        return R.layout.activity_play_local;
    }

    @Override
    protected void initComponent() {
        // Keeps the screen on during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        Bundle bundle = getIntent().getExtras();
        kpointId = bundle.getInt("id", 0);
        // The list must be non-null and non-empty, because the lines below read urlList.get(pos).
        urlList = (List<LocalVideoBean>) bundle.getSerializable("entity");
        adapter = new PlayLocalCourseAdapter(urlList, this);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layout);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(PlayLocalActivity.this, RecyclerView.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(adapter);
        adapter.setOnItemListener(this);
        ijkVideoView.setNotify(this);
        // Finds the row whose kpointId matches the id from the extras. For example, with id 57 and
        // list ids [12, 57, 90], pos becomes 1. If no row matches, pos stays 0 and the first
        // lesson is used.
        for (int i = 0; i < urlList.size(); i++) {
            if (kpointId == urlList.get(i).getKpointId()) {
                pos = i;
                urlList.get(i).setChoose(true);
            } else {
                urlList.get(i).setChoose(false);
            }
        }
        adapter.notifyDataSetChanged();
        courseId = urlList.get(pos).getCourseId();
        kpointName = urlList.get(pos).getTitle();
        type = urlList.get(pos).getType();
        // Reassigned from the row, so kpointId agrees with pos even when the extras id matched
        // nothing.
        kpointId = urlList.get(pos).getKpointId();
        courseType = urlList.get(pos).getType();
        // Must run before initData, because startVideo depends on downedList.
        initDownloadFileInfos();
    }

    @Override
    protected void initData() {

        controller = new StandardVideoController(this);
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .build());
        startVideo();

    }

    /**
     * Each downedList entry with the current kpointId starts an asynchronous prepare. Only the
     * String onPrepared callback acts: it stores localUrl and calls playVideo. Errors are ignored,
     * so nothing plays if preparing fails.
     */
    public void startVideo() {
        for (int i = 0; i < downedList.size(); i++) {
            if (downedList.get(i).getKpointId() == kpointId) {
                String path = Const96k.DOWNLOAD_PATH + downedList.get(i).getUrl();
                breakTime = downedList.get(i).getBreakTime();
                // The path is the download directory joined with the stored relative file name.
                MediaServer.prepareLocalFileAsync(path, courseType.equals("AUDIO") ? 3 : 1, 10, new MediaServer.OnPreparedListener() {
                    @Override
                    public void onPrepared(JSONObject jsonObject) {

                    }

                    @Override
                    public void onPrepared(String url) {

                        localUrl = url;
                        playVideo();

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Clears every pending handler message first, so timers left from the previous lesson stop.
     * checkIsPlay and startUpdateTime then start a single fresh pair.
     */
    public void playVideo() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (courseType.equals("AUDIO")) {
            controller.getAudioBg().setVisibility(View.VISIBLE);
        } else {
            controller.getAudioBg().setVisibility(View.GONE);
        }
        ijkVideoView.setVideoController(controller);
        ijkVideoView.setUrl(localUrl);
        ijkVideoView.setTitle(kpointName);
        ijkVideoView.startPlay();
        // Converts seconds to milliseconds; for example, a breakTime of 125 resumes at 125000 ms.
        ijkVideoView.skipPositionWhenPlay(breakTime * 1000);
        // Applies the playback speed saved in preferences.
        ijkVideoView.setSpeed(DemoApplication.getInstance().iSharedPreferences.getFloat("speed"));
        // Starts the count at zero for the new lesson.
        totalTime = 0;
        checkIsPlay();
        startUpdateTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio keeps playing when the activity is paused; video is paused.
        if (!courseType.equals("AUDIO"))
            ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reports leftover seconds on exit. totalTime is below 60 here, so the modulo passes it
        // through unchanged (45 stays 45).
        if (totalTime > 0) {
            // Player position is in milliseconds; the server breakpoint is in seconds.
            long progress = ijkVideoView.getCurrentPosition() / 1000;

            getUpdateCourseRecord(urlList.get(pos).getCourseId(), urlList.get(pos).getKpointId(), totalTime % 60, progress);
        }
        // Removes pending ticks so the handler does not reach the player after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ijkVideoView.release();
        this.finish();
    }

    /**
     * Saves the outgoing lesson, then moves to the next index and wraps to 0 after the last one.
     * For example, with 3 lessons pos goes 2 → 0.
     */
    @Override
    public void setNext() {
        uodateLastCoruse(pos);
        totalTime = 0;
        if (pos < urlList.size() - 1) {
            pos++;
            ijkVideoView.release();
            courseType = urlList.get(pos).getType();

            kpointName = urlList.get(pos).getTitle();
            kpointId = urlList.get(pos).getKpointId();
            courseType = urlList.get(pos).getType();
            startVideo();
        } else {
            if (pos == urlList.size() - 1) {

                pos = 0;
                ijkVideoView.release();
                courseType = urlList.get(pos).getType();
                kpointId = urlList.get(pos).getKpointId();
                kpointName = urlList.get(pos).getTitle();
                courseType = urlList.get(pos).getType();
                startVideo();
            }
        }
        // Re-marks the list so only the new pos is highlighted.
        for (int i = 0; i < urlList.size(); i++) {
            if (pos == i) {
                urlList.get(i).setChoose(true);
            } else {
                urlList.get(i).setChoose(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing unless the player has a non-zero position. Otherwise it stores that position
     * (in seconds) as the lesson's breakTime, reloads downedList, reports the pending totalTime
     * and resets the count.
     */
    public void uodateLastCoruse(int lastPos) {
        // This local kpointId shadows the field, so the lesson at lastPos is saved, not the new
        // one.
        int kpointId = urlList.get(lastPos).getKpointId();
        if (ijkVideoView != null && ijkVideoView.getCurrentPosition() != 0) {
            long currentPosition = ijkVideoView.getCurrentPosition() / 1000;

            OwnDownloadInfoDao ownDownloadInfoDao;

            ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
            OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
            if (unique != null) {
                unique.setBreakTime((int) currentPosition);
                ownDownloadInfoDao.update(unique);
            }

            initDownloadFileInfos();
            getUpdateCourseRecord(courseId, kpointId, totalTime % 60, currentPosition);
            totalTime = 0;
        }
    }

    /**
     * Runs both timers. CHECK_IS_PLAY starts or stops the tick chain, and each UPDATE_STU_TIME
     * tick reschedules itself through startUpdateTime.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_IS_PLAY:
                    checkIsPlay();
                    break;
                case UPDATE_STU_TIME:
                    // Seconds added per tick: 2 at speeds 1.25 and 1.5, otherwise 1. At 1.5,
                    // thirty ticks bring totalTime from 0 to 60, so a 60-second record is sent and
                    // the count returns to 0.
                    int i = 1;
                    if (ijkVideoView.getSpeed() == 0.5f) {
                        i = 1;
                    } else if (ijkVideoView.getSpeed() == 0.8f) {
                        i = 1;
                    } else if (ijkVideoView.getSpeed() == 1.0f) {
                        i = 1;
                    } else if (ijkVideoView.getSpeed() == 1.25f) {
                        i = 2;
                    } else if (ijkVideoView.getSpeed() == 1.5f) {
                        i = 2;
                    }
                    totalTime = totalTime + (1 * i);
                    // Each full minute is reported with the current position as the breakpoint.
                    if (totalTime >= 60) {
                        totalTime = totalTime - 60;
                        long progress = ijkVideoView.getCurrentPosition() / 1000;
                        getUpdateCourseRecord(courseId, kpointId, 60, progress);
                    }
                    startUpdateTime();
                    break;
            }
        }
    };

    /**
     * 上传学习记录
     *
     * @param breakpoint
     */
    public void getUpdateCourseRecord(final int courseId, final int kpointId, final int currentTime, long breakpoint) {
        // Saves the breakpoint to the local record first, then posts courseId, kpointId,
        // breakpoint and time (seconds studied) with signing parameters. Seconds that do not reach
        // the server are added to the record's loseTime.
        OwnDownloadInfoDao ownDownloadInfoDao;

        ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
        if (unique != null) {
            unique.setBreakTime((int) breakpoint);
            ownDownloadInfoDao.update(unique);
        }
        Map<String, String> map = new HashMap<>();
        map = SignUtil.getInstance().addSign(map);
        map.put("courseId", String.valueOf(courseId));
        map.put("kpointId", String.valueOf(kpointId));
        map.put("breakpoint", String.valueOf(breakpoint));
        map.put("time", String.valueOf(currentTime));
        ILog.i(Address.COURSE_PLAYTIME + "?" + map + "--------------- 课程进度");
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.COURSE_PLAYTIME)
                .build()
                .execute(new PublicEntityCallback() {
                    // On a network failure, adds currentTime to the record's loseTime.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        OwnDownloadInfoDao ownDownloadInfoDao;

                        ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();

                        if (unique != null) {
                            int loseTime = unique.getLoseTime();
                            unique.setLoseTime(loseTime + currentTime);
                            ownDownloadInfoDao.update(unique);
                        }
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            // A response that is not successful also adds its seconds to loseTime;
                            // any exception raised while handling it is swallowed.
                            if (response.isSuccess()) {
                                Logger.d("上传成功");
                            } else {
                                OwnDownloadInfoDao ownDownloadInfoDao;
                                ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                                OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();

                                if (unique != null) {
                                    int loseTime = unique.getLoseTime();
                                    unique.setLoseTime(loseTime + currentTime);
                                    ownDownloadInfoDao.update(unique);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Re-posts itself every 3000 ms. It keeps the 1-second tick only while the player's state is
     * 3, so time stops being counted within about 3 seconds of playback stopping.
     */
    private void checkIsPlay() {
        // play state 3: playing
        if (ijkVideoView.getCurrentPlayState() == 3) {
            startUpdateTime();
        } else {
            handler.removeMessages(UPDATE_STU_TIME);
        }
        handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 3000);
    }

    private void startUpdateTime() {
        // The hasMessages guard keeps a single tick chain; two chains would count each second
        // twice.
        if (!handler.hasMessages(UPDATE_STU_TIME)) {
            handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
        }
    }

    @OnClick(R.id.detail_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void itemClick(int pos) {
        uodateLastCoruse(this.pos);
        if (this.pos == pos) {
            return;
        }
        this.pos = pos;
        for (int i = 0; i < urlList.size(); i++) {
            if (this.pos == i) {
                urlList.get(i).setChoose(true);
            } else {
                urlList.get(i).setChoose(false);
            }
        }
        adapter.notifyDataSetChanged();
        courseType = urlList.get(this.pos).getType();

        kpointId = urlList.get(this.pos).getKpointId();
        kpointName = urlList.get(this.pos).getTitle();
        courseType = urlList.get(this.pos).getType();
        startVideo();
    }
    @Override
    public void onBackPressed() {
        // The player handles back first; the activity's default back runs only when the player
        // returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
