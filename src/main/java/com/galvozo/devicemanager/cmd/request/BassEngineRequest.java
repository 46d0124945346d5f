/*
 * Builds a device-setting request that carries one Boolean under the bass-engine tag.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Switches the dynamic bass engine on or off. */
public class BassEngineRequest extends TlvRequest {

    private final boolean enable;

    /**
     * Private, so enableRequest is the only way to build one; the factory passes the flag through
     * unchanged.
     */
    private BassEngineRequest(boolean enable) {
        super(Command.DEVICE_SETTING);
        this.enable = enable;
    }

    public static BassEngineRequest enableRequest(boolean enable) {
        return new BassEngineRequest(enable);
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_BASS_ENGINE, (Object) enable);
    }
}
