// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

/** A piece of audio for AiRequest.payload: 16 kHz mono 16-bit PCM. */
public class AiAudio {
    private final String encoding;
    private byte[] data;
    private AiStatus status = AiStatus.CONTINUE;

    private AiAudio(String encoding) {
        this.encoding = encoding;
    }

    public static AiAudio get(String encoding) {
        return new AiAudio(encoding);
    }

    public AiAudio data(byte[] data) {
        this.data = data;
        return this;
    }

    public AiAudio status(AiStatus status) {
        this.status = status;
        return this;
    }

    /** Ends the description of the piece. */
    public AiAudio valid() {
        return this;
    }

    byte[] getData() {
        return data;
    }

    AiStatus getStatus() {
        return status;
    }
}
