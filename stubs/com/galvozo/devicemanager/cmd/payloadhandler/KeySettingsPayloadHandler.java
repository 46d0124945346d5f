// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.Map;
import java.util.TreeMap;

/** Pairs of key (1 to 0x0D) and function, one byte each. */
public class KeySettingsPayloadHandler extends PayloadHandler<Map<Integer, Integer>> {

    public KeySettingsPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public Map<Integer, Integer> call() {
        byte[] p = getPayload();
        Map<Integer, Integer> keys = new TreeMap<>();
        for (int i = 0; i + 1 < p.length; i += 2) {
            keys.put(p[i] & 0xFF, p[i + 1] & 0xFF);
        }
        return keys;
    }
}
