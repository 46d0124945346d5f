/*
 * Loads one stored recording by id and publishes its title, transcript rows, audio path and
 * summary through LiveData objects that are created on first use. It can also request a text
 * summary from a remote API and then poll for the result on a single-thread scheduler. setId must
 * be called before fetchRecordInfo. fetchRecordInfo must have stored the original text before
 * textSummary does anything, because textSummary returns early while that text is empty. A summary
 * fetched by polling is posted, sets isSummary and is written back to the database under the same
 * id. editRecordName and deleteRecord also act on that id.
 */
package com.selviro.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.api.IflyAiSolApi;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.data.response.IflyAiSolResult;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.ai.util.FileUtil;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 录音总结ViewModel，总结录音原文，手动编辑录音名称，播放录音，查看录音原文，删除录音
 */
public class RecordSummaryViewModel extends ViewModel {
    private final static String TAG = "RecordSummaryViewModel";

    /**
     * Also passed to scheduleAtFixedRate as the period in milliseconds, so after the first poll a
     * new poll starts every 10 seconds.
     */
    public final static long TASK_RESULT_GET_PERIOD = 10000; // 定时轮询任务结果周期10s

    private MutableLiveData<List<RecordPartListItem>> recordPartListLiveData;
    private MutableLiveData<String> summaryLiveData;
    private MutableLiveData<String> recordNameLiveData;
    private MutableLiveData<String> audioFilePathLiveData;

    /**
     * -1 means no record is selected, and fetchRecordInfo returns without querying while it holds.
     */
    private long id = -1;
    /**
     * Set only by fetchRecordInfo, and only when the record has non-empty, parsable list data;
     * textSummary does nothing while it is null or empty.
     */
    private String originText;
    /**
     * Set to true when a summary is loaded or fetched; nothing in this class sets it back to
     * false.
     */
    private boolean isSummary;

    /**
     * Each scheduled poll runs on this single thread; onCleared shuts it down.
     */
    private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Reset by each textSummary call and incremented before each result request, so failed
     * requests also use up the budget.
     */
    private int pollCount = 0;
    /**
     * The check is pollCount > MAX_POLL_TIMES, so up to six result requests are sent. With
     * pollCount at 5 the check passes and sixth request goes out; the next tick sees 6 and reports
     * failure.
     */
    private final static int MAX_POLL_TIMES = 5;

    @Override
    protected void onCleared() {
        super.onCleared();
        // After shutdown the executor accepts no new tasks, which is why textSummary checks
        // isShutdown before scheduling.
        executorService.shutdown();
    }

    /**
     * 录音实时转写数据的LiveData
     *
     * @return
     */
    public MutableLiveData<List<RecordPartListItem>> getRecordPartListLiveData() {
        // Lazy creation means the view and the database callback always share the same instance.
        if (recordPartListLiveData == null) {
            recordPartListLiveData = new MutableLiveData<>();
        }
        return recordPartListLiveData;
    }

    /**
     * 录音总结内容的LiveData
     *
     * @return
     */
    public MutableLiveData<String> getSummaryLiveData() {
        if (summaryLiveData == null) {
            summaryLiveData = new MutableLiveData<>();
        }
        return summaryLiveData;
    }

    /**
     * 录音名称的LiveData
     *
     * @return
     */
    public MutableLiveData<String> getRecordNameLiveData() {
        if (recordNameLiveData == null) {
            recordNameLiveData = new MutableLiveData<>();
        }
        return recordNameLiveData;
    }

