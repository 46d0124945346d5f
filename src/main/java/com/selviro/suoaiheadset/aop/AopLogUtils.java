/*
 * Wraps a call, with or without a result, in entry and exit debug logs that carry the elapsed
 * wall-clock milliseconds, and logs an error with the same timing when the call throws.
 */
package com.selviro.suoaiheadset.aop;

import timber.log.Timber;

/**
 * 在函数运行前后向控制台输出日志
 */
public class AopLogUtils {

    public interface LogSupplier<T> {
        T get();
    }

    public interface LogRunnable {
        void run();
    }

    public static <T> T logAround(
            String tag,
            String message,
            LogSupplier<T> supplier
    ) {
        long startTime = System.currentTimeMillis();
        Timber.tag(tag);

        Timber.d("→ %s", message);
        try {
            // The result is logged via String.valueOf, so a null result prints as "null" instead
            // of throwing.
            T result = supplier.get();
            Timber.d("← %s [%dms] = %s",
                    message,
                    System.currentTimeMillis() - startTime,
                    String.valueOf(result));
            return result;
        } catch (Throwable t) {
            Timber.e(t, "✘ %s [%dms]", message,
                    System.currentTimeMillis() - startTime);
            // Rethrown unchanged after logging, so callers still see the original failure.
            throw t;
        }
    }

    public static void logAround(String tag, String message, LogRunnable runnable) {
        long start = System.currentTimeMillis();
        Timber.tag(tag);

        Timber.d("→ %s", message);
        try {
            runnable.run();
            Timber.d("← %s [%dms]", message, System.currentTimeMillis() - start);
        } catch (Throwable t) {
            Timber.e(t, "✘ %s [%dms]", message, System.currentTimeMillis() - start);
            throw t;
        }
    }
}
