// Stand-in for the RangeSeekBar library (com.jaygoo.widget), which no registry serves: only what this app calls.
package com.jaygoo.widget;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    /** Converts dp to whole pixels, rounding to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
