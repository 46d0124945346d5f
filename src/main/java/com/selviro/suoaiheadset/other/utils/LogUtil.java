/*
 * Writes Android log lines whose tag joins a shared app tag and the caller's tag with a space, for
 * example "AppLog Main".
 */
package com.selviro.suoaiheadset.other.utils;

import android.util.Log;

/**
 * 基础Log工具类
 */
public class LogUtil {

    private static String APP_TAG = "AppLog";

    /**
     * 设置日志的tag
     */
    public static void setLogTag(String tag) {
        // Changes the prefix for every later call from any caller.
        APP_TAG = tag;
    }


    public static void debug(String tag, String msg) {
        Log.d(APP_TAG + " " + tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(APP_TAG + " " + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(APP_TAG + " " + tag, msg);
    }
}
