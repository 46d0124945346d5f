/*
 * Clamps ints and floats into a range, and turns a part of a total into a whole percent clamped to
 * 0..100.
 */
package com.selviro.suoaiheadset.other.utils;

public class MathUtils {


    /**
     * 百分比范围取值
     * @param value         取值
     * @param compoundValue 总值
     * @return              整形百分比范围值
     */
    public static int getPercentValue(int value, int compoundValue){
        // Float division means a zero total gives no exception: 5 of 0 is infinity, clamped to
        // 100, and 0 of 0 is NaN, which passes both checks and casts to 0. Example: 3 of 8 is
        // 37.5, returned as 37.
        float percentValue = value * 100f / compoundValue;
        return getRangeValueByFloat(percentValue,0,100);
    }

    /**
     * 区间范围内取值
     */
    public static int getRangeValue(int value, int compareMin, int compareMax){
        if (value < compareMin){
            return compareMin;
        } else {
            return Math.min(value, compareMax);
        }
    }

    /**
     * 区间范围内取值
     */
    public static int getRangeValueByFloat(float value, int compareMin, int compareMax){
        if (value < compareMin){
            return compareMin;
        } else if (value > compareMax){
            return compareMax;
        } else {
            // The cast truncates toward zero, so 99.9 becomes 99.
            return (int)value;
        }
    }
}
