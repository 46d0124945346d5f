// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry serves: only what this app calls.
package com.hjq.permissions;

/**
 * Names of the dangerous permissions the app requests.
 */
public final class Permission {

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    /** Android 12 and later; older systems need no grant for it. */
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";

    /** Android 12 and later; older systems need no grant for it. */
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";

    private Permission() {}
}