    /**
     * 录音音频文件路径的LiveData
     *
     * @return
     */
    public MutableLiveData<String> getAudioFilePathLiveData() {
        if (audioFilePathLiveData == null) {
            audioFilePathLiveData = new MutableLiveData<>();
        }
        return audioFilePathLiveData;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 通过ID查找录音记录信息
     */
    public void fetchRecordInfo() {
        LogUtil.debug(TAG, "fetchRecordInfo id = " + id);
        if (this.id == -1) {
            return;
        }

        // The callback fills values in order, and each early return skips the rest. If list data
        // is empty or does not parse, the audio path, original text and summary are all left
        // unset.
        DatabaseManager.getInstance().getRecordInfo(this.id, entity -> {
            // 返回录音名称
            getRecordNameLiveData().postValue(entity.getTitle());

            // 返回录音实时转写数据
            String listData = entity.getListData();
            if (StringUtil.isNullOrEmpty(listData)) {
                return;
            }
            List<RecordPartListItem> dataList = GsonUtil.fromJson(listData, new TypeToken<List<RecordPartListItem>>() {
            }.getType());
            // A null parse result is treated the same as an empty list.
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            getRecordPartListLiveData().postValue(dataList);

            // 返回录音音频文件路径
            getAudioFilePathLiveData().postValue(entity.getFilePath());

            // 原文保存，用于后续总结
            originText = entity.getTextData();

            // 返回录音总结
            String summary = entity.getSummaryData();
            // A record without a stored summary leaves isSummary false, so the UI can offer to
            // summarize.
            if (StringUtil.isNullOrEmpty(summary)) {
                return;
            }
            isSummary = true;
            getSummaryLiveData().postValue(summary);
        });
    }

    public boolean isSummary() {
        return isSummary;
    }

    /**
     * 总结回调接口
     */
    public interface SummaryCallback {
        void onStart();

        void onEstimatedCost(int time);

        void onSuccess();

        void onFail(String msg);
    }

    /**
     * 总结抽象的实现，包含总结任务的请求、总结任务的结果的获取
     *
     * @param summaryCallback 总结回调
     */
    public void textSummary(SummaryCallback summaryCallback) {
        // No callback fires on either early return, so the caller gets neither onStart nor onFail.
        if (StringUtil.isNullOrEmpty(originText)) {
            return;
        }

        if (summaryCallback == null) {
            return;
        }

        // Gives each summary request its own poll budget.
        pollCount = 0;
        summaryCallback.onStart();

        Call<IflySummaryResponse<IflyAiSolResult>> call
                = IflyAiSolApi.create().textSummary(IflyAiSolApi.getOptions(), new IflyTextSummaryRequest(originText));

        call.enqueue(new Callback<IflySummaryResponse<IflyAiSolResult>>() {
            @Override
            public void onResponse(Call<IflySummaryResponse<IflyAiSolResult>> call,
                                   Response<IflySummaryResponse<IflyAiSolResult>> response) {
                if (!response.isSuccessful()) {
                    LogUtil.error(TAG, "textSummary response error");
                    summaryCallback.onFail("textSummary response error");
                    return;
                }

                IflySummaryResponse<IflyAiSolResult> commonResponse = response.body();
                if (commonResponse == null || commonResponse.getData() == null) {
                    LogUtil.error(TAG, "textSummary commonResponse error");
                    summaryCallback.onFail("textSummary commonResponse error");
                    return;
                }

                LogUtil.info(TAG, "textSummary response " + commonResponse);

                IflyAiSolResult data = commonResponse.getData();
                if (data == null) {
                    LogUtil.error(TAG, "textSummary data error");
                    summaryCallback.onFail("textSummary data error");
                    return;
                }

                // 获取总结任务结果
                String taskId = data.getTaskId();
                // Used below as the initial delay in milliseconds. For example, 3000 delays the
                // first poll by 3 s, and later polls follow every 10 s.
                int estimatedCost = data.getEstimatedCost();

                // 返回总结任务预计耗时
                summaryCallback.onEstimatedCost(estimatedCost);

                // Scheduling on a shut-down executor would throw RejectedExecutionException, so
                // this avoids scheduling once the ViewModel has been cleared.
                if (executorService.isShutdown()) {
                    return;
                }

                //每个周期10s请求一次，首次请求延迟estimatedCost毫秒
                scheduledFuture = executorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        getTaskResult(taskId, summaryCallback);
                    }
                }, estimatedCost, TASK_RESULT_GET_PERIOD, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onFailure(Call<IflySummaryResponse<IflyAiSolResult>> call, Throwable t) {
                LogUtil.error(TAG, "textSummary onFailure " + t.getMessage());
                summaryCallback.onFail("textSummary onFailure");
            }
        });
    }

