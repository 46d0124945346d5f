/*
 * Upgrade state passed as 3 to OTAState that keeps the reconnect address and reconnect mode from
 * the upgrade callback.
 */
package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;

public class OTAReconnect extends OTAState {

    private String reconnectAddress;

    private boolean isNewWay;

    public OTAReconnect(BluetoothDevice bluetoothDevice, String reconnectAddress, boolean isNewWay) {
        super(3, bluetoothDevice);
        this.reconnectAddress = reconnectAddress;
        this.isNewWay = isNewWay;
    }
}
