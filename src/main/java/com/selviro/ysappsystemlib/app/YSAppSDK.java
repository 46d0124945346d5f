package com.selviro.ysappsystemlib.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the after-sale system SDK: it keeps the app's credentials and a record of every
 * device the user has added, keyed by MAC, for the after-sale service. Nothing is sent anywhere.
 */
public class YSAppSDK {

    private static final String TAG = "YSAppSDK";
    private static final String PREFS_NAME = "ys_app_sdk_devices";

    private static volatile YSAppSDK sInstance;

    private Context mContext;
    private String mAppId;
    private String mAppSecret;

    private YSAppSDK() {
    }

    public static YSAppSDK getInstance() {
        if (sInstance == null) {
            synchronized (YSAppSDK.class) {
                if (sInstance == null) {
                    sInstance = new YSAppSDK();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String appId, String appSecret) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mAppSecret = appSecret;
    }

    private boolean isInit() {
        return mContext != null && !TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppSecret);
    }

    /**
     * Records a device the user added: product id, MAC, model and full name. A device added again
     * keeps its first-added time. Before init nothing is recorded and false is returned.
     */
    public boolean appDevice(String pid, String mac, String model, String name) {
        if (!isInit() || TextUtils.isEmpty(mac)) {
            Log.w(TAG, "appDevice ignored: " + (isInit() ? "no mac" : "not initialised"));
            return false;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long addTime = now;
        String previous = prefs.getString(mac, null);
        if (previous != null) {
            try {
                addTime = new JSONObject(previous).optLong("addTime", now);
            } catch (JSONException ignored) {
                // An unreadable record is replaced below.
            }
        }
        try {
            JSONObject record = new JSONObject();
            record.put("appId", mAppId);
            record.put("pid", pid);
            record.put("mac", mac);
            record.put("model", model);
            record.put("name", name);
            record.put("addTime", addTime);
            record.put("updateTime", now);
            prefs.edit().putString(mac, record.toString()).apply();
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "appDevice", e);
            return false;
        }
    }
}
