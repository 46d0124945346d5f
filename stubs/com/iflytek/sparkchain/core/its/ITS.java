// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.SparkChain;

import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.LocalTranslator;

/**
 * Text "translation" from one language code to another. It does not translate: see
 * sim.speech.LocalTranslator, which transliterates into the target script and marks the result
 * with the target code. arun returns 0 and answers once through onResult (status 2), or returns
 * an error code (SDK not initialised, empty text).
 */
public class ITS {

    public static final int ERROR_EMPTY = 18201;

    private final String from;
    private final String to;
    private final ExecutorService worker = Engine.newCallbackThread("ITS");
    private volatile ITSCallbacks callbacks;

    public ITS(String from, String to, TransType transType) {
        this.from = from;
        this.to = to;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String text, Object usrTag) {
        if (!SparkChain.isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (text == null || text.trim().isEmpty()) {
            return ERROR_EMPTY;
        }
        String sid = Engine.newSid("its");
        worker.execute(() -> {
            ITSCallbacks cb = callbacks;
            if (cb == null) {
                return;
            }
            String dst;
            try {
                dst = LocalTranslator.translate(from, to, text);
            } catch (RuntimeException e) {
                cb.onError(new ITSError(sid, 18202, e.getMessage()), usrTag);
                return;
            }
            cb.onResult(new ITSResult(sid, 2, new TransResult(text, dst)), usrTag);
        });
        return 0;
    }

    public static class TransResult {
        private final String src;
        private final String dst;

        TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }

    public static class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class ITSError {
        private final String sid;
        private final int code;
        private final String errMsg;

        ITSError(String sid, int code, String errMsg) {
            this.sid = sid;
            this.code = code;
            this.errMsg = errMsg;
        }

        public String getSid() {
            return sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
