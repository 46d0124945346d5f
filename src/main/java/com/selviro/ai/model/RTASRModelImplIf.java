/*
 * Runs a live speech-to-text session, with optional translation, on the SparkChain RTASR engine.
 * It feeds the engine microphone audio from AudioRecordUtil and copies the same PCM into a cache
 * file. Start, stop and audio export are queued on one single-thread executor, so they run in the
 * order they were called. Engine callbacks update isASRRunning and forward each result as
 * RTASRData to the listener. A separate one-thread scheduler adds elapsed time to recordDuration
 * each second; pause stops that ticker and drops audio, and resume restarts it or opens a new
 * session with the last remembered languages.
 */
package com.selviro.ai.model;

import android.content.Context;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.constant.Constant;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.util.AudioRecordUtil;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.ai.util.DateUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.Mp3Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 实时转写-IF
 *
 */
public class RTASRModelImplIf implements RTASRModel {

    public static final String TAG = "RTASRModelImplIf";
    private static final String TEMP_AUDIO_PCM_NAME = "temp_record_audio.pcm";

    /**
     * A single recorder is shared by every session; each successful start installs a new listener
     * on it.
     */
    private final AudioRecordUtil audioRecordUtil = new AudioRecordUtil();
    /**
     * Start, stop and export tasks all run on this one thread, in the order they were submitted.
     * After onClean shuts it down, execute throws RejectedExecutionException.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Both flags are volatile because engine callbacks, the executor thread and the caller's
     * thread all read and write them.
     */
    private volatile boolean isASRRunning; //是否是识别状态
    private volatile boolean isPause; //是否是暂停状态
    private RTASR rtasr;
    /**
     * The last start arguments are stored here so resumeRecord can reopen a session that ended
     * while recording was paused.
     */
    private String tempLanguage;
    private String tempTranLanguage;
    private boolean tempIsTran;

    private IDataCallback<RTASRData> asrTextListener;

    /**
     * Opened when the recorder starts and closed when it ends or when the file is exported; while
     * it is null, audio chunks are not saved.
     */
    private OutputStream tempPcmOutputStream;

    private IDataCallback<Double> dbChangeListener;

    //录音时长统计
    private long recordDuration;//录音时间（毫秒）
    /**
     * Wall-clock mark from which the next tick measures elapsed time; it is moved on every tick,
     * start and resume.
     */
    private long startTime;
    private ScheduledExecutorService scheduledExecutorService;
    private IDataCallback<Long> recordDurationListener; //录音时长改变监听

    @Override
    public void onClean() {
        // The stop task is queued before shutdown, and shutdown still lets already queued tasks
        // run, so the session is still stopped.
        stopRTASR();
        stopRecordingDurationTask();
        executorService.shutdown();
    }

    @Override
    public void startRTASR(String lang) {
        startRTASR(lang, "", false);
    }

