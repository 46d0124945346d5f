// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

/** An EQ: its mode (preset index, or custom) and one signed gain per band. */
public class EqInfo {

    private final int mMode;
    private final byte[] mValue;

    public EqInfo(int mode, byte[] value) {
        mMode = mode;
        mValue = value;
    }

    public int getMode() {
        return mMode;
    }

    public byte[] getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mMode + ", value=" + Arrays.toString(mValue) + "}";
    }
}
