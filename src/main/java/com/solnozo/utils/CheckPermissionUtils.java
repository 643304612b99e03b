/*
 * Checks the two storage permissions in PERMISSIONS against the given activity and returns the
 * ones not yet granted, in array order. An empty array means there is nothing left to request.
 */
package com.solnozo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查：返回尚未授予的权限（空数组表示都已授予）。
 * 应用需要读写存储（下载课程、下载安装包）。
 */
public class CheckPermissionUtils {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static String[] checkPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // The array is sized to the missing count. For example, if only READ is denied, the result
        // has one element.
        return missing.toArray(new String[missing.size()]);
    }
}
