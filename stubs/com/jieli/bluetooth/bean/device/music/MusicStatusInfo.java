// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device.music;

public class MusicStatusInfo {

    private final boolean mPlay;

    public MusicStatusInfo(boolean play) {
        mPlay = play;
    }

    public boolean isPlay() {
        return mPlay;
    }
}
