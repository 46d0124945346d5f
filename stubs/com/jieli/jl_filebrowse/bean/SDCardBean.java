// Stand-in for the JieLi file browsing library (com.jieli.jl_filebrowse), which no registry serves: only what this app calls.
package com.jieli.jl_filebrowse.bean;

public class SDCardBean {

    public static final int TYPE_SD = 0;
    public static final int TYPE_USB = 1;
    public static final int TYPE_FLASH = 2;

    private final int mType;
    private final int mDevHandler;

    public SDCardBean(int type, int devHandler) {
        mType = type;
        mDevHandler = devHandler;
    }

    public int getType() {
        return mType;
    }

    public int getDevHandler() {
        return mDevHandler;
    }

    @Override
    public String toString() {
        return "SDCardBean{type=" + mType + ", devHandler=" + mDevHandler + "}";
    }
}
