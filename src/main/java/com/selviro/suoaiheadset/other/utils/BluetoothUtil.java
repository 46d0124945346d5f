/*
 * Static helpers that look up remote devices by address, check bond state, list bonded devices and
 * test for a classic ACL link. Lookups by address go through getRemoteDevice, so every
 * address-based method shares its validation. SecurityException is caught for the bond calls, and
 * any failure of the reflection call counts as not connected.
 */
package com.selviro.suoaiheadset.other.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Every method answers "no" (null, false or an empty list) when there is no adapter, the
 * address is invalid or the Bluetooth permission is missing.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtil {

    /**
     * 按地址取得远端设备，地址大小写均可
     */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null) {
            return null;
        }
        // checkBluetoothAddress accepts only upper-case hex in the "XX:XX:XX:XX:XX:XX" form, so
        // "aa:bb:cc:dd:ee:ff" would fail without this step. After it, the address is accepted.
        String upperAddress = address.toUpperCase(Locale.ROOT);
        if (!BluetoothAdapter.checkBluetoothAddress(upperAddress)) {
            return null;
        }
        return adapter.getRemoteDevice(upperAddress);
    }

    /**
     * 是否已与该地址的设备配对
     */
    public static boolean isBondedDevice(String address) {
        BluetoothDevice device = getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        try {
            // On Android 12 and later, getBondState needs the BLUETOOTH_CONNECT permission and
            // throws SecurityException without it. That case is caught and reported as not bonded.
            return device.getBondState() == BluetoothDevice.BOND_BONDED;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 已配对设备列表
     */
    public static List<BluetoothDevice> getBondedDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return list;
        }
        try {
            // getBondedDevices also needs the connect permission. Without it the empty list is
            // returned.
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices != null) {
                list.addAll(devices);
            }
        } catch (SecurityException e) {
            // 没有权限时当作没有配对设备
        }
        return list;
    }

    /**
     * 设备当前是否有经典蓝牙（ACL）连接。系统没有公开该接口，通过反射调用 isConnected()
     */
    public static boolean isBTConnected(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        try {
            // Any failure counts as not connected: the method missing, blocked by hidden-API
            // rules, or throwing when called.
            Method method = BluetoothDevice.class.getMethod("isConnected");
            Object result = method.invoke(device);
            // The instanceof test also covers a null result.
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 该地址的设备当前是否已通过经典蓝牙连接
     */
    public static boolean isConnectClassicBT(String address) {
        // An invalid address gives a null device, which isBTConnected reports as false.
        return isBTConnected(getRemoteDevice(address));
    }
}
