/*
 * Records an uncaught exception before the app dies, then passes it on. register installs one
 * instance as the default handler and keeps the handler found there as the next one.
 * uncaughtException writes the crash time and stack trace to the private crash_file preferences,
 * logs them, then calls the next handler.
 */
package com.selviro.suoaiheadset.other;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *    desc   : Crash 处理类：记录崩溃信息后交给原来的处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 崩溃记录的文件名 */
    private static final String CRASH_FILE_NAME = "crash_file";
    /** 最近一次崩溃的时间 */
    private static final String KEY_CRASH_TIME = "key_crash_time";
    /** 最近一次崩溃的堆栈 */
    private static final String KEY_CRASH_TRACE = "key_crash_trace";

    /**
     * 注册 Crash 监听
     */
    public static void register(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            // 已注册过，避免套娃
            return;
        }
        // Whatever handler is installed now, possibly null, becomes mNextHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application, current));
    }

    private final Application mApplication;
    private final Thread.UncaughtExceptionHandler mNextHandler;

    private CrashHandler(Application application, Thread.UncaughtExceptionHandler nextHandler) {
        mApplication = application;
        mNextHandler = nextHandler;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        try {
            StringWriter writer = new StringWriter();
            // printStackTrace writes the cause chain too, so the stored text holds the full trace.
            throwable.printStackTrace(new PrintWriter(writer));
            // Each crash overwrites the previous time and trace, so only the latest is kept.
            SharedPreferences preferences = mApplication.getSharedPreferences(CRASH_FILE_NAME, Context.MODE_PRIVATE);
            // commit 而不是 apply：进程马上就要结束
            preferences.edit()
                    .putLong(KEY_CRASH_TIME, System.currentTimeMillis())
                    .putString(KEY_CRASH_TRACE, writer.toString())
                    .commit();
            Log.e("CrashHandler", "uncaught exception in " + thread.getName(), throwable);
        } catch (Throwable ignored) {
            // 记录失败也不能影响后续处理
        }

        // 交给上一个处理器（系统默认或 Bugly）
        if (mNextHandler != null) {
            // This runs even when recording failed, because the catch above swallows every
            // Throwable.
            mNextHandler.uncaughtException(thread, throwable);
        }
    }
}
