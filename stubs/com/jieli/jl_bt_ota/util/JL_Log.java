// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.util;

import android.util.Log;

/** The upgrade's log: off until setLog(true); with an output set, lines go there instead of logcat. */
public class JL_Log {

    public interface ILogOutput {
        void output(String content);
    }

    private static volatile boolean sLog;
    private static volatile ILogOutput sLogOutput;

    public static void setLog(boolean isLog) {
        sLog = isLog;
    }

    public static void setLogOutput(ILogOutput output) {
        sLogOutput = output;
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (!sLog) return;
        ILogOutput output = sLogOutput;
        if (output != null) {
            output.output(tag + ": " + msg);
        } else {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
