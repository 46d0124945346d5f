// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

/** A started session: getCode() 0 means it started, otherwise the error code. */
public class AiHandle {
    private final int id;
    private final int code;

    AiHandle(int id, int code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }
}
