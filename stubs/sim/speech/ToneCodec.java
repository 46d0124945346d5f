// Part of the stand-in for the iFlytek speech services (com.iflytek.sparkchain, com.iflytek.aikit), which no registry serves.
package sim.speech;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The "voice" of the stand-in speech engine. Its TTS speaks text as tones that its recognisers can
 * read back, so a TTS to recognition round trip recovers the text exactly.
 *
 * PCM is 16 kHz, mono, 16-bit little-endian. Text is cut into sentences; each sentence is sent as
 * two 800 Hz sync symbols, then its UTF-8 bytes as two 4-bit symbols per byte (tone 1000 + 100*n
 * Hz for nibble n), then one 600 Hz end symbol. A symbol lasts 20 ms (320 samples, a whole number
 * of cycles of every tone, so the tones are orthogonal). Sentences are separated by silence.
 *
 * The Decoder reads such audio from a stream of any chunking: it finds a sentence by its first
 * loud sample, checks the sync tone, and classifies each following symbol with the Goertzel
 * algorithm. Audio that is not this code (real speech) is not understood; for it the decoder
 * measures what can be measured: stretches of sound, their start, length and level.
 */
public final class ToneCodec {

    public static final int SAMPLE_RATE = 16000;
    public static final int SYMBOL = 320;
    private static final double AMPLITUDE = 9000;
    private static final int SYNC_HZ = 800;
    private static final int END_HZ = 600;
    private static final int DATA_BASE_HZ = 1000;
    private static final int DATA_STEP_HZ = 100;
    /** A sample louder than this starts a candidate sentence. */
    private static final int ONSET_LEVEL = 3000;
    /** A 20 ms block above this RMS counts as sound. */
    private static final double SOUND_RMS = 400;

    private ToneCodec() {
    }

