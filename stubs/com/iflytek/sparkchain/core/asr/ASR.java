// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.SparkChain;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.ToneCodec;

/**
 * Dictation of one utterance from streamed PCM (16 kHz mono 16-bit). Recognition is
 * sim.speech.ToneCodec: speech made by the stand-in TTS is read back word for word; other sound
 * is reported as what can be measured of it, e.g. "[speech 1.2 s, -23.5 dB]". Partial results
 * come with status 0 then 1; the utterance ends after 800 ms of silence following speech
 * (status 2, then onEndOfSpeech). With no speech in the first 5 s, onError(ERROR_NO_SPEECH).
 * stop() ends the session, giving the final result first if speech was heard and not yet given.
 */
public class ASR {

    public static final int ERROR_NO_SPEECH = 10118;
    private static final long END_SILENCE_SAMPLES = ToneCodec.SAMPLE_RATE * 8 / 10;
    private static final long NO_SPEECH_SAMPLES = ToneCodec.SAMPLE_RATE * 5;

    private final String language;
    private final ExecutorService worker = Engine.newCallbackThread("ASR");
    private volatile AsrCallbacks callbacks;
    private ToneCodec.Decoder decoder;
    private final List<String> pieces = new ArrayList<>();
    private String partial = "";
    private String sid;
    private Object usrTag;
    private boolean running;
    private boolean begun;
    private int resultCount;
    private long beginMs = -1;
    private long endMs;

    public ASR(String language, String domain, String accent) {
        this.language = language == null ? "zh_cn" : language;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int start(AudioAttributes attributes, Object usrTag) {
        if (!SparkChain.isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        worker.execute(() -> {
            this.usrTag = usrTag;
            sid = Engine.newSid("iat");
            pieces.clear();
            partial = "";
            begun = false;
            resultCount = 0;
            beginMs = -1;
            running = true;
            decoder = new ToneCodec.Decoder(new ToneCodec.Listener() {
                @Override
                public void onPartial(String text, long startMs) {
                    markBegin(startMs);
                    partial = text;
                    deliver(false);
                }

                @Override
                public void onSentence(String text, long startMs, long stopMs) {
                    markBegin(startMs);
                    endMs = stopMs;
                    partial = "";
                    if (!text.isEmpty()) {
                        pieces.add(text);
                        deliver(false);
                    }
                }

                @Override
                public void onUnknownSound(long startMs, long stopMs, double levelDb) {
                    markBegin(startMs);
                    endMs = stopMs;
                    pieces.add(describe(stopMs - startMs, levelDb));
                    deliver(false);
                }
            });
        });
        return 0;
    }

    public void write(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        byte[] copy = data.clone();
        worker.execute(() -> {
            if (!running) {
                return;
            }
            decoder.feed(copy, 0, copy.length);
            long fed = decoder.samplesFed();
            long last = decoder.lastActivitySample();
            if (last < 0) {
                if (fed >= NO_SPEECH_SAMPLES) {
                    running = false;
                    AsrCallbacks cb = callbacks;
                    if (cb != null) {
                        cb.onError(new ASRError(ERROR_NO_SPEECH, "no speech"), usrTag);
                    }
                }
            } else if (!decoder.inSentence() && fed - last >= END_SILENCE_SAMPLES) {
                decoder.finish();
                finish();
            }
        });
    }

    /** Ends the session; the final result is given first if speech was heard and not yet given. */
    public void stop(boolean immediate) {
        worker.execute(() -> {
            if (!running) {
                return;
            }
            decoder.finish();
            if (begun) {
                finish();
            } else {
                running = false;
            }
        });
    }

    private void finish() {
        running = false;
        deliver(true);
        AsrCallbacks cb = callbacks;
        if (cb != null) {
            cb.onEndOfSpeech();
        }
    }

    private void markBegin(long startMs) {
        if (!begun) {
            begun = true;
            beginMs = startMs;
            AsrCallbacks cb = callbacks;
            if (cb != null) {
                cb.onBeginOfSpeech();
            }
        }
    }

    private void deliver(boolean last) {
        StringBuilder text = new StringBuilder();
        for (String piece : pieces) {
            text.append(piece);
        }
        text.append(partial);
        int status = last ? 2 : (resultCount == 0 ? 0 : 1);
        resultCount++;
        AsrCallbacks cb = callbacks;
        if (cb != null) {
            cb.onResult(new ASRResult(sid, status, text.toString(), Math.max(0, beginMs), endMs), usrTag);
        }
    }

    private String describe(long ms, double levelDb) {
        boolean zh = language.toLowerCase(Locale.ROOT).startsWith("zh");
        String seconds = String.format(Locale.ROOT, "%.1f", ms / 1000.0);
        return zh ? "[语音 " + seconds + " 秒, " + levelDb + " dB]" : "[speech " + seconds + " s, " + levelDb + " dB]";
    }

    public static class ASRResult {
        private final String sid;
        private final int status;
        private final String bestMatchText;
        private final long begin;
        private final long end;

        ASRResult(String sid, int status, String bestMatchText, long begin, long end) {
            this.sid = sid;
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.begin = begin;
            this.end = end;
        }

        public String getSid() {
            return sid;
        }

        /** 0 first, 1 middle, 2 last result of the utterance. */
        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        /** Start of the speech in ms from the start of the audio. */
        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }
    }

    public static class ASRError {
        private final int code;
        private final String errMsg;

        ASRError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
