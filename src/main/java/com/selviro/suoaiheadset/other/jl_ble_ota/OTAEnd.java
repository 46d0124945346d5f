/*
 * Final upgrade state: it passes 0 to OTAState and carries a result code plus a string resource
 * id. JLOTAViewModel pairs code 0 with the success string and other codes with the failure string.
 */
package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;

public class OTAEnd extends OTAState {

    private int code;
    private int messageRes;
    public OTAEnd(BluetoothDevice bluetoothDevice, int code, int messageRes) {
        super(0, bluetoothDevice);
        this.code = code;
        this.messageRes = messageRes;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public String toString() {
        return "OTAEnd(code=" + this.code + ", message=" + this.messageRes + ")";
    }
}
