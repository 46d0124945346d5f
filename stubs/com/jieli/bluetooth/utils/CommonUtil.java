// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.utils;

import android.content.Context;

public class CommonUtil {

    private static volatile Context sMainContext;

    public static void setMainContext(Context context) {
        sMainContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getMainContext() {
        return sMainContext;
    }
}
