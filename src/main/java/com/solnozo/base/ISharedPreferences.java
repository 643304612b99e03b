/*
 * Wraps one private preferences file, opened once in the constructor, behind typed getters and
 * setters. Each getter has a one-argument form that falls back to a fixed default and a
 * two-argument form that takes the caller's default. Every write opens a new editor and commits
 * with apply(), so the new value is visible to readers of this object at once while the disk write
 * happens in the background.
 */
package com.solnozo.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级 SharedPreferences 封装（DemoApplication.iSharedPreferences）。
 * 保存登录信息（token、userId、companyId、昵称、头像……）和播放倍速等。
 * 所有写入用 apply()，读出时缺省值：字符串 ""，整数 0，布尔 false，浮点 1.0（正常倍速）。
 */
public class ISharedPreferences {

    public static final String FILE_NAME = "solnozo_prefs";

    private final SharedPreferences sp;

    public ISharedPreferences(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Exposes the underlying store for callers that need its own API, such as change listeners or
     * several edits in one editor.
     */
    public SharedPreferences getSharedPreferences() {
        return sp;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** 未保存时返回 1.0（“speed” 为播放倍速，0 会让播放器停住）。 */
    public float getFloat(String key) {
        return sp.getFloat(key, 1.0f);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, the login data included.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
