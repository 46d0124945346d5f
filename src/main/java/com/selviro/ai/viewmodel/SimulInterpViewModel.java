/*
 * Runs a simultaneous-interpretation session: an RTASRModel streams source and translated text,
 * which is merged into numbered list rows, posted through LiveData and optionally spoken through
 * TTSManager. The rows and a running record time are kept through SpUtil under two keys, so they
 * survive across sessions. saveList moves the rows into a database entity and, once that succeeds,
 * clears both the cache and the time. Model listeners register on the first getter call, and
 * transcription results are ignored unless startRecord has set isStart.
 */
package com.selviro.ai.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.model.RTASRModel;
import com.selviro.ai.model.RTASRModelImplIf;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 同传ViewModel，控制录音流程，缓存同传数据和录音记录时间，保存同传数据至数据库
 */
public class SimulInterpViewModel extends ViewModel {
    private final static String TAG = "SimulInterpViewModel";

    private final RTASRModel rtasrModel;

    private MutableLiveData<List<SimulInterpListItem>> simulInterpListLiveData;
    private MutableLiveData<Double> dbValueLiveData;
    private MutableLiveData<Long> recordTimeLiveData;

    private final List<SimulInterpListItem> simulInterpList = new ArrayList<>();
    /**
     * One-based number of the row that the next source text goes into. It advances at each
     * sentence end, and fetchCacheList moves it past the restored rows.
     */
    private int currentIndex = 1;

    private boolean isAutoPlay;
    private boolean isStart;
    /**
     * Time carried over from earlier sessions and added to each duration the model reports. For
     * example, 60000 restored plus 5000 reported posts 65000, so the display keeps counting across
     * stop and start.
     */
    private long recordTime;

    {
        rtasrModel = new RTASRModelImplIf();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stores the last displayed total so fetchCacheRecordTime can restore it later.
        Long value = getRecordTimeLiveData().getValue();
        saveRecordTime(value == null ? 0 : value);
        rtasrModel.onClean();
    }

    /**
     * 返回录音时间的LiveData
     *
     * @return
     */
    public MutableLiveData<Long> getRecordTimeLiveData() {
        if (recordTimeLiveData == null) {
            recordTimeLiveData = new MutableLiveData<>();

            rtasrModel.setRecordDurationListener(new RTASRModel.IDataCallback<Long>() {
                @Override
                public void onResult(Long data) {
                    LogUtil.debug(TAG, "recordDuration: " + data);
                    getRecordTimeLiveData().postValue(recordTime + data);
                }
            });
        }
        return recordTimeLiveData;
    }

    /**
     * 返回当前同传会话数据的LiveData
     *
     * @return
     */
    public MutableLiveData<List<SimulInterpListItem>> getSimulInterpListLiveData() {
        if (simulInterpListLiveData == null) {
            simulInterpListLiveData = new MutableLiveData<>();

            // 实时转写回调
            rtasrModel.setRTASRListener(rtasrData -> {
                // Drops results that arrive outside a startRecord to stopRecord span.
                if (!isStart) {
                    // 开始录音后才进行实时转写
                    return;
                }
                if (rtasrData.getDataState() >= 1) {
                    // 返回同传数据源语言
                    addSrcMsg(rtasrData.getSid(), rtasrData.getData(), rtasrData.getSrcLang(), rtasrData.getDataState());
                }
                // Only translation states above 1 are forwarded, so mid-sentence translations
                // never reach addTransMsg from here.
                if (rtasrData.getTranState() > 1) {
                    // 返回同传数据目标语言
                    addTransMsg(rtasrData.getSid(), rtasrData.getTransData(), rtasrData.getTransLang(), rtasrData.getTranState());
                }
            });
        }
        return simulInterpListLiveData;
    }

    /**
     * 返回录音分贝值的LiveData
     *
     * @return
     */
    public MutableLiveData<Double> getDbValueLiveData() {
        if (dbValueLiveData == null) {
            dbValueLiveData = new MutableLiveData<>();

            rtasrModel.setDbChangeListener(dbValue -> getDbValueLiveData().postValue(dbValue));
        }
        return dbValueLiveData;
    }

