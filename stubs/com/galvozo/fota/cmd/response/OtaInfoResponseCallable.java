// Stand-in for the earbuds SDK's firmware update (com.galvozo.fota), which no registry serves: only what this app calls.
package com.galvozo.fota.cmd.response;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/** The device's answer to the update offer (command 0xA0): whether it accepts the update. */
public class OtaInfoResponseCallable extends PayloadHandler<Boolean> {

    public OtaInfoResponseCallable(byte[] payload) {
        super(payload);
    }

    @Override
    public Boolean call() {
        byte[] p = getPayload();
        return p.length > 0 && p[0] == 1;
    }
}
