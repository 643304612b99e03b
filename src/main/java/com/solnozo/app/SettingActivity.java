/*
 * Settings screen that shows the current cache size and routes taps on its rows through one click
 * handler. Those taps go back, clear the cache behind a confirmation dialog, open the feedback,
 * about and privacy screens, check for a newer app version over the network, or log out behind a
 * second confirmation dialog. The two dialogs share the dialog_show layout, are built on first use
 * and are kept in fields, so their listeners are attached only once. Logging out resets the stored
 * user values in the application's shared preferences, posts a string event on the default
 * EventBus and replaces this screen with the login screen.
 */
package com.solnozo.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.CheckPermissionUtils;
import com.solnozo.utils.DataCleanManager;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.ScreenUtil;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.UpdateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 *  描述：系统设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.clear_data)
    RelativeLayout clearData;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.exit_program)
    TextView exitProgram;
    @BindView(R.id.yszc)
    RelativeLayout yszc;
    private Dialog updateDialog;
    /**
     * Logout confirmation dialog; null until showExitDialog first runs, then reused on every later
     * call.
     */
    private Dialog dialog;
    /**
     * Cache-clearing confirmation dialog; null until cleanAppCache first runs, then reused on
     * every later call.
     */
    private Dialog dialog1;
    private Dialog dialog2;
    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    /**
     * Expects the bound views to be set already, since it writes to titleText, backLayout and
     * data.
     */
    @Override
    protected void initComponent() {

        titleText.setText("系统设置");
        backLayout.setVisibility(View.VISIBLE);

        // A failure while measuring the cache is only printed, which leaves the data text as the
        // layout defined it.
        try {
            // MessageFormat substitutes the measured size for {0}, right after the 共 prefix.
            data.setText(MessageFormat.format("共{0}", DataCleanManager.getTotalCacheSize(getApplication())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * One handler serves all seven ids. version_jiance has no bound field and is reached only
     * through this click binding.
     */
    @OnClick({R.id.back_layout, R.id.clear_data, R.id.feedback, R.id.about, R.id.exit_program, R.id.version_jiance, R.id.yszc})
    public void onViewClicked(View view) {
        // One Intent is created per click, but only the three navigating branches give it a target
        // class; the other branches leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.clear_data://清除缓存
                cleanAppCache();
                break;
            case R.id.feedback://意见反馈
                intent.setClass(SettingActivity.this, OpinionFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.about://关于
                intent.setClass(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.exit_program:
                showExitDialog();//退出登录
                break;
            case R.id.version_jiance: //版本监测
                getVersion();
                break;
            case R.id.yszc: //隐私政策
                intent.setClass(SettingActivity.this, YszcActivity.class);
                startActivity(intent);
                break;
        }
    }

    //清除缓存
    public void cleanAppCache() {
        // Any exception while building or showing the dialog is swallowed, so a failure here shows
        // nothing to the user.
        try {
            // The dialog and its listeners are created only on the first call; later calls just
            // show the same instance.
            if (dialog1 == null) {
                // 创建自定义样式dialog
                dialog1 = new Dialog(this, R.style.custom_dialog);
                // 得到window窗口
                Window window = dialog1.getWindow();
                // 得到dialog布局参数对象
                WindowManager.LayoutParams parame = window.getAttributes();
                // 设置Dialog宽度
                parame.width = ScreenUtil.getInstance(this).getScreenWidth();
                window.setAttributes(parame);
                // 设置dialog在屏幕中央
                window.setGravity(Gravity.CENTER);
                // 加载布局
                dialog1.setContentView(R.layout.dialog_show);

                // 获取控件
                TextView dialogTitle = (TextView) dialog1.findViewById(R.id.dialog_title);
                TextView dialogConfirm = (TextView) dialog1.findViewById(R.id.dialog_confirm);
                TextView dialogCancel = (TextView) dialog1.findViewById(R.id.dialog_cancel);

                dialogTitle.setText("是否清除缓存");

                // 确定按钮点击事件
                dialogConfirm.setOnClickListener(new View.OnClickListener() { // new
                    @Override
                    public void onClick(View v) {
                        // The loading indicator stays up for a fixed 2000 ms before the cache is
                        // cleared; this wait is a plain delay and is not tied to any clearing
                        // work.
                        showLoading(SettingActivity.this);
                        // new Handler() binds to the looper of the thread running onClick, which
                        // is the main thread, so the delayed runnable may update views.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                cancelLoading();
                                // The indicator is cancelled first and the cache is then cleared
                                // on the main thread. The size is re-read afterwards so the data
                                // text shows what remains.
                                DataCleanManager.clearAllCache(getApplication());
                                try {
                                    data.setText("共" + DataCleanManager.getTotalCacheSize(getApplication()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Dismissed only after the size text is updated, so the dialog
                                // stays visible through the whole 2-second wait.
                                dialog1.dismiss();
                            }
                        }, 2000);
                    }
                });
                // 取消按钮点击事件
                dialogCancel.setOnClickListener(new View.OnClickListener() { // new
                    @Override
                    public void onClick(View v) {
                        // Cancel only hides the dialog; the instance is kept for the next call.
                        dialog1.dismiss();
                    }
                });
            }
            dialog1.show();
        } catch (Exception e) {

        }
    }

    //获取最新APP版本信息
    private void getVersion() {
        try {
            // The request carries no parameters of its own. The empty map only passes through
            // SignUtil.addSign, and the map it returns is what gets logged and posted.
            final HashMap<String, String> parame = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(parame);
            ILog.i(Address.UPDATE + "?" + params + "---------------更新");
            // PublicEntityCallback parses the response into a PublicEntity. A network failure ends
            // in onError, which shows a toast.
            OkHttpUtils.post().params(params).url(Address.UPDATE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(SettingActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    // A response whose isSuccess is false is ignored, with no message to the user.
                    if (entity.isSuccess()) {
                        String android_url = entity.getEntity().getAndroid_url();
                        int android_v = entity.getEntity().getAndroid_v();
                        // checkPermission returns the permissions still needed. With an empty
                        // array, the version number and download URL go straight to UpdateUtil;
                        // otherwise the permissions are requested with request code 100 and no
                        // update check starts in this call.
                        String[] permission = CheckPermissionUtils.checkPermission(SettingActivity.this);
                        if (permission.length == 0) {
                            UpdateUtil.checkUpdate(SettingActivity.this, android_v, android_url, "", true, "", "setting");
                        } else {
                            ActivityCompat.requestPermissions(SettingActivity.this, permission, 100);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        // As in cleanAppCache, any exception while building or showing the dialog is swallowed
        // silently.
        try {
            if (dialog == null) {
                // 创建自定义样式dialog
                dialog = new Dialog(this, R.style.custom_dialog);
                // 得到window窗口
                Window window = dialog.getWindow();
                // 得到dialog布局参数对象
                WindowManager.LayoutParams parame = window.getAttributes();
                // 设置Dialog宽度
                parame.width = ScreenUtil.getInstance(this).getScreenWidth();
                window.setAttributes(parame);
                // 设置dialog在屏幕中央
                window.setGravity(Gravity.CENTER);
                // 加载布局
                dialog.setContentView(R.layout.dialog_show);

                // 获取控件
                TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView dialogConfirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
                TextView dialogCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);

                dialogTitle.setText("是否退出登录");

                // 确定按钮点击事件
                dialogConfirm.setOnClickListener(new View.OnClickListener() { // new
                    @Override
                    public void onClick(View v) {
                        // Stored user values are overwritten with 0 or an empty string rather than
                        // removed, and GroupName is reset to the placeholder text 暂无部门.
                        DemoApplication.getInstance().iSharedPreferences.putInt("userId", 0);
                        DemoApplication.getInstance().iSharedPreferences.putString("token", "");
                        DemoApplication.getInstance().iSharedPreferences.putInt("companyId", 0);
                        DemoApplication.getInstance().iSharedPreferences.putString("nickname", "");
                        DemoApplication.getInstance().iSharedPreferences.putString("avatar", "");
                        DemoApplication.getInstance().iSharedPreferences.putString("ccId", "");
                        DemoApplication.getInstance().iSharedPreferences.putInt("gender", 0);
                        DemoApplication.getInstance().iSharedPreferences.putString("email", "");
                        DemoApplication.getInstance().iSharedPreferences.putString("phone", "");
                        DemoApplication.getInstance().iSharedPreferences.putString("GroupName", "暂无部门");
                        DemoApplication.getInstance().iSharedPreferences.putString("realname", "");

                        // The plain string 退出 is posted on the default EventBus, so it reaches
                        // subscribers registered for String events.
                        EventBus.getDefault().post("退出");

                        DemoApplication.getInstance().iSharedPreferences.getInt("userId");
                        // The dialog is dismissed before finish so its window is not left attached
                        // to a finishing activity; the login screen is started last.
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                });
                // 取消按钮点击事件
                dialogCancel.setOnClickListener(new View.OnClickListener() { // new
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
