/*
 * Upgrade state passed as 1 to OTAState, naming only the device.
 */
package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;

public class OTAStart extends OTAState {
    public OTAStart(BluetoothDevice bluetoothDevice) {
        super(1, bluetoothDevice);
    }
}
