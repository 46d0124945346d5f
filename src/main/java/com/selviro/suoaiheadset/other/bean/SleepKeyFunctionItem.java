/*
 * Pairs a sleep-earphone key function with a mutable selected flag, and toString prints both.
 */
package com.selviro.suoaiheadset.other.bean;

import com.selviro.suoaiheadset.sleep_ear.enums.SleepEarKeyFunction;

/**
 * 睡眠耳机按键功能项
 */
public class SleepKeyFunctionItem {
    private SleepEarKeyFunction function;
    private boolean isSelected;

    /**
     * Both fields are set here and can be changed later through the setters.
     */
    public SleepKeyFunctionItem(SleepEarKeyFunction function, boolean isSelected) {
        this.function = function;
        this.isSelected = isSelected;
    }

    public SleepEarKeyFunction getFunction() {
        return function;
    }

    public void setFunction(SleepEarKeyFunction function) {
        this.function = function;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Prints the function through its enum toString, followed by the selected flag.
        return "SleepKeyFunctionItem{" +
                "function=" + function +
                ", isSelected=" + isSelected +
                '}';
    }
}
