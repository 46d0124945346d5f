package com.selviro.ai.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Turns a recording's raw PCM (16 kHz, mono, 16-bit little-endian) into a playable file. No MP3
 * encoder is available to this build, so the file is written as a WAV (RIFF, PCM) stream even
 * when its name ends in .mp3; Android's players detect the format from the content, and the
 * transcription engine reads it as WAV.
 */
public class Mp3Util {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    /**
     * Returns false when the PCM file is missing or empty, or the target can't be written.
     */
    public static boolean convertAudioFiles(String pcmPath, String targetPath) {
        File pcm = new File(pcmPath);
        if (!pcm.exists() || pcm.length() == 0) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(target)) {
            out.write(new byte[44]);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(target, "rw")) {
            raf.write(wavHeader(target.length() - 44));
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private static byte[] wavHeader(long dataLength) {
        int byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, (int) (dataLength + 36));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, CHANNELS);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        putShort(h, 32, CHANNELS * BITS / 8);
        putShort(h, 34, BITS);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
