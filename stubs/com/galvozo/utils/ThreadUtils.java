// Stand-in for the earbuds SDK's utilities (com.galvozo.utils), which no registry serves: only what this app calls.
package com.galvozo.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ThreadUtils {

    private static Handler sBackgroundHandler;

    private ThreadUtils() {
    }

    public static Handler getUiThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void postOnMainThread(Runnable runnable) {
        getUiThreadHandler().post(runnable);
    }

    /** Runs the task on one shared worker thread, in posting order. */
    public static synchronized void postOnBackgroundThread(Runnable runnable) {
        // post() returns false once the worker's looper has quit; a new worker is started then.
        if (sBackgroundHandler == null || !sBackgroundHandler.post(runnable)) {
            HandlerThread thread = new HandlerThread("galvozo-background");
            thread.start();
            sBackgroundHandler = new Handler(thread.getLooper());
            sBackgroundHandler.post(runnable);
        }
    }
}
