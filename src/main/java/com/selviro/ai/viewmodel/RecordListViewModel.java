/*
 * Lists saved recordings from the database, deletes them, converts recorded audio to text through
 * the RAASR model, and stores the last result as a new database record. startRAASR clears any
 * earlier result, starts recognition and sets listeners. The data listener keeps the latest result
 * in raasrData, and progress events are forwarded to the caller. saveData turns that result into
 * part items and a RecordInfoEntity and inserts it. It does nothing if no result has arrived.
 * Database work goes through DatabaseManager callbacks, and the list is published with postValue.
 */
package com.selviro.ai.viewmodel;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.ai.model.RAASRModel;
import com.selviro.ai.model.RAASRModelImplIf;
import com.selviro.ai.util.DateUtil;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordListViewModel extends ViewModel {
    public static final String TAG = "AudioRecordViewModel";
    public static final long SAVE_ERROR = -1;
    private final RAASRModel raasrModel;
    private MutableLiveData<List<AudioRecordListItem>> audioRecordListLiveData;
    private RAASRData raasrData;


    public RecordListViewModel() {
        raasrModel = new RAASRModelImplIf();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<List<AudioRecordListItem>> getAudioRecordListLiveData() {
        if (audioRecordListLiveData == null) {
            audioRecordListLiveData = new MutableLiveData<>();
        }
        return audioRecordListLiveData;
    }

    public void fetchAudioRecordList() {
        // Each entity is mapped to a list item in the order the database call returns them. An
        // empty list is still posted.
        DatabaseManager.getInstance().getRecordInfoListDesc(recordInfoEntities -> {
            List<AudioRecordListItem> itemList = new ArrayList<>();
            for (RecordInfoEntity recordInfoEntity : recordInfoEntities) {
                AudioRecordListItem item = new AudioRecordListItem();
                item.setId(recordInfoEntity.getId());
                item.setAddTime(recordInfoEntity.getAddTime());
                item.setDuration(recordInfoEntity.getDuration());
                String title = recordInfoEntity.getTitle();
                if (TextUtils.isEmpty(title)) {
                    // An untitled recording shows its add time, formatted by DateUtil, as its
                    // title.
                    title = DateUtil.convertAbsoluteTime(item.getAddTime());
                }
                item.setTitle(title);
                itemList.add(item);
            }
            getAudioRecordListLiveData().postValue(itemList);
        });
    }

    public void deleteRecord(long id) {
        // Looks the record up first, then removes it by the entity's id. The list is refetched
        // only when removal succeeds.
        DatabaseManager.getInstance().getRecordInfo(id, (entity) -> {
            DatabaseManager.getInstance().removeRecordInfo(entity.getId(), (success) -> {
                LogUtil.debug(TAG, "deleteRecord result " + success);
                if (success) {
                    fetchAudioRecordList();
                }
            });
        });
    }

    public void startRAASR(Uri uri, String language, RAASRModel.IProgressCallback progressCallback) {
        //开始语音转文字
        raasrData = null;
        raasrModel.startRAASR(uri, language);
        raasrModel.setRAASRListener(new RAASRModel.IDataCallback<RAASRData>() {

            @Override
            public void onResult(RAASRData data) {
                // Each result overwrites the previous one, so only the latest is saved.
                raasrData = data;
            }
        });

        // Forwards every progress event unchanged to the caller's callback.
        raasrModel.setProgressListener(new RAASRModel.IProgressCallback() {
            @Override
            public void onStart() {
                progressCallback.onStart();
            }

            @Override
            public void onSuccess() {
                progressCallback.onSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                progressCallback.onFail(errorMsg);
            }

            @Override
            public void onEstimatedCost(int uploadSecond) {
                progressCallback.onEstimatedCost(uploadSecond);
            }
        });
    }

    public void saveData(String title, IDataCallback<Long> saveCallback) {
        // The default title is computed even when the save then stops for lack of a result.
        if (StringUtil.isNullOrEmpty(title)) {
            title = DateUtil.convertAbsoluteTime(System.currentTimeMillis());
        }
        // With no result, saveCallback is never called.
        if (raasrData == null) return;

        List<RAASRData.RAASRPartData> partData = raasrData.getPartDataList();
        List<RecordPartListItem> itemList = new ArrayList<>();
        // Each part becomes an item holding the order id, the part text, an empty string and the
        // part's start time.
        for (RAASRData.RAASRPartData data : partData) {
            RecordPartListItem item = new RecordPartListItem(raasrData.getOrderId(),
                    data.getData(), "", data.getStartTime());
            itemList.add(item);
        }

        RecordInfoEntity entity = new RecordInfoEntity();
        entity.setTitle(title);
        entity.setAddTime(System.currentTimeMillis());
        entity.setDuration(raasrData.getDuration());
        // The part list is stored as a JSON string in one field of the entity.
        entity.setListData(GsonUtil.toJson(itemList, new TypeToken<List<RecordPartListItem>>() {
        }.getType()));
        entity.setTextData(raasrData.getTextData());
        entity.setFilePath(raasrData.getAudioFilePath());
        // The caller receives whatever value addRecordInfo reports through its callback.
        DatabaseManager.getInstance().addRecordInfo(entity, saveCallback::onResult);
    }

    /**
     * A single-method callback, used by saveData to return the insert result.
     */
    public interface IDataCallback<T> {
        void onResult(T data);
    }
}
