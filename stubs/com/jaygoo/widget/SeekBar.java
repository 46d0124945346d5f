// Stand-in for the RangeSeekBar library (com.jaygoo.widget), which no registry serves: only what this app calls.
package com.jaygoo.widget;

/**
 * The thumb of a {@link RangeSeekBar}: holds its value, which the bar keeps inside its range.
 */
public class SeekBar {

    private float progress;

    SeekBar() {
    }

    /** The thumb's value, between the bar's minimum and maximum. */
    public float getProgress() {
        return progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }
}
