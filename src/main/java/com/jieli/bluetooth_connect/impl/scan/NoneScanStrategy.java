/*
 * Accepts every non-null device, BLE or classic, and keeps its advertisement and signal strength.
 */
package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * 无过滤扫描策略: every device is reported.
 */
public class NoneScanStrategy extends ScanStrategy {

    public NoneScanStrategy() {
        super(0);
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        if (device == null) return null;
        // Only BLE results are marked connectable; a classic discovery result is still reported
        // but flagged as not connectable.
        return new BleScanMessage(device.getAddress(), adData)
                .setRssi(rssi)
                .setEnableConnect(isBleSource);
    }
}
