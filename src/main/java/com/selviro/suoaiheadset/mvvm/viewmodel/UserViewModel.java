package com.selviro.suoaiheadset.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.selviro.suoaiheadset.http.api.SuoAiApi;
import com.selviro.suoaiheadset.http.data.response.CommonResponse;
import com.selviro.suoaiheadset.http.data.response.LoginResponse;
import com.selviro.suoaiheadset.http.data.response.UploadResponse;
import com.selviro.suoaiheadset.http.data.response.UserInfo;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account jobs against the app's server. A successful login stores the token, the account
 * and the login flag through LoginManager before the caller hears of it; the profile edits keep
 * the stored account in step with the server.
 */
public class UserViewModel extends ViewModel {

    private static final String TAG = "UserViewModel";

    /** Login refer of a phone or email account with a password. */
    private static final String REFER_NORMAL = "1";

    /**
     * Result of a profile call, on the main thread. onFail means the server could not be asked
     * or did not answer; a refusal arrives in onSuccess as a non-zero errorCode where T is the
     * response, and as onFail where T is Boolean or String.
     */
    public interface IDataCallBack<T> {

        void onSuccess(T data);

        void onFail();
    }

    public void sendVerifyCode(String userName, String type, String language, Callback<CommonResponse> callback) {
        SuoAiApi.create().sendVerifyCode(userName, type, language).enqueue(callback);
    }

    public void registerUser(String userName, String vcode, String password, Callback<CommonResponse> callback) {
        SuoAiApi.create().register(userName, vcode, password).enqueue(callback);
    }

    public void resetPassword(String userName, String vcode, String password, String confirmPassword,
                              Callback<CommonResponse> callback) {
        SuoAiApi.create().resetPassword(userName, vcode, password, confirmPassword).enqueue(callback);
    }

    /**
     * @param phoneCode the country code shown beside the phone field, such as "+86"
     * @param account   the phone number or email
     */
    public void login(String phoneCode, String account, String password, Callback<LoginResponse> callback) {
        SuoAiApi.create().login(REFER_NORMAL, phoneCode, account, password).enqueue(new LoginCallback(callback));
    }

    /**
     * Login without a password: refer "3" for a guest (by deviceId), "2" for WeChat (by openId).
     */
    public void loginGuest(String refer, String openId, String userName, String deviceId,
                           Callback<LoginResponse> callback) {
        SuoAiApi.create().loginOther(refer, openId, userName, deviceId).enqueue(new LoginCallback(callback));
    }

