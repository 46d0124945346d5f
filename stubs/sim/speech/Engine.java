// Part of the stand-in for the iFlytek speech services (com.iflytek.sparkchain, com.iflytek.aikit), which no registry serves.
package sim.speech;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared plumbing of the stand-in engines: ids and the daemon threads their callbacks run on
 * (the real services call back on their own threads, never on the caller's).
 */
public final class Engine {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Engine() {
    }

    /** A new session id such as "rta00000003@local". */
    public static String newSid(String prefix) {
        return String.format("%s%08d@local", prefix, COUNTER.incrementAndGet());
    }

    /** A single daemon thread, so one engine's callbacks keep their order. */
    public static ExecutorService newCallbackThread(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }
}
