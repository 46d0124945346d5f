package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Sets the EQ: one value holding the mode, then one signed gain byte per band. */
public class EqRequest extends TlvRequest {

    private final byte[] setting;

    private EqRequest(byte mode, byte[] gains) {
        super(Command.DEVICE_SETTING);
        this.setting = new byte[1 + gains.length];
        this.setting[0] = mode;
        System.arraycopy(gains, 0, this.setting, 1, gains.length);
    }

    /** Modes below 6 are presets, 6 and above custom. */
    public static EqRequest PresetEqRequest(byte mode, byte[] gains) {
        return new EqRequest(mode, gains);
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_EQ_SETTINGS, (Object) setting);
    }
}
