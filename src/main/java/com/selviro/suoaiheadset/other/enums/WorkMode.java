/*
 * Maps the music, game and movie work modes to command values 1, 2 and 3.
 */
package com.selviro.suoaiheadset.other.enums;

public enum WorkMode {

    /**
     * 音乐模式
     */
    MUSIC(0x01),

    /**
     * 游戏模式
     */
    GAME(0x02),

    /**
     * 影院模式
     */
    MOVIE(0x03);

    private int command;

    WorkMode(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
