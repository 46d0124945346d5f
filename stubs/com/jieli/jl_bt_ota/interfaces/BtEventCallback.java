// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

/** Connection events of a BluetoothOTAManager, on the main thread. */
public class BtEventCallback {

    /** 0 disconnected, 1 connected, 2 failed, 3 connecting. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }
}
