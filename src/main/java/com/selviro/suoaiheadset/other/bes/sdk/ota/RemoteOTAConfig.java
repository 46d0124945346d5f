package com.selviro.suoaiheadset.other.bes.sdk.ota;

/**
 * Where the firmware image to send is stored.
 */
public class RemoteOTAConfig {

    private String mLocalPath;

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
}
