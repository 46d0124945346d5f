// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.models;

import java.util.Arrays;

public class EqSetting {

    private final int mode;
    private final byte[] gains;

    public EqSetting(int mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public int getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }

    @Override
    public String toString() {
        return "EqSetting{mode=" + mode + ", gains=" + Arrays.toString(gains) + "}";
    }
}
