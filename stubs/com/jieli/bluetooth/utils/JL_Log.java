// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Logs to logcat while enabled and, when asked, appends each line to a file under getSaveLogPath. */
public class JL_Log {

    private static volatile boolean sLog;
    private static volatile File sSaveFile;

    public static void configureLog(Context context, boolean isLog, boolean isSaveLogFile) {
        sLog = isLog;
        sSaveFile = isLog && isSaveLogFile ? new File(getSaveLogPath(context), "jl_log.txt") : null;
    }

    /** The folder log files go to, created if missing. */
    public static String getSaveLogPath(Context context) {
        File dir = context.getExternalFilesDir("logcat");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "logcat");
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isLog() {
        return sLog;
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (!sLog) return;
        Log.println(priority, tag, String.valueOf(msg));
        File file = sSaveFile;
        if (file != null) {
            save(file, tag + ": " + msg);
        }
    }

    private static synchronized void save(File file, String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException ignored) {
            // Logging must never break the caller.
        }
    }
}
