package com.selviro.ai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's own SharedPreferences file, named by init (FeatureAi uses
 * "shared_preferences_ai"). The app's SpUtil can't serve here: it has no init(Context, String) and
 * always writes "app_shared_preferences", which would mix the module's keys into the app's file.
 */
public class SpUtil {

    private static final SpUtil instance = new SpUtil();
    private SharedPreferences preferences;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return instance;
    }

    /**
     * Must run before any get or put; FeatureAi.init calls it.
     */
    public void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
