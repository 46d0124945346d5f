// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.DevicePower;

/** Left, right and, when present, case battery levels, one byte each. */
public class DevicePowerPayloadHandler extends PayloadHandler<DevicePower> {

    public DevicePowerPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public DevicePower call() {
        byte[] p = getPayload();
        if (p.length < 2) {
            return null;
        }
        return new DevicePower(new DevicePower.Power(p[0] & 0xFF), new DevicePower.Power(p[1] & 0xFF),
                p.length > 2 ? new DevicePower.Power(p[2] & 0xFF) : null);
    }
}
