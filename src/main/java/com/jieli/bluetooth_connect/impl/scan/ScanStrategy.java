package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.Arrays;

/**
 * 扫描策略: turns one scan result into a BleScanMessage, or null when the device is not wanted.
 */
public abstract class ScanStrategy {
    protected final String tag = getClass().getSimpleName();
    private final int type;

    /**
     * @param type the strategy's bit in the scan-strategy flag: 0 none, 1 flag, 2 hash, 4 OTA, 8 classic, -1 JL
     */
    public ScanStrategy(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * @param adData      raw advertisement (empty for a classic discovery result)
     * @param isBleSource true for a BLE scan result, false for a classic discovery result
     */
    public abstract BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource);

    /**
     * @return the data of the first manufacturer-specific AD structure (type 0xFF), company id
     * included; an empty array when there is none
     */
    protected byte[] findManufacturerSpecificData(byte[] adData) {
        if (adData == null) return new byte[0];
        int pos = 0;
        while (pos < adData.length) {
            int len = adData[pos] & 0xFF;
            if (len == 0 || pos + len >= adData.length) break;
            if ((adData[pos + 1] & 0xFF) == 0xFF) {
                return Arrays.copyOfRange(adData, pos + 2, pos + 1 + len);
            }
            pos += len + 1;
        }
        return new byte[0];
    }

    /**
     * Settings shared by the strategies that MixScanStrategy builds.
     */
    public static class Param {
        private String otaFlag = "JLOTA";
        private String flag;

        public String getOtaFlag() {
            return otaFlag;
        }

        public Param setOtaFlag(String otaFlag) {
            this.otaFlag = otaFlag;
            return this;
        }

        /**
         * @return the bytes (as text) a wanted device carries, in its manufacturer data or, for a
         * classic result, in its name; null or empty means any device
         */
        public String getFlag() {
            return flag;
        }

        public Param setFlag(String flag) {
            this.flag = flag;
            return this;
        }
    }
}
