// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.util;

import android.bluetooth.BluetoothAdapter;

public class CHexConverter {

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * @return b with bit (0..7) set or cleared; b unchanged for a bit out of range
     */
    public static byte setBitValue(byte b, int bit, boolean value) {
        if (bit < 0 || bit > 7) return b;
        return (byte) (value ? (b | (1 << bit)) : (b & ~(1 << bit)));
    }

    public static boolean checkBluetoothAddress(String address) {
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }
}
