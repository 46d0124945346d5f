// Stand-in for the earbuds SDK's firmware update (com.galvozo.fota), which no registry serves: only what this app calls.
package com.galvozo.fota.cmd.notification;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * The update state the device reports (command 0xA3): 1 paused, 2 continue, 3 finished; 0x80 and
 * above are error codes.
 */
public class OtaStateNotificationCallable extends PayloadHandler<Integer> {

    public OtaStateNotificationCallable(byte[] payload) {
        super(payload);
    }

    @Override
    public Integer call() {
        byte[] p = getPayload();
        return p.length < 1 ? null : p[0] & 0xFF;
    }
}
