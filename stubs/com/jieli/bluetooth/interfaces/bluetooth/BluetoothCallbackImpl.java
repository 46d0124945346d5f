// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothCallbackImpl {

    /** Data that arrived on an SPP link and is not RCSP. */
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
    }
}
