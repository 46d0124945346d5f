// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

/** One unsigned byte. */
public class ByteValuePayloadHandler extends PayloadHandler<Integer> {

    public ByteValuePayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public Integer call() {
        byte[] p = getPayload();
        return p.length < 1 ? null : p[0] & 0xFF;
    }
}
