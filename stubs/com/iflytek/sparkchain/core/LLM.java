// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.ImageRenderer;
import sim.speech.LocalChat;

/**
 * A chat or image model session. arun returns at once (0, or an error code when the SDK is not
 * initialised, the prompt is empty or a run is still going); the answer then streams through
 * onLLMResult in chunks, the first after a service's round trip and the last with status 2. An
 * image arrives as one result with status 2. A stopped run ends with onLLMError. The answer
 * itself comes from sim.speech.LocalChat or sim.speech.ImageRenderer.
 */
public class LLM {

    public static final int ERROR_BUSY = 18102;
    public static final int ERROR_EMPTY = 18103;
    public static final int ERROR_STOPPED = 18104;
    private static final int CHUNK = 6;
    private static final long CHUNK_DELAY_MS = 40;
    /** The cloud service's round trip before its first answer; callers act on arun's return before that. */
    private static final long ROUND_TRIP_MS = 300;

    private final Memory memory;
    private final int width;
    private final int height;
    private final ExecutorService worker = Engine.newCallbackThread("LLM");
    private volatile LLMCallbacks callbacks;
    private volatile boolean running;
    private volatile boolean stopped;

    LLM(Memory memory, int width, int height) {
        this.memory = memory;
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public synchronized int arun(String question, Object usrContext) {
        if (!SparkChain.ready()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (question == null || question.trim().isEmpty()) {
            return ERROR_EMPTY;
        }
        if (running) {
            return ERROR_BUSY;
        }
        running = true;
        stopped = false;
        String sid = Engine.newSid("cht");
        worker.execute(() -> {
            try {
                sleep(ROUND_TRIP_MS);
                if (memory == null) {
                    runImage(sid, question, usrContext);
                } else {
                    runText(sid, question, usrContext);
                }
            } finally {
                running = false;
            }
        });
        return 0;
    }

    private void runText(String sid, String question, Object usrContext) {
        String answer = LocalChat.answer(question, memory.snapshot());
        int prompt = question.length();
        for (int i = 0; i < answer.length(); i += CHUNK) {
            if (stopped) {
                error(sid, ERROR_STOPPED, "stopped", usrContext);
                return;
            }
            boolean last = i + CHUNK >= answer.length();
            String part = answer.substring(i, Math.min(answer.length(), i + CHUNK));
            int status = i == 0 ? (last ? 2 : 0) : (last ? 2 : 1);
            LLMCallbacks cb = callbacks;
            if (cb != null) {
                cb.onLLMResult(new LLMResult(sid, part, status, null, prompt, last ? answer.length() : 0), usrContext);
            }
            if (!last) {
                sleep(CHUNK_DELAY_MS);
            }
        }
        memory.add(question, answer);
    }

    private void runImage(String sid, String prompt, Object usrContext) {
        byte[] png;
        try {
            png = ImageRenderer.render(prompt, width, height);
        } catch (RuntimeException e) {
            error(sid, 18105, "render failed: " + e.getMessage(), usrContext);
            return;
        }
        if (stopped) {
            error(sid, ERROR_STOPPED, "stopped", usrContext);
            return;
        }
        LLMCallbacks cb = callbacks;
        if (cb != null) {
            cb.onLLMResult(new LLMResult(sid, null, 2, png, prompt.length(), 1), usrContext);
        }
    }

    private void error(String sid, int code, String msg, Object usrContext) {
        LLMCallbacks cb = callbacks;
        if (cb != null) {
            cb.onLLMError(new LLMError(sid, code, msg), usrContext);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Ends the running answer early; its callback then reports an error. */
    public void stop() {
        if (running) {
            stopped = true;
        }
    }

    public void clearHistory() {
        if (memory != null) {
            memory.clear();
        }
    }
}
