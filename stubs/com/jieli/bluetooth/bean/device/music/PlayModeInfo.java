// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device.music;

public class PlayModeInfo {

    private final int mPlayMode;

    public PlayModeInfo(int playMode) {
        mPlayMode = playMode;
    }

    public int getPlayMode() {
        return mPlayMode;
    }
}
