/*
 * Byte and int codes for the headset command protocol. ProtocolHead gives the category byte of
 * each setting, MICROPHONE_MODE gives the voice-effect values for the microphone category, and the
 * top-level fields give the wallpaper types and light color patterns. All members are static, so
 * callers read them without creating an instance.
 */
package com.selviro.suoaiheadset.other.constant;

/**
 * 指令协议
 */
public class ProtocolConstant {

    /**分类 */
    public static class ProtocolHead {
        /**
         * Category codes run consecutively from 0x01 to 0x0e with no gaps, one for each setting or
         * action.
         */
        public static final byte GAME_MODE = 0x01;          // 游戏模式
        public static final byte MICROPHONE_MODE = 0x02;    // 麦克风
        public static final byte LUMINANCE_MODE = 0x03;     // 亮度
        public static final byte LANGUAGE_MODE = 0x04;      // 语言
        public static final byte WALLPAPER_MODE = 0x05;     // 壁纸
        public static final byte TONE_QUALITY_MODE = 0x06;  // 音质(EQ调节)
        public static final byte LIGHT_MODE = 0x07;         // 灯光
        public static final byte SHUT_TIME_MODE = 0x08;     // 关机时长
        public static final byte EQ_REPORTED = 0x09;        // EQ上报
        public static final byte WORK_MODE = 0x0a;          // 工作模式
        public static final byte LIGHT_CONTROL = 0x0b;      // 智能灯控制
        public static final byte RESET_DEVICE = 0x0c;       // 重置设备
        public static final byte VOLUME_CONTROL = 0x0d;     // 音量
        public static final byte BLUETOOTH_MODE = 0x0e;     // 蓝牙
    }

    /** 麦克风 */
    public static class MICROPHONE_MODE {
        /**
         * Microphone values start at 0x00, unlike the categories, so zero is a valid mode here.
         */
        public static final byte KTV = 0x00;            // 麦克风模式-KTV
        public static final byte PROFESSION = 0x01;     // 麦克风模式-专业
        public static final byte BOY_TO_GIRL = 0x02;    // 麦克风模式-男转女
        public static final byte GIRL_TO_BOY = 0x03;    // 麦克风模式-女转男
        public static final byte GIRL = 0x04;           // 麦克风模式-女声
        public static final byte WARCRAFT = 0x05;       // 麦克风模式-魔兽
    }

    //   壁纸: 0: 主题 1: 屏保
    public static byte WALLPAPER_THEME = 0x00; // 壁纸类型：主题
    public static byte WALLPAPER_SCREENSAVER = 0x01;    // 壁纸类型：屏保

    /**
     * Light patterns are declared as int, not byte, and the two codes 0x02 and 0x04 both carry the
     * breathe label.
     */
    public static int LIGHT_COLOR_DEFAULT = 0x00;           // 灯光颜色：默认
    public static int LIGHT_COLOR_GRADUAL = 0x01;           // 灯光颜色：渐变
    public static int LIGHT_COLOR_BREATHE_1 = 0x02;         // 灯光颜色：呼吸
    public static int LIGHT_COLOR_ALTERNATE = 0x03;         // 灯光颜色：交替
    public static int LIGHT_COLOR_BREATHE_2 = 0x04;         // 灯光颜色：呼吸

}
