/*
 * Converts dp and sp to whole pixels using the context's display metrics.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtil {

    /**
     * dp 转像素，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. At density 2.75, 3 dp is 8.25 px and becomes 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * sp 转像素（随系统字体缩放），四舍五入
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
