// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * Bluetooth events, delivered on the main thread. Every method does nothing unless overridden.
 */
public class BluetoothEventCallback {

    public void onAdapterStatus(boolean enabled, boolean hasBle) {
    }

    public void onDiscoveryStatus(boolean ble, boolean running) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
    }

    /**
     * @param status 1 connecting, 2 connected, 0 disconnected, 3 connection failed
     */
    public void onConnection(BluetoothDevice device, int status) {
    }

    /**
     * @param status a BluetoothDevice.BOND_* value
     */
    public void onBondStatus(BluetoothDevice device, int status) {
    }

    /**
     * @param status classic audio profile state, a BluetoothProfile.STATE_* value
     */
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
    }
}