    /**
     * 拉取SP缓存的同传数据
     */
    public void fetchCacheList() {
        // The same key is written by saveCacheList and cleared by clearCacheList.
        String listStr = SpUtil.getInstance().getString("simul_interp_cache", "");
        if (TextUtils.isEmpty(listStr)) {
            return;
        }

        List<SimulInterpListItem> simulInterpListItems = GsonUtil.fromJson(listStr, new TypeToken<List<SimulInterpListItem>>() {
        }.getType());
        // Restored rows are appended to the in-memory list. Three restored rows give a
        // currentIndex of 4, so the next source text starts a new row.
        simulInterpList.addAll(simulInterpListItems);
        currentIndex = simulInterpList.size() + 1;
        getSimulInterpListLiveData().postValue(new ArrayList<>(simulInterpListItems));
    }

    /**
     * 在SP中缓存同传数据
     */
    public void saveCacheList() {
        // An empty list writes nothing, so any earlier stored value stays in place.
        if (simulInterpList != null && !simulInterpList.isEmpty()) {
            SpUtil.getInstance().putString("simul_interp_cache", GsonUtil.toJson(simulInterpList, new TypeToken<List<SimulInterpListItem>>() {
            }.getType()));
        }
    }

    /**
     * 在SP中清除缓存的同传数据，在保存同传数据至数据库后进行调用
     */
    public void clearCacheList() {
        // The empty string makes fetchCacheList return early on the next load.
        SpUtil.getInstance().putString("simul_interp_cache", "");
        simulInterpList.clear();
        currentIndex = 1;
        getSimulInterpListLiveData().postValue(new ArrayList<>());
    }

    /**
     * 开启录音，进行双语实时转写，开始录制时间、分贝值更新
     *
     * @param lang        源语言
     * @param transLan    目标语言
     */
    public void startRecord(String lang, String transLan) {
        isStart = true;
        rtasrModel.startRTASR(lang, transLan, true);
    }

    /**
     * 录音结束，暂停实时转写，录制时间、分贝值更新结束
     */
    public void stopRecord() {
        Long recordTime = getRecordTimeLiveData().getValue();
        // Saving first means the next session's reported durations are added to this total.
        saveRecordTime(recordTime == null ? 0 : recordTime);
        isStart = false;
        rtasrModel.stopRTASR();
    }

    /**
     * 当前是否正在转写
     *
     * @return
     */
    public boolean isRTASRRunning() {
        return rtasrModel.isRTASRRunning();
    }

    public boolean isPause() {
        return rtasrModel.isPause();
    }

    /**
     * 返回同传数据源语言，并更新至页面展示
     *
     * @param sid     转写对话唯一标识符
     * @param msg     转写源语言文字
     * @param srcLang 源语言
     * @param status  转写语言状态，1为识别句中，2为识别句尾
     */
    private synchronized void addSrcMsg(String sid, String msg, String srcLang, int status) {
        // Status 0, an empty sid or empty text changes nothing and posts nothing.
        if (TextUtils.isEmpty(sid) || status == 0 || TextUtils.isEmpty(msg)) {
            // 转写状态为0时不展示
            return;
        }

        int oldListSize = simulInterpList.size();
        LogUtil.debug(TAG, "size = " + oldListSize + " currentIndex " + currentIndex);

        if (status == 1) {
            // 转写状态为1为中间态，更新当前条目的源语言文字
            SimulInterpListItem item;
            // currentIndex - 1 is the zero-based slot. For example, with size 2 and currentIndex 3
            // there is no such slot, so a new row numbered 3 is appended.
            if (currentIndex > 0 && oldListSize >= currentIndex) {
                item = simulInterpList.get(currentIndex - 1);
            } else {
                item = null;
            }
            if (item == null) {
                // 当前索引无对应数据时，创建新条目
                Long recordTime = getRecordTimeLiveData().getValue();
                // The row is stamped with the current displayed record time, or 0 before any
                // duration has been reported.
                item = new SimulInterpListItem(currentIndex, sid, msg, "", srcLang, "", System.currentTimeMillis(), (long) (recordTime == null ? 0 : recordTime));
                LogUtil.debug(TAG, "add new");
                simulInterpList.add(item);
            } else {
                item.setSrc(msg);
            }
            getSimulInterpListLiveData().postValue(new ArrayList<>(simulInterpList));
        }

        // The final text replaces the row's interim text. For example, interim "hel" creates row
        // 3, then final "hello." sets its source and moves currentIndex to 4.
        if (status == 2) {
            // 转写状态为2为句尾，去除前置标点符号和空格
            String src = StringUtil.removeLeadingPunctuationAndSpaces(msg);
            if (StringUtil.isNullOrEmpty(src)) {
                return;
            }

            SimulInterpListItem item = null;
            if (currentIndex > 0 && oldListSize >= currentIndex) {
                item = simulInterpList.get(currentIndex - 1);
                // 更新同传数据源语言原文
                item.setSrc(src);
            }

            // A sentence end with no interim row before it still gets its own row.
            if (item == null) {
                // 如果当前转写数据 < index，则创建一个新的item
                Long recordTime = getRecordTimeLiveData().getValue();
                item = new SimulInterpListItem(currentIndex, sid, src, "", srcLang, "", System.currentTimeMillis(), (long) (recordTime == null ? 0 : recordTime));
                // 更新转写数据
                simulInterpList.add(item);
            }

            // 更新index+1
            currentIndex++;

            // 返回更新后的转写数据
            getSimulInterpListLiveData().postValue(new ArrayList<>(simulInterpList));
        }
    }

