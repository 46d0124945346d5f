package com.selviro.suoaiheadset.other.bes.sdk.device;

import com.selviro.suoaiheadset.other.bes.sdk.utils.DeviceProtocol;

/**
 * The headset an OTA talks to: its classic address, name and the link to prefer.
 */
public class HmDevice {

    private String mDeviceMAC;
    private String mDeviceName;
    private DeviceProtocol mPreferredProtocol;

    public String getDeviceMAC() {
        return mDeviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        mDeviceMAC = deviceMAC;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public DeviceProtocol getPreferredProtocol() {
        return mPreferredProtocol;
    }

    public void setPreferredProtocol(DeviceProtocol preferredProtocol) {
        mPreferredProtocol = preferredProtocol;
    }

    @Override
    public String toString() {
        return "HmDevice{" + mDeviceName + ", " + mDeviceMAC + ", " + mPreferredProtocol + '}';
    }
}
