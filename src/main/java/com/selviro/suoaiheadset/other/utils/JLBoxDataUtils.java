/*
 * Builds command frames for a headset protocol: each command method passes a command code array
 * and an optional payload to sum, which puts a nine-byte header in front. The header holds a fixed
 * two-byte lead, the command code, the big-endian payload length, a big-endian sequence number and
 * a one-byte check value, with the payload after it. The sequence counter is static and shared by
 * every frame, so each call advances it whatever command it builds.
 */
package com.selviro.suoaiheadset.other.utils;

import java.nio.charset.StandardCharsets;

public class JLBoxDataUtils {
    /**
     * Next sequence number to stamp, running from 1 up to 65535 before wrapping back to 1.
     */
    private static int sequence = 1;

    /**
     * 获取设备信息 0x004e
     */
    public static byte[] getDeviceInfo() {
        return sum(new byte[]{0x00, 0x4E}, null);
    }

    /**
     * 获取电量
     */
    public static byte[] getBattery() {
        return sum(new byte[]{}, null);
    }

    /**
     * 获取游戏模式 0x006C
     */
    public static byte[] getGameMode() {
        return sum(new byte[]{0x00, 0x6C}, null);
    }

    /**
     * 设置游戏模式 0x006B
     */
    public static byte[] setGameMode(boolean isGame) {
        byte[] data = new byte[]{
        };
        return sum(new byte[]{0x00, 0x6B}, data);
    }


    /**
     * 获取按键设置
     */
    public static byte[] getKeySettings() {
        return sum(new byte[]{}, null);
    }

    /**
     * 设置按键设置
     */
    public static byte[] setKeySettings(byte[] data) {
        return sum(new byte[]{}, data);
    }

    /**
     * 重制按键设置
     */
    public static byte[] resetKeySettings() {
        return sum(new byte[]{}, null);
    }

    /**
     * 设置文本设置
     */
    public static byte[] setText(String text) {
        return sum(new byte[]{}, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 获取耳机的入耳状态
     */
    public static byte[] getEarConnectStatus() {
        return sum(new byte[]{}, null);
    }

    /**
     * 获取EQ 0x0054
     */
    public static byte[] getEQ() {
        return sum(new byte[]{0x00, 0x54}, null);
    }

    /**
     * 设置EQ 0x0053
     */
    public static byte[] setEQ(int index, byte[] bytes) {
        // 固定长度: 1字节索引 + 10字节EQ值
        byte[] data = new byte[11];
        // The index fills byte 0 and the EQ values follow; fewer than ten values leave the
        // remaining slots zero, and more than ten make arraycopy throw.
        data[0] = (byte) index;
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        return sum(new byte[]{0x00, 0x53}, data);
    }


    private static byte[] sum(byte[] cmd, byte[] data) {
        if (data == null) {
            data = new byte[]{};
        }
        byte[] len = intTo2BytesBigEndian(data.length);
        byte[] sequence = getSequence();
        // The check value covers only the eight header bytes, not the payload.
        byte crc = crc8(new byte[]{0x11, 0x00, cmd[0], cmd[1], len[0], len[1], sequence[0], sequence[1]});

        // Nine header bytes plus the payload: a 3-byte payload gives a 12-byte frame with length
        // bytes 0x00 0x03.
        byte[] command = new byte[9 + data.length];
        command[0] = 0x11;
        command[1] = 0x00;
        command[2] = cmd[0];
        command[3] = cmd[1];
        command[4] = len[0];
        command[5] = len[1];
        command[6] = sequence[0];
        command[7] = sequence[1];
        command[8] = crc;
        if (data.length > 0) {
            System.arraycopy(data, 0, command, 9, data.length);
        }
        return command;
    }

    private static byte[] getSequence() {
        // The wrap check runs before use, so 65535 is still sent once and the call after it sends
        // 1.
        if (sequence > 65535) {
            sequence = 1;
        }
        byte[] bytes = intTo2BytesBigEndian(sequence);
        sequence++;
        return bytes;
    }

    public static byte[] intTo2BytesBigEndian(int value) {
        byte[] bytes = new byte[2];
        // Only the low 16 bits survive: 258 becomes 0x01 0x02.
        bytes[0] = (byte) (value >> 8);
        bytes[1] = (byte) (value);
        return bytes;
    }

    public static byte crc8(byte[] data) {
        byte crc = 0;
        for (byte b : data) {
            // An XOR of all bytes, so byte order does not change the result and two equal bytes
            // cancel out.
            crc ^= b & 0xff;
        }
        return (byte) (crc);
    }
}
