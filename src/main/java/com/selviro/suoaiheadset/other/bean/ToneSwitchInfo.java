/*
 * Pairs a tone switch type with a checked flag. Both fields are mutable, and toString prints both
 * values.
 */
package com.selviro.suoaiheadset.other.bean;

import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;

/**
 * 音调切换信息
 */
public class ToneSwitchInfo {
    private SleepEarDataUtils.ToneSwitchType switchType;
    private boolean isChecked;

    public ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType switchType, boolean isChecked) {
        this.switchType = switchType;
        this.isChecked = isChecked;
    }

    /**
     * This constructor leaves isChecked at its Java default of false.
     */
    public ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType switchType) {
        this.switchType = switchType;
    }

    public SleepEarDataUtils.ToneSwitchType getSwitchType() {
        return switchType;
    }

    public void setSwitchType(SleepEarDataUtils.ToneSwitchType switchType) {
        this.switchType = switchType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // Prints the switch type through its own toString, followed by the checked flag.
        return "ToneSwitchInfo{" +
                "switchType=" + switchType +
                ", isChecked=" + isChecked +
                '}';
    }
}
