package com.selviro.ai.util;

/**
 * CRC helper used by the host's sleep-earphone protocol.
 */
public class CRC16Utli {

    /**
     * CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF, not reflected, no final XOR.
     * The check value of "123456789" is 0x29B1. Returns the CRC in the low 16 bits.
     */
    public static int CRC16_CCITT_FALSE(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc <<= 1;
                }
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
