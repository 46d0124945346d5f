/*
 * Runs a WeChat sign-in and publishes its end in wxLoginResult. regToWx must come first, because
 * it sets the API object and the Context that later steps use. loginWx sends the authorization
 * request, and WeChat answers through either accessTokenGet with a code or isLogging without one.
 * mLogging marks an awaited answer, so isLogging reports failure only for that attempt.
 * accessTokenGet trades the code for an openid and access token and reads the nickname.
 * loginToServer then logs in through UserViewModel.LoginCallback, which stores the session before
 * the result is published.
 */
package com.selviro.suoaiheadset.mvvm.viewmodel;

import android.content.Context;
import android.provider.Settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selviro.suoaiheadset.http.api.SuoAiApi;
import com.selviro.suoaiheadset.http.data.response.LoginResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.SpUtil;
import com.selviro.suoaiheadset.wxapi.WXConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * WeChat login: asks WeChat for an authorization code (WXEntryActivity brings it back to
 * LoginActivity), exchanges it for the user's openid, then logs in to the app's server with it.
 * The outcome arrives in wxLoginResult.
 */
public class WxViewModel extends ViewModel {

    private static final String TAG = "WxViewModel";

    /** Login refer of a WeChat account. */
    private static final String REFER_WECHAT = "2";

    /**
     * One client shared by all instances for the token and user-info calls.
     */
    private static final OkHttpClient WX_CLIENT = new OkHttpClient();

    private final MutableLiveData<WxLoginResult> mResult = new MutableLiveData<>();

    /**
     * Read-only view of mResult for observers.
     */
    public final LiveData<WxLoginResult> wxLoginResult = mResult;

    private Context mContext;
    private IWXAPI mApi;
    /** A login has been sent to WeChat and its answer is awaited. */
    private boolean mLogging;

    public void regToWx(Context context) {
        // Only the application context is kept, since a ViewModel can outlive the Activity that
        // calls this.
        mContext = context.getApplicationContext();
        mApi = WXAPIFactory.createWXAPI(mContext, WXConstant.APP_ID, true);
        mApi.registerApp(WXConstant.APP_ID);
    }

    public boolean isWXInstall() {
        // Also false while regToWx has not run.
        return mApi != null && mApi.isWXAppInstalled();
    }

    public void loginWx() {
        if (!isWXInstall()) {
            // Nothing is sent and no result is published, so observers hear nothing.
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WXConstant.REQ_SCOPE_SEND_AUTH;
        req.state = UUID.randomUUID().toString();
        // sendReq's return value records whether an answer is now awaited; a refused send fails at
        // once.
        mLogging = mApi.sendReq(req);
        if (!mLogging) {
            mResult.setValue(new WxLoginResult(false, null));
        }
    }

    /**
     * WeChat came back without a code: a login that was awaited ends as failed.
     */
    public void isLogging() {
        if (!mLogging) {
            return;
        }
        // Cleared before publishing, so a repeated call without a code publishes nothing more.
        mLogging = false;
        mResult.setValue(new WxLoginResult(false, null));
    }

    /**
     * Exchanges WeChat's authorization code for the openid, reads the WeChat nickname and logs in
     * to the app's server with both.
     */
    public void accessTokenGet(String code) {
        // A code arrived, so isLogging must no longer report failure for this attempt.
        mLogging = false;
        HttpUrl url = HttpUrl.get(WXConstant.GET_TOKEN).newBuilder()
                .addQueryParameter("appid", WXConstant.APP_ID)
                .addQueryParameter("secret", WXConstant.APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", WXConstant.GRANT_TYPE_GET_TOKEN)
                .build();
        WX_CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.error(TAG, "access_token " + e);
                // postValue, not setValue, because OkHttp runs this callback on a background
                // thread, where setValue is not allowed.
                mResult.postValue(new WxLoginResult(false, null));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                JsonObject token;
                // The response is closed once its body has been read into JSON.
                try (Response r = response) {
                    token = readJson(r);
                }
                // Both fields are needed for the next calls; otherwise WeChat's errmsg, when
                // present, becomes the message.
                if (token == null || !token.has("openid") || !token.has("access_token")) {
                    String msg = token != null && token.has("errmsg") ? token.get("errmsg").getAsString() : null;
                    mResult.postValue(new WxLoginResult(false, msg));
                    return;
                }
                String openId = token.get("openid").getAsString();
                // A blocking call is acceptable here because this runs on OkHttp's worker thread,
                // not the main thread.
                String nickName = readNickName(token.get("access_token").getAsString(), openId);
                loginToServer(openId, nickName);
            }
        });
    }

    /**
     * The WeChat nickname, or "" when WeChat does not give it.
     */
    private static String readNickName(String accessToken, String openId) {
        HttpUrl url = HttpUrl.get(WXConstant.GET_USER_INFO).newBuilder()
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openId)
                .build();
        // Any IOException, including one from reading the body, gives an empty nickname, so the
        // login still goes ahead.
        try (Response response = WX_CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject info = readJson(response);
            return info != null && info.has("nickname") ? info.get("nickname").getAsString() : "";
        } catch (IOException e) {
            LogUtil.error(TAG, "userinfo " + e);
            return "";
        }
    }

    private static JsonObject readJson(Response response) throws IOException {
        // A failed status or missing body gives null, the same as unparsable text, so callers
        // treat all three as no answer.
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        try {
            // Gson throws a RuntimeException for text that is not a JSON object, which the catch
            // below turns into null.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "bad answer " + e);
            return null;
        }
    }

    private void loginToServer(String openId, String nickName) {
        // ANDROID_ID is sent to the server as the device id alongside the openid.
        String deviceId = String.valueOf(Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        SuoAiApi.create().loginOther(REFER_WECHAT, openId, nickName, deviceId)
                .enqueue(new UserViewModel.LoginCallback(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                        LoginResponse body = response.body();
                        // Retrofit delivers these callbacks on the main thread on Android, so
                        // setValue is used here.
                        if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
                            SpUtil.getInstance().putBoolean("is_wechat", true);
                            mResult.setValue(new WxLoginResult(true, null));
                        } else if (body != null) {
                            // ResponseCode turns a refusal's error code into display text.
                            mResult.setValue(new WxLoginResult(false,
                                    ResponseCode.getCodeString(mContext, body.getErrorCode())));
                        } else {
                            mResult.setValue(new WxLoginResult(false, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        mResult.setValue(new WxLoginResult(false, null));
                    }
                }));
    }

    /**
     * Outcome for observers: ok tells success, and msg holds text to show or null when there is
     * none.
     */
    public static final class WxLoginResult {

        private final boolean ok;
        private final String msg;

        public WxLoginResult(boolean ok, String msg) {
            this.ok = ok;
            this.msg = msg;
        }

        public boolean isOk() {
            return ok;
        }

        public String getMsg() {
            return msg;
        }
    }
}
