// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SparkChain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.ToneCodec;

/**
 * Transcription of a whole audio file ("transfer" order). The file must be WAV (PCM 16-bit, any
 * rate and channel count; the first channel is used, resampled to 16 kHz) or raw .pcm at 16 kHz
 * mono 16-bit; other formats fail with FAIL_FORMAT. Recognition is sim.speech.ToneCodec: speech
 * of the stand-in TTS is read back, other sound is reported as "[speech 1.2 s, -23.5 dB]". The
 * order ends with one onResult: status 4 with the lattice JSON, or status -1 with a fail type.
 */
public class RAASR {

    public static final int FAIL_READ = 1;
    public static final int FAIL_FORMAT = 2;
    public static final int FAIL_NO_SPEECH = 3;
    public static final int ERROR_NO_FILE = 18301;

    private final ExecutorService worker = Engine.newCallbackThread("RAASR");
    private volatile RAASRCallbacks callbacks;

    /**
     * The key is ignored in this stub, whereas the SparkChain cloud service needs it to authorise
     * transcription orders.
     */
    public RAASR(String apiKey) {
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int aRun(String path, String type, Object usrTag) {
        if (!SparkChain.isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (path == null || !new File(path).isFile()) {
            return ERROR_NO_FILE;
        }
        String orderId = Engine.newSid("ord");
        worker.execute(() -> {
            RAASRCallbacks cb = callbacks;
            if (cb == null) {
                return;
            }
            short[] samples;
            try {
                samples = readSamples(new File(path));
            } catch (IOException e) {
                cb.onResult(new RaAsrResult(orderId, -1, null, FAIL_READ), usrTag);
                return;
            }
            if (samples == null) {
                cb.onResult(new RaAsrResult(orderId, -1, null, FAIL_FORMAT), usrTag);
                return;
            }
            JSONArray lattice = transcribe(samples);
            if (lattice.length() == 0) {
                cb.onResult(new RaAsrResult(orderId, -1, null, FAIL_NO_SPEECH), usrTag);
                return;
            }
            try {
                cb.onResult(new RaAsrResult(orderId, 4, new JSONObject().put("lattice", lattice).toString(), 0), usrTag);
            } catch (JSONException e) {
                cb.onError(new RaAsrError(18302, orderId, FAIL_READ), usrTag);
            }
        });
        return 0;
    }

    private static JSONArray transcribe(short[] samples) {
        JSONArray lattice = new JSONArray();
        ToneCodec.Decoder decoder = new ToneCodec.Decoder(new ToneCodec.Listener() {
            @Override
            public void onPartial(String text, long startMs) {
            }

            @Override
            public void onSentence(String text, long startMs, long endMs) {
                if (!text.isEmpty()) {
                    lattice.put(segment(text, startMs, endMs));
                }
            }

            @Override
            public void onUnknownSound(long startMs, long endMs, double levelDb) {
                String seconds = String.format(Locale.ROOT, "%.1f", (endMs - startMs) / 1000.0);
                lattice.put(segment("[speech " + seconds + " s, " + levelDb + " dB]", startMs, endMs));
            }
        });
        decoder.feed(samples);
        decoder.finish();
        return lattice;
    }

    /** One lattice entry: json_1best holds {"st":{"bg","ed","rt":[{"ws":[{"cw":[{"w"}]}]}]}} as a string. */
    private static JSONObject segment(String text, long startMs, long endMs) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : words(text)) {
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            }
            JSONObject st = new JSONObject()
                    .put("bg", startMs)
                    .put("ed", endMs)
                    .put("rt", new JSONArray().put(new JSONObject().put("ws", ws)));
            return new JSONObject().put("json_1best", new JSONObject().put("st", st).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Chinese characters one by one, other runs up to and with their following space. */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                if (run.length() > 0) {
                    words.add(run.toString());
                    run.setLength(0);
                }
                words.add(String.valueOf(c));
            } else {
                run.append(c);
                if (c == ' ') {
                    words.add(run.toString());
                    run.setLength(0);
                }
            }
        }
        if (run.length() > 0) {
            words.add(run.toString());
        }
        return words;
    }

    /** 16 kHz mono samples of the file, or null when its format is not supported. */
    private static short[] readSamples(File file) throws IOException {
        byte[] data;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            data = new byte[(int) raf.length()];
            raf.readFully(data);
        }
        if (data.length >= 12 && new String(data, 0, 4, "US-ASCII").equals("RIFF")
                && new String(data, 8, 4, "US-ASCII").equals("WAVE")) {
            return readWav(data);
        }
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".pcm")) {
            return ToneCodec.toSamples(data, 0, data.length);
        }
        return null;
    }

    private static short[] readWav(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 12;
        int format = 0;
        int channels = 0;
        int rate = 0;
        int bits = 0;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int size = b.getInt(pos + 4);
            int body = pos + 8;
            if (id.equals("fmt ") && size >= 16) {
                format = b.getShort(body) & 0xFFFF;
                channels = b.getShort(body + 2) & 0xFFFF;
                rate = b.getInt(body + 4);
                bits = b.getShort(body + 14) & 0xFFFF;
            } else if (id.equals("data")) {
                if (format != 1 || bits != 16 || channels < 1 || rate <= 0) {
                    return null;
                }
                int end = Math.min(data.length, body + Math.max(0, size));
                int frames = (end - body) / (2 * channels);
                short[] mono = new short[frames];
                for (int i = 0; i < frames; i++) {
                    mono[i] = b.getShort(body + i * 2 * channels);
                }
                return rate == ToneCodec.SAMPLE_RATE ? mono : resample(mono, rate);
            }
            pos = body + size + (size & 1);
        }
        return null;
    }

    private static short[] resample(short[] in, int rate) {
        int n = (int) ((long) in.length * ToneCodec.SAMPLE_RATE / rate);
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            double src = (double) i * rate / ToneCodec.SAMPLE_RATE;
            int i0 = (int) src;
            int i1 = Math.min(in.length - 1, i0 + 1);
            double f = src - i0;
            out[i] = (short) Math.round(in[i0] * (1 - f) + in[i1] * f);
        }
        return out;
    }

    public static class RaAsrResult {
        private final String orderId;
        private final int status;
        private final String orderResult;
        private final int failType;

        RaAsrResult(String orderId, int status, String orderResult, int failType) {
            this.orderId = orderId;
            this.status = status;
            this.orderResult = orderResult;
            this.failType = failType;
        }

        public String getOrderId() {
            return orderId;
        }

        /** 4 done, -1 failed (see getFailType). */
        public int getStatus() {
            return status;
        }

        public String getOrderResult() {
            return orderResult;
        }

        public int getFailType() {
            return failType;
        }
    }

    public static class RaAsrError {
        private final int code;
        private final String orderId;
        private final int failType;

        RaAsrError(int code, String orderId, int failType) {
            this.code = code;
            this.orderId = orderId;
            this.failType = failType;
        }

        public int getCode() {
            return code;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getFailType() {
            return failType;
        }
    }
}
