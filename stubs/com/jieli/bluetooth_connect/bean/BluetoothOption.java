// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.bean;

/**
 * Connection options. Defaults: one device at a time, scan strategy 0 (classic/BLE by connect way).
 */
public class BluetoothOption {
    private boolean useMultiDevice;
    private int bleScanStrategy;

    public boolean isUseMultiDevice() {
        return useMultiDevice;
    }

    public int getBleScanStrategy() {
        return bleScanStrategy;
    }
}
