// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

/** A little-endian integer of 1 to 4 bytes. */
public class IntValuePayloadHandler extends PayloadHandler<Integer> {

    public IntValuePayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public Integer call() {
        byte[] p = getPayload();
        if (p.length < 1) {
            return null;
        }
        int value = 0;
        for (int i = Math.min(p.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (p[i] & 0xFF);
        }
        return value;
    }
}
