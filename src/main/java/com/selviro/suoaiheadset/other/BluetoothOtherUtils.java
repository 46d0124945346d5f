/*
 * Looks up a remote Bluetooth device by address, passing the lookup straight to BluetoothUtil.
 */
package com.selviro.suoaiheadset.other;

import android.bluetooth.BluetoothDevice;

import com.selviro.suoaiheadset.other.utils.BluetoothUtil;

/**
 *    desc   : 蓝牙辅助方法
 */
public final class BluetoothOtherUtils {

    private BluetoothOtherUtils() {}

    /**
     * 按地址取得远端设备；没有蓝牙适配器或地址无效时返回 null
     */
    public static BluetoothDevice getBluetoothDevice(String address) {
        return BluetoothUtil.getRemoteDevice(address);
    }
}
