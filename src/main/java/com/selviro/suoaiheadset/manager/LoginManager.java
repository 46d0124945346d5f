/*
 * Keeps the signed-in user's session: a token, user info, shop info and a login flag, each cached
 * in a field and saved through SpUtil under its own key. Call init first; it fills the fields from
 * storage, then asks the server for fresh user info. The server's reply decides the login flag and
 * either refreshes or clears the saved user data. Getters reload a field from storage when it is
 * null.
 */
package com.selviro.suoaiheadset.manager;

import com.selviro.suoaiheadset.http.api.SuoAiApi;
import com.selviro.suoaiheadset.http.data.response.ShopInfo;
import com.selviro.suoaiheadset.http.data.response.UserInfo;
import com.selviro.suoaiheadset.http.data.response.UserInfoResponse;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.SpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录管理类
 */
public class LoginManager {

    private static final String TAG = "LoginManager";

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static final class SingleTon {
        public final static LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingleTon.instance;
    }

    private LoginManager() {
    }

    private String userToken;

    private UserInfo userInfo;
    private ShopInfo shopInfo;

    private boolean isLogin;

    public void init() {
        userToken = getUserTokenFromSp();
        userInfo = getUserInfoFromSp();
        shopInfo = getShopInfoFromSp();
        // Must run after the loads above, because the request reads the cached userInfo and
        // userToken fields.
        getUserInfoFromNet();
    }

    public boolean isLogin() {
        // Reads the flag from storage on every call, so the field is only a copy of the stored
        // value.
        isLogin = SpUtil.getInstance().getBoolean("is_login", false);
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
        SpUtil.getInstance().putBoolean("is_login", isLogin);
    }

    public String getUserToken() {
        // Only null triggers a reload; after logout the token is "", which is returned as-is.
        if (userToken == null) {
            userToken = getUserTokenFromSp();
        }

        return userToken;
    }

    public void setUserToken(String token) {
        // Null is ignored, so callers clear the token with "", as logout does.
        if (token == null) {
            return;
        }

        userToken = token;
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

    public ShopInfo getShopInfo() {
        if (shopInfo == null) {
            shopInfo = getShopInfoFromSp();
        }
        return shopInfo;
    }

    private UserInfo getUserInfoFromSp() {
        String info = SpUtil.getInstance().getString("user_info", "");
        return GsonUtil.fromJson(info, UserInfo.class);
    }

    private ShopInfo getShopInfoFromSp() {
        String info = SpUtil.getInstance().getString("shop_info", "");
        return GsonUtil.fromJson(info, ShopInfo.class);
    }

    public void setShopInfo(ShopInfo shopInfo) {
        if (shopInfo == null) {
            return;
        }

        this.shopInfo = shopInfo;
        SpUtil.getInstance().putString("shop_info", GsonUtil.toJson(shopInfo));
    }

    public void setUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }

        userInfo = info;
        SpUtil.getInstance().putString("user_info", GsonUtil.toJson(userInfo));
    }

    /**
     * Clears only the flag and token; user and shop info stay in memory and in storage.
     */
    public void logout() {
        setLogin(false);
        setUserToken("");
    }

    private void getUserInfoFromNet() {
        // Without cached user info there is no uid to request, so nothing is sent and the login
        // flag keeps its stored value.
        if (userInfo == null || userToken == null) {
            return;
        }

        Call<UserInfoResponse> userInfoCall = SuoAiApi.create().getUserInfo(userInfo.getUid());
        // enqueue returns at once and the callbacks run later, so init finishes before the flag or
        // user info change.
        userInfoCall.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                LogUtil.info(TAG, "getUserInfoFromNet response = " + response);
                if (!response.isSuccessful()) {
                    return;
                }

                UserInfoResponse info = response.body();
                if (info == null) {
                    LogUtil.error(TAG, "getUserInfoFromNet error");
                    return;
                }

                LogUtil.info(TAG, "getUserInfoFromNet info  " + info);

                // Error code 0 means the session is still valid. Any other code, such as 1, clears
                // the flag, the token and the user info.
                if (info.getErrorCode() == 0) {
                    setLogin(true);
                    setUserInfo(info.getData().getUserInfo());
                } else {
                    setLogin(false);
                    setUserToken("");
                    // Done by hand because setUserInfo ignores null and cannot clear the value.
                    userInfo = null;
                    SpUtil.getInstance().putString("user_info", "");
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                LogUtil.error(TAG, "getUserInfoFromNet error");
                // A network failure clears only the flag; the token and saved user info are kept.
                setLogin(false);
            }
        });
    }
}
