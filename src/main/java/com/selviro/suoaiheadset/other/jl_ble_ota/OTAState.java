package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;

/**
 * One step of a recording-pen upgrade as JLOTAViewModel publishes it: 0 end, 1 start, 2 working,
 * 3 reconnect.
 */
public class OTAState {

    private final int state;
    private final BluetoothDevice device;

    public OTAState(int state, BluetoothDevice device) {
        this.state = state;
        this.device = device;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "OTAState(state=" + state + ", device=" + (device == null ? null : device.getAddress()) + ")";
    }
}
