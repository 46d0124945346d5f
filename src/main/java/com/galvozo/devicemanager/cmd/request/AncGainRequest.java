package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Sets the noise-cancelling level, 0 up to the device's number of levels. */
public class AncGainRequest extends TlvRequest {

    private final byte gain;

    public AncGainRequest(byte gain) {
        super(Command.DEVICE_SETTING);
        this.gain = gain;
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_ANC_GAIN, (Object) gain);
    }
}
