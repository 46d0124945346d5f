/*
 * Builds a device-setting request that carries one noise-control mode byte under the ANC-mode tag,
 * the same tag DeviceInfoRequest uses to read the mode back; the byte goes out unchecked.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Sets noise control: 0 off, 1 noise cancelling, 2 transparency. */
public class AncModeRequest extends TlvRequest {

    private final byte mode;

    public AncModeRequest(byte mode) {
        super(Command.DEVICE_SETTING);
        this.mode = mode;
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_ANC_MODE, (Object) mode);
    }
}
