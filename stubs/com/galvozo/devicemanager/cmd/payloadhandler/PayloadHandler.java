// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.concurrent.Callable;

/**
 * Turns the value of one TLV (or one response or notification payload) into an object.
 * Subclasses need a public constructor taking the payload, since the comm manager creates them by
 * class; call() returns null when the payload is too short.
 */
public abstract class PayloadHandler<T> implements Callable<T> {

    private final byte[] payload;

    public PayloadHandler(byte[] payload) {
        this.payload = payload != null ? payload : new byte[0];
    }

    public byte[] getPayload() {
        return payload;
    }
}
