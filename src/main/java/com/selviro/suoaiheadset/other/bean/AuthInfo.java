package com.selviro.suoaiheadset.other.bean;

import java.nio.charset.StandardCharsets;

/**
 * The auth info a LanXun device reports (device info tag -6): company id and product id, each
 * little-endian 16-bit, then the licence as UTF-8. The brand's company id is 8888 (0x22B8). Data
 * shorter than 4 bytes gives cid 0, pid 0 and an empty licence.
 */
public class AuthInfo {

    private final int cid;
    private final int pid;
    private final String license;

    public AuthInfo(byte[] data) {
        if (data == null || data.length < 4) {
            cid = 0;
            pid = 0;
            license = "";
            return;
        }
        cid = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
        // Signed, like the PID in the beacon.
        pid = (short) ((data[2] & 0xFF) | ((data[3] & 0xFF) << 8));
        license = new String(data, 4, data.length - 4, StandardCharsets.UTF_8);
    }

    public int getCid() {
        return cid;
    }

    public int getPid() {
        return pid;
    }

    public String getLicense() {
        return license;
    }

    @Override
    public String toString() {
        return "AuthInfo{cid=" + cid + ", pid=" + pid + ", license='" + license + "'}";
    }
}
