/*
 * Builds a device-setting request that carries the new device name under the name tag, the tag
 * DeviceInfoRequest also uses to read the name.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** Renames the device; the name goes out as UTF-8. */
public class BluetoothNameRequest extends TlvRequest {

    private final byte[] name;

    public BluetoothNameRequest(String name) {
        super(Command.DEVICE_SETTING);
        // The string is encoded once, here. A null name throws NullPointerException at
        // construction, and the encoded length is not checked.
        this.name = name.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        return Collections.singletonMap(DeviceInfoRequest.INFO_NAME, (Object) name);
    }
}
