// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.model;

import com.jieli.jl_bt_ota.model.ble.BleConnectParam;

public class BluetoothOTAConfigure {

    private int mPriority;
    private boolean mUseAuthDevice;
    private int mMtu = 20;
    private boolean mNeedChangeMtu;
    private int mBleScanMode;
    private boolean mUseReconnect;
    private BleConnectParam mBleConnectParam = new BleConnectParam();
    private String mFirmwareFilePath;

    public static BluetoothOTAConfigure createDefault() {
        return new BluetoothOTAConfigure();
    }

    public BluetoothOTAConfigure setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    /** Whether the link is authenticated (RcspAuth) before the upgrade starts. */
    public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) {
        mUseAuthDevice = useAuthDevice;
        return this;
    }

    public boolean isUseAuthDevice() {
        return mUseAuthDevice;
    }

    public BluetoothOTAConfigure setMtu(int mtu) {
        mMtu = mtu;
        return this;
    }

    public BluetoothOTAConfigure setNeedChangeMtu(boolean needChangeMtu) {
        mNeedChangeMtu = needChangeMtu;
        return this;
    }

    public BluetoothOTAConfigure setBleScanMode(int bleScanMode) {
        mBleScanMode = bleScanMode;
        return this;
    }

    public BluetoothOTAConfigure setUseReconnect(boolean useReconnect) {
        mUseReconnect = useReconnect;
        return this;
    }

    public BluetoothOTAConfigure setBleConnectParam(BleConnectParam bleConnectParam) {
        mBleConnectParam = bleConnectParam;
        return this;
    }

    /** The firmware image startOTA sends. */
    public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
        mFirmwareFilePath = firmwareFilePath;
        return this;
    }

    public String getFirmwareFilePath() {
        return mFirmwareFilePath;
    }

    @Override
    public String toString() {
        return "BluetoothOTAConfigure{priority=" + mPriority + ", useAuthDevice=" + mUseAuthDevice
                + ", mtu=" + mMtu + ", needChangeMtu=" + mNeedChangeMtu + ", bleScanMode=" + mBleScanMode
                + ", useReconnect=" + mUseReconnect + ", bleConnectParam=" + mBleConnectParam
                + ", firmwareFilePath='" + mFirmwareFilePath + "'}";
    }
}
