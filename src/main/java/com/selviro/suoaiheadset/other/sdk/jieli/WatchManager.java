package com.selviro.suoaiheadset.other.sdk.jieli;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

/**
 * RCSP for the JieLi box (PIDs 55 and 51) over the custom BLE link SDKUtils opens. SDKUtils sets
 * the device once RcspAuth passes and feeds in the box's RCSP frames; frames go out through
 * SDKUtils.writeData. Setting the device also reads the box's storages for the file browser, so
 * TransferTask can send the box image.
 */
public class WatchManager extends RcspOpImpl {

    private static volatile WatchManager sInstance;

    private WatchManager() {
    }

    public static WatchManager getInstance() {
        if (sInstance == null) {
            synchronized (WatchManager.class) {
                if (sInstance == null) {
                    sInstance = new WatchManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (device == null || data == null) {
            return false;
        }
        SDKUtils.getInstance().writeData(data);
        return true;
    }

    /**
     * Drops the device and this instance; the next getInstance() starts a fresh one.
     */
    @Override
    public void release() {
        super.release();
        synchronized (WatchManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
