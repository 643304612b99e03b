package com.solnozo.app;

import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.githang.statusbar.StatusBarCompat;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.fragment.FragmentController;
import com.solnozo.utils.Address;
import com.solnozo.utils.CheckPermissionUtils;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.TextUserId;
import com.solnozo.utils.UpdateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;//RadioGroup容器
    @BindView(R.id.message_count)
    TextView messageCount;//消息数量
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;//fragment显示区域
    @BindView(R.id.home_button)
    RadioButton homeButton;//“首页”按钮
    @BindView(R.id.comm_button)
    RadioButton commButton;
    @BindView(R.id.task_button)
    RadioButton taskButton;
    @BindView(R.id.course_button)
    public RadioButton courseButton;//“课程”按钮
    @BindView(R.id.my_button)
    RadioButton myButton;//“我的”按钮
    @BindViews({R.id.home_button, R.id.course_button, R.id.my_button})
    List<RadioButton> buttonList;//RadioButton集合
    public static boolean isForeground = false;//前台状态
    private int userId = 0;//用户id

    public FragmentController controller;//fragment的控制器

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        //注册事件总线
        EventBus.getDefault().register(this);
        //初始化控制器
        controller = FragmentController.getInstance(this, R.id.fragment_layout);
        controller.showFragment(0);
        //获取版本信息并检查更新
        getVersion();
        //初始化权限
        initPermission();

    }

    //请求尚未授予的相关权限
    private void initPermission() {
        String[] permission = CheckPermissionUtils.checkPermission(this);
        if (permission.length != 0) {
            ActivityCompat.requestPermissions(this, permission, 100);
        }

    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        //获取消息数量
        getNum();
    }

    @Override
    protected void addListener() {
        //底部导航切换监听
        radioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.home_button:
                try {
                    controller.showFragment(0);
                    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_main));
                } catch (Exception e) {

                }
                break;
            case R.id.course_button:
                try {
                    controller.showFragment(2);
                    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_main));
                } catch (Exception e) {

                }
                break;
            case R.id.task_button:
                try {
                    controller.showFragment(1);
                    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
                } catch (Exception e) {

                }
                break;
            case R.id.comm_button:
                try {
                    controller.showFragment(3);
                    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_main));
                } catch (Exception e) {

                }
                break;
            case R.id.my_button:
                try {
                    controller.showFragment(4);
                    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
                } catch (Exception e) {

                }
                break;
        }
    }

    //获取事件总线的消息
    @Subscribe
    public void getMsgEvent(TextUserId m) {
        m.getUserId();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    private long firstTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                IToast.makeText(this, "再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                DemoApplication.getInstance().getActivityStack().AppExit();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //获取消息的数量
    public void getNum() {
        try {
            HashMap<String, String> param = new HashMap<>();
            Map<String, String> mapData = SignUtil.getInstance().addSign(param);
            ILog.i(Address.UNREAD_NUM + "?" + mapData + "---------------消息数量");
            OkHttpUtils.post()
                    .params(mapData)
                    .url(Address.UNREAD_NUM)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    messageCount.setText("" + entity.getEntity().getUnReadNum());
                                    if (entity.getEntity().getUnReadNum().equals("0")) {
                                        messageCount.setVisibility(View.GONE);
                                    } else {
                                        messageCount.setVisibility(View.VISIBLE);
                                        ShortcutBadger.applyCount(MainActivity.this, Integer.parseInt(entity.getEntity().getUnReadNum()));
                                    }

                                } else {
                                    messageCount.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {
        }
    }


    //获取版本信息
    private void getVersion() {
        try {
            HashMap<String, String> param = new HashMap<>();
            Map<String, String> mapData = SignUtil.getInstance().addSign(param);
            ILog.i(Address.UPDATE + "?" + mapData + "---------------更新");
            OkHttpUtils.post()
                    .params(mapData)
                    .url(Address.UPDATE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    String url = entity.getEntity().getAndroid_url();
                                    String text = entity.getEntity().getAndroid_update_content();
                                    int version = entity.getEntity().getAndroid_v();
                                    String[] permission = CheckPermissionUtils.checkPermission(MainActivity.this);
                                    if (permission.length == 0) {
                                        UpdateUtil.checkUpdate(MainActivity.this, version, url, "", true, text, "home");
                                    } else {
                                        ActivityCompat.requestPermissions(MainActivity.this, permission, 100);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        FragmentController.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);

    }
}
