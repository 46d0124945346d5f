/*
 * Holds one static application Context; getAppContext returns null until setAppContext is called.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.Context;

public class ContextUtil {

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
