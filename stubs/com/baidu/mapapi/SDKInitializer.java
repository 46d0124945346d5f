// Stand-in for the Baidu Map SDK (com.baidu.mapapi), a map service that cannot be had here: only what this app calls.
package com.baidu.mapapi;

import android.content.Context;

/** Records the privacy consent and the coordinate type; there is no map engine to start. */
public class SDKInitializer {

    private static volatile boolean agreePrivacy;
    private static volatile CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Requires the privacy consent first, as the SDK does. */
    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("SDKInitializer: privacy terms not agreed (call setAgreePrivacy first)");
        }
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
