package com.hjq.base.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Main-thread posting for any class. Runnables are posted with the implementing object as their
 * token, so {@link #removeCallbacks()} drops everything that object still has pending.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        long delay = Math.max(delayMillis, 0);
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + delay);
    }

    default void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    /**
     * Removes every runnable this object posted and that has not run yet.
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
