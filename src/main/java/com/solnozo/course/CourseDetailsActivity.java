/*
 * Shows one course: a video or audio player above three tabbed fragments, and it reports study
 * time to a background service. initData reads the intent, builds the tabs and posts a signed
 * request for course details. The reply fills the fragments, picks the last-played kpoint and
 * sends any study time stored in local download records. Asking to play calls getVidByKpiont, then
 * getUrlFromSdk. That method opens a viewer for PDF and GRAPHIC items, or sets localUrl and calls
 * startVideo. startVideo starts a one-second Handler loop that counts playing seconds and reports
 * them every 60.
 */
package com.solnozo.course;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.bokecc.videoplayer.player.PlayerConfig;
import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.app.ImageAndTxtActivity;
import com.solnozo.app.LoadPDFActivity;
import com.solnozo.app.R;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.fragment.CourseCommentFragment;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.course.fragment.CourseIntroduceFragment;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;
import com.solnozo.course.service.CourseProgressService;
import com.solnozo.course.video.BaseVideoActivity;
import com.solnozo.course.video.NSKUtils;
import com.solnozo.course.video.StandardVideoController;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.NetWorkUtils;
import com.solnozo.utils.ShareDialog;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * Implements both NSKUtils listeners so that asynchronously resolved audio and "96ke" video URLs
 * come back through nskAudioResultUrl and nskStandardResultUrl. It also registers itself with the
 * player through setNotify so that the player can call setNext.
 */
