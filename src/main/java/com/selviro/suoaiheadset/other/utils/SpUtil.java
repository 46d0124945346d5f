/*
 * Wraps one private SharedPreferences file, "app_shared_preferences", behind a lazily created
 * singleton. The editor is created once and reused. Every put and remove calls apply, so the
 * change is visible to the getters at once and written to disk asynchronously.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @FileName:SpUtil
 * @Description:SharedPreferencesUtil
 */
public class SpUtil {

    private static SpUtil instance;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private SpUtil() {
        // ContextUtil.getAppContext() must return a context by the first getInstance call.
        preferences = ContextUtil.getAppContext().getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SpUtil getInstance() {
        // The instance is created on first use, so the preferences file is opened only when first
        // needed.
        if (SpUtil.instance == null) SpUtil.instance = new SpUtil();
        return SpUtil.instance;
    }

    /**
     * 保存字符串
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 取字符串
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * 存 int
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 取 int
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 保存boolean
     */
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 取 boolean
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 移除sp 中对应key的值
     */
    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }
}
