package com.selviro.ai.constant;

/**
 * SharedPreferences keys that depend on a value.
 */
public class SpConstant {

    /**
     * Key of the cached license of one device, e.g. "license_AA:BB:CC:DD:EE:FF".
     */
    public static String getLicenseSpKey(String deviceId) {
        return "license_" + deviceId;
    }
}
