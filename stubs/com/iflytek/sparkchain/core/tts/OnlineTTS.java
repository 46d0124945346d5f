// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;

import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.ToneCodec;

/**
 * Speech synthesis for a voice (vcn). The "voice" is sim.speech.ToneCodec: the text is spoken as
 * tones that the stand-in recognisers read back exactly. PCM comes in 100 ms chunks through
 * onResult, the last with status 2. speed (0..100, default 50) sets the pause between
 * sentences; pitch, bgs and the voice name don't change the code. stop() ends a running
 * synthesis without further callbacks.
 */
public class OnlineTTS extends TTS {

    public static final int ERROR_EMPTY = 18401;
    private static final int CHUNK_BYTES = ToneCodec.SAMPLE_RATE * 2 / 10;

    private final String vcn;
    private final ExecutorService worker = Engine.newCallbackThread("TTS");
    private volatile TTSCallbacks callbacks;
    private volatile int speed = 50;
    private volatile long generation;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void auf(String auf) {
    }

    public void aue(String aue) {
    }

    public void pitch(int pitch) {
    }

    public void speed(int speed) {
        this.speed = Math.max(0, Math.min(100, speed));
    }

    public void bgs(int bgs) {
    }

    public int aRun(String text, Object usrTag) {
        if (!SparkChain.isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (text == null || text.trim().isEmpty()) {
            return ERROR_EMPTY;
        }
        long run = ++generation;
        int gapMs = Math.max(150, Math.min(1500, 400 * 50 / Math.max(1, speed)));
        String sid = Engine.newSid("tts");
        worker.execute(() -> {
            byte[] pcm = ToneCodec.encode(text, gapMs);
            for (int off = 0; off < pcm.length; off += CHUNK_BYTES) {
                if (run != generation) {
                    return;
                }
                int len = Math.min(CHUNK_BYTES, pcm.length - off);
                byte[] chunk = new byte[len];
                System.arraycopy(pcm, off, chunk, 0, len);
                boolean last = off + len >= pcm.length;
                int status = last ? 2 : (off == 0 ? 0 : 1);
                int ced = (int) ((long) text.length() * (off + len) / pcm.length);
                TTSCallbacks cb = callbacks;
                if (cb != null) {
                    cb.onResult(new TTSResult(sid, chunk, status, ced), usrTag);
                }
            }
        });
        return 0;
    }

    public void stop() {
        generation++;
    }
}
