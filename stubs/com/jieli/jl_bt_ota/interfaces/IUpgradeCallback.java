// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/** Called on the main thread. */
public interface IUpgradeCallback {

    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    /** @param type 0 while the image file is checked, 1 while it is sent; progress in percent */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