    /**
     * 获取总结任务的结果
     *
     * @param taskId          任务ID
     * @param summaryCallback 总结回调
     */
    private void getTaskResult(String taskId, SummaryCallback summaryCallback) {
        if (summaryCallback == null) {
            return;
        }

        // On the tick after the sixth request the caller gets onFail and the periodic task is
        // cancelled.
        if (pollCount > MAX_POLL_TIMES) {
            // 获取结果超过最大次数时，返回失败，取消定时任务
            summaryCallback.onFail("MAX_TEST_TIMES");
            cancelGetTaskScheduled();
            return;
        }

        pollCount++;

        Call<IflySummaryResponse<SummaryTaskData>> call =
                IflyAiSolApi.create().getTextSummaryResult(IflyAiSolApi.getOptions(), new IflyTextSummaryTaskRequest(taskId));

        call.enqueue(new Callback<IflySummaryResponse<SummaryTaskData>>() {
            @Override
            public void onResponse(Call<IflySummaryResponse<SummaryTaskData>> call,
                                   Response<IflySummaryResponse<SummaryTaskData>> response) {
                // Failed or empty responses here only log, and the next scheduled tick tries again
                // until the poll budget runs out.
                if (!response.isSuccessful()) {
                    LogUtil.error(TAG, "getTaskResult response error");
                    return;
                }

                IflySummaryResponse<SummaryTaskData> iflySummaryResponse = response.body();
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    LogUtil.error(TAG, "getTaskResult iflySummaryResponse error");
                    return;
                }

                SummaryTaskData summaryTaskData = iflySummaryResponse.getData();
                if (summaryTaskData == null) {
                    LogUtil.error(TAG, "getTaskResult data error");
                    return;
                }

                LogUtil.info(TAG, "getTaskResult response " + iflySummaryResponse);

                // Only status 0 is handled as finished; any other status leaves the task polling.
                if (summaryTaskData.getTaskStatus() != 0) {
                    return;
                }

                // 返回总结结果
                String summary = summaryTaskData.getTextSummaryInfo().getSummary();
                // An empty summary is not posted, and polling continues.
                if (StringUtil.isNullOrEmpty(summary)) {
                    return;
                }

                isSummary = true;
                getSummaryLiveData().postValue(summary);

                // 将总结结果回写至数据库对应的记录
                DatabaseManager.getInstance().saveRecordInfoSummary(id, summary);
                summaryCallback.onSuccess();

                //总结完成后，取消定时任务
                cancelGetTaskScheduled();
            }

            @Override
            public void onFailure(Call<IflySummaryResponse<SummaryTaskData>> call, Throwable t) {
                LogUtil.error(TAG, "getTaskResult onFailure " + t.getMessage());
            }
        });
    }

    private void cancelGetTaskScheduled() {
        if (scheduledFuture != null) {
            // cancel(true) also interrupts the executor thread if a tick is running at that
            // moment.
            scheduledFuture.cancel(true);
        }
    }

    /**
     * 手动编辑录音名称，保存至数据库
     *
     * @param recordName 录音名称
     */
    public void editRecordName(String recordName) {
        // Only the database is updated; the name LiveData keeps its old value until
        // fetchRecordInfo runs again.
        if (StringUtil.isNullOrEmpty(recordName)) {
            return;
        }

        // 保存至数据库对应的记录
        DatabaseManager.getInstance().saveRecordInfoName(id, recordName);
    }

    /**
     * 删除录音，同步删除数据库保存的对应数据和音频文件
     */
    public void deleteRecord() {
        // 删除数据库对应的数据
        DatabaseManager.getInstance().getRecordInfo(this.id, entity -> {
            // File deletion starts right after the removal request and does not wait for its
            // result callback.
            DatabaseManager.getInstance().removeRecordInfo(entity.getId(), deleteRecordResult ->
                    LogUtil.debug(TAG, "deleteRecord result " + deleteRecordResult));
            // 删除对应的音频文件
            FileUtil.deleteFile(entity.getFilePath());
        });
    }

    public String getOriginText() {
        return originText;
    }
}
