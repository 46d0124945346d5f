/*
 * Payload handler whose call returns the byte array it was built with, unchanged.
 */
package com.selviro.suoaiheadset.other.sdk.abmate;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

public class BytesPayloadHandler extends PayloadHandler<byte[]>{

    public BytesPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public byte[] call() throws Exception {
        return getPayload();
    }
}
