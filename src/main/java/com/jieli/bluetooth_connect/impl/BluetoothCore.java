package com.jieli.bluetooth_connect.impl;

import android.content.Context;

import com.jieli.bluetooth_connect.bean.BluetoothOption;

/**
 * 蓝牙库入口: holds the context and options that every manager reads.
 */
public class BluetoothCore {
    private static volatile Context context;
    private static volatile BluetoothOption option;

    private BluetoothCore() {
    }

    /**
     * Must run before any manager is created. Calling it again replaces the context and options.
     *
     * @param option null selects the defaults
     */
    public static void init(Context context, BluetoothOption option) {
        BluetoothCore.context = context.getApplicationContext();
        BluetoothCore.option = option == null ? new BluetoothOption() : option;
    }

    public static boolean isInit() {
        return context != null && option != null;
    }

    public static Context getContext() {
        return context;
    }

    public static BluetoothOption getOption() {
        return option;
    }
}