    @Override
    public synchronized void startRTASR(String lang, String tranLanguage, boolean isTran) {
        if (isASRRunning) {
            return;
        }
        tempLanguage = lang;
        tempTranLanguage = tranLanguage;
        tempIsTran = isTran;
        isASRRunning = true;
        isPause = false;

        executorService.execute(() -> {
            // Each session creates a new engine object that replaces the previous reference.
            rtasr = new RTASR(Key.getIflyRtasrKey());
            rtasr.registerCallbacks(new RTASRCallbacks() {
                @Override
                public void onResult(RTASR.RtAsrResult result, Object usrTag) {
                    String sid = result.getSid();
                    LogUtil.debug("SparkChain", "-----------------------------------");
                    LogUtil.debug("SparkChain", "data:" + result.getData());
                    LogUtil.debug("SparkChain", "RawResult:" + result.getRawResult());
                    LogUtil.debug("SparkChain", "data status:" + result.getStatus());
                    LogUtil.debug("SparkChain", "src:" + result.getTransResult().getSrc());
                    LogUtil.debug("SparkChain", "dst:" + result.getTransResult().getDst());
                    LogUtil.debug("SparkChain", "transstatus:" + result.getTransResult().getStatus());
                    LogUtil.debug("SparkChain", "sid:" + sid);
                    LogUtil.debug("SparkChain", "tag:" + usrTag);
                    LogUtil.debug("SparkChain", "-----------------------------------");
                    int status = result.getStatus();
                    int transStatus = result.getTransResult().getStatus();
                    // usrTag is the tag passed to start (TAG); lang and tranLanguage are the
                    // captured start arguments, so every result carries the session's languages.
                    RTASRData rtasrData = new RTASRData(
                            (String) usrTag, sid,
                            status,
                            lang,
                            result.getData(),
                            transStatus,
                            tranLanguage,
                            result.getTransResult().getDst());
                    notifyRTASRData(rtasrData);
                    // A status of 3 is treated as the session's last result. Clearing the flag
                    // lets a later startRTASR or resumeRecord open a new session.
                    boolean isEnd = status == 3;
                    if (isEnd) {
                        LogUtil.info(TAG, "isEnd");
                        isASRRunning = false;
                    }
                }

                @Override
                public void onError(RTASR.RtAsrError error, Object usrTag) {
                    LogUtil.debug("SparkChain", "errorcode:" + error.getCode());
                    LogUtil.debug("SparkChain", "errortag:" + (String) usrTag);
                    //错误回调触发说明本次会话已结束
                    isASRRunning = false;
                }

                @Override
                public void onBeginOfSpeech() {
                }

                @Override
                public void onEndOfSpeech() {
                }
            });
            rtasr.lang(lang);
            rtasr.transType("normal");
            // The target language is set only when isTran is true; the one-argument startRTASR
            // passes false and an empty target.
            if (isTran) {
                rtasr.transStrategy(2);
                rtasr.targetLang(tranLanguage);
            }
            LogUtil.info(TAG, "lang = " + lang + " tranLanguage = " + tranLanguage);

            int ret = rtasr.start(TAG);
            LogUtil.debug("SparkChain", "mRTASR.start ret:" + ret);
            // Recording starts only when start returns 0. Any other code clears the flag so a
            // later start can try again, and no audio is captured.
            if (ret == 0) {

                //监听录音数据
                audioRecordUtil.setOnRecordListener(new AudioRecordUtil.OnRecordListener() {
                    @Override
                    public void isStart() {
                        // Opening the cache file truncates it, so each new session overwrites the
                        // previous recording.
                        initPcmOutputStream();
                    }

                    @Override
                    public void readByte(byte[] buffer, int byteRead) {
                        // While paused, the recorder keeps running, but chunks are neither sent to
                        // the engine nor saved, so both the transcript and the PCM file skip the
                        // paused span.
                        if (buffer == null || buffer.length == 0 || isPause) {
                            return;
                        }
                        rtasr.write(buffer);
                        writePcmData(buffer, 0, byteRead);
                    }

                    @Override
                    public void isEnd() {
                        closePcmOutputStream();
                    }

                    @Override
                    public void onDecibelReport(double decibel) {
                        if (dbChangeListener != null) {
                            dbChangeListener.onResult(decibel);
                        }
                    }
                });

                // startTime is set just before the ticker starts; its first run has no delay and
                // adds roughly 0 ms.
                startTime = System.currentTimeMillis();
                startRecordingDurationTask();
                audioRecordUtil.startRecord();
            } else {
                // 本次会话启动失败
                isASRRunning = false;
            }
        });

    }

    @Override
    public void stopRTASR() {
        // Because stop is queued on the same executor, it runs after any pending start, by which
        // point the engine object exists.
        executorService.execute(() -> {
            stopRecordingDurationTask();
            // The duration is reset to 0 and reported, so listeners show zero after a stop.
            recordDuration = 0;
            notifyRecordDuration();
            audioRecordUtil.stopRecord();
            if (rtasr != null) {
                rtasr.stop();
            }
            isASRRunning = false;
        });
    }

    @Override
    public void pauseRecord() {
        // Pausing only gates the audio and stops the ticker; the engine session stays open and
        // isASRRunning is unchanged.
        isPause = true;
        stopRecordingDurationTask();
    }

    @Override
    public void resumeRecord() {
        isPause = false;
        // Resetting the mark means the paused interval is not added at the next tick.
        startTime = System.currentTimeMillis();
        // If the session ended while paused (status 3, an error or a stop), a new one opens with
        // the saved languages; otherwise only the ticker restarts.
        if (isASRRunning) {
            startRecordingDurationTask();
        } else {
            startRTASR(tempLanguage, tempTranLanguage, tempIsTran);
        }
    }

    @Override
    public void setRTASRListener(IDataCallback<RTASRData> listener) {
        asrTextListener = listener;
    }

    @Override
    public void setDbChangeListener(IDataCallback<Double> listener) {
        dbChangeListener = listener;
    }

