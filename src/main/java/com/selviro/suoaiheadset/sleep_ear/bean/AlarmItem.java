package com.selviro.suoaiheadset.sleep_ear.bean;

/**
 * One alarm of the sleep earbuds: its time, the days it repeats on, whether it is on, and
 * whether it snoozes.
 */
public class AlarmItem {

    private final String time;
    private final String repeat;
    private boolean switchState;
    private final boolean snooze;

    public AlarmItem(String time, String repeat, boolean switchState, boolean snooze) {
        this.time = time;
        this.repeat = repeat;
        this.switchState = switchState;
        this.snooze = snooze;
    }

    public String getTime() {
        return time;
    }

    public String getRepeat() {
        return repeat;
    }

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }
}