    /**
     * Ends the session on the server and forgets it here; the server's answer is not waited for.
     */
    public void logout() {
        String token = LoginManager.getInstance().getUserToken();
        SuoAiApi.create().logout(token).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                LogUtil.info(TAG, "logout " + response.body());
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                LogUtil.error(TAG, "logout " + t);
            }
        });
        LoginManager.getInstance().logout();
    }

    public void editNickname(String nickName, IDataCallBack<Boolean> callback) {
        SuoAiApi.create().editNickname(nickName).enqueue(new CommonCallback(callback, () -> {
            UserInfo info = LoginManager.getInstance().getUserInfo();
            if (info != null) {
                info.setNickName(nickName);
                LoginManager.getInstance().setUserInfo(info);
            }
        }));
    }

    public void editAvatar(String iconUrl, IDataCallBack<Boolean> callback) {
        SuoAiApi.create().editAvatar(iconUrl).enqueue(new CommonCallback(callback, () -> {
            UserInfo info = LoginManager.getInstance().getUserInfo();
            if (info != null) {
                info.setIconUrl(iconUrl);
                LoginManager.getInstance().setUserInfo(info);
            }
        }));
    }

    public void deleteUser(IDataCallBack<Boolean> callback) {
        SuoAiApi.create().deleteUser().enqueue(new CommonCallback(callback, () -> LoginManager.getInstance().logout()));
    }

    public void editPhone(String phone, String vcode, IDataCallBack<CommonResponse> callback) {
        editUserId(phone, "", vcode, callback);
    }

    /**
     * @param phone empty: only the email changes
     */
    public void editEmail(String phone, String email, String vcode, IDataCallBack<CommonResponse> callback) {
        editUserId(phone, email, vcode, callback);
    }

    private void editUserId(String phone, String email, String vcode, IDataCallBack<CommonResponse> callback) {
        SuoAiApi.create().editUserId(phone, email, vcode).enqueue(new ResponseCallback(callback, () -> {
            UserInfo info = LoginManager.getInstance().getUserInfo();
            if (info == null) {
                return;
            }
            if (!StringUtil.isNullOrEmpty(phone)) {
                info.setUserName(phone);
            }
            if (!StringUtil.isNullOrEmpty(email)) {
                info.setEmail(email);
            }
            LoginManager.getInstance().setUserInfo(info);
        }));
    }

    public void editPassword(String oldPassword, String newPassword, IDataCallBack<CommonResponse> callback) {
        SuoAiApi.create().editPassword(oldPassword, newPassword).enqueue(new ResponseCallback(callback, null));
    }

    /**
     * Uploads the picture at path and hands back the address the server keeps it at.
     */
    public void uploadPic(String path, IDataCallBack<String> callback) {
        File file = new File(path);
        if (!file.isFile()) {
            callback.onFail();
            return;
        }
        RequestBody body = RequestBody.create(file, MediaType.get("image/" + imageType(file.getName())));
        SuoAiApi.create().uploadPic(file.getName(), body).enqueue(new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                UploadResponse upload = response.body();
                if (!response.isSuccessful() || upload == null || upload.getErrorCode() != 0
                        || upload.getData() == null) {
                    LogUtil.error(TAG, "uploadPic " + response.code() + " " + upload);
                    callback.onFail();
                    return;
                }
                callback.onSuccess(upload.getData().getUrl());
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                LogUtil.error(TAG, "uploadPic " + t);
                callback.onFail();
            }
        });
    }

    private static String imageType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "png";
        }
        if (lower.endsWith(".webp")) {
            return "webp";
        }
        return "jpeg";
    }

    /**
     * Stores the session of an accepted login, then hands the answer on unchanged.
     */
    static final class LoginCallback implements Callback<LoginResponse> {

        private final Callback<LoginResponse> mCallback;

        LoginCallback(Callback<LoginResponse> callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            LoginResponse body = response.body();
            if (response.isSuccessful() && body != null && body.getErrorCode() == 0 && body.getData() != null) {
                LoginManager manager = LoginManager.getInstance();
                manager.setUserToken(body.getData().getToken());
                manager.setUserInfo(body.getData().getUserInfo());
                manager.setLogin(true);
            } else {
                LogUtil.info(TAG, "login refused " + response.code() + " " + body);
            }
            mCallback.onResponse(call, response);
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            LogUtil.error(TAG, "login " + t);
            mCallback.onFailure(call, t);
        }
    }

    /**
     * Success is errorCode 0: then onDone runs and the caller gets true; anything else is onFail.
     */
    private static final class CommonCallback implements Callback<CommonResponse> {

        private final IDataCallBack<Boolean> mCallback;
        private final Runnable mOnDone;

        CommonCallback(IDataCallBack<Boolean> callback, Runnable onDone) {
            mCallback = callback;
            mOnDone = onDone;
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            CommonResponse body = response.body();
            if (!response.isSuccessful() || body == null || body.getErrorCode() != 0) {
                LogUtil.error(TAG, "refused " + response.code() + " " + body);
                mCallback.onFail();
                return;
            }
            mOnDone.run();
            mCallback.onSuccess(true);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            LogUtil.error(TAG, "failed " + t);
            mCallback.onFail();
        }
    }

    /**
     * Hands every answer to the caller, who judges its errorCode; onDone runs first when it is 0.
     */
    private static final class ResponseCallback implements Callback<CommonResponse> {

        private final IDataCallBack<CommonResponse> mCallback;
        private final Runnable mOnDone;

        ResponseCallback(IDataCallBack<CommonResponse> callback, Runnable onDone) {
            mCallback = callback;
            mOnDone = onDone;
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            CommonResponse body = response.body();
            if (!response.isSuccessful() || body == null) {
                LogUtil.error(TAG, "failed " + response.code());
                mCallback.onFail();
                return;
            }
            if (body.getErrorCode() == 0 && mOnDone != null) {
                mOnDone.run();
            }
            mCallback.onSuccess(body);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            LogUtil.error(TAG, "failed " + t);
            mCallback.onFail();
        }
    }
}
