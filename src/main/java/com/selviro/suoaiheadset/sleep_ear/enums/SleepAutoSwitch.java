/*
 * Maps the earbud's automatic-switch setting to its command codes 0x00, 0x01 and 0x02, and back
 * from a code to a constant.
 */
package com.selviro.suoaiheadset.sleep_ear.enums;

public enum SleepAutoSwitch {
//    0x00,关闭
//    0x01,保持蓝牙连接
//    0x02,切换到本地播放并关闭 ANC

    /* 默认值 */
    PLAY_LOCAL_CLOSE_ANC(0x02),

    STOP_MUSIC(0x00),
    SAVE_MUSIC(0x01),
    ;

    private final int command;

    SleepAutoSwitch(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    // 根据 int 获取枚举，未匹配时返回 PLAY_LOCAL_CLOSE_ANC
    public static SleepAutoSwitch fromCommand(int cmd) {
        // Linear scan over the three constants. For example, 0x01 returns SAVE_MUSIC.
        for (SleepAutoSwitch s : values()) {
            if (s.command == cmd) return s;
        }
        return PLAY_LOCAL_CLOSE_ANC;
    }

}
