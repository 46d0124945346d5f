/*
 * Runs SparkChain dictation over live microphone audio. startASR queues a task on a single-thread
 * executor that builds a new ASR engine and starts it, and on success has AudioRecordUtil stream
 * recorded bytes into it. Each result is wrapped in ASRData and passed to the listener. A final
 * status or an error queues stopASR on the same executor, which stops the recorder and the engine,
 * so start work and stop work never overlap.
 */
package com.selviro.ai.model;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.response.ASRData;
import com.selviro.ai.util.AudioRecordUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ASRModelImplIf implements ASRModel {
    public static final String TAG = "ASRModelImplIf";
    private final AudioRecordUtil audioRecordUtil = new AudioRecordUtil();
    /**
     * One thread keeps engine creation, recording start and teardown in the order they were
     * submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private IDataCallback<ASRData> asrTextListener;
    private ASR asr;

    private volatile boolean isASRRunning = false;

    @Override
    public void onClean() {
        // stopASR is queued before shutdown, and shutdown still lets queued tasks run, so the stop
        // takes effect. Any stopASR call after this returns early.
        stopASR();
        executorService.shutdown();
    }

    @Override
    public void startASR(String language) {
        if (isASRRunning) {
            return;
        }
        // The volatile flag is set on the caller thread before the task is queued, so a second
        // call made before the task runs also returns.
        isASRRunning = true;

        executorService.execute(() -> {
            // A fresh engine is made for each session, and asr is assigned only on the executor
            // thread.
            asr = new ASR(language, "iat", "mandarin");
            asr.registerCallbacks(new AsrCallbacks() {
                @Override
                public void onResult(ASR.ASRResult asrResult, Object o) {
                    LogUtil.debug(TAG, "onASRResult begin = " + asrResult.getBegin());
                    LogUtil.debug(TAG, "onASRResult end = " + asrResult.getEnd());
                    LogUtil.debug(TAG, "onASRResult status = " + asrResult.getStatus());
                    LogUtil.debug(TAG, "onASRResult bestMatchText = " + asrResult.getBestMatchText());
                    LogUtil.debug(TAG, "onASRResult tag = " + o);

                    ASRData asrData = new ASRData(asrResult.getStatus(), asrResult.getBestMatchText());

                    notifyASRData(asrData);

                    // Status 2 marks the final result, which reaches the listener before teardown
                    // is queued.
                    if (asrResult.getStatus() == 2) {
                        isASRRunning = false;
                        stopASR();
                    }
                }

                @Override
                public void onError(ASR.ASRError asrError, Object o) {
                    LogUtil.debug(TAG, "ASR.ASRError error " + asrError.getCode());

                    isASRRunning = false;
                    stopASR();
                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onEndOfSpeech() {

                }
            });

            // ASR配置参数
            AudioAttributes audioAttributes = new AudioAttributes();
            // TAG is passed as the user tag, which onResult logs as o.
            int ret = asr.start(audioAttributes, TAG);
            LogUtil.debug(TAG, "asr.arun ret:" + ret);

            if (ret == 0) {
                audioRecordUtil.setOnRecordListener(new AudioRecordUtil.OnRecordListener() {
                    @Override
                    public void readByte(byte[] byte_pack, int read_byte) {
                        // Null or empty reads are skipped, so only real audio data is written to
                        // the engine.
                        if (byte_pack == null || byte_pack.length == 0) {
                            return;
                        }
                        asr.write(byte_pack);
                    }

                    @Override
                    public void isStart() {

                    }

                    @Override
                    public void isEnd() {

                    }

                    @Override
                    public void onDecibelReport(double decibels) {

                    }
                });
                audioRecordUtil.startRecord();
            } else {
                // When the start fails, no recording was begun, so only the flag needs clearing.
                isASRRunning = false;
            }
        });
    }

    @Override
    public void stopASR() {
        // After onClean the executor takes no new tasks, so stop requests return here instead.
        if (executorService.isShutdown()) {
            return;
        }
        executorService.execute(() -> {
            audioRecordUtil.stopRecord();
            if (asr != null) {
                asr.stop(true);
            }
            // Cleared here too, so a stop requested by the caller frees startASR even if no final
            // result arrives.
            isASRRunning = false;
        });
    }

    @Override
    public void setASRTextListener(IDataCallback<ASRData> dataCallback) {
        asrTextListener = dataCallback;
    }

    private void notifyASRData(ASRData asrData) {
        if (asrData == null) {
            return;
        }
        if (asrTextListener != null) {
            // This runs on whichever thread delivers the engine callback, not on the caller's
            // thread.
            asrTextListener.onResult(asrData);
        }
    }
}
