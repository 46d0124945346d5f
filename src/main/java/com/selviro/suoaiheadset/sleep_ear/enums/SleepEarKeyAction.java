/*
 * Names the two configurable key gestures. Each pairs a command code with the string resource the
 * settings dialog shows as its label.
 */
package com.selviro.suoaiheadset.sleep_ear.enums;

import com.selviro.suoaiheadset.R;

public enum SleepEarKeyAction {


    DOUBLE_CLICK(0x02, R.string.click_2),
    TRIPLE_CLICK(0x03, R.string.click_3),
    ;

    private int command;
    private int nameId;

    SleepEarKeyAction(int command, int nameId) {
        this.command = command;
        this.nameId = nameId;
    }

    public int getNameId() {
        return nameId;
    }
    public int getCommand() {
        return command;
    }

}
