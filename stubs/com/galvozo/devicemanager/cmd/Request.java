// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd;

import com.galvozo.utils.HexUtils;

/** One command to the device; its payload is generated once, on first use. */
public abstract class Request {

    private final byte command;

    protected Request(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    protected abstract byte[] getPreGeneratedPayload();

    protected abstract void generatePayload();

    public final byte[] getPayload() {
        if (getPreGeneratedPayload() == null) {
            generatePayload();
        }
        byte[] payload = getPreGeneratedPayload();
        return payload != null ? payload : new byte[0];
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{command=0x" + HexUtils.bytesToHex(new byte[]{command})
                + ", payload=" + HexUtils.bytesToHex(getPayload()) + "}";
    }
}
