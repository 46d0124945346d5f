/*
 * Ten vertical seek bars from one layout form a ten-band control, and each bar's progress is
 * stored with an offset of 10, so a stored 10 means a value of 0. getValues turns each bar's
 * left-thumb progress into a rounded value minus 10, and showData reverses this by adding 10. Any
 * range change sends all ten values to the registered OnListener through onChange. The end of a
 * touch sends them through onStop, but only while the view is enabled. setEnabled keeps the view
 * and all ten bars in the same enabled state.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.selviro.suoaiheadset.R;

import java.util.Arrays;
import java.util.List;

public class EqSeekBarView extends FrameLayout implements OnRangeChangedListener {

    private VerticalRangeSeekBar seekbar_1;
    private VerticalRangeSeekBar seekbar_2;
    private VerticalRangeSeekBar seekbar_3;
    private VerticalRangeSeekBar seekbar_4;
    private VerticalRangeSeekBar seekbar_5;
    private VerticalRangeSeekBar seekbar_6;
    private VerticalRangeSeekBar seekbar_7;
    private VerticalRangeSeekBar seekbar_8;
    private VerticalRangeSeekBar seekbar_9;
    private VerticalRangeSeekBar seekbar_10;

    public EqSeekBarView(Context context) {
        this(context, null);
    }

    public EqSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // addView at the end of init attaches it to this FrameLayout with default parameters.
        final View rootView = View.inflate(context, R.layout.view_eq_seekbar, null);
        seekbar_1 = rootView.findViewById(R.id.seekbar_1);
        seekbar_2 = rootView.findViewById(R.id.seekbar_2);
        seekbar_3 = rootView.findViewById(R.id.seekbar_3);
        seekbar_4 = rootView.findViewById(R.id.seekbar_4);
        seekbar_5 = rootView.findViewById(R.id.seekbar_5);
        seekbar_6 = rootView.findViewById(R.id.seekbar_6);
        seekbar_7 = rootView.findViewById(R.id.seekbar_7);
        seekbar_8 = rootView.findViewById(R.id.seekbar_8);
        seekbar_9 = rootView.findViewById(R.id.seekbar_9);
        seekbar_10 = rootView.findViewById(R.id.seekbar_10);

        // Each tag holds the zero-based band index, matching that bar's position in the lists
        // built by getValues and read by showData.
        seekbar_1.setTag(0);
        seekbar_2.setTag(1);
        seekbar_3.setTag(2);
        seekbar_4.setTag(3);
        seekbar_5.setTag(4);
        seekbar_6.setTag(5);
        seekbar_7.setTag(6);
        seekbar_8.setTag(7);
        seekbar_9.setTag(8);
        seekbar_10.setTag(9);

        // Progress 10 is the neutral point, which getValues reports as 0. These calls run before
        // the listener is attached below, so they cannot reach an OnListener.
        seekbar_1.setProgress(10);
        seekbar_2.setProgress(10);
        seekbar_3.setProgress(10);
        seekbar_4.setProgress(10);
        seekbar_5.setProgress(10);
        seekbar_6.setProgress(10);
        seekbar_7.setProgress(10);
        seekbar_8.setProgress(10);
        seekbar_9.setProgress(10);
        seekbar_10.setProgress(10);

        seekbar_1.setOnRangeChangedListener(this);
        seekbar_2.setOnRangeChangedListener(this);
        seekbar_3.setOnRangeChangedListener(this);
        seekbar_4.setOnRangeChangedListener(this);
        seekbar_5.setOnRangeChangedListener(this);
        seekbar_6.setOnRangeChangedListener(this);
        seekbar_7.setOnRangeChangedListener(this);
        seekbar_8.setOnRangeChangedListener(this);
        seekbar_9.setOnRangeChangedListener(this);
        seekbar_10.setOnRangeChangedListener(this);
        addView(rootView);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // isFromUser is not checked, so every change the bar reports is forwarded, always as the
        // full list of ten values rather than only the band that moved.
        if (mOnListener != null) mOnListener.onChange(getValues());
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        // Unlike onChange, onStop is held back while this view is disabled.
        if (mOnListener != null && isEnabled()) mOnListener.onStop(getValues());
    }

    /**
     * Returns the ten band values in bar order. For example, a progress of 13.6 rounds to 14 and
     * is reported as 4.0, and 6.4 rounds to 6 and becomes -4.0. The list from Arrays.asList is
     * fixed-size.
     */
    private List<Float> getValues() {

        return Arrays.asList(

                Math.round(seekbar_1.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_2.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_3.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_4.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_5.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_6.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_7.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_8.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_9.getLeftSeekBar().getProgress()) - 10f,
                Math.round(seekbar_10.getLeftSeekBar().getProgress()) - 10f
        );
    }

    //============================myself interface==================================
    OnListener mOnListener;

    /**
     * Only one listener is held, so a new call replaces the previous one and null stops all
     * callbacks.
     */
    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    public void showData(List<Float> data) {
        // A list that is null or has fewer than ten entries is ignored entirely and leaves every
        // bar unchanged; entries after the tenth are not read.
        if (data == null || data.isEmpty() || data.size() < 10) return;
        // Adds the same offset of 10 that getValues removes, so a value of -3 sets progress 7 and
        // reads back as -3.
        seekbar_1.setProgress(data.get(0) + 10f);
        seekbar_2.setProgress(data.get(1) + 10f);
        seekbar_3.setProgress(data.get(2) + 10f);
        seekbar_4.setProgress(data.get(3) + 10f);
        seekbar_5.setProgress(data.get(4) + 10f);
        seekbar_6.setProgress(data.get(5) + 10f);
        seekbar_7.setProgress(data.get(6) + 10f);
        seekbar_8.setProgress(data.get(7) + 10f);
        seekbar_9.setProgress(data.get(8) + 10f);
        seekbar_10.setProgress(data.get(9) + 10f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each bar follows this view's enabled state, so the state that isEnabled() reports in
        // onStopTrackingTouch matches every band.
        super.setEnabled(enabled);
        seekbar_1.setEnabled(enabled);
        seekbar_2.setEnabled(enabled);
        seekbar_3.setEnabled(enabled);
        seekbar_4.setEnabled(enabled);
        seekbar_5.setEnabled(enabled);
        seekbar_6.setEnabled(enabled);
        seekbar_7.setEnabled(enabled);
        seekbar_8.setEnabled(enabled);
        seekbar_9.setEnabled(enabled);
        seekbar_10.setEnabled(enabled);
    }

    /**
     * Both callbacks receive the ten band values in bar order; onChange fires on each reported
     * change and onStop when a touch ends.
     */
    public interface OnListener {
        void onChange(List<Float> progress);

        void onStop(List<Float> progress);
    }
}
