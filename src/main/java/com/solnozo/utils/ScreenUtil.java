/*
 * Converts between dp and pixels and reads the screen size from display metrics, through a lazily
 * created, synchronized singleton. The first caller's context is kept for every later call, using
 * its application context when there is one, so contexts passed afterwards are ignored.
 */
package com.solnozo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具。
 */
public class ScreenUtil {

    private static ScreenUtil instance;
    private Context context;

    private ScreenUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    /** 屏幕宽度（px）。 */
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** 屏幕高度（px）。 */
    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }
}
