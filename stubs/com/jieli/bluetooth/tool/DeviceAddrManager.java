// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.jieli.bluetooth.utils.CommonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers how each device was connected (0 BLE, 1 SPP). Kept in shared preferences once init
 * has a context, in memory before that.
 */
public class DeviceAddrManager {

    private static final String PREFS_NAME = "jl_device_connect_way";

    private static volatile DeviceAddrManager sInstance;

    private final Map<String, Integer> mWays = new ConcurrentHashMap<>();
    private final SharedPreferences mPrefs;

    private DeviceAddrManager(Context context) {
        mPrefs = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isInit() {
        return sInstance != null && sInstance.mPrefs != null;
    }

    public static synchronized void init(Context context) {
        sInstance = new DeviceAddrManager(context.getApplicationContext());
    }

    public static synchronized DeviceAddrManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceAddrManager(CommonUtil.getMainContext());
        }
        return sInstance;
    }

    public void saveDeviceConnectWay(BluetoothDevice device, int way) {
        if (device == null) return;
        mWays.put(device.getAddress(), way);
        if (mPrefs != null) {
            mPrefs.edit().putInt(device.getAddress(), way).apply();
        }
    }

    /** The saved way, or -1 when none was saved. */
    public int getDeviceConnectWay(BluetoothDevice device) {
        if (device == null) return -1;
        Integer way = mWays.get(device.getAddress());
        if (way != null) return way;
        return mPrefs == null ? -1 : mPrefs.getInt(device.getAddress(), -1);
    }
}
