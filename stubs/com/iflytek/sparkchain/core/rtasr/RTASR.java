// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SparkChain;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.LocalTranslator;
import sim.speech.ToneCodec;

/**
 * Real-time transcription of streamed PCM (16 kHz mono 16-bit), optionally with translation.
 * Recognition is sim.speech.ToneCodec (speech of the stand-in TTS is read back; other sound is
 * reported as "[speech 1.2 s, -23.5 dB]"), translation is sim.speech.LocalTranslator.
 * Results: status 1 while a sentence grows, status 2 when it ends (with its translation, trans
 * status 2, when a target language other than the source is set), and after stop() a last
 * result with status 3. write before start or after stop is ignored.
 */
public class RTASR {

    private final ExecutorService worker = Engine.newCallbackThread("RTASR");
    private volatile RTASRCallbacks callbacks;
    private String lang = "cn";
    private String targetLang;
    private ToneCodec.Decoder decoder;
    private Object usrTag;
    private String sid;
    private boolean running;
    private boolean begun;

    /**
     * The key is ignored here and no session is authorised, since every result is produced on this
     * machine, whereas the real SDK uses it to authorise the cloud service.
     */
    public RTASR(String apiKey) {
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) {
        this.lang = lang;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void transType(String transType) {
    }

    public void transStrategy(int strategy) {
    }

    public int start(Object usrTag) {
        // An uninitialised SparkChain is the only failure this stub reports, as a return code, and
        // it never calls onError, whereas the real service reports its failures through onError.
        if (!SparkChain.isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        worker.execute(() -> {
            this.usrTag = usrTag;
            sid = Engine.newSid("rta");
            running = true;
            begun = false;
            decoder = new ToneCodec.Decoder(new ToneCodec.Listener() {
                @Override
                public void onPartial(String text, long startMs) {
                    begin();
                    deliver(1, text, 0, "");
                }

                @Override
                public void onSentence(String text, long startMs, long endMs) {
                    begin();
                    if (!text.isEmpty()) {
                        sentence(text);
                    }
                }

                @Override
                public void onUnknownSound(long startMs, long endMs, double levelDb) {
                    begin();
                    String seconds = String.format(Locale.ROOT, "%.1f", (endMs - startMs) / 1000.0);
                    sentence("cn".equals(lang) ? "[语音 " + seconds + " 秒, " + levelDb + " dB]"
                            : "[speech " + seconds + " s, " + levelDb + " dB]");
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
            if (running) {
                decoder.feed(copy, 0, copy.length);
            }
        });
    }

    /** Closes what is still open, then reports status 3 (session end). */
    public void stop() {
        worker.execute(() -> {
            if (!running) {
                return;
            }
            decoder.finish();
            running = false;
            if (begun) {
                RTASRCallbacks cb = callbacks;
                if (cb != null) {
                    cb.onEndOfSpeech();
                }
            }
            deliver(3, "", 0, "");
        });
    }

    private void begin() {
        if (!begun) {
            begun = true;
            RTASRCallbacks cb = callbacks;
            if (cb != null) {
                cb.onBeginOfSpeech();
            }
        }
    }

    private void sentence(String text) {
        boolean translate = targetLang != null && !targetLang.isEmpty() && !targetLang.equals(lang);
        if (translate) {
            deliver(2, text, 2, LocalTranslator.translate(lang, targetLang, text));
        } else {
            deliver(2, text, 0, "");
        }
    }

    private void deliver(int status, String data, int transStatus, String dst) {
        RTASRCallbacks cb = callbacks;
        if (cb == null) {
            return;
        }
        TransResult trans = new TransResult(transStatus == 0 ? "" : data, dst, transStatus);
        String raw = "{\"sid\":\"" + sid + "\",\"status\":" + status + ",\"data\":\"" + escape(data)
                + "\",\"trans\":{\"status\":" + transStatus + ",\"dst\":\"" + escape(dst) + "\"}}";
        cb.onResult(new RtAsrResult(sid, status, data, raw, trans), usrTag);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static class TransResult {
        private final String src;
        private final String dst;
        private final int status;

        TransResult(String src, String dst, int status) {
            this.src = src;
            this.dst = dst;
            this.status = status;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        /** 0 no translation, 2 final translation of the sentence. */
        public int getStatus() {
            return status;
        }
    }

    public static class RtAsrResult {
        private final String sid;
        private final int status;
        private final String data;
        private final String rawResult;
        private final TransResult transResult;

        RtAsrResult(String sid, int status, String data, String rawResult, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.data = data;
            this.rawResult = rawResult;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        /** 1 sentence so far, 2 sentence end, 3 session end. */
        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }

        public String getRawResult() {
            return rawResult;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class RtAsrError {
        private final int code;
        private final String errMsg;

        RtAsrError(int code, String errMsg) {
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
