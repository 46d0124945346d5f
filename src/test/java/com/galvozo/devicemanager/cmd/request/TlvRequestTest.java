/*
 * Exercises TlvRequest through an anonymous subclass that returns a given map, checking how values
 * are encoded, which ones are dropped, the order of entries and when the parsed map is filled.
 */
package com.galvozo.devicemanager.cmd.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** TlvRequest: tag, one length byte, value; null and unsupported values are left out. */
public class TlvRequestTest {

    private static TlvRequest requestOf(Map<Byte, Object> values) {
        // Command 0x21 is passed in, and the same map object is returned on every call.
        return new TlvRequest((byte) 0x21) {
            @Override
            protected Map<Byte, Object> getTlvObjectMap() {
                return values;
            }
        };
    }

    @Test
    public void byteBooleanAndArrayValuesAreWrittenAsTagLengthValue() {
        Map<Byte, Object> values = new HashMap<>();
        values.put((byte) 1, (byte) 7);
        values.put((byte) 2, true);
        values.put((byte) 3, new byte[]{9, 8});
        // Byte 7 gives {1, 1, 7}, true gives {2, 1, 1} and the array {9, 8} gives {3, 2, 9, 8},
        // each as tag, length, value.
        assertArrayEquals(new byte[]{1, 1, 7, 2, 1, 1, 3, 2, 9, 8}, requestOf(values).getPayload());
    }

    @Test
    public void unsupportedAndNullValuesAreLeftOut() {
        Map<Byte, Object> values = new HashMap<>();
        values.put((byte) 1, 5);
        values.put((byte) 2, null);
        values.put((byte) 3, false);
        TlvRequest request = requestOf(values);
        // The Integer 5 and the null are dropped, so only false survives as {3, 1, 0}.
        assertArrayEquals(new byte[]{3, 1, 0}, request.getPayload());
        assertFalse(request.getTlvDataMap().containsKey((byte) 1));
    }

    @Test
    public void entriesComeOutInHashMapOrder() {
        Map<Byte, Object> values = new HashMap<>();
        for (byte tag : new byte[]{0x10, -6, 1, -1, 5, 0x21}) {
            values.put(tag, new byte[0]);
        }
        // With the default 16 HashMap buckets, 16 and -1 fall in bucket 0, 1 and 33 in bucket 1,
        // -6 and 5 in bucket 5, each bucket in insertion order, giving 16, -1, 1, 33, -6, 5.
        assertArrayEquals(new byte[]{16, 0, -1, 0, 1, 0, 33, 0, -6, 0, 5, 0}, requestOf(values).getPayload());
    }

    @Test
    public void tlvMapIsNullUntilThePayloadIsGenerated() {
        Map<Byte, Object> values = new HashMap<>();
        values.put((byte) 1, (byte) 1);
        TlvRequest request = requestOf(values);
        // getTlvDataMap stays null until getPayload runs and fills it.
        assertNull(request.getTlvDataMap());
        request.getPayload();
        assertEquals(1, request.getTlvDataMap().size());
    }
}
