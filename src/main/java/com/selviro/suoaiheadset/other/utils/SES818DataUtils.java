/*
 * Builds byte commands for a device's work mode, LED lighting, reset, volume and Bluetooth mode,
 * and hands them to the SDK singleton through send. Matching parse methods turn received byte
 * arrays back into values. Each set command starts with a header byte from ProtocolConstant
 * followed by its arguments. Each parse method reads from index 1 onward and does not check byte
 * 0.
 */
package com.selviro.suoaiheadset.other.utils;

import com.selviro.suoaiheadset.other.bean.Ses818LightInfo;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.enums.ColorSelectorEnum;
import com.selviro.suoaiheadset.other.enums.LightModeEnum;
import com.selviro.suoaiheadset.other.enums.WorkMode;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

/**
 * @FileName:SES818DataUtils
 * @Description:SES818指令解析器
 */
public class SES818DataUtils {

    /**
     * 音量最大值
     */
    public static final int VOLUME_LEVEL_MAX = 16;

    /**
     * 亮度最大值
     */
    public static final int BRIGHTNESS_LEVEL_MAX = 100;


    /**
     * Every outgoing command in this class goes through here to the SDK singleton's setCustomData.
     * Nothing comes back, so replies arrive separately and are decoded by the parse methods.
     */
    private static void send(byte[] data) {
        SDKUtils.getInstance().setCustomData(data);
    }

    /**
     * 获取工作模式数据
     */
    public static void getWorkMode() {
        send(new byte[]{});
    }

    /**
     * 设置工作模式数据
     *
     * @param workMode 工作模式
     */
    public static void setWorkMode(WorkMode workMode) {
        // This is a two-byte frame: the work-mode header, then the mode's command code narrowed to
        // a byte. A null workMode throws NullPointerException at getCommand.
        send(new byte[]{ProtocolConstant.ProtocolHead.WORK_MODE, (byte) workMode.getCommand()});
    }

    /**
     * 获取led灯信息包
     */
    public static void getLightInfo() {
        send(new byte[]{});
    }

    /**
     * 设置led灯信息包
     */
    public static void setLightInfo(Ses818LightInfo ses818LightInfo) {
        // A null info sends nothing, not a default frame.
        if (ses818LightInfo == null) return;
        // This is an eight-byte frame: header, on flag (1/0), light mode and color mode codes (0
        // when unset), three RGB bytes and brightness. The RGB comes from the preset selector when
        // one is set, otherwise from tempRgb, so a custom colour needs colorSelector left null.
        // Brightness up to BRIGHTNESS_LEVEL_MAX (100) fits a signed byte unchanged.
        send(new byte[]{ProtocolConstant.ProtocolHead.LIGHT_CONTROL,
                (byte) (ses818LightInfo.isOpen() ? 0x01 : 0x00),
                (byte) (ses818LightInfo.getLightMode() != null ? ses818LightInfo.getLightMode().command : 0x00),
                (byte) (ses818LightInfo.getColorMode() != null ? ses818LightInfo.getColorMode().getCommand() : 0x00),
                ses818LightInfo.getColorSelector() != null ? (byte) ses818LightInfo.getColorSelector().rgbValue[0] : (byte) ses818LightInfo.getTempRgb()[0],
                ses818LightInfo.getColorSelector() != null ? (byte) ses818LightInfo.getColorSelector().rgbValue[1] : (byte) ses818LightInfo.getTempRgb()[1],
                ses818LightInfo.getColorSelector() != null ? (byte) ses818LightInfo.getColorSelector().rgbValue[2] : (byte) ses818LightInfo.getTempRgb()[2],
                (byte) ses818LightInfo.getBrightness()
        });
    }

    /**
     * 解析led灯信息包
     */
    public static Ses818LightInfo parseLightInfo(byte[] data) {
        // Input must have at least the eight bytes that setLightInfo writes; null or shorter input
        // yields null.
        if (data == null || data.length < 8) return null;
        Ses818LightInfo ses818LightInfo = new Ses818LightInfo();
        ses818LightInfo.setOpen(data[1] == 0x01);
        ses818LightInfo.setLightMode(LightModeEnum.findLightModeEnumByCommand(data[2]));
        // Only 0x00 means preset; any other value, such as 0x01 or 0x7F, reads as custom.
        ses818LightInfo.setColorMode(data[3] == 0x00 ? ColorMode.PRESET_COLOR : ColorMode.CUSTOM_COLOR);
        ses818LightInfo.setColorSelector(ColorSelectorEnum.findColorSelectorEnumByRgbValue(data[4], data[5], data[6]));
        // The raw RGB is stored next to the selector lookup, mirroring the tempRgb fallback that
        // setLightInfo uses when no selector is set.
        ses818LightInfo.setTempRgb(data[4], data[5], data[6]);
        // The byte is sign-extended, so raw values from 0x80 up become negative; 0..100 pass
        // through unchanged.
        ses818LightInfo.setBrightness((int) data[7]);
        return ses818LightInfo;
    }

    /**
     * 发送复位数据
     */
    public static void resetDevice() {
        send(new byte[]{});
    }

    /**
     * 解析复位结果
     */
    public static boolean parseResetDeviceResult(byte[] data) {
        if (data == null || data.length < 2) return false;
        // Only 0x01 in byte 1 counts as success; null, one-byte or any other value gives false.
        return data[1] == 0x01;
    }

    /**
     * 发送设置音量指令
     */
    public static void setVolume(int volume) {
        send(new byte[]{ProtocolConstant.ProtocolHead.VOLUME_CONTROL, (byte) volume});
    }

    /**
     * 发送获取音量指令
     */
    public static void getVolume() {
        send(new byte[]{});
    }

    /**
     * 解析音量指令
     */
    public static int parseVolume(byte[] data) {
        // Returns 0 for null or short input, otherwise byte 1 sign-extended; for example 0x10
        // gives 16, the volume maximum.
        return data == null || data.length < 2 ? 0 : (int) data[1];
    }

    /**
     * 获取蓝牙模式
     */
    public static void getBluetoothMode() {
        send(new byte[]{});
    }

    /**
     * 发送蓝牙模式设置指令
     */
    public static void setBluetoothMode(BluetoothMode bluetoothMode) {
        send(new byte[]{ProtocolConstant.ProtocolHead.BLUETOOTH_MODE, (byte) bluetoothMode.getCommand()});
    }

    /**
     * 解析当前蓝牙模式
     */
    public static BluetoothMode parseBluetoothMode(byte[] data) {
        // Short input and unknown codes both give null; for example byte 1 = 0x01 gives VOICE_CARD
        // and 0x05 gives null.
        return data == null || data.length < 2 ? null : BluetoothMode.getByCommand(data[1]);
    }

    /**
     * 蓝牙模式
     */
    public enum BluetoothMode {
        /**
         * 蓝牙模式
         */
        BLUE_TOOTH(0x00),
        /**
         * 语音卡模式
         */
        VOICE_CARD(0x01);

        private int command;

        BluetoothMode(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }

        public static BluetoothMode getByCommand(int command) {
            for (BluetoothMode value : BluetoothMode.values()) {
                if (value.getCommand() == command) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * 配色模式
     */
    public enum ColorMode {
        /**
         * 预设颜色
         */
        PRESET_COLOR(0x00),
        /**
         * 自定义颜色
         */
        CUSTOM_COLOR(0x01);

        private int command;

        ColorMode(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

}
