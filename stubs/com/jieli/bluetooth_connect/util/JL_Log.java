// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.util;

import android.util.Log;

public class JL_Log {

    public static void d(String tag, String method, String msg) {
        Log.d(tag, format(method, msg));
    }

    public static void i(String tag, String method, String msg) {
        Log.i(tag, format(method, msg));
    }

    public static void w(String tag, String method, String msg) {
        Log.w(tag, format(method, msg));
    }

    private static String format(String method, String msg) {
        return "[" + method + "] " + msg;
    }
}
