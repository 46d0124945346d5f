/*
 * Keeps scan results whose manufacturer-specific data contains the flag's bytes, and marks only
 * BLE results as connectable. A classic result has an empty advertisement, so it is dropped
 * whenever a flag is set.
 */
package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * 标识扫描策略: reports advertisements whose manufacturer data contains the flag bytes.
 */
public class FlagScanStrategy extends ScanStrategy {
    private final String flag;

    public FlagScanStrategy(String flag) {
        super(1);
        this.flag = flag;
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        if (device == null) return null;
        // With no flag to match, parsing falls back to NoneScanStrategy, as OtaScanStrategy does.
        if (TextUtils.isEmpty(flag)) {
            return new NoneScanStrategy().parseData(device, adData, rssi, isBleSource);
        }
        // The flag is compared as its default-charset bytes against the manufacturer data, company
        // id included, so a match may start anywhere in that data.
        if (indexOf(findManufacturerSpecificData(adData), flag.getBytes()) < 0) return null;
        return new BleScanMessage(device.getAddress(), adData)
                .setRssi(rssi)
                .setEnableConnect(isBleSource);
    }

    /**
     * Returns the first offset of target in data, or -1; for example, data {1,2,3,4} with target
     * {3,4} matches at i=2. The bound i + target.length <= data.length keeps data[i + j] in range.
     */
    private static int indexOf(byte[] data, byte[] target) {
        for (int i = 0; i + target.length <= data.length; i++) {
            int j = 0;
            while (j < target.length && data[i + j] == target[j]) j++;
            if (j == target.length) return i;
        }
        return -1;
    }
}
