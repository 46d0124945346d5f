package com.selviro.ai.api;

import com.selviro.ai.constant.Constant;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.data.response.IflyAiSolResult;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.suoaiheadset.other.utils.SecretUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Client of the text-summary service. A summary is a task: textSummary starts it, and
 * getTextSummaryResult polls it until its status is 0. The base URL comes from
 * Constant.getSummaryBaseUrl(); the app id and secret from system properties.
 */
public class IflyAiSolApi {

    private static IflyAiSolService service;
    private static String serviceBaseUrl;

    public interface IflyAiSolService {
        @POST("v1/summary/create")
        Call<IflySummaryResponse<IflyAiSolResult>> textSummary(@HeaderMap Map<String, String> options,
                                                               @Body IflyTextSummaryRequest request);

        @POST("v1/summary/result")
        Call<IflySummaryResponse<SummaryTaskData>> getTextSummaryResult(@HeaderMap Map<String, String> options,
                                                                        @Body IflyTextSummaryTaskRequest request);
    }

    /**
     * Rebuilt when the configured base URL changes, otherwise cached.
     */
    public static synchronized IflyAiSolService create() {
        String baseUrl = Constant.getSummaryBaseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(new OkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofit.create(IflyAiSolService.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /**
     * Signed request headers: appId, timestamp (seconds) and HMAC-SHA1(appId + timestamp) keyed
     * with the secret.
     */
    public static Map<String, String> getOptions() {
        String appId = System.getProperty("selviro.ai.summary.app_id", "");
        String secret = System.getProperty("selviro.ai.summary.api_secret", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> options = new HashMap<>();
        options.put("appId", appId);
        options.put("timestamp", timestamp);
        options.put("signature", secret.isEmpty() ? "" : SecretUtil.genHmacSha1(appId + timestamp, secret));
        return options;
    }
}
