package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Switches the connection to two phones at once on or off. */
public class DualDeviceRequest extends TlvRequest {

    private final boolean enable;

    public DualDeviceRequest(boolean enable) {
        super(Command.DEVICE_SETTING);
        this.enable = enable;
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_DUAL_DEVICE, (Object) enable);
    }
}
