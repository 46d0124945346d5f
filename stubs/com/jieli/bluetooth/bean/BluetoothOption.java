// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean;

public class BluetoothOption {

    public static final int PRIORITY_BLE = 0;
    public static final int PRIORITY_SPP = 1;

    private int mPriority = PRIORITY_BLE;
    private boolean mAutoConnectBle = true;
    private String mScanFilterData = "";
    private boolean mReconnect = true;
    private boolean mUseDeviceAuth = true;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    /** The link used when no connect way is saved for a device: 0 BLE, 1 SPP. */
    public BluetoothOption setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public int getPriority() {
        return mPriority;
    }

    public BluetoothOption setAutoConnectBle(boolean autoConnectBle) {
        mAutoConnectBle = autoConnectBle;
        return this;
    }

    public BluetoothOption setScanFilterData(String scanFilterData) {
        mScanFilterData = scanFilterData;
        return this;
    }

    public BluetoothOption setReconnect(boolean reconnect) {
        mReconnect = reconnect;
        return this;
    }

    /** Whether a connection is authenticated (RcspAuth) before RCSP commands run on it. */
    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) {
        mUseDeviceAuth = useDeviceAuth;
        return this;
    }

    public boolean isUseDeviceAuth() {
        return mUseDeviceAuth;
    }

    @Override
    public String toString() {
        return "BluetoothOption{priority=" + mPriority + ", autoConnectBle=" + mAutoConnectBle
                + ", scanFilterData='" + mScanFilterData + "', reconnect=" + mReconnect
                + ", useDeviceAuth=" + mUseDeviceAuth + "}";
    }
}
