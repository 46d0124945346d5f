/*
 * Parses advertisements whose manufacturer-specific data has at least 7 bytes and a non-null
 * device. It wraps them in a message marked to show a dialog and connectable only when isBleSource
 * is true; the message's adv parser decodes the payload from offset 0.
 */
package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * hashtag扫描策略实现类
 */
public class HashScanStrategy extends ScanStrategy{

    public HashScanStrategy() {
        // Strategy value 2 is the hash bit that MixScanStrategy tests before adding this strategy.
        super(2);
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        byte[] manufacturerData = findManufacturerSpecificData(adData);
        if (device == null || manufacturerData.length < 7) {
            return null;
        }
        BleScanMessage bleScanMessage = new BleScanMessage(device.getAddress(), adData)
                .setRssi(rssi)
                .setEnableConnect(isBleSource)
                .setShowDialog(true);
        // A result of zero or less means the payload did not parse, so the device is skipped.
        if (bleScanMessage.getAdvMessage().parse(manufacturerData, 0) <= 0) {
            return null;
        }
        return bleScanMessage;
    }
}
