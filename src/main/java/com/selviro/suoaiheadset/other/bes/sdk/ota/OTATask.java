package com.selviro.suoaiheadset.other.bes.sdk.ota;

import com.selviro.suoaiheadset.other.bes.sdk.device.HmDevice;
import com.selviro.suoaiheadset.other.bes.sdk.utils.OTAStatus;

/**
 * One firmware upgrade: the image comes from setOtaConfig, startDataTransfer sends it and
 * stopDataTransfer abandons it.
 */
public interface OTATask {

    void setOtaConfig(RemoteOTAConfig config);

    void startDataTransfer(OTADfuInfo dfuInfo, StatusListener listener);

    void stopDataTransfer();

    /**
     * Called on the main thread; progress runs from 0 to 100.
     */
    interface StatusListener {
        void onOTAStatusChanged(OTAStatus status, HmDevice device);

        void onOTAProgressChanged(int progress, HmDevice device);
    }
}
