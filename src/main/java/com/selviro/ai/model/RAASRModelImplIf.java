/*
 * Submits recorded audio files to SparkChain's non-real-time transcription and turns each finished
 * order into RAASRData. A Uri is first copied into app storage on a single-thread executor, and
 * then the file-path overload starts a job. Each job gets its own RAASR instance, stored in the
 * volatile raasr field, and its callbacks act only while that instance is still current. Progress
 * goes to IProgressCallback as onStart, onFail or onSuccess, and the parsed transcript goes to the
 * data listener. The volatile running flag allows one job at a time.
 */
package com.selviro.ai.model;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.constant.Constant;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.RAASRData;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.ai.util.FileUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class RAASRModelImplIf implements RAASRModel {
    public static final String TAG = "RAASRModelImplIf";
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private IDataCallback<RAASRData> asrListener;
    private IProgressCallback progressListener;
    private volatile RAASR raasr;
    private volatile boolean isASRRunning = false;
    private String orderId;

    @Override
    public void onClean() {
        executorService.shutdown();
    }

    @Override
    public void startRAASR(Uri uri, String language) {
        // A null Uri is rejected before any work is queued.
        if (uri == null) {
            LogUtil.error(TAG, "uri is null");
            return;
        }

        executorService.execute(() -> {
            // The copy runs on the executor, and the job is started from that thread once the file
            // exists. A failed copy is only logged, and no progress callback fires.
            String path = ContextUtil.getAppContext().getFilesDir() + Constant.RECORD_AUDIO_PATH;
            File file = FileUtil.saveUriToPath(ContextUtil.getAppContext(), uri, path);
            if (file == null || !file.exists()) {
                LogUtil.error(TAG, "file is null");
                return;
            }

            startRAASR(file.getAbsolutePath(), language);
        });
    }

    @Override
    public void startRAASR(String filePath, String language) {
        startRAASR(filePath, language, "", false);
    }

    @Override
    public void startRAASR(String filePath, String language, String tranLanguage, boolean isTran) {
        // This runs on the calling thread, and a job already in progress makes the call return
        // silently, with no progress callback.
        if (isASRRunning) {
            return;
        }

        isASRRunning = true;
        // 初始化实例
        final RAASR current = new RAASR(Key.getIflyRaasrKey());
        // Storing the new instance makes callbacks from any earlier instance fail the identity
        // check below, so they are ignored.
        raasr = current;
        // 设置回调
        current.registerCallbacks(new RAASRCallbacks() {
            @Override
            public void onResult(RAASR.RaAsrResult raAsrResult, Object usrTag) {
                // Callbacks from a replaced job, or arriving after stopRAASR has cleared raasr,
                // are dropped.
                if (raasr != current) {
                    return;
                }
                int status = raAsrResult.getStatus();

                String orderId = raAsrResult.getOrderId();
                LogUtil.debug(TAG,"OrderId:"+orderId);
                LogUtil.debug(TAG,"orderResult:"+raAsrResult.getOrderResult());
                LogUtil.debug(TAG, "status:" + status);
                LogUtil.debug(TAG, "tag:" + (String) usrTag);
                // The local orderId shadows the field, so the field is assigned through the
                // qualified name.
                RAASRModelImplIf.this.orderId = orderId;

                int code = raAsrResult.getFailType();

                // A negative status is a failure, reported with the fail type code as a string.
                // Status 4 is completion. Any other status only records the order id.
                if (status < 0) {
                    isASRRunning = false;
                    if (progressListener != null) {
                        progressListener.onFail(String.valueOf(code));
                    }
                }
                // 根据status==4 判断转写服务完成
                else if (status == 4) {
                    // 获取转写结果
                    String result = raAsrResult.getOrderResult();
                    // Parsing and the data listener run before onSuccess, so listeners see the
                    // transcript first. A parse failure still ends in onSuccess.
                    dealRAASRResult(orderId, filePath, result);

                    isASRRunning = false;
                    if (progressListener != null) {
                        progressListener.onSuccess();
                    }
                }
            }

            @Override
            public void onError(RAASR.RaAsrError raAsrError, Object usrTag) {
                if (raasr != current) {
                    return;
                }
                // 错误信息包含errcode和orderId, orderId为订单ID
                LogUtil.debug(TAG, "errorcode:" + raAsrError.getCode());
                LogUtil.debug(TAG, "orderId:" + raAsrError.getOrderId());
                LogUtil.debug(TAG, "errortag:" + (String) usrTag);
                // No local orderId is in scope here, so this assigns the field directly.
                orderId = raAsrError.getOrderId();

                int code = raAsrError.getFailType();

                isASRRunning = false;

                if (progressListener != null) {
                    progressListener.onFail(String.valueOf(code));
                }
            }
        });

        // 启动转写接口
        String uuid = "RAASRModelImplIf";
        // The constant tag comes back as usrTag, which the callbacks only log.
        int ret = current.aRun(filePath, "transfer", uuid);
        LogUtil.debug(TAG, "raasr.aRun ret:" + ret);
        // A start failure reports a fixed text message rather than a fail-type code.
        if (ret != 0) {
            isASRRunning = false;

            if (progressListener != null) {
                progressListener.onFail("转写服务启动失败");
            }
        } else {
            if (progressListener != null) {
                progressListener.onStart();
            }
        }
    }

    @Override
    public void stopRAASR() {
        // Clears the running flag and drops the current job so its callbacks are ignored; this
        // waits behind any pending Uri copy.
        executorService.execute(() -> {
            raasr = null;
            isASRRunning = false;
        });
    }

    @Override
    public void setRAASRListener(IDataCallback<RAASRData> dataCallback) {
        asrListener = dataCallback;
    }

    @Override
    public boolean isRAASRRunning() {
        return isASRRunning;
    }

    @Override
    public void setProgressListener(IProgressCallback progressCallback) {
        progressListener = progressCallback;
    }


    /**
     * Walks the lattice entries. Each json_1best value is itself a JSON string, which is parsed
     * again to reach st. The bg and ed of st give the segment's times, and its rt, ws and cw
     * levels hold the words w. Words are joined with no separator into one part per segment and
     * into the total text. For example, segments with words "a","b" (bg 0, ed 900) and "c" (bg
     * 1000, ed 1800) give parts "ab" and "c", total "abc" and end time 1800.
     */
    private void dealRAASRResult(String orderId, String filePath, String largeResult) {
        /**
         * 解析 largeResult 中 lattice 里每段 json_1best 的 st 里的 rt
         */
        List<RAASRData.RAASRPartData> partList = new ArrayList<>();
        String totalResult = "";
        try {
            //将各段文字合起来存储，同时记录每段的起止时间
            JSONObject largeJson = new JSONObject(largeResult);
            JSONArray lattice = largeJson.getJSONArray("lattice");
            // After the loop this holds the last segment's ed and becomes the overall end time. An
            // empty lattice leaves 0, with empty text and no parts.
            long endTime = 0;
            for (int j = 0; j < lattice.length(); j++) {
                String json1 = lattice.getJSONObject(j).getString("json_1best");
                JSONObject st = new JSONObject(json1).getJSONObject("st");
                JSONArray rt = st.getJSONArray("rt");
                Long bg = st.getLong("bg");
                endTime = st.getLong("ed");
                List<String> curSResult = new ArrayList<>();
                for (int p = 0; p < rt.length(); p++) {
                    JSONArray ws = rt.getJSONObject(p).getJSONArray("ws");
                    for (int k = 0; k < ws.length(); k++) {
                        JSONArray cw = ws.getJSONObject(k).getJSONArray("cw");
                        for (int m = 0; m < cw.length(); m++) {
                            JSONObject cwObject = cw.getJSONObject(m);
                            String w = cwObject.getString("w");
                            curSResult.add(w);
                        }
                    }
                }

                StringBuilder curResult = new StringBuilder();
                for (String st1 : curSResult) {
                    curResult.append(st1);
                }

                totalResult += curResult.toString();
                partList.add(new RAASRData.RAASRPartData(curResult.toString(), bg, endTime));
            }

            RAASRData raasrData = new RAASRData(orderId, endTime, totalResult, partList);
            raasrData.setAudioFilePath(filePath);
            notifyRAASRData(raasrData);
        } catch (Exception e) {
            // Any missing key or malformed JSON skips the notification entirely, and parts already
            // parsed are discarded.
            LogUtil.debug(TAG,"dealRAASRResult:"+e.getMessage());
        }
    }

    private void notifyRAASRData(RAASRData raasrData) {
        // Without a listener the parsed result is dropped.
        if (asrListener == null) {
            return;
        }
        LogUtil.debug(TAG,"notifyRAASRData:"+raasrData);
        asrListener.onResult(raasrData);
    }
}
