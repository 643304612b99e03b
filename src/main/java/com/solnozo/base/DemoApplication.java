/*
 * Application subclass created before any activity. Its onCreate publishes the static instance,
 * creates the preferences wrapper, sets up logging and push, and then registers lifecycle
 * callbacks that feed the activity stack. Other classes reach this shared state through
 * getInstance, which returns null until onCreate has set it.
 */
package com.solnozo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 应用入口（AndroidManifest application android:name）。
 * 提供全局实例、偏好设置封装 iSharedPreferences 和 Activity 栈。
 */
public class DemoApplication extends Application {

    private static DemoApplication instance;

    /** 全局偏好设置（登录信息、播放倍速等）。 */
    public ISharedPreferences iSharedPreferences;

    /**
     * One stack for the whole process, shared by BaseActivity and the lifecycle callbacks.
     */
    private final ActivityStack activityStack = new ActivityStack();

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so any later setup step that calls getInstance gets this
        // object.
        instance = this;
        iSharedPreferences = new ISharedPreferences(this);
        try {
            // Throwable is caught so that errors such as a missing class do not stop the app from
            // starting.
            Logger.addLogAdapter(new AndroidLogAdapter());
        } catch (Throwable e) {
            // 日志不可用时忽略
        }
        initPush();
        // 非 BaseActivity 的页面（如启动页）也纳入栈中，AppExit 时一并结束
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // For a BaseActivity subclass this callback runs inside its super.onCreate, and
                // BaseActivity then adds the same instance again; the stack ignores the duplicate.
                activityStack.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.removeActivity(activity);
            }
        });
    }

    /** 推送服务初始化（登录后 LoginActivity 绑定账号，消息由 MyMessageReceiver 接收）。 */
    private void initPush() {
        try {
            PushServiceFactory.init(this);
            // Both callbacks are empty, so the result of registration is never used.
            PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });
        } catch (Throwable e) {
            // 推送不可用时不影响使用
        }
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }
}
