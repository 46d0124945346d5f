/*
 * Delegates every result to one MixScanStrategy that is built with all the filtering bits set.
 */
package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * 杰理扫描策略 (-1): every strategy, in MixScanStrategy's order (OTA, hash, flag, classic).
 */
public class JLScanStrategy extends ScanStrategy {
    private final MixScanStrategy strategies;

    public JLScanStrategy(Param param) {
        super(-1);
        // 4|2|1|8 is 15, the OTA, hash, flag and classic bits of ScanStrategy's type; a null param
        // becomes defaults.
        strategies = new MixScanStrategy(4 | 2 | 1 | 8, param == null ? new Param() : param);
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        return strategies.parseData(device, adData, rssi, isBleSource);
    }
}
