/*
 * Logs to logcat under one tag. i() honours the mutable DEBUG switch and splits long text into
 * chunks; e() logs regardless of DEBUG.
 */
package com.solnozo.utils;

import android.util.Log;

/**
 * 调试日志。过长的内容分段输出（logcat 单条约 4K 上限）。
 */
public class ILog {

    public static final String TAG = "solnozo";
    private static final int MAX = 3000;
    public static boolean DEBUG = true;

    public static void i(String msg) {
        if (!DEBUG) {
            return;
        }
        if (msg == null) {
            msg = "null";
        }
        // Splits the message into 3000-character chunks, so a 7000-character message is logged as
        // 3000, 3000 and 1000 characters.
        for (int start = 0; start < msg.length(); start += MAX) {
            Log.i(TAG, msg.substring(start, Math.min(msg.length(), start + MAX)));
        }
        // The loop skips an empty message, so it is logged here as one empty line.
        if (msg.length() == 0) {
            Log.i(TAG, "");
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
