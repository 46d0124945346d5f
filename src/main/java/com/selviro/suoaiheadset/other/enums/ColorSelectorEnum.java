/*
 * Pairs each of thirty selectable colours with a stable position, an Android colour resource and
 * an RGB triple, so a colour can be looked up from a raw RGB reading. The lookup compares bytes
 * against the stored triples in declaration order.
 */
package com.selviro.suoaiheadset.other.enums;

import com.selviro.suoaiheadset.R;

public enum ColorSelectorEnum {
    COLOR_1(0, R.color.color_select_1, new int[]{66, 83, 255}),
    COLOR_2(1, R.color.color_select_2, new int[]{255, 255, 255}),
    COLOR_3(2, R.color.color_select_3, new int[]{203, 92, 255}),
    COLOR_4(3, R.color.color_select_4, new int[]{145, 255, 94}),
    COLOR_5(4, R.color.color_select_5, new int[]{139, 150, 255}),
    COLOR_6(5, R.color.color_select_6, new int[]{160, 138, 255}),
    COLOR_7(6, R.color.color_select_7, new int[]{193, 55, 255}),
    COLOR_8(7, R.color.color_select_8, new int[]{32, 255, 81}),
    COLOR_9(8, R.color.color_select_9, new int[]{97, 245, 18}),
    COLOR_10(9, R.color.color_select_10, new int[]{207, 185, 255}),
    COLOR_11(10, R.color.color_select_11, new int[]{210, 131, 255}),
    COLOR_12(11, R.color.color_select_12, new int[]{154, 0, 255}),
    COLOR_13(12, R.color.color_select_13, new int[]{126, 255, 179}),
    COLOR_14(13, R.color.color_select_14, new int[]{106, 255, 243}),
    COLOR_15(14, R.color.color_select_15, new int[]{235, 226, 255}),
    COLOR_16(15, R.color.color_select_16, new int[]{213, 170, 255}),
    COLOR_17(16, R.color.color_select_17, new int[]{255, 124, 220}),
    COLOR_18(17, R.color.color_select_18, new int[]{255, 0, 227}),
    COLOR_19(18, R.color.color_select_19, new int[]{0, 255, 249}),
    COLOR_20(19, R.color.color_select_20, new int[]{182, 255, 241}),
    COLOR_21(20, R.color.color_select_21, new int[]{255, 201, 52}),
    COLOR_22(21, R.color.color_select_22, new int[]{255, 157, 206}),
    COLOR_23(22, R.color.color_select_23, new int[]{255, 49, 228}),
    COLOR_24(23, R.color.color_select_24, new int[]{2, 204, 249}),
    COLOR_25(24, R.color.color_select_25, new int[]{255, 145, 74}),
    COLOR_26(25, R.color.color_select_26, new int[]{255, 187, 0}),
    COLOR_27(26, R.color.color_select_27, new int[]{255, 93, 225}),
    COLOR_28(27, R.color.color_select_28, new int[]{255, 109, 52}),
    COLOR_29(28, R.color.color_select_29, new int[]{255, 64, 44}),
    COLOR_30(29, R.color.color_select_30, new int[]{255, 29, 0});

    /**
     * Runs from 0 for COLOR_1 to 29 for COLOR_30, the same as each constant's declaration
     * position.
     */
    public int index;
    public int colorRes;
    /**
     * Holds three components, each from 0 to 255, read as red, green and blue by the lookup below.
     */
    public int[] rgbValue;

    ColorSelectorEnum(int index, int colorRes, int[] rgbValue) {
        this.index = index;
        this.colorRes = colorRes;
        this.rgbValue = rgbValue;
    }

    /**
     * Returns the first constant whose triple matches all three components, or null when none
     * does.
     */
    public static ColorSelectorEnum findColorSelectorEnumByRgbValue(byte r, byte g, byte b) {
        for (ColorSelectorEnum value : values()) {
            int[] rgbValue = value.rgbValue;
            // Java bytes are signed, so masking with 0xff maps them to 0..255 before comparing;
            // for example, byte -1 becomes 255, so (-1, -1, -1) matches COLOR_2.
            if ((r & 0x0ff) == rgbValue[0] &&
                    (g & 0x0ff) == rgbValue[1] &&
                    (b & 0x0ff) == rgbValue[2]) {
                return value;
            }
        }
        return null;
    }
}
