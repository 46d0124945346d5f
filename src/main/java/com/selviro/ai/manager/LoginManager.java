/*
 * Holds the user token and user info and persists both through SpUtil under the keys "user_token"
 * and "user_info". It also logs in against the server. init loads both values from preferences,
 * and the getters reload lazily if a field is still null. login sends a signed request and, on a
 * successful response with data, stores only the returned token. The isLogin flag lives only in
 * memory and changes only through setLogin and logout.
 */
package com.selviro.ai.manager;

import com.selviro.ai.api.CommonApi;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.SecretUtil;
import com.selviro.ai.util.SpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录管理
 */
public class LoginManager {

    private static final String TAG = "LoginManager";

    private LoginManager() {
    }

    private static final class SingleTon {
        public static final LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingleTon.instance;
    }

    public void init() {
        // Loads persisted values up front so later getter calls need no preference read.
        userToken = getUserTokenFromSp();
        userInfo = getUserInfoFromSp();
    }

    //是否登录
    private boolean isLogin;
    private String userToken;

    private UserInfo userInfo;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getUserToken() {
        // The stored default is "", so after one load the field is non-null and this reload does
        // not repeat, even when nothing was ever saved.
        if (userToken == null) {
            userToken = getUserTokenFromSp();
        }
        return userToken;
    }

    public void setUserToken(String userToken) {
        // A null token is ignored, so null cannot clear it. logout passes "" instead, which is
        // also written to preferences.
        if (userToken == null) {
            return;
        }
        this.userToken = userToken;
        SpUtil.getInstance().putString("user_token", userToken);
    }

    private String getUserTokenFromSp() {
        return SpUtil.getInstance().getString("user_token", "");
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = getUserInfoFromSp();
        }
        return userInfo;
    }

    private UserInfo getUserInfoFromSp() {
        String userInfoStr = SpUtil.getInstance().getString("user_info", "");
        return GsonUtil.fromJson(userInfoStr, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        // Stored as JSON so getUserInfoFromSp can parse it back into a UserInfo with GsonUtil.
        SpUtil.getInstance().putString("user_info", GsonUtil.toJson(userInfo));
    }

    /**
     * Clears the flag and the token but leaves userInfo in memory and in preferences.
     */
    public void logout() {
        setLogin(false);
        setUserToken("");
    }

    public void login(String deviceInfo) {
        String appKey = "YOUR_APP_KEY";
        String cType = "tranPlug";
        // Whole seconds since the epoch. The same string is sent to the server and fed into the
        // signature below.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // HMAC-SHA1 of appKey + timestamp, keyed with appKey
        String signature = SecretUtil.genHmacSha1(appKey+timestamp, appKey);
        CommonApi.create()
                .login(deviceInfo, cType, timestamp, signature)
                .enqueue(new Callback<CommonResponse<UserInfo>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<UserInfo>> call, Response<CommonResponse<UserInfo>> response) {
                        LogUtil.info(TAG, "login response = " + response);
                        // Outcomes are not reported to the caller, since login takes no callback.
                        // A non-2xx response returns silently, and only a null body or null data
                        // is logged.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        CommonResponse<UserInfo> commonResponse = response.body();
                        if (commonResponse == null || commonResponse.getData() == null) {
                            LogUtil.error(TAG, "login error");
                            return;
                        }
                        UserInfo userInfo = commonResponse.getData();
                        LogUtil.info(TAG, "login info  " + userInfo);
                        // Only the token is kept. The returned UserInfo is not passed to
                        // setUserInfo, and isLogin is left unchanged.
                        setUserToken(userInfo.getToken());
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<UserInfo>> call, Throwable t) {
                        LogUtil.error(TAG, "login onFailure " + t.getMessage());
                    }
                });
    }

}
