/*
 * Posts delayed tasks either to the main looper or to one background HandlerThread that the lazily
 * built singleton starts once. All background tasks run in order on that single thread, so a slow
 * task delays the ones behind it.
 */
package com.selviro.suoaiheadset.other.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * One main-thread handler and one shared background thread for delayed tasks.
 */
public class HandlerUtils {

    private static volatile HandlerUtils sInstance;

    /**
     * Double-checked locking on a volatile field, so only one instance, and so only one background
     * thread, is ever created.
     */
    public static HandlerUtils getInstance() {
        if (sInstance == null) {
            synchronized (HandlerUtils.class) {
                if (sInstance == null) {
                    sInstance = new HandlerUtils();
                }
            }
        }
        return sInstance;
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Handler mThreadHandler;

    private HandlerUtils() {
        // The thread is started in the constructor. No method here stops it.
        HandlerThread thread = new HandlerThread("HandlerUtils");
        thread.start();
        mThreadHandler = new Handler(thread.getLooper());
    }

    /**
     * delay 毫秒后在主线程执行
     */
    public void runDelayTaskOnMainThread(Runnable task, long delay) {
        mMainHandler.postDelayed(task, delay);
    }

    /**
     * delay 毫秒后在后台线程执行
     */
    public void runDelayTaskOnHandlerThread(Runnable task, long delay) {
        mThreadHandler.postDelayed(task, delay);
    }

    /**
     * 取消后台线程上尚未执行的该任务
     */
    public void removeTaskOnHandlerThread(Runnable task) {
        // Only tasks posted with this same Runnable instance are removed. Nothing here cancels
        // main-thread tasks.
        mThreadHandler.removeCallbacks(task);
    }
}
