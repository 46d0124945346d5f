package com.selviro.ai.util;

/**
 * CRC helper used by the host when it sends images to the device.
 */
public class ByteUtil {

    /**
     * CRC-16/CCITT as the CRC catalogue names it (also KERMIT, CCITT-TRUE): polynomial 0x1021
     * processed bit-reversed (0x8408), initial value 0, input and output reflected, no final XOR.
     * The check value of "123456789" is 0x2189. Returns the CRC in the low 16 bits.
     */
    public static int CRC16_CCITT(byte[] bytes) {
        int crc = 0x0000;
        for (byte b : bytes) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >>> 1) ^ 0x8408;
                } else {
                    crc >>>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