    /**
     * 返回同传数据目标语言，并更新至页面展示
     *
     * @param sid       转写对话唯一标识符
     * @param msg       转写目标语言文字
     * @param transLang 目标语言
     * @param status    转写语言状态，1为识别句中，2为识别句尾
     */
    private synchronized void addTransMsg(String sid, String msg, String transLang, int status) {
        if (TextUtils.isEmpty(sid) || status == 0 || TextUtils.isEmpty(msg)) {
            // 转写状态为0时不展示
            return;
        }

        // The translation always goes to the last row, whatever that row's sid is.
        if (status >= 1 && !simulInterpList.isEmpty()) {
            // 去除前置标点符号和空格
            String trans = StringUtil.removeLeadingPunctuationAndSpaces(msg);
            if (StringUtil.isNullOrEmpty(trans)) {
                return;
            }

            // 获取最后一条数据
            SimulInterpListItem simulInterpListItem = simulInterpList.get(simulInterpList.size() - 1);
            // 更新同传数据目标语言原文
            simulInterpListItem.setTranLang(transLang);
            simulInterpListItem.setTran(trans);
            getSimulInterpListLiveData().postValue(new ArrayList<>(simulInterpList));
        }

        // TTS receives the raw message, including any leading punctuation that was stripped for
        // display.
        if (status == 2 && isAutoPlay) {
            // 自动播放时，将语义转写结束后的结果进行语音合成播放
            TTSManager.getInstance().playTTS(msg, transLang);
        }
    }

    /**
     * 将同传列表数据按录音进行存档，保存至数据库
     */
    public void saveList() {
        if (simulInterpList == null || simulInterpList.isEmpty()) {
            return;
        }

        // Start and end times are the creation times of the first and last rows, and the languages
        // are taken from the last row.
        SimulInterpListItem firstItem = simulInterpList.get(0);
        SimulInterpListItem lastItem = simulInterpList.get(simulInterpList.size() - 1);

        SimulInterpInfoEntity simulInterpInfoEntity = new SimulInterpInfoEntity();
        simulInterpInfoEntity.setTitle("");
        simulInterpInfoEntity.setStartTime(firstItem.getTime());
        simulInterpInfoEntity.setEndTime(lastItem.getTime());
        simulInterpInfoEntity.setSrcLanguage(lastItem.getSrcLang());
        simulInterpInfoEntity.setTranLanguage(lastItem.getTranLang());
        simulInterpInfoEntity.setData(GsonUtil.toJson(simulInterpList, new TypeToken<List<SimulInterpListItem>>() {
        }.getType()));

        DatabaseManager.getInstance().addSimulInterpInfo(simulInterpInfoEntity, new DatabaseManager.IDataCallback<Long>() {
            @Override
            public void onResult(Long result) {
                // 保存成功后，清除缓存数据，录音时长置零
                LogUtil.debug(TAG, "数据已保存 id = " + result);
                // The cache and record time are cleared only after the insert reports back, so a
                // save that never calls back leaves them in place.
                clearCacheList();
                saveRecordTime(0);
                // 返回置零的录音时长更新UI
                getRecordTimeLiveData().postValue(0L);
            }
        });
    }

    /**
     * 当前是否正在录音
     *
     * @return
     */
    public boolean isRecording() {
        return rtasrModel.isRecording();
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    private void saveRecordTime(long recordTime) {
        this.recordTime = recordTime;
        SpUtil.getInstance().putString("si_record_time", String.valueOf(recordTime));
    }

    /**
     * 拉取SP缓存，更新本地记录时长
     */
    public void fetchCacheRecordTime() {
        // saveRecordTime stores the value as a string; "0" is used when nothing has been stored
        // yet.
        recordTime = Long.parseLong(SpUtil.getInstance().getString("si_record_time", "0"));
        getRecordTimeLiveData().postValue(recordTime);
    }
}
