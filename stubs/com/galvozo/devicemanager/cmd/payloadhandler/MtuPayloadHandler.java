// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

/** The device's maximum packet size, unsigned 16-bit little-endian. */
public class MtuPayloadHandler extends PayloadHandler<Integer> {

    public MtuPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public Integer call() {
        byte[] p = getPayload();
        if (p.length < 2) {
            return null;
        }
        return (p[0] & 0xFF) | ((p[1] & 0xFF) << 8);
    }
}
