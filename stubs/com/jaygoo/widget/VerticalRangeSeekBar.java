// Stand-in for the RangeSeekBar library (com.jaygoo.widget), which no registry serves: only what this app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A {@link RangeSeekBar} whose track runs upwards: the minimum at the bottom, the maximum at the top. */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    boolean isVertical() {
        return true;
    }
}
