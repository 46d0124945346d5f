// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BluetoothUtil {

    /**
     * @return the device, or null for an invalid address or when there is no adapter
     */
    public static BluetoothDevice getRemoteDevice(Context context, String address) {
        BluetoothAdapter adapter = getAdapter(context);
        if (adapter == null || !CHexConverter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }

    public static String printBtDeviceInfo(Context context, BluetoothDevice device, boolean isDetail) {
        if (device == null) return "null";
        if (!ConnectUtil.isHasConnectPermission(context)) return device.getAddress();
        String info = device.getName() + "(" + device.getAddress() + ")";
        if (isDetail) {
            info += ", type = " + device.getType() + ", bond = " + device.getBondState();
        }
        return info;
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * @param data 6 bytes, most significant first
     * @return "AA:BB:CC:DD:EE:FF", or null when data is not 6 bytes
     */
    public static String hexDataCovetToAddress(byte[] data) {
        if (data == null || data.length != 6) return null;
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            if (builder.length() > 0) builder.append(':');
            builder.append(String.format(Locale.ENGLISH, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress() != null && a.getAddress().equals(b.getAddress());
    }

    /**
     * Bonded devices the system reports as connected (e.g. over a classic audio profile).
     */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList(Context context) {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = getAdapter(context);
        if (adapter == null || !adapter.isEnabled() || !ConnectUtil.isHasConnectPermission(context)) return list;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            try {
                Method isConnected = BluetoothDevice.class.getMethod("isConnected");
                if (Boolean.TRUE.equals(isConnected.invoke(device))) {
                    list.add(device);
                }
            } catch (Exception e) {
                JL_Log.w("BluetoothUtil", "getSystemConnectedBtDeviceList", String.valueOf(e));
            }
        }
        return list;
    }

    public static String printConnectWay(int way) {
        switch (way) {
            case 0:
                return "BLE(0)";
            case 1:
                return "SPP(1)";
            default:
                return "Unknown(" + way + ")";
        }
    }

    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = context == null ? null
                : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }
}
