// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.parameter;

public class CustomParam {

    private final byte[] mData;

    public CustomParam(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