    @Override
    public boolean isPause() {
        return isPause;
    }

    @Override
    public boolean isRTASRRunning() {
        return isASRRunning;
    }

    @Override
    public boolean isRecording() {
        return audioRecordUtil.isRecording();
    }

    @Override
    public long getRecordDuration() {
        return recordDuration;
    }

    @Override
    public void setRecordDurationListener(IDataCallback<Long> listener) {
        recordDurationListener = listener;
    }

    @Override
    public void getAudioFile(IDataCallback<String> callback) {
        executorService.execute(() -> {
            // The PCM stream is closed first so the file is complete before conversion; recorder
            // chunks that arrive afterwards are dropped because the stream is null.
            closePcmOutputStream();
            Context appContext = ContextUtil.getAppContext();
            String pcmFilePath = appContext.getCacheDir() + File.separator + TEMP_AUDIO_PCM_NAME;
            // The MP3 name comes from the current time, under the files directory plus
            // RECORD_AUDIO_PATH; the PCM source is the same cache file that initPcmOutputStream
            // writes.
            String mp3FilePath = appContext.getFilesDir() + Constant.RECORD_AUDIO_PATH + DateUtil.convertAbsoluteTime(System.currentTimeMillis()) + ".mp3";
            File mp3File = new File(mp3FilePath);
            if (!mp3File.exists()) {
                LogUtil.debug(TAG, "mkdirs result " + mp3File.getParentFile().mkdirs());
            }
            boolean convertResult = Mp3Util.convertAudioFiles(pcmFilePath, mp3FilePath);
            // The callback runs on the executor thread and receives either the MP3 path or null
            // when conversion fails.
            if (convertResult) {
                callback.onResult(mp3FilePath);
            } else {
                callback.onResult(null);
            }
        });
    }

    private void notifyRTASRData(RTASRData data) {
        if (data == null) {
            return;
        }
        if (asrTextListener != null) {
            asrTextListener.onResult(data);
        }
    }

    /**
     * 启动录音时长任务
     */
    private void startRecordingDurationTask() {
        // Any running ticker is shut down before a new one is created, so at most one of them adds
        // time.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleAtFixedRate(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: start at 10000 ms; a tick at 10000 adds 0, at 11000 adds 1000, at 12003
            // adds 1003, giving 2003. Moving startTime forward on each tick counts every interval
            // exactly once.
            recordDuration += (currentTimeMillis - startTime);
            startTime = currentTimeMillis;
            notifyRecordDuration();
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 通知录音时长改变
     */
    private void notifyRecordDuration() {
        if (recordDurationListener != null) {
            recordDurationListener.onResult(recordDuration);
        }
    }

    /**
     * 停止录音时长任务
     */
    private void stopRecordingDurationTask() {
        // Shutdown ends further periodic runs; the field stays non-null and is replaced by the
        // next start.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * 初始化pcm流
     */
    private void initPcmOutputStream() {
        // This is the same cache path that getAudioFile converts to MP3.
        File tempFile = new File(ContextUtil.getAppContext().getCacheDir(), TEMP_AUDIO_PCM_NAME);
        try {
            tempPcmOutputStream = new FileOutputStream(tempFile);
            LogUtil.debug(TAG, "initPcmOutputStream");
        } catch (IOException e) {
            // On failure the error is only logged; while the field is null, writes are skipped.
            LogUtil.error(TAG, "initPcmOutputStream error " + e.getMessage());
        }
    }

    /**
     * 关闭pcm流
     */
    private void closePcmOutputStream() {
        if (tempPcmOutputStream == null) {
            return;
        }
        try {
            tempPcmOutputStream.close();
            // The field is cleared only after a successful close.
            tempPcmOutputStream = null;
            LogUtil.debug(TAG, "closePcmOutputStream");
        } catch (IOException e) {
            LogUtil.debug(TAG, "closePcmOutputStream error " + e.getMessage());
        }
    }

    /**
     * 写入pcm数据
     *
     * @param bytes 数据
     * @param off   起点
     * @param len   长度
     */
    private void writePcmData(byte[] bytes, int off, int len) {
        // Chunks are dropped when no file is open, for example after an export has closed the
        // stream.
        if (tempPcmOutputStream == null) {
            return;
        }
        try {
            tempPcmOutputStream.write(bytes, off, len);
        } catch (IOException e) {
            LogUtil.error(TAG, "writePcmData error " + e.getMessage());
        }
    }
}
