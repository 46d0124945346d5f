/*
 * Builds one Retrofit CommonService on the first create call and returns the cached instance
 * afterwards. Every request passes a header interceptor that adds x-site and a per-request lang
 * value from getLang, then a logging interceptor set to level NONE.
 */
package com.selviro.ai.api;

import android.text.TextUtils;

import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.constant.Constant;
import com.selviro.ai.util.MultiLanguageUtil;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonApi {

    private static final String TAG = "CommonApi";

    private static CommonService commonService;

    /**
     * This static builder is shared by every create call. The header interceptor runs on each
     * request, so a language change applies to the next request without rebuilding the client.
     */
    private static final OkHttpClient.Builder okHttpClientBuilder =
            new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(chain -> {
                        Request originalRequest = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = originalRequest.newBuilder()
                                .addHeader("x-site", "tranPlug")
                                .addHeader("lang", getLang());

                        return chain.proceed(requestBuilder.build());
                    });

    /**
     * The base URL is read from Constant only on the first call; after that the cached service
     * keeps the URL it was built with.
     */
    public static CommonService create() {
        if (commonService == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
                LogUtil.info(TAG, message);
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient okHttpClient = okHttpClientBuilder
                    .addInterceptor(loggingInterceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Constant.getServerBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            commonService = retrofit.create(CommonService.class);
        }
        return commonService;
    }


    /**
     * Uses the app language setting and falls back to the system preferred locale when its
     * language is empty. Any "zh" locale, for example zh_CN or zh_TW, maps to "zh", and every
     * other language, for example fr, maps to "en".
     */
    public static String getLang() {
        Locale language = MultiLanguageUtil.getLanguageSetting();
        if (TextUtils.isEmpty(language.getLanguage())) {
            language = MultiLanguageUtil.getSysPreferredLocale();
        }

        String lang = "en";
        if (Locale.CHINESE.getLanguage().equals(language.getLanguage())) {
            lang = "zh";
        }
        return lang;
    }
}
