// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device.music;

public class MusicNameInfo {

    private final String mName;

    public MusicNameInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
