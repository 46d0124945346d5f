// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry serves: only what this app calls.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of {@link XXPermissions#request}. After one request, onGranted gets the granted
 * permissions (if any) and onDenied the refused ones (if any).
 */
public interface OnPermissionCallback {

    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one of them was refused with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {}
}
