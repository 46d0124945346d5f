// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/** Called on the main thread. */
public interface RcspCommandCallback {

    /** The device answered; the command now carries its status. */
    void onCommandResponse(BluetoothDevice device, CommandBase command);

    /** No answer: not connected, the link failed or the device stayed silent. */
    void onErrCode(BluetoothDevice device, BaseError error);
}
