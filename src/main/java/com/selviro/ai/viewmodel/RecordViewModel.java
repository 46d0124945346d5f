/*
 * Drives one recording session through an RTASRModel: start, pause, resume and stop pass straight
 * to the model, while model callbacks feed LiveData for decibel level, duration and finished
 * transcript rows. Each model listener is registered only when its LiveData getter is first
 * called, so a screen must call the getters to receive those updates. Transcribed sentences build
 * up in two in-memory lists until saveData stores them with the audio file path as a new database
 * record and clears them.
 */
package com.selviro.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.ai.model.RTASRModel;
import com.selviro.ai.model.RTASRModelImplIf;
import com.selviro.ai.util.DateUtil;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音ViewModel，控制录音流程，包括开始录音，暂停录音，停止录音，录制时间更新，分贝值更新，录音实时转写，录音数据保存至数据库
 */
public class RecordViewModel extends ViewModel {
    public final static String TAG = "RecordViewModel";

    public static final long SAVE_ERROR = -1;

    private MutableLiveData<List<RecordPartListItem>> recordPartListLiveData;
    private MutableLiveData<Double> dbValueLiveData;
    private MutableLiveData<Long> recordDurationLiveData;

    /**
     * One row per translation that reached state 2, each paired with the latest kept source chunk;
     * serialized as the record's list data on save.
     */
    private final List<RecordPartListItem> recordPartList = new ArrayList<>();
    /**
     * Source chunks whose data state is 2; their text is joined in order to form the record's text
     * data.
     */
    private final List<RTASRData> rtasrDataList = new ArrayList<>();

    private RTASRModel model = new RTASRModelImplIf();

    @Override
    protected void onCleared() {
        super.onCleared();
        model.onClean();
    }

    /**
     * 录音实时转写数据的LiveData
     *
     * @return
     */
    public MutableLiveData<List<RecordPartListItem>> getRecordPartListLiveData() {
        // The transcription listener is registered once, together with the LiveData, so results
        // that arrive before this getter is called are not handled.
        if (recordPartListLiveData == null) {
            recordPartListLiveData = new MutableLiveData<>();
            // 录音实时转写回调
            model.setRTASRListener(new RTASRModel.IDataCallback<RTASRData>() {
                @Override
                public void onResult(RTASRData data) {
                    // 处理转写结果，通过LiveData返回
                    dealRTASRData(data);
                }
            });
        }
        return recordPartListLiveData;
    }

    public MutableLiveData<Double> getDbValueLiveData() {
        if (dbValueLiveData == null) {
            dbValueLiveData = new MutableLiveData<>();

            // The lambda goes back through the getter, which now returns the field that was just
            // set.
            model.setDbChangeListener(dbValue -> getDbValueLiveData().postValue(dbValue));
        }
        return dbValueLiveData;
    }

    public MutableLiveData<Long> getRecordDurationLiveData() {
        if (recordDurationLiveData == null) {
            recordDurationLiveData = new MutableLiveData<>();

            model.setRecordDurationListener(recordDuration -> getRecordDurationLiveData().postValue(recordDuration));
        }
        return recordDurationLiveData;
    }

    /**
     * 开始录音，根据当前语言配置自动开启双语实时转写，开启录制时间更新、分贝值更新回调
     *
     * @param lang    源语言
     * @param transLn 目标语言
     */
    public void startRecord(String lang, String transLn) {
        model.startRTASR(lang, transLn, true);
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        model.stopRTASR();
    }

    /**
     * 暂停录音
     */
    public void pauseRecord() {
        model.pauseRecord();
    }

    /**
     * 恢复录音
     */
    public void resumeRecord() {
        model.resumeRecord();
    }

    /**
     * 当前是否正在转写
     *
     * @return
     */
    public boolean isRTASRRunning() {
        return model.isRTASRRunning();
    }

    public boolean isPause() {
        return model.isPause();
    }

    /**
     * 处理SDK返回的转写数据，映射至UI
     *
     * @param data 原始转写数据
     */
    private synchronized void dealRTASRData(RTASRData data) {
        // Only source results with state 2 are kept; results in other states are ignored.
        if (data.getDataState() == 2) {
            rtasrDataList.add(data);
        }

        // For example, a source chunk "A" in state 2 followed by a translation "a" in state 2 adds
        // the row (sid, "A", "a", current duration). A translation that reaches state 2 before any
        // source chunk has been kept adds nothing.
        if (data.getTranState() == 2) {
            // 只有当翻译结果为句尾时，才更新转写数据
            if (rtasrDataList.isEmpty()) {
                return;
            }
            String srcData = StringUtil.removeLeadingPunctuationAndSpaces(rtasrDataList.get(rtasrDataList.size() - 1).getData());
            if (StringUtil.isNullOrEmpty(srcData)) {
                return;
            }
            String transData = StringUtil.removeLeadingPunctuationAndSpaces(data.getTransData());
            // An empty translation is stored as "", so the row shows only the source text.
            if (StringUtil.isNullOrEmpty(transData)) {
                transData = "";
            }
            recordPartList.add(new RecordPartListItem(data.getSid(), srcData, transData, model.getRecordDuration()));
            // 转写数据更新时，返回新列表
            getRecordPartListLiveData().postValue(new ArrayList<>(recordPartList));
        }
    }

    /**
     * 保存录音数据至数据库
     *
     * @param title    录音原始名称
     * @param callback 录音保存回调
     */
    public void saveData(String title, IDataCallback<Long> callback) {
        if (StringUtil.isNullOrEmpty(title)) {
            // 当前录音未填入名称时，将默认的当前导出时间作为录音原始名称
            title = DateUtil.convertAbsoluteTime(System.currentTimeMillis());
        }
        String finalTitle = title;
        // 保存录音音频文件
        model.getAudioFile(filePath -> saveRecord(finalTitle, filePath, callback));
    }

    /**
     * 将录音数据保存至数据库
     *
     * @param title    录音原始名称
     * @param filePath 录音音频原始路径
     * @param callback 录音保存回调
     */
    private void saveRecord(String title, String filePath, IDataCallback<Long> callback) {
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.setTitle(title);
        recordInfoEntity.setAddTime(System.currentTimeMillis());
        recordInfoEntity.setDuration(model.getRecordDuration());
        recordInfoEntity.setFilePath(filePath);
        recordInfoEntity.setListData(GsonUtil.toJson(recordPartList, new TypeToken<List<RecordPartListItem>>() {
        }.getType()));
        StringBuilder textData = new StringBuilder();
        for (RTASRData rtasrData : rtasrDataList) {
            textData.append(rtasrData.getData());
        }
        recordInfoEntity.setTextData(textData.toString());

        // Both JSON and text data are already copied into the entity, so clearing the lists right
        // after this call does not affect the saved record.
        DatabaseManager.getInstance().addRecordInfo(recordInfoEntity, callback::onResult);

        recordPartList.clear();
        rtasrDataList.clear();
        // Posting an empty list clears the transcript shown on screen.
        getRecordPartListLiveData().postValue(new ArrayList<>(recordPartList));
    }

    /**
     * 录音转写数据是否为空，为空时不允许保存
     *
     * @return
     */
    public boolean isRecordTooShort() {
        // True before the first row is added, and again after a save clears the list.
        return recordPartList.isEmpty();
    }

    public interface IDataCallback<T> {
        void onResult(T result);
    }
}
