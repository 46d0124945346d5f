// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

/** Position of a piece of audio in its stream. */
public enum AiStatus {
    BEGIN,
    CONTINUE,
    END
}