public class CourseDetailsActivity extends BaseVideoActivity implements NSKUtils.NskStandardResultUrlListener, NSKUtils.NskAudioResultUrlListener, IjkVideoView.UpdateNotify {
    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_courseImg)
    ImageView detailCourseImg;
    @BindView(R.id.add_course)
    ImageView addCourse;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.detail_player)
    IjkVideoView videoView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.download)
    LinearLayout download;
    @BindView(R.id.view)
    View view;
    private List<Fragment> fragmentList;
    private CommonNavigator commonNavigator;
    private CourseCommentFragment courseCommentFragment;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseDirectoryFragment courseDirectoryFragment;
    /**
     * Tab titles in the same order as fragmentList (directory, introduction, comments), because
     * the navigator adapter and the ViewPager pair them by index.
     */
    private final String[] tabTitle = {"目录", "简介", "评论"};
    /**
     * Defaults to "VIDEO", so onPause pauses the player even before the course details have
     * loaded. getCourseDetails, getUrlFromSdk and setNext overwrite it.
     */
    private String fileType = "VIDEO";
    private int courseId;
    private int kpointId;
    private String from = null;

    private String kpointName = "";
    private EntityPublic entity;
    EntityPublic videoEnity;
    private EntityPublic courseEntity;
    private String localUrl;
    private String token;
    private boolean isFav;
    private boolean isplay;
    /**
     * Weighted playing seconds counted since the last report. The timer tick resets it to 0 once
     * it reaches 60, so outside a tick it stays in the range 0–59.
     */
    private int totalTime = 0;
    /**
     * Resume position in seconds. startVideo multiplies it by 1000 for skipPositionWhenPlay, so a
     * value of 95 seeks to 95000 ms.
     */
    private int breakTime = 0;
    /**
     * Index into entity.getKpointList() for the item now playing. setNext reads it to find the
     * next item but never changes it.
     */
    private int zhangPos = 0;
    /**
     * Index into the child kpoint list of entry zhangPos. The zhangJie calls here pass -1 when the
     * entry has no children.
     */
    private int jiePos = 0;
    private int waiJiePos = 0;
    private Dialog shareDialog;

    StandardVideoController standardVideoController;

    /**
     * Keeps the add button's visibility in step with the flag. The button is hidden when the
     * course is already favorited or already playable (isplay), which is the same rule
     * getCourseDetails applies.
     */
    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
        if (isFav || isplay) {
            addCourse.setVisibility(View.GONE);
        } else {
            addCourse.setVisibility(View.VISIBLE);
        }
    }

    public int getWaiJiePos() {
        return waiJiePos;
    }

    public void setWaiJiePos(int waiJiePos) {
        this.waiJiePos = waiJiePos;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getZhangPos() {
        return zhangPos;
    }

    public void setZhangPos(int zhangPos) {
        this.zhangPos = zhangPos;
    }

    public int getJiePos() {
        return jiePos;
    }

    public void setJiePos(int jiePos) {
        this.jiePos = jiePos;
    }

    /**
     * Last created instance, exposed through getInstence so other classes can reach this screen.
     * onDestroy clears it only if it still points to the instance being destroyed, so a newer
     * instance is not lost.
     */
    private static CourseDetailsActivity playActivity;


    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }


    public static CourseDetailsActivity getInstence() {
        return playActivity;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == CHECK_IS_PLAY) {
                checkIsPlay();
            }
        }
    };

    /**
     * Message code of the playback-check loop. handleMessage matches on it, and
     * sendEmptyMessageDelayed posts it.
     */
    private final int CHECK_IS_PLAY = 0x0b;

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Creates the Timer and the task once and reuses them until stopTimer clears both. The task is
     * never scheduled on the Timer. Each call runs its body once, directly, on the calling thread,
     * so each call adds exactly one tick.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 1.25x and 1.5x count as double study time
                    int n2;
                    // The speed is compared exactly. Speeds of 1.25 and 1.5 add 2 per tick, and
                    // every other speed adds 1. At 1.5x, 30 ticks bring the count to 60 and send a
                    // report. From 59, a double tick reaches 61, which is reported as 60, and the
                    // extra 1 is dropped.
                    if (videoView.getSpeed() == 0.5f) {
                        n2 = 1;
                    } else if (videoView.getSpeed() == 0.8f) {
                        n2 = 1;
                    } else if (videoView.getSpeed() == 1.0f) {
                        n2 = 1;
                    } else {
                        n2 = videoView.getSpeed() == 1.25f || videoView.getSpeed() == 1.5f ? 2 : 1;
                    }
                    totalTime = totalTime + (1 * n2);
                    // Sends a fixed 60 with the player position in whole seconds for the current
                    // kpointId, then starts counting again from zero.
                    if (totalTime >= 60) {
                        long breakpoint = videoView.getCurrentPosition() / 1000;
                        getUpdateCourseRecord(60, breakpoint, kpointId);
                        totalTime = 0;
                    }
                }
            };
        }

        // Runs the task inline so that the caller (checkIsPlay or startVideo) controls the tick
        // rate.
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.run();
        }
    }

    /**
     * Cancels and clears both objects, so the next startTimer builds fresh ones. Calling it when
     * both are already null does nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Posts its own next run before checking the state, so the loop keeps going whatever the state
     * is. The tick is counted only when the player reports state 3, and the timer objects are
     * cleared on state 4. startVideo, the back button and onDestroy remove these messages to end
     * or restart the loop.
     */
    private void checkIsPlay() {
        handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 1000);
        if (videoView.getCurrentPlayState() == 3) {
            startTimer();
        }
        if (videoView.getCurrentPlayState() == 4) {
            stopTimer();
        }
    }


    @Override
    protected int initContentView() {
        // Sets fullscreen and removes the title before the layout id is returned. Android requires
        // requestWindowFeature to be called before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_course_details;
    }

    @Override
    protected void initData() {
        // Autorotation is turned on in the player config before anything plays. The controller has
        // to exist before startVideo or addListener use it. The fragments made in initComponent
        // must exist before the details reply calls setArguments on them.
        videoView.setPlayerConfig(new PlayerConfig
                .Builder()
                .autoRotate()
                .build());
        standardVideoController = new StandardVideoController(this);
        playActivity = this;

        // An empty token is taken to mean the user is not logged in. Playing, sharing, downloading
        // and adding the course all check it.
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");

        getIntentMessage();//获取上个页面传来的数据
        initComponent();//初始化试图
        getCourseDetails();//获取课程详情
    }

    @Override
    protected void addListener() {
        // The controller's own download button only pauses and opens DownloadCourseActivity with
        // courseId. Unlike the download case in onViewClicked, it does not check the token or the
        // fav/play flags.
        standardVideoController.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.pause();
                //下载
                Intent intent = new Intent();
                intent.setClass(CourseDetailsActivity.this, DownloadCourseActivity.class);
                intent.putExtra("id", courseId);
                startActivity(intent);
            }
        });
    }

    private void getIntentMessage() {
        // Missing extras default to 0 for the ids and null for the strings. getCourseDetails later
        // replaces kpointId and kpointName with the last-played kpoint.
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        kpointName = getIntent().getStringExtra("kpointName");
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initComponent() {
        // Keeps the screen awake while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getIntentMessage();//获取上个页面传来的数据
        // 赋值一个临时的速率给sp，以做存储
        DemoApplication.getInstance().iSharedPreferences.putFloat("speed", 1.0f);
        fragmentList = new ArrayList<>();
        courseIntroduceFragment = new CourseIntroduceFragment();//简介
        courseCommentFragment = new CourseCommentFragment();//评论
        courseDirectoryFragment = new CourseDirectoryFragment();//目录

        // The fragments are added in tabTitle order. Their pages appear only after
        // getCourseDetails sets the adapter.
        fragmentList.add(courseDirectoryFragment);
        fragmentList.add(courseIntroduceFragment);
        fragmentList.add(courseCommentFragment);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));

        // Registers this activity as the player's UpdateNotify listener, the interface through
        // which setNext is declared.
        videoView.setNotify(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the token so that a login done in LoginActivity counts when the user comes
        // back, then resumes the player.
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        videoView.start();
    }

    @Override
    protected void onPause() {
        // Only video is paused when the activity goes to the background, so AUDIO playback keeps
        // running.
        if (fileType.equals("VIDEO")) {
            videoView.pause();
        }
        super.onPause();
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetails() {
        try {
            // Signs the empty map first and then adds courseId. The failure path only hides the
            // loading indicator, and any exception in the request or the reply is swallowed.
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_INFO + "?" + map + "--------------- " + "课程详情");
            OkHttpUtils.post().params(map).url(Address.COURSE_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            entity = response.getEntity();
                            isFav = entity.isFav();
                            isplay = entity.isPlay();
                            // Same visibility rule as setIsFav, applied to the flags that came
                            // from the server.
                            if (isFav || isplay) {
                                addCourse.setVisibility(View.GONE);
                            } else {
                                addCourse.setVisibility(View.VISIBLE);
                            }
                            courseEntity = entity.getCourse();
                            ImageView imageView = new ImageView(CourseDetailsActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideUtil.loadImage(CourseDetailsActivity.this, Address.IMAGE_NET + courseEntity.getLogo(), detailCourseImg);

                            // One Bundle holding the whole response entity is passed to all three
                            // fragments. The adapter and the indicator binding are created only
                            // here, after the arguments have been set.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", response.getEntity());
                            courseIntroduceFragment.setArguments(bundle);
                            courseDirectoryFragment.setArguments(bundle);
                            courseCommentFragment.setArguments(bundle);
                            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                            viewPager.setAdapter(mViewPagerAdapter);
                            ViewPagerHelper.bind(magicIndicator, viewPager);
                            // Overrides the intent's kpoint with the server's last-played kpoint,
                            // including its breakpoint and type, so that playback resumes where it
                            // stopped.
                            kpointId = response.getEntity().getLastKpoint().getId();//从上次播放的节开始播放
                            kpointName = response.getEntity().getLastKpoint().getName();
                            breakTime = response.getEntity().getLastKpoint().getBreakpoint();
                            fileType = response.getEntity().getLastKpoint().getCourseType();
                            // Only a "go_on" caller starts playback automatically. Other callers
                            // wait for the play button (R.id.img).
                            if ("go_on".equals(from)) {
                                getVidByKpiont();
                            }
                            // For each course kpoint that has a local download record with unsent
                            // study time (loseTime), that time is reported with the stored
                            // breakpoint. loseTime is then set to 0 and saved, so the same time is
                            // not sent twice.
                            for (int i = 0; i < entity.getCourseKpoints().size(); i++) {
                                OwnDownloadInfoDao kpointDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                                OwnDownloadInfo unique1 = kpointDao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(entity.getCourseKpoints().get(i).getId())).build().unique();
                                if (unique1 != null) {

                                    int time = unique1.getLoseTime();
                                    int breakpoint = unique1.getBreakTime();

                                    if (time != 0) {
                                        getUpdateCourseRecord(time, breakpoint, entity.getCourseKpoints().get(i).getId());
                                        unique1.setLoseTime(0);
                                        kpointDao.update(unique1);
                                    }
                                }
                            }
                        } else {
                            IToast.makeText(CourseDetailsActivity.this, response.getMessage());
                            // The server's message text is the only sign of an expired token. On
                            // that exact text the login screen opens.
                            if (response.getMessage().equals("token失效！")) {
                                Intent intent = new Intent();
                                intent.setClass(CourseDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void getVidByKpiont() {
        // Posts the current kpointId. The login and enrollment checks run only after the reply
        // arrives: with no token, or with neither isFav nor isplay, a toast is shown and nothing
        // plays. A failed request shows the login toast if there is no token, and otherwise a
        // no-video-code toast.
        Map<String, String> map = new HashMap<>();
        map = SignUtil.getInstance().addSign(map);
        map.put("kpointId", String.valueOf(kpointId));
        ILog.i(Address.COURSE_CHECK_KPOINT + "?" + map + "--------------- " + "课程详情");
        OkHttpUtils.post().params(map).url(Address.COURSE_CHECK_KPOINT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (TextUtils.isEmpty(token)) {
                    IToast.makeText(CourseDetailsActivity.this, "登录后才能观看");
                } else {
                    IToast.makeText(CourseDetailsActivity.this, "暂无返回视频码");
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    // The empty if branch means "allowed". Only a user who has neither favorited
                    // nor got play rights is stopped here.
                    if (TextUtils.isEmpty(token)) {
                        IToast.makeText(CourseDetailsActivity.this, "登录后才能观看");
                        return;
                    } else {
                        if (isFav || isplay) {

                        } else {
                            IToast.makeText(CourseDetailsActivity.this, "请加入学习");
                            return;
                        }
                    }
                    // Hands the play-info entity to getUrlFromSdk. Any exception while doing this
                    // shows the cannot-play toast.
                    if (response.isSuccess()) {
                        videoEnity = response.getEntity();//获取id值
                        getUrlFromSdk(videoEnity);//从获取的id中心获取视频地址
                    } else {
                        IToast.makeText(CourseDetailsActivity.this, "无法播放该课程");
                    }
                } catch (Exception e) {
                    IToast.makeText(CourseDetailsActivity.this, "无法播放该课程");
                }
            }
        });
    }


    /*获取视频地址*/
    public void getUrlFromSdk(EntityPublic entity) {

        // The parameter shadows the course entity field. It updates fileType and breakTime, which
        // startVideo and onPause depend on. A null entity changes nothing.
        if (entity == null) {
            return;
        }

        detailCourseImg.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
        fileType = entity.getFileType();
        breakTime = entity.getBreakpoint();//从第几秒位置开始播放
        // PDF and GRAPHIC items are not played in the player. The cover and play button are shown
        // again, playback pauses, and a viewer activity opens with the URL, "online", the name and
        // both ids.
        if (fileType.equals("PDF")) {
            img.setVisibility(View.VISIBLE);
            detailCourseImg.setVisibility(View.VISIBLE);
            videoView.pause();
            Intent intent = new Intent();
            intent.setClass(this, LoadPDFActivity.class);
            intent.putExtra("url", entity.getVideoUrl());
            intent.putExtra("type", "online");
            intent.putExtra("name", kpointName);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kpointId", kpointId);
            startActivity(intent);
        } else if (fileType.equals("GRAPHIC")) {
            img.setVisibility(View.VISIBLE);
            detailCourseImg.setVisibility(View.VISIBLE);
            videoView.pause();
            Intent intent = new Intent();
            intent.setClass(this, ImageAndTxtActivity.class);
            intent.putExtra("url", entity.getVideoUrl());
            intent.putExtra("type", "online");
            intent.putExtra("name", kpointName);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kpointId", kpointId);
            startActivity(intent);
        } else if (fileType.equals("AUDIO")) {

            detailCourseImg.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            // The audio URL is resolved asynchronously, and playback starts in nskAudioResultUrl.
            NSKUtils.getInstance().setNskAudioResultUrlListener(this, entity.getVideoUrl());
        } else if (fileType.equals("VIDEO")) {
            // "mp4" and "aliyun" URLs are relative paths. They are prefixed with Address.IMAGE_NET
            // and played at once. A "96ke" type is resolved through NSKUtils, and any other video
            // type only hides the overlay views.
            if (entity.getVideoType().equals("mp4") || entity.getVideoType().equals("aliyun")) {
                detailCourseImg.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                localUrl = Address.IMAGE_NET + entity.getVideoUrl();
                startVideo();
            } else if (entity.getVideoType().equals("96ke")) {
                detailCourseImg.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                // 九六课堂视频
                NSKUtils.getInstance().setNskStandardResultUrlListener(this, entity.getVideoUrl());
            }
        }
    }

    //获取的视频地址
    @Override
    public void nskStandardResultUrl(final String netlessonId) {
        // The resolved URL replaces localUrl, and the same startVideo path runs as for a directly
        // playable video.
        localUrl = netlessonId;
        startVideo();
    }

    //获取的音频地址
    @Override
    public void nskAudioResultUrl(String netlessonId) {
        localUrl = netlessonId;
        startVideo();
    }

    //上报指定节的观看记录
    public void uodateLastCoruse(int id) {
        // Reports a fixed 60 with the current position for kpoint id. Nothing is sent while the
        // position is 0.
        if (videoView != null) {
            if (videoView.getCurrentPosition() != 0) {
                long breakpoint = videoView.getCurrentPosition() / 1000;
                getUpdateCourseRecord(60, breakpoint, id);
            }
        }
    }

    //课程观看记录
    public void getUpdateCourseRecord(int time, long breakpoint, int kpointID) {
        // When a local download record exists for the kpoint, its breakpoint is updated as well,
        // so that offline playback resumes at the same spot. The ids and the breakpoint go to the
        // service as strings, and time goes as an int.
        OwnDownloadInfoDao kpointDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        OwnDownloadInfo unique = kpointDao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointID)).build().unique();
        if (unique != null) {
            unique.setBreakTime((int) breakpoint);
            kpointDao.update(unique);
        }
        Intent intent = new Intent(this, CourseProgressService.class);
        intent.putExtra("courseId", String.valueOf(courseId));
        intent.putExtra("kpointId", String.valueOf(kpointID));
        intent.putExtra("breakpoint", String.valueOf(breakpoint));
        intent.putExtra("time", time);
        intent.putExtra("kpointName", kpointName);
        startService(intent);
    }

    //添加收藏
    private void addCollect() {
        try {
            // Signs the request and adds courseId, the same way getCourseDetails does. Exceptions
            // are swallowed.
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(map).url(Address.COLLECTION_ADD).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(CourseDetailsActivity.this, "添加失败");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.makeText(CourseDetailsActivity.this, "添加成功");
                            // Only isFav is set here. Setting it hides the add button and unlocks
                            // play, share and download without reloading the details.
                            isFav = true;
                            addCourse.setVisibility(View.GONE);
                            courseCommentFragment.shuaxin();
                        } else {
                            IToast.makeText(CourseDetailsActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.share, R.id.detail_back, R.id.img, R.id.download, R.id.add_course})
    public void onViewClicked(View view) {
        // Every action except back needs a non-empty token and opens LoginActivity when it is
        // missing. Share, download and play also need isFav or isplay.
        switch (view.getId()) {
            case R.id.detail_back:
                if (handler != null) {
                    // Stops the playback-check loop before closing.
                    handler.removeCallbacksAndMessages(null);
                }
                finish();
                break;
            // ClickUtil.isFastClick ignores rapid repeated taps, so a single tap sends only one
            // add request.
            case R.id.add_course:
                //添加收藏
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    IToast.makeText(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    addCollect();
                }
                break;

            case R.id.share:
                if (TextUtils.isEmpty(token)) {
                    IToast.makeText(this, "登录后才能分享");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (isFav || isplay) {

                    } else {
                        IToast.makeText(this, "请先加入学习");
                        return;
                    }
                    // The dialog is built once, anchored to the bottom of the screen, and reused
                    // on later taps.
                    if (shareDialog == null) {
                        //分享
                        shareDialog = new ShareDialog(this, entity.getCourse(), 1, "", 0, token, null);
                        Window window = shareDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                    }
                    shareDialog.show();
                }

                break;
            case R.id.download:
                if (TextUtils.isEmpty(token)) {
                    IToast.makeText(this, "登录后才能下载");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // If the course details have not loaded yet, the tap is ignored without any
                    // message.
                    if (courseEntity == null) {
                        return;
                    }
                    if (isFav || isplay) {

                    } else {
                        IToast.makeText(this, "请先加入学习");
                        return;
                    }
                    videoView.pause();
                    //下载
                    Intent intent = new Intent();
                    intent.setClass(this, DownloadCourseActivity.class);
                    intent.putExtra("id", courseId);
                    startActivity(intent);
                }

                break;
            case R.id.img:
                if (TextUtils.isEmpty(token)) {
                    IToast.makeText(this, "登录后才能观看");
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                } else {
                    if (isFav || isplay) {

                    } else {
                        IToast.makeText(this, "请加入学习");
                        return;
                    }
                }

                // If the first entry (or its first child) is the last-played kpoint, the fragment
                // is told to mark position (0,-1) or (0,0). In either case, play then starts with
                // kpointId, which getCourseDetails set to the last-played kpoint.
                if (entity.getKpointList().get(0).getChildKpointList().size() == 0) {
                    if (entity.getKpointList().get(0).getId() == entity.getLastKpoint().getId()) {
                        courseIntroduceFragment.zhangJie(0, -1);
                    }
                } else {
                    if (entity.getKpointList().get(0).getChildKpointList().get(0).getId() == entity.getLastKpoint().getId()) {
                        courseIntroduceFragment.zhangJie(0, 0);
                    }
                }
                getVidByKpiont();
                img.setVisibility(View.GONE);
                detailCourseImg.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                break;
        }
    }

    public void startVideo() {

        //启动播放
        if (handler != null) {
            // Clears pending CHECK_IS_PLAY messages so that only one check loop runs after
            // checkIsPlay below. It also sets the controller, seeks to breakTime and applies the
            // stored speed.
            handler.removeCallbacksAndMessages(null);
        }
        videoView.setUrl(localUrl);
        videoView.setTitle(kpointName);
        if (fileType.equals("AUDIO")) {
            standardVideoController.getAudioBg().setVisibility(View.VISIBLE);
        } else {
            standardVideoController.getAudioBg().setVisibility(View.GONE);
        }
        videoView.setVideoController(standardVideoController);
        videoView.startPlay();
        // breakTime is in seconds and the player expects milliseconds, so 30 becomes 30000.
        videoView.skipPositionWhenPlay(breakTime * 1000);
        videoView.setSpeed(DemoApplication.getInstance().iSharedPreferences.getFloat("speed"));
        checkIsPlay();
        startTimer();
        // Any tick added by the immediate checkIsPlay and startTimer calls above is discarded, so
        // counting for the new item starts from zero.
        totalTime = 0;
        detailCourseImg.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
    }

    @Override
    public void setNext() {

        // Without a network nothing is reported or changed. Otherwise the position of the item
        // that just played is reported with a fixed 60, and the next kpoint is chosen from
        // zhangPos and jiePos.
        if (!NetWorkUtils.isNetworkAvailable(CourseDetailsActivity.this)) {
            IToast.makeText(CourseDetailsActivity.this, "当前网络不可用");
            return;
        }

        //保存播放记录,下一集
        long breakpoint = videoView.getCurrentPosition() / 1000;
        getUpdateCourseRecord(60, videoView.getCurrentPosition() / 1000, kpointId);

        //获取有几小节
        //判断下面有无节
        if (entity.getKpointList().get(zhangPos).getChildKpointList().size() != 0) {

            // There is a next child when jiePos + 1 is still inside the child list. For example,
            // with 3 children and jiePos 1, child 2 plays and (zhangPos, 2) is marked.
            if (entity.getKpointList().get(zhangPos).getChildKpointList().size() != jiePos + 1) {
                //说明有下一节
                kpointId = entity.getKpointList().get(zhangPos).getChildKpointList().get(jiePos + 1).getId();
                kpointName = entity.getKpointList().get(zhangPos).getChildKpointList().get(jiePos + 1).getName();
                fileType = entity.getKpointList().get(zhangPos).getChildKpointList().get(jiePos + 1).getCourseType();
                breakTime = entity.getKpointList().get(zhangPos).getChildKpointList().get(jiePos + 1).getBreakpoint();
                getVidByKpiont();//获取视频加密码
                //更新fragment
                courseIntroduceFragment.zhangJie(zhangPos, jiePos + 1);

            } else {
                //说明没有下一节
                //判断是不是最后一章
                if (entity.getKpointList().size() == zhangPos + 1) {
                    // The last child of the last entry ends the course, so playback just pauses.
                    videoView.pause();

                } else {
                    //判断是不是父节点
                    if (entity.getKpointList().get(zhangPos + 1).getChildKpointList().size() == 0) {
                        // The next entry has no children, so it is played itself and marked with
                        // child index -1. An entry with children starts at its child 0.
                        kpointId = entity.getKpointList().get(zhangPos + 1).getId();
                        kpointName = entity.getKpointList().get(zhangPos + 1).getName();
                        fileType = entity.getKpointList().get(zhangPos + 1).getCourseType();
                        breakTime = entity.getKpointList().get(zhangPos + 1).getBreakpoint();
                        getVidByKpiont();//获取视频加密码
                        //更新每节（或父节点）对应的状态
                        courseIntroduceFragment.zhangJie(zhangPos + 1, -1);
                    } else {
                        kpointId = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getId();
                        kpointName = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getName();
                        fileType = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getCourseType();
                        breakTime = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getBreakpoint();

                        getVidByKpiont();
                        courseIntroduceFragment.zhangJie(zhangPos + 1, 0);
                    }
                }
            }
        } else {
            // The current entry has no children, so jiePos is not used. The next top-level entry
            // is tried, and playback pauses if none is left.
            if (entity.getKpointList().size() > zhangPos + 1) {
                if (entity.getKpointList().get(zhangPos + 1).getChildKpointList().size() == 0) {
                    kpointId = entity.getKpointList().get(zhangPos + 1).getId();
                    kpointName = entity.getKpointList().get(zhangPos + 1).getName();
                    fileType = entity.getKpointList().get(zhangPos + 1).getCourseType();
                    breakTime = entity.getKpointList().get(zhangPos + 1).getBreakpoint();
                    getVidByKpiont();//获取视频加密码
                    //更新每节（或父节点）对应的状态
                    courseIntroduceFragment.zhangJie(zhangPos + 1, -1);
                } else {
                    kpointId = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getId();
                    kpointName = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getName();
                    fileType = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getCourseType();
                    breakTime = entity.getKpointList().get(zhangPos + 1).getChildKpointList().get(0).getBreakpoint();
                    getVidByKpiont();//获取视频加密码
                    //更新每节（或父节点）对应的状态
                    courseIntroduceFragment.zhangJie(zhangPos + 1, 0);
                    //更新章进度
                    courseIntroduceFragment.updateZhangProgress();
                }
            } else {
                videoView.pause();
            }
        }

        //外层更新
        if (waiJiePos + 1 <= entity.getCourseNode().size()) {
            // Advances the outer position only while waiJiePos + 1 is at most the size of
            // getCourseNode().
            courseIntroduceFragment.waiZhangJie(waiJiePos + 1);
        }
        //更新章进度
        courseIntroduceFragment.updateZhangProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the unreported remainder, which is below 60 outside a tick. For example, 42
        // counted seconds are sent as 42. The loop and the timer are then stopped, and the player
        // is released.
        if (totalTime > 0) {
            long breakpoint = videoView.getCurrentPosition() / 1000;
            getUpdateCourseRecord(totalTime % 60, breakpoint, kpointId);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopTimer();
        if (playActivity == this) {
            playActivity = null;
        }
        videoView.release();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the player's onBackPressed returns
        // false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
