/*
 * Shows short toasts on the main thread, posting there from other threads. The previous toast is
 * cancelled through one static field before the next one is shown.
 */
package com.solnozo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示。新提示替换上一条，避免排队；可在任意线程调用。
 */
public class IToast {

    private static Toast toast;

    public static void makeText(Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the static toast from holding on to an activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(app, msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(app, msg);
                }
            });
        }
    }

    /**
     * Both paths end up here on the main thread, so the toast field is only read and written on
     * that thread.
     */
    private static void show(Context context, String msg) {
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            ILog.i("toast: " + msg);
        }
    }
}
