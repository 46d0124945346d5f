/*
 * Checks JLBoxDataUtils frame builders against the layout in the class comment. Byte 3 holds the
 * command, bytes 4 and 5 the big-endian length, bytes 6 and 7 the sequence, and byte 8 the XOR of
 * bytes 0 to 7. The payload starts at byte 9. The builders are static and share one sequence
 * counter, so tests compare only relative sequence values.
 */
package com.selviro.suoaiheadset.other.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** JieLi box frames: 0x11 0x00, command, big-endian length, sequence, XOR check, payload. */
public class JLBoxDataUtilsTest {

    private static int sequenceOf(byte[] frame) {
        // Reads bytes 6 and 7 as an unsigned big-endian number.
        return ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
    }

    @Test
    public void frameCarriesCommandLengthAndXorOfItsHeader() {
        byte[] frame = JLBoxDataUtils.getDeviceInfo();
        assertEquals(9, frame.length);
        assertArrayEquals(new byte[]{0x11, 0x00, 0x00, 0x4E, 0x00, 0x00}, Arrays.copyOf(frame, 6));
        byte xor = 0;
        // The check covers only the eight header bytes before it.
        for (int i = 0; i < 8; i++) {
            xor ^= frame[i];
        }
        assertEquals(xor, frame[8]);
    }

    @Test
    public void sequenceGrowsByOneForEachFrame() {
        int first = sequenceOf(JLBoxDataUtils.getEQ());
        // Two different builders called one after the other get consecutive numbers, so the
        // counter is shared.
        assertEquals(first + 1, sequenceOf(JLBoxDataUtils.getGameMode()));
    }

    @Test
    public void eqPayloadIsIndexThenTenValues() {
        byte[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        byte[] frame = JLBoxDataUtils.setEQ(3, values);
        assertEquals(0x53, frame[3]);
        // The length 11 is the index byte plus the ten values.
        assertEquals(11, ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF));
        assertEquals(3, frame[9]);
        assertArrayEquals(values, Arrays.copyOfRange(frame, 10, 20));
    }

    @Test
    public void bigEndianAndXorHelpers() {
        assertArrayEquals(new byte[]{0x01, 0x02}, JLBoxDataUtils.intTo2BytesBigEndian(0x0102));
        // As asserted, crc8 is a plain XOR: 0x11 ^ 0x4E is 0x5F, then ^ 0x01 gives 0x5E.
        assertEquals((byte) (0x11 ^ 0x4E ^ 0x01), JLBoxDataUtils.crc8(new byte[]{0x11, 0x4E, 0x01}));
    }
}
