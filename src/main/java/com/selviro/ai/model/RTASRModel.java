/*
 * Contract for real-time speech recognition from a live recording, optionally saved to a file. It
 * offers pause and resume, duration and decibel reporting, and delivers results as RTASRData
 * through callbacks.
 */
package com.selviro.ai.model;

import com.selviro.ai.data.RTASRData;

public interface RTASRModel {
    void onClean();

    void startRTASR(String language);

    void stopRTASR();


    /**
     * @param filePath 储存录音文件路径
     */
    void startRTASR(String language, String filePath, boolean addHead);

    void setRTASRListener(IDataCallback<RTASRData> dataCallback);

    void setDbChangeListener(IDataCallback<Double> dataCallback);

    void setRecordDurationListener(IDataCallback<Long> dataCallback);

    void resumeRecord();

    void pauseRecord();

    long getRecordDuration();

    boolean isPause();

    boolean isRTASRRunning();

    boolean isRecording();

    /**
     * Takes a callback instead of returning the path, so the path can be delivered later.
     */
    void getAudioFile(IDataCallback<String> dataCallback);

    interface IDataCallback<T> {
        void onResult(T data);
    }
}
