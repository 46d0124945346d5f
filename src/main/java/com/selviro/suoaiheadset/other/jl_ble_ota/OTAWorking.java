package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;

/**
 * State 2. type is the library's progress type (0 file check, 1 upgrading) and progress is in
 * percent.
 */
public class OTAWorking extends OTAState {

    private final int type;
    private final float progress;

    public OTAWorking(BluetoothDevice bluetoothDevice, int type, float progress) {
        super(2, bluetoothDevice);
        this.type = type;
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "OTAWorking(type=" + type + ", progress=" + progress + ")";
    }
}
