/*
 * Lists the functions a sleep-earbud key can be set to, each with a command code and a label
 * resource. It also offers a reverse lookup from displayed label text back to the constant.
 */
package com.selviro.suoaiheadset.sleep_ear.enums;

import android.content.Context;

import com.selviro.suoaiheadset.R;

public enum SleepEarKeyFunction {


    ANC_MODE(0x07, R.string.sleep_anc_toggle),
    BLUETOOTH_MODE(0x09, R.string.sleep_mode_switch),

    // 媒体控制类
    VOLUME_UP(0x04, R.string.sleep_volume_up),
    VOLUME_DOWN(0x05, R.string.sleep_volume_down),
    PLAY_PAUSE(0x01, R.string.sleep_play_pause),
    PREVIOUS(0x02, R.string.sleep_previous_track),
    NEXT(0x03, R.string.sleep_next_track),
    NONE(0x00, R.string.sleep_function_none),

    ;


    private int command;
    private int nameId;

    SleepEarKeyFunction(int command, int nameId) {
        this.command = command;
        this.nameId = nameId;

    }

    public int getNameId() {
        return nameId;
    }
    public int getCommand() {
        return command;
    }

    /**
     * Calls getString on each constant's label in declaration order and returns the first exact,
     * case-sensitive match. For example, the text of sleep_volume_up yields VOLUME_UP, while
     * unmatched or null text yields NONE. Results follow the current locale's strings.
     */
    public static SleepEarKeyFunction findSameNameFunction(Context context, String getString) {

        SleepEarKeyFunction[] sleepEarKeyFunctions = values();
        for (SleepEarKeyFunction sleepEarKeyFunction : sleepEarKeyFunctions) {

            int nameId = sleepEarKeyFunction.getNameId();

            if (context.getString(nameId).equals(getString)) {
                return sleepEarKeyFunction;
            }

        }

        return NONE;

    }

}
