package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * 经典蓝牙扫描策略: reports classic discovery results only. A classic result has no advertisement,
 * so a non-empty flag is matched against the device name.
 */
public class ClassicScanStrategy extends ScanStrategy {
    private final Param param;

    public ClassicScanStrategy(Param param) {
        super(8);
        this.param = param == null ? new Param() : param;
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        if (device == null || isBleSource) return null;
        String flag = param.getFlag();
        if (!TextUtils.isEmpty(flag)) {
            String name = device.getName();
            if (name == null || !name.contains(flag)) return null;
        }
        return new BleScanMessage(device.getAddress(), adData)
                .setRssi(rssi)
                .setEnableConnect(true);
    }
}
