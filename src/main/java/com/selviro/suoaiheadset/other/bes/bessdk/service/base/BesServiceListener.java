package com.selviro.suoaiheadset.other.bes.bessdk.service.base;

import com.selviro.suoaiheadset.other.bes.sdk.device.HmDevice;

/**
 * Events of a BES service, on the main thread. Codes are those of BesSdkConstants.
 */
public interface BesServiceListener {

    void onTotaConnectState(boolean isConnect, HmDevice device);

    void onErrorMessage(int error, HmDevice device);

    void onStateChangedMessage(int state, String data, HmDevice device);

    void onSuccessMessage(int success, HmDevice device);
}
