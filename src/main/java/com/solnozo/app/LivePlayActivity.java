/*
 * Shows a live room with a SurfaceView as the playback area, a line naming the viewer from the
 * shared preference realname, and a fixed entered-room status. Back simply finishes the screen.
 */
package com.solnozo.app;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;

/**
 * 直播间：直播列表或培训任务登录 CC 直播（DWLive.startLogin）后打开本页，无 extras。
 * 显示播放区域和观众信息，返回关闭。
 */
public class LivePlayActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private SurfaceView surfaceView;
    private TextView roomText;
    private TextView statusText;

    @Override
    protected int initContentView() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        surfaceView = (SurfaceView) findViewById(R.id.live_surface);
        roomText = (TextView) findViewById(R.id.live_room);
        statusText = (TextView) findViewById(R.id.live_status);
        titleText.setText(R.string.scr_a_live_play);
    }

    @Override
    protected void initData() {
        // 直播 SDK 的替身只做登录（DWLive.startLogin），不提供画面；本页显示观众并占住播放区域
        String name = DemoApplication.getInstance().iSharedPreferences.getString("realname");
        // realname is one of the keys PersonalInformationActivity writes when it shows the
        // profile. A null value is shown as an empty name instead of the text null.
        roomText.setText("观众：" + (name == null ? "" : name));
        statusText.setText("已进入直播间");
    }

    @Override
    protected void addListener() {
        // Back is wired in code here rather than by annotation, because these views are found by
        // id.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
