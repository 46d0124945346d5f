/*
 * Builds a device-setting request that carries one Boolean under the 3D-effect tag, the same tag
 * DeviceInfoRequest reads the effect's state with.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Switches the 3D sound effect on or off. */
public class SoundEffect3dRequest extends TlvRequest {

    private final boolean enable;

    public SoundEffect3dRequest(boolean enable) {
        super(Command.DEVICE_SETTING);
        this.enable = enable;
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_SOUND_EFFECT_3D, (Object) enable);
    }
}
