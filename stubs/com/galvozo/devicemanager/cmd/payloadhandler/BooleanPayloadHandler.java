// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

/** One byte, non-zero meaning true. */
public class BooleanPayloadHandler extends PayloadHandler<Boolean> {

    public BooleanPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public Boolean call() {
        byte[] p = getPayload();
        return p.length < 1 ? null : p[0] != 0;
    }
}
