/*
 * Captures microphone PCM on a dedicated HandlerThread and streams it to a listener. The
 * constructor starts the thread and computes a default buffer size. The argument-taking
 * initAudioRecord can replace the source, rate, channel, encoding and buffer before a session
 * starts. startRecord posts one capture loop that builds the AudioRecord when needed, reads
 * shorts, converts each block to little-endian bytes and computes a level estimate. The loop
 * releases the recorder when stopRecord clears the volatile isStart flag or a read fails, and
 * every listener callback runs on the handler thread.
 */
package com.selviro.ai.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * AudioRecord封装
 */
public class AudioRecordUtil {
    private static final String TAG = AudioRecordUtil.class.getSimpleName();

    /**
     * 采样率
     */
    private int sampleRate = 16000;
    /**
     * 通道数
     */
    private int channel = AudioFormat.CHANNEL_IN_DEFAULT;
    /**
     * 编码位
     */
    private int encodingBit = AudioFormat.ENCODING_PCM_16BIT;

    private int audioSource = MediaRecorder.AudioSource.MIC;

    /**
     * Used both as the AudioRecord buffer size and as the number of shorts requested per read in
     * the capture loop.
     */
    private int bufferSize;
    private Handler handler;
    /**
     * Written on the caller's thread by startRecord and stopRecord and read by the loop on the
     * handler thread; volatile lets the loop see a cleared value and exit.
     */
    private volatile boolean isStart;

    private AudioRecord audioRecord;
    private OnRecordListener onRecordListener;

    /**
     * Field initializers run before the constructor body, so the thread already exists when
     * initAudioRecord starts it.
     */
    private final HandlerThread handlerThread = new HandlerThread(toString());

    public AudioRecordUtil() {
        initAudioRecord();
    }

    /**
     * 初始化
     */
    private void initAudioRecord() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, encodingBit);
    }

    /**
     * 初始化参数
     *
     * @param audioSource  AudioSource
     * @param sampleRate   采样率
     * @param channel      声道
     * @param encodingBit  编码位
     * @param minBufferSize 最小缓存区
     */
    public void initAudioRecord(
            int audioSource,
            int sampleRate,
            int channel,
            int encodingBit,
            int minBufferSize
    ) {
        // Only stores the values; they take effect when the next session creates an AudioRecord,
        // which happens only while that field is null.
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.encodingBit = encodingBit;
        this.bufferSize = minBufferSize;
    }

    /**
     * 设置监听
     *
     * @param onRecordListener 录音回调或状态监听
     */
    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /**
     * 开启录音
     */
    public void startRecord() {
        // Ignores repeat calls while a session is running, so only one capture loop is ever posted
        // at a time.
        if (isStart) return;

        this.isStart = true;
        handler.post(() -> {
            // After every session the field is set back to null, so each start builds a fresh
            // recorder with the current parameters.
            if (null == audioRecord) {
                audioRecord = new AudioRecord(audioSource, sampleRate, channel, encodingBit, bufferSize);
            }
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                // On a failed start the flag is cleared so a later startRecord can retry; neither
                // isStart nor isEnd is reported in this case.
                audioRecord.release();
                audioRecord = null;
                isStart = false;
                return;
            }

            short[] bytes = new short[bufferSize];
            if (onRecordListener != null) {
                onRecordListener.isStart();
            }

            // Runs until the flag is cleared; a stop takes effect only after the current blocking
            // read returns.
            while (isStart && null != audioRecord) {
                //r是实际读取的数据长度
                int r = audioRecord.read(bytes, 0, bufferSize);
                // A zero or negative read count ends the session through the same cleanup path as
                // a normal stop.
                if (r <= 0) {
                    isStart = false;
                    break;
                }
                long v = 0;
                // 将 buffer 内容取出，进行平方和运算
                for (short b : bytes) {
                    // Squares every element of the whole array, not only the first r; b * b is an
                    // int widened into the long sum.
                    v += b * b;
                }
                // 平方和除以数据总长度，得到音量大小。可以获取白噪声值，然后对实际采样进行标准化。
                // 如果想利用这个数值进行操作，建议用 sendMessage 将其抛出，在 Handler 里进行处理。
                double decibel = 10 * Math.log10(v / (double) r);
                if (onRecordListener != null) {
                    // The whole array is converted, so the chunk holds bufferSize * 2 bytes, and
                    // readLen marks the valid part, e.g. r = 320 samples gives 640 bytes. The
                    // level is 10·log10(sum/r), negative infinity for an all-zero buffer.
                    onRecordListener.readByte(shortArrayToByteArray(bytes), r * 2);
                    onRecordListener.onDecibelReport(decibel);
                }
            }

            // 录音结束
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }
            } catch (IllegalStateException e) { }
            // Cleared even if stop threw, so the next start creates a new recorder.
            audioRecord = null;
            if (onRecordListener != null) onRecordListener.isEnd();
        });
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Only clears the flag; the capture loop later stops and releases the recorder and then
        // calls isEnd.
        this.isStart = false;
    }

    /**
     * 判断是否正在录音
     *
     * @return true: 正在录音
     */
    public boolean isRecording() {
        return this.isStart;
    }

    /**
     * short[]转byte[]
     *
     * @param shortArray 输入short[]
     * @return 输出byte[]
     */
    private byte[] shortArrayToByteArray(short[] shortArray) {
        if (shortArray == null) {
            throw new IllegalArgumentException("shortArray should not be null");
        }

        byte[] byteArray = new byte[shortArray.length * 2]; // 每个short占 2个bytes

        for (int i = 0; i < shortArray.length; i++) {
            short shortValue = shortArray[i];
            // Low byte first, e.g. 0x1234 becomes 0x34 then 0x12; the arithmetic shift keeps the
            // sign, so -1 gives 0xFF, 0xFF.
            byteArray[i * 2] = (byte)(shortValue & 0xff); // 低字节
            byteArray[i * 2 + 1] = (byte)(shortValue >> 8); // 高字节
        }

        return byteArray;
    }

    /**
     * 录音回调
     */
    public interface OnRecordListener {
        /**
         * 录音读取字节、有效字节数
         *
         * @param chunk   录制的语音数据
         * @param readLen 有效字节数
         */
        void readByte(byte[] chunk, int readLen);

        /**
         * 分贝上报
         *
         * @param decibel 分贝值
         */
        void onDecibelReport(double decibel);

        /**
         * 开始录音状态
         */
        void isStart();

        /**
         * 录音结束状态
         */
        void isEnd();
    }
}
