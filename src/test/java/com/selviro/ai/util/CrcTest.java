/*
 * Checks two CRC-16 helpers against the standard check values for the ASCII digits "123456789",
 * and their result for empty input.
 */
package com.selviro.ai.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The CRC helpers give the catalogue check values for "123456789". */
public class CrcTest {

    /**
     * US-ASCII gives exactly nine bytes, one per digit.
     */
    private static final byte[] CHECK = "123456789".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void crc16CcittIsKermit() {
        assertEquals(0x2189, ByteUtil.CRC16_CCITT(CHECK));
    }

    @Test
    public void crc16CcittFalse() {
        assertEquals(0x29B1, CRC16Utli.CRC16_CCITT_FALSE(CHECK));
    }

    @Test
    public void emptyInputGivesTheInitialValue() {
        // With no bytes to process, each helper returns its initial register: 0x0000 for KERMIT,
        // 0xFFFF for CCITT-FALSE.
        assertEquals(0x0000, ByteUtil.CRC16_CCITT(new byte[0]));
        assertEquals(0xFFFF, CRC16Utli.CRC16_CCITT_FALSE(new byte[0]));
    }
}
