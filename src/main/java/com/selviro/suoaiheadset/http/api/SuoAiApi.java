package com.selviro.suoaiheadset.http.api;

import android.os.Handler;
import android.os.Looper;

import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's server at AppConfig.getHostUrl(). Calls run on OkHttp's
 * threads and their callbacks are delivered on the main thread.
 */
public final class SuoAiApi {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                String token = LoginManager.getInstance().getUserToken();
                if (request.header("token") == null && token != null && !token.isEmpty()) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            })
            .build();

    private static String sHost;
    private static SuoAiService sService;

    private SuoAiApi() {}

    /**
     * The host is read on every call, so a changed setting takes effect with the next service.
     */
    public static synchronized SuoAiService create() {
        String host = AppConfig.getHostUrl();
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        if (sService == null || !host.equals(sHost)) {
            sService = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(CLIENT)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SuoAiService.class);
            sHost = host;
        }
        return sService;
    }
}
