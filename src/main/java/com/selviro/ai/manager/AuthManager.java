/*
 * Keeps the license state for one device and checks it with a server. The device id, bid, pid and
 * license live in a lazily created singleton. isAuth first looks for a license cached in
 * preferences under a per-device key. The startAuth methods and getLicenseFromDeviceId instead ask
 * the server through Retrofit and, on success, store the license under that key. Results reach
 * callers only through IAuthCallback, whose onFail receives either ERROR_CODE_COMMON or the
 * server's own error code. setDeviceId should come first, since every server path rejects an empty
 * deviceId and isAuth keys its lookup on it.
 */
package com.selviro.ai.manager;

import com.selviro.ai.api.CommonApi;
import com.selviro.ai.constant.SpConstant;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthManager {

    private static final String TAG = "AuthManager";

    public static final int ERROR_CODE_COMMON = 1;

    private AuthManager() {
    }

    private String deviceId = "";
    private String bid = "";
    private String pid = "";
    private String license = "";

    public static AuthManager getInstance() {
        return SingleTon.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is built
     * lazily and exactly once under the JVM's class-initialization lock.
     */
    private static final class SingleTon {
        public static final AuthManager instance = new AuthManager();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        LogUtil.debug(TAG, "setDeviceId " + deviceId);
        this.deviceId = deviceId;
    }

    public String getLicense() {
        return license;
    }

    /**
     * Reads the stored value for the current deviceId. A non-empty value also replaces the
     * in-memory license, while an empty one leaves the field unchanged.
     */
    public boolean isAuth() {
        String license = SpUtil.getInstance().getString(SpConstant.getLicenseSpKey(deviceId), "");
        if (!StringUtil.isNullOrEmpty(license)) {
            this.license = license;
        }
        return !StringUtil.isNullOrEmpty(license);
    }

    private void saveAuthResult(String deviceId, String license) {
        this.license = license;
        SpUtil.getInstance().putString(SpConstant.getLicenseSpKey(deviceId), license);
    }

    public void startAuth(String authInfo, IAuthCallback callback) {
        // Null or empty input, or a null callback, returns without calling back at all.
        if (StringUtil.isNullOrEmpty(authInfo) || callback == null) {
            return;
        }
        //  握手数据  bid,pid,license
        String[] infoArr = authInfo.split(",");
        // Example: "b,p,L" splits into three parts and continues, while "b,p" gives
        // onFail(ERROR_CODE_COMMON). Parts after the third are ignored. The parsed values are
        // passed on but not stored in the bid, pid or license fields.
        if (infoArr.length < 3) {
            callback.onFail(ERROR_CODE_COMMON);
        } else {
            startAuth(infoArr[0], infoArr[1], infoArr[2], callback);
        }
    }

    public void startAuth(String bid, String pid, String license, IAuthCallback callback) {
        // The license is replaced by asterisks in the log, while the other three values are logged
        // as given.
        LogUtil.debug(TAG, String.format("startAuth %s %s %s %s", bid, pid, "***", deviceId));
        // The literal 1 equals ERROR_CODE_COMMON, so callers see the same code as for a network
        // failure.
        if (StringUtil.isNullOrEmpty(bid) || StringUtil.isNullOrEmpty(pid) || StringUtil.isNullOrEmpty(license) || StringUtil.isNullOrEmpty(deviceId)) {
            callback.onFail(1);
            return;
        }
        // The call is asynchronous, so this method returns before either callback runs.
        CommonApi.create().checkLicense(license, bid, pid, deviceId).enqueue(new Callback<CommonResponse<String>>() {
            @Override
            public void onResponse(Call<CommonResponse<String>> call, Response<CommonResponse<String>> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(ERROR_CODE_COMMON);
                    return;
                }
                CommonResponse<String> commonResponse = response.body();
                if (commonResponse == null) {
                    callback.onFail(ERROR_CODE_COMMON);
                    return;
                }
                LogUtil.info(TAG, "Auth result " + commonResponse);
                int errorCode = commonResponse.getErrorCode();
                // On error code 0, the caller is told first and the license is saved afterwards,
                // under the deviceId field as it reads when the response arrives. Any other code
                // is passed unchanged to onFail.
                if (errorCode == 0) {
                    callback.onPass();
                    saveAuthResult(deviceId, license);
                } else {
                    callback.onFail(errorCode);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<String>> call, Throwable t) {
                LogUtil.info(TAG, "Auth onFailure result " + t.getMessage());
                callback.onFail(ERROR_CODE_COMMON);
            }
        });
    }

    /**
     * Asks the server for the license bound to deviceId alone. Here the license is saved before
     * onPass runs, so isAuth already succeeds inside that callback.
     */
    public void getLicenseFromDeviceId(IAuthCallback callback) {
        if (StringUtil.isNullOrEmpty(deviceId)) {
            callback.onFail(1);
            return;
        }
        CommonApi.create().checkLicense(deviceId).enqueue(new Callback<CommonResponse<String>>() {
            @Override
            public void onResponse(Call<CommonResponse<String>> call, Response<CommonResponse<String>> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(ERROR_CODE_COMMON);
                    return;
                }
                CommonResponse<String> commonResponse = response.body();
                if (commonResponse == null) {
                    callback.onFail(ERROR_CODE_COMMON);
                    return;
                }
                LogUtil.info(TAG, "Auth result " + commonResponse);
                int errorCode = commonResponse.getErrorCode();
                String license = commonResponse.getData();
                // Success needs both conditions. Example: error code 0 with empty data ends in
                // onFail(0).
                if (errorCode != 0 || StringUtil.isNullOrEmpty(license)) {
                    callback.onFail(errorCode);
                } else {
                    saveAuthResult(deviceId, license);
                    callback.onPass();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<String>> call, Throwable t) {
                LogUtil.info(TAG, "Auth onFailure result " + t.getMessage());
                callback.onFail(ERROR_CODE_COMMON);
            }
        });
    }

    /**
     * Proceeds only when authType is exactly 1. authType starts at 0, so setAuthType(1) and the
     * bid, pid, license and deviceId setters must all run before this call.
     */
    public void startDeviceAuth(IAuthCallback callback) {
        if (authType != 1) {
            callback.onFail(ERROR_CODE_COMMON);
            return;
        }
        if (StringUtil.isNullOrEmpty(bid) || StringUtil.isNullOrEmpty(pid) || StringUtil.isNullOrEmpty(license) || StringUtil.isNullOrEmpty(deviceId)) {
            callback.onFail(ERROR_CODE_COMMON);
            return;
        }
        startAuth(bid, pid, license, callback);
    }

    public interface IAuthCallback {
        void onPass();

        void onFail(int code);
    }

    /**
     * Defaults to 0 until setAuthType is called.
     */
    private int authType;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getPid() {
        return pid;
    }
}
