/*
 * Builds command byte arrays for another headset protocol. Some query commands are returned as
 * fixed bytes with no check value. The rest pass their bytes through sum, which adds two trailing
 * check bytes. The EQ and key-setting builders reserve five bytes at the front for a header and
 * put the caller's values after them before summing.
 */
package com.selviro.suoaiheadset.other.utils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;

public class NZ05DataUtils {

    public static byte[] getDeviceFunc() {
        return new byte[]{
                (byte) 0x03,
                (byte) 0x00,
        };
    }

    public static byte[] getCaseVersion() {
        return new byte[]{
                (byte) 0x1F,
        };
    }

    public static byte[] getCaseBattery() {
        return new byte[]{
                (byte) 0x14,
        };
    }

    public static byte[] getEarBattery() {
        byte[] data = new byte[]{
        };
        return sum(data);
    }

    public static byte[] getANCMode() {
        byte[] data = new byte[]{
        };
        return sum(data);
    }

    public static byte[] getGameMode() {
        byte[] data = new byte[]{
        };
        return sum(data);
    }

    public static byte[] getKeySettings() {
        byte[] data = new byte[]{
        };
        return sum(data);
    }


    public static byte[] setGameMode(boolean isGame) {
        byte[] data = new byte[]{
        };
        return sum(data);
    }

    public static byte[] setAnc(int anc) {
        byte[] data = new byte[]{
        };
        return sum(data);
    }

    public static byte[] setEQ(int index, byte[] eqValues) {
        byte[] head = new byte[]{
        };
        // 5字节头部 + EQ值
        byte[] data = new byte[eqValues.length + 5];
        System.arraycopy(head, 0, data, 0, 5);
        System.arraycopy(eqValues, 0, data, 5, eqValues.length);
        return sum(data);
    }

    public static byte[] setKeySettings(byte[] values) {
        byte[] head = new byte[]{
        };
        // 5字节头部 + 按键设置值
        byte[] data = new byte[values.length + 5];
        System.arraycopy(head, 0, data, 0, 5);
        System.arraycopy(values, 0, data, 5, values.length);
        return sum(data);
    }



    private static byte[] sum(byte[] data) {
        // The two extra slots at the end are still zero while summing, so the sum covers only the
        // data bytes.
        byte[] command = new byte[data.length + 2];
        System.arraycopy(data, 0, command, 0, data.length);

        int sum = 0;
        for (byte b : command) {
            // Each byte is added as unsigned, so 0xFF counts as 255 and not -1.
            sum += b & 0xFF;
        }

        byte[] sumBytes = ConvertUtils.hexString2Bytes(String.format("", sum & 0xFFFF));
        // The two sum bytes go in reverse of their order in sumBytes, index 1 first and index 0
        // last.
        command[command.length - 2] = sumBytes[1];
        command[command.length - 1] = sumBytes[0];
        LogUtils.d("sum", data, command);
        return command;
    }
}
