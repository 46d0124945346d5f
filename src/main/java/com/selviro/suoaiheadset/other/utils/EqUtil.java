/*
 * Maps an equalizer preset name to its list position, from pop at 1 to village at 7; any other
 * name gives 0.
 */
package com.selviro.suoaiheadset.other.utils;

public class EqUtil {
    public static int getPresetEqPosition(String name) {
        int position = 0;
        // A null name throws NullPointerException, because a String switch calls hashCode;
        // matching is case-sensitive, so "Pop" gives 0.
        switch (name) {
            case "pop":
                position = 1;
                break;
            case "dance":
                position = 2;
                break;
            case "classical":
                position = 3;
                break;
            case "jazz":
                position = 4;
                break;
            case "slow":
                position = 5;
                break;
            case "low":
                position = 6;
                break;
            case "village":
                position = 7;
                break;
        }
        return position;
    }
}
