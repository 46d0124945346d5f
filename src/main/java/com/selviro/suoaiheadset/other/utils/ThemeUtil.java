package com.selviro.suoaiheadset.other.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeUtil {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 切换夜间模式，mode 为 AppCompatDelegate.MODE_NIGHT_*；与当前相同时不做任何事
     */
    public static void changeNightMode(int mode) {
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }
}