    /**
     * Splits text into sentences after 。！？.!?；;, and line breaks; blank pieces are dropped.
     */
    public static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\n' && c != '\r') {
                cur.append(c);
            }
            if ("。！？.!?；;\n".indexOf(c) >= 0) {
                flush(cur, out);
            }
        }
        flush(cur, out);
        return out;
    }

    private static void flush(StringBuilder cur, List<String> out) {
        String s = cur.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        cur.setLength(0);
    }

    /**
     * PCM bytes for the text: 100 ms lead-in, each sentence, gapMs of silence after each.
     */
    public static byte[] encode(String text, int gapMs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeSilence(out, 100);
        for (String sentence : sentences(text)) {
            writeTone(out, SYNC_HZ);
            writeTone(out, SYNC_HZ);
            for (byte b : sentence.getBytes(StandardCharsets.UTF_8)) {
                writeTone(out, DATA_BASE_HZ + DATA_STEP_HZ * ((b >> 4) & 0x0F));
                writeTone(out, DATA_BASE_HZ + DATA_STEP_HZ * (b & 0x0F));
            }
            writeTone(out, END_HZ);
            writeSilence(out, gapMs);
        }
        return out.toByteArray();
    }

    private static void writeTone(ByteArrayOutputStream out, int hz) {
        for (int n = 0; n < SYMBOL; n++) {
            int v = (int) Math.round(AMPLITUDE * Math.cos(2 * Math.PI * hz * n / SAMPLE_RATE));
            out.write(v & 0xFF);
            out.write((v >> 8) & 0xFF);
        }
    }

    private static void writeSilence(ByteArrayOutputStream out, int ms) {
        int bytes = SAMPLE_RATE / 1000 * ms * 2;
        for (int i = 0; i < bytes; i++) {
            out.write(0);
        }
    }

    /** Little-endian 16-bit PCM bytes to samples; an odd last byte is dropped. */
    public static short[] toSamples(byte[] pcm, int offset, int length) {
        short[] s = new short[length / 2];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((pcm[offset + 2 * i] & 0xFF) | (pcm[offset + 2 * i + 1] << 8));
        }
        return s;
    }

    /** Events of a Decoder, in stream order. Times are in ms from the first sample fed. */
    public interface Listener {
        /** Text of the sentence being read so far (called as it grows). */
        void onPartial(String text, long startMs);

        /** A sentence of the code ended (its end symbol, or the code broke off). */
        void onSentence(String text, long startMs, long endMs);

        /** A stretch of sound that is not this code ended; level in dBFS (RMS). */
        void onUnknownSound(long startMs, long endMs, double levelDb);
    }

    /**
     * Streaming decoder. Feed PCM in any chunks; call finish at the end of the stream to close a
     * sentence or sound still open.
     */
    public static final class Decoder {
        private static final int IDLE = 0;
        private static final int SYNC2 = 1;
        private static final int DATA = 2;

        private final Listener listener;
        private short[] buf = new short[SYMBOL * 64];
        private long bufStart;      // absolute index of buf[0]
        private int bufLen;
        private long scan;          // absolute index of the next sample to look at
        private int state = IDLE;
        private long sentenceStart;
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int highNibble = -1;
        private String lastPartial = "";
        // measurement of sound that is not code
        private long soundStart = -1;
        private long soundEnd;
        private double soundEnergy;
        private long soundSamples;
        private long lastActivity = -1;
        private int pendingByte = -1;

        public Decoder(Listener listener) {
            this.listener = listener;
        }

        /** Absolute number of samples fed so far. */
        public long samplesFed() {
            return bufStart + bufLen;
        }

        /** Sample index of the last sound or code heard, -1 before any. */
        public long lastActivitySample() {
            return lastActivity;
        }

        public boolean inSentence() {
            return state != IDLE;
        }

        public void feed(byte[] pcm, int offset, int length) {
            if (length <= 0) {
                return;
            }
            byte[] joined = pcm;
            int off = offset;
            int len = length;
            if (pendingByte >= 0) {
                joined = new byte[length + 1];
                joined[0] = (byte) pendingByte;
                System.arraycopy(pcm, offset, joined, 1, length);
                off = 0;
                len = length + 1;
                pendingByte = -1;
            }
            if ((len & 1) != 0) {
                pendingByte = joined[off + len - 1] & 0xFF;
                len--;
            }
            feed(toSamples(joined, off, len));
        }

        public void feed(short[] samples) {
            ensure(samples.length);
            System.arraycopy(samples, 0, buf, bufLen, samples.length);
            bufLen += samples.length;
            process();
        }

        public void finish() {
            if (state != IDLE) {
                endSentence(scan);
            }
            closeSound();
        }

        private void ensure(int more) {
            int keepFrom = (int) Math.max(0, Math.min(scan, samplesFed()) - bufStart);
            if (keepFrom > 0) {
                System.arraycopy(buf, keepFrom, buf, 0, bufLen - keepFrom);
                bufLen -= keepFrom;
                bufStart += keepFrom;
            }
            if (bufLen + more > buf.length) {
                short[] bigger = new short[Math.max(buf.length * 2, bufLen + more)];
                System.arraycopy(buf, 0, bigger, 0, bufLen);
                buf = bigger;
            }
        }

        private short at(long index) {
            return buf[(int) (index - bufStart)];
        }

        private void process() {
            long end = samplesFed();
            while (true) {
                if (state == IDLE) {
                    while (scan < end && Math.abs(at(scan)) < ONSET_LEVEL) {
                        scan++;
                    }
                    if (scan + SYMBOL > end) {
                        return;
                    }
                    int tone = classify(scan);
                    if (tone == SYNC_HZ) {
                        closeSound();
                        state = SYNC2;
                        sentenceStart = scan;
                        bytes.reset();
                        highNibble = -1;
                        lastPartial = "";
                        scan += SYMBOL;
                        lastActivity = scan;
                    } else {
                        measureSound(scan);
                        scan += SYMBOL;
                    }
                } else {
                    if (scan + SYMBOL > end) {
                        return;
                    }
                    int tone = classify(scan);
                    if (state == SYNC2) {
                        state = DATA;
                        if (tone == SYNC_HZ) {
                            scan += SYMBOL;
                            lastActivity = scan;
                            continue;
                        }
                    }
                    if (tone == END_HZ) {
                        scan += SYMBOL;
                        lastActivity = scan;
                        endSentence(scan);
                    } else if (tone >= DATA_BASE_HZ) {
                        int nibble = (tone - DATA_BASE_HZ) / DATA_STEP_HZ;
                        scan += SYMBOL;
                        lastActivity = scan;
                        if (highNibble < 0) {
                            highNibble = nibble;
                        } else {
                            bytes.write((highNibble << 4) | nibble);
                            highNibble = -1;
                            String text = completeText();
                            if (!text.equals(lastPartial)) {
                                lastPartial = text;
                                listener.onPartial(text, toMs(sentenceStart));
                            }
                        }
                    } else {
                        // The code broke off (silence or other sound): keep what was read.
                        endSentence(scan);
                    }
                }
            }
        }

        /** The bytes read so far, up to the last complete UTF-8 character. */
        private String completeText() {
            byte[] b = bytes.toByteArray();
            int n = b.length;
            int i = n - 1;
            while (i >= 0 && i >= n - 4 && (b[i] & 0xC0) == 0x80) {
                i--;
            }
            if (i >= 0) {
                int lead = b[i] & 0xFF;
                int need = lead < 0x80 ? 1 : lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : lead >= 0xC0 ? 2 : 1;
                if (n - i < need) {
                    n = i;
                }
            }
            return new String(b, 0, n, StandardCharsets.UTF_8);
        }

        private void endSentence(long endSample) {
            state = IDLE;
            listener.onSentence(completeText(), toMs(sentenceStart), toMs(endSample));
            bytes.reset();
            highNibble = -1;
        }

        private void measureSound(long from) {
            double energy = 0;
            for (int i = 0; i < SYMBOL; i++) {
                double v = at(from + i);
                energy += v * v;
            }
            if (Math.sqrt(energy / SYMBOL) < SOUND_RMS) {
                if (soundStart >= 0 && from - soundEnd > SAMPLE_RATE / 2) {
                    closeSound();
                }
                return;
            }
            if (soundStart < 0) {
                soundStart = from;
            }
            soundEnd = from + SYMBOL;
            soundEnergy += energy;
            soundSamples += SYMBOL;
            lastActivity = soundEnd;
        }

        private void closeSound() {
            if (soundStart < 0) {
                return;
            }
            double rms = Math.sqrt(soundEnergy / Math.max(1, soundSamples));
            double db = 20 * Math.log10(Math.max(rms, 1) / 32768.0);
            listener.onUnknownSound(toMs(soundStart), toMs(soundEnd), Math.round(db * 10) / 10.0);
            soundStart = -1;
            soundEnergy = 0;
            soundSamples = 0;
        }

        /**
         * The dominant tone of the symbol at from (Hz), or 0 when no code tone carries most of
         * its energy.
         */
        private int classify(long from) {
            double energy = 0;
            for (int i = 0; i < SYMBOL; i++) {
                double v = at(from + i);
                energy += v * v;
            }
            if (energy / SYMBOL < (AMPLITUDE / 4) * (AMPLITUDE / 4) / 2) {
                return 0;
            }
            int best = 0;
            double bestShare = 0;
            for (int k = -2; k < 16; k++) {
                int hz = k == -2 ? END_HZ : k == -1 ? SYNC_HZ : DATA_BASE_HZ + DATA_STEP_HZ * k;
                double share = goertzel(from, hz) * 2 / (SYMBOL * energy);
                if (share > bestShare) {
                    bestShare = share;
                    best = hz;
                }
            }
            return bestShare >= 0.6 ? best : 0;
        }

        private double goertzel(long from, int hz) {
            double coeff = 2 * Math.cos(2 * Math.PI * hz / SAMPLE_RATE);
            double s1 = 0;
            double s2 = 0;
            for (int i = 0; i < SYMBOL; i++) {
                double s = at(from + i) + coeff * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            return s1 * s1 + s2 * s2 - coeff * s1 * s2;
        }

        private static long toMs(long sample) {
            return sample * 1000 / SAMPLE_RATE;
        }
    }
}
