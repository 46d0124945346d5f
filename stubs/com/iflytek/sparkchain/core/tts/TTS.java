// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.tts;

/** Base of the speech synthesis engines and their result types. */
public abstract class TTS {

    public static class TTSResult {
        private final String sid;
        private final byte[] data;
        private final int status;
        private final int ced;

        TTSResult(String sid, byte[] data, int status, int ced) {
            this.sid = sid;
            this.data = data;
            this.status = status;
            this.ced = ced;
        }

        public String getSid() {
            return sid;
        }

        /** 16 kHz mono 16-bit little-endian PCM. */
        public byte[] getData() {
            return data;
        }

        /** 0 first, 1 middle, 2 last chunk. */
        public int getStatus() {
            return status;
        }

        /** Characters of the text covered so far. */
        public int getCed() {
            return ced;
        }
    }

    public static class TTSError {
        private final int code;
        private final String errMsg;

        TTSError(int code, String errMsg) {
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
