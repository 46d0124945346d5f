/*
 * Contract for a start/stop speech recognizer that delivers recognized text as ASRData.
 */
package com.selviro.ai.model;

import com.selviro.ai.data.response.ASRData;

public interface ASRModel {
    void onClean();
    void startASR(String language);
    void stopASR();
    void setASRTextListener(IDataCallback<ASRData> dataCallback);
    interface IDataCallback<T> {
        void onResult(T data);
    }
}
