// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.EqSetting;

import java.util.Arrays;

/** EQ mode, then one signed gain byte per band. */
public class EqSettingPayloadHandler extends PayloadHandler<EqSetting> {

    public EqSettingPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public EqSetting call() {
        byte[] p = getPayload();
        if (p.length < 1) {
            return null;
        }
        return new EqSetting(p[0] & 0xFF, Arrays.copyOfRange(p, 1, p.length));
    }
}
