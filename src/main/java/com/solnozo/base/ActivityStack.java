/*
 * Keeps an ordered list of live activities with the newest last, guarded by the object's own lock.
 * Callers add an activity when it is created and remove it when it is destroyed. The finish
 * methods take entries out of the list and call finish only on activities not already finishing.
 * The bulk methods copy the list under the lock and then work on the copy.
 */
package com.solnozo.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内 Activity 栈：BaseActivity 在 onCreate 中入栈、onDestroy 中出栈。
 * AppExit() 结束所有 Activity（正常退出，不调用 System.exit）。
 */
public class ActivityStack {

    private final List<Activity> activities = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        // The contains check makes a repeated add a no-op. Both BaseActivity.onCreate and the
        // application's lifecycle callback add the same instance.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        activities.remove(activity);
    }

    /** 栈顶（最后加入）的 Activity，栈空时为 null。 */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized int size() {
        return activities.size();
    }

    /** 结束栈顶 Activity。 */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed here first, so the later removal from onDestroy finds nothing
            // to remove.
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束某个类的所有实例。 */
    public void finishActivity(Class<?> cls) {
        List<Activity> copy;
        synchronized (this) {
            // The loop works on a copy because finishActivity removes entries; iterating the live
            // list while removing would throw ConcurrentModificationException.
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 按类名结束 Activity。name 可为完整类名（如 getPackageName() + ".LoginRegisterActivity"），
     * 也可为简单类名；包名与类所在包不同时按简单类名比较。
     */
    public void finishActivityByName(String name) {
        if (name == null) {
            return;
        }
        // With no dot, lastIndexOf returns -1 and the whole name is kept. "a.b.LoginActivity"
        // becomes "LoginActivity". Any activity with that simple name matches, whatever its
        // package.
        String simple = name.substring(name.lastIndexOf('.') + 1);
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            Class<?> c = activity.getClass();
            if (name.equals(c.getName()) || simple.equals(c.getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    /** 结束所有 Activity。 */
    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            // The list is cleared under the lock before any finish call, so code running during
            // those calls sees an empty stack.
            activities.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 退出应用：结束全部 Activity。 */
    public void AppExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
            // ignore
        }
    }
}
