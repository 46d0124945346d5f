package com.selviro.ai.model;

import android.net.Uri;

import com.selviro.ai.data.RAASRData;

/**
 * Transcription of a whole audio file. The result arrives through the IDataCallback, progress
 * through the IProgressCallback.
 */
public interface RAASRModel {
    void onClean();

    /**
     * Copies the picked file into the app's record folder, then transcribes the copy.
     */
    void startRAASR(Uri uri, String language);

    void startRAASR(String filePath, String language);

    void startRAASR(String filePath, String language, String tranLanguage, boolean isTran);

    void stopRAASR();

    void setRAASRListener(IDataCallback<RAASRData> dataCallback);

    void setProgressListener(IProgressCallback progressCallback);

    boolean isRAASRRunning();

    interface IDataCallback<T> {
        void onResult(T data);
    }

    interface IProgressCallback {
        void onStart();

        void onSuccess();

        void onFail(String msg);

        void onEstimatedCost(int ms);
    }
}
