// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.base.VoiceMode;

import java.util.List;

/** What the device reports about itself when it connects. */
public class DeviceInfo {

    private final String mVersionName;
    private List<VoiceMode> mVoiceModeList;

    public DeviceInfo(String versionName, List<VoiceMode> voiceModeList) {
        mVersionName = versionName;
        mVoiceModeList = voiceModeList;
    }

    /** Firmware version, e.g. "V_0.1.2". */
    public String getVersionName() {
        return mVersionName;
    }

    public List<VoiceMode> getVoiceModeList() {
        return mVoiceModeList;
    }

    public void setVoiceModeList(List<VoiceMode> voiceModeList) {
        mVoiceModeList = voiceModeList;
    }

    @Override
    public String toString() {
        return "DeviceInfo{versionName='" + mVersionName + "', voiceModes=" + mVoiceModeList + "}";
    }
}
