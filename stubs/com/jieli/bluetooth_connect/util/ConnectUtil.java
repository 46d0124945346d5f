// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.Locale;

public class ConnectUtil {

    public static boolean isHasConnectPermission(Context context) {
        // Before Android 12 the install-time BLUETOOTH permission covers connecting.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || isGranted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static boolean isHasScanPermission(Context context) {
        return isGranted(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static String formatString(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private static boolean isGranted(Context context, String permission) {
        return context != null && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
