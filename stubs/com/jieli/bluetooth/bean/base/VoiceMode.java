// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.base;

/** A noise mode: 0 off, 1 noise cancelling, 2 transparency. */
public class VoiceMode {

    private final int mMode;

    public VoiceMode(int mode) {
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mMode + "}";
    }
}
