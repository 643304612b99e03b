/*
 * Reads the active network from ConnectivityManager and reports it either as a boolean or as one
 * of four fixed strings. Both public methods go through activeInfo, so a null context or a failed
 * lookup reads as no network.
 */
package com.solnozo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。getNetWorkType 返回的文字被调用方直接比较：
 * "WIFI网络连接"、"手机网络连接"、"网络已断开"、"其他网络连接"。
 */
public class NetWorkUtils {

    public static final String TYPE_WIFI = "WIFI网络连接";
    public static final String TYPE_MOBILE = "手机网络连接";
    public static final String TYPE_NONE = "网络已断开";
    public static final String TYPE_OTHER = "其他网络连接";

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Any exception, such as a SecurityException when the network-state permission is missing,
        // is treated as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** 是否有可用网络。 */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 当前网络类型的文字描述。 */
    @SuppressWarnings("deprecation")
    public static String getNetWorkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported with the same string as Wi-Fi.
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            // Any other connected transport type gets TYPE_OTHER.
            default:
                return TYPE_OTHER;
        }
    }
}
