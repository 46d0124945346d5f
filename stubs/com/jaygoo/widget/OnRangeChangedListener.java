// Stand-in for the RangeSeekBar library (com.jaygoo.widget), which no registry serves: only what this app calls.
package com.jaygoo.widget;

/**
 * Receives progress changes and the start and end of a drag. A single-thumb bar always reports
 * its thumb as the left one.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
