package com.selviro.ai.util;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Streams 16 kHz mono 16-bit PCM to the speaker or, in voice-communication mode, to the call
 * route (e.g. a Bluetooth headset over SCO).
 */
public class AudioPlayer {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioTrack audioTrack;
    private boolean voiceCommunication;

    public synchronized void startPlayer() {
        if (audioTrack != null) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(voiceCommunication ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setChannelMask(CHANNEL)
                .setEncoding(ENCODING)
                .build();
        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(attributes)
                .setAudioFormat(format)
                .setBufferSizeInBytes(getMinBufferSize() * 2)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        audioTrack.play();
    }

    /**
     * Blocks while the track's buffer is full, so PCM plays at its own pace. Ignored when the
     * player is not started.
     */
    public void play(byte[] data, int offset, int length) {
        AudioTrack track;
        synchronized (this) {
            track = audioTrack;
        }
        if (track == null || data == null || length <= 0) {
            return;
        }
        track.write(data, offset, length);
    }

    public synchronized void stopPlayer() {
        if (audioTrack == null) {
            return;
        }
        try {
            audioTrack.stop();
        } catch (IllegalStateException ignored) {
            // never played
        }
        audioTrack.release();
        audioTrack = null;
    }

    public int getMinBufferSize() {
        int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        // 40 ms when the platform can't say.
        return size > 0 ? size : SAMPLE_RATE * 2 / 25;
    }

    /**
     * Takes effect on the next startPlayer.
     */
    public synchronized void setVoiceCommunication(boolean isVoiceCommunication) {
        voiceCommunication = isVoiceCommunication;
    }
}
