/*
 * Hex formatting of byte arrays, plus reading and writing bit fields inside one byte. Every bit
 * method validates its range with checkRange and builds its mask from mask.
 */
package com.selviro.suoaiheadset.other.utils;

/**
 * Bit ranges are given as (start, end) bit indexes, both inclusive, with bit 0 the least
 * significant; getBitValue(b, 0, 6) reads the low seven bits.
 */
public class ByteUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串，字节之间以空格分隔，例如 "0A FF 01"；null 返回 ""
     */
    public static String bytesToHexString(byte[] bytes) {
        // Unlike bytesToClearHexString, an empty array also returns "" here. Three chars per byte
        // is one more than needed, since no space follows the last byte.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            appendHex(builder, bytes[i]);
        }
        return builder.toString();
    }

    /**
     * 字节数组转连续的大写十六进制字符串，例如 "0AFF01"；null 返回 ""
     */
    public static String bytesToClearHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            appendHex(builder, b);
        }
        return builder.toString();
    }

    /**
     * 取出 start..end 位（含两端）的无符号值
     */
    public static int getBitValue(byte b, int start, int end) {
        checkRange(start, end);
        // Masking with 0xFF first stops a negative byte from shifting sign bits into the field.
        // Example: b = 0xB4 (1011 0100), bits 2..4. Shifting right by 2 gives 0x2D, mask(2, 4) is
        // 7, and 0x2D & 7 = 5.
        return ((b & 0xFF) >> start) & mask(start, end);
    }

    /**
     * 把第 index 位置为 1（value 为 true）或 0
     */
    public static byte setBitToIndex(byte b, int index, boolean value) {
        checkRange(index, index);
        if (value) {
            return (byte) (b | (1 << index));
        }
        return (byte) (b & ~(1 << index));
    }

    /**
     * 把 start..end 位（含两端）改为 value，超出位宽的高位被舍去，其余位不变
     */
    public static byte setValueTo(byte b, int start, int end, int value) {
        checkRange(start, end);
        int mask = mask(start, end);
        // Example: b = 0xFF, bits 4..5, value 6. The mask is 3, so cleared = 0xFF & ~0x30 = 0xCF.
        // value & 3 = 2, shifted left by 4 gives 0x20, and the result is 0xEF: the high bit of 6
        // is dropped.
        int cleared = (b & 0xFF) & ~(mask << start);
        return (byte) (cleared | ((value & mask) << start));
    }

    private static int mask(int start, int end) {
        // The width is end - start + 1. Because checkRange keeps it at 1..8, the mask runs from 1
        // to 0xFF.
        return (1 << (end - start + 1)) - 1;
    }

    private static void checkRange(int start, int end) {
        // start and end must be within 0..7 and in order; anything else throws rather than
        // returning a wrong mask.
        if (start < 0 || end > 7 || start > end) {
            throw new IllegalArgumentException("bad bit range " + start + ".." + end);
        }
    }

    private static void appendHex(StringBuilder builder, byte b) {
        // The high nibble is masked after the arithmetic shift. For (byte) 0xAF, which is -81, the
        // shift gives -6, and -6 & 0x0F is 0xA.
        builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
    }
}
