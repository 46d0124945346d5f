/*
 * Builds a device-setting request that carries one work-mode byte under the work-mode tag; the
 * byte is sent as given, without a range check.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/** Sets the work mode: 0 normal, 1 game (low latency). */
public class WorkModeRequest extends TlvRequest {

    private final byte mode;

    public WorkModeRequest(byte mode) {
        super(Command.DEVICE_SETTING);
        this.mode = mode;
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_WORK_MODE, (Object) mode);
    }
}
