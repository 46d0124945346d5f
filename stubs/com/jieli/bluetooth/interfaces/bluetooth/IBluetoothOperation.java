// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

/** The raw link under RCSPController. */
public interface IBluetoothOperation {

    void registerBluetoothCallback(BluetoothCallbackImpl callback);

    void unregisterBluetoothCallback(BluetoothCallbackImpl callback);

    /** Writes raw bytes to the connected device; false when it is not the connected one. */
    boolean sendDataToDevice(BluetoothDevice device, byte[] data);
}
