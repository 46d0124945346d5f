/*
 * Shows seven toggleable day chips inflated from a layout, and keeps their on/off state in each
 * chip's selected flag rather than in a separate field. Taps and setSelectedDays both change those
 * flags and then report the full seven-element state to one optional listener. The getters rebuild
 * the state from the chips on each call, either as booleans or as a list of selected indices.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟重复日七个胶囊的通用控件。
 */
public class AlarmRepeatDaysView extends LinearLayout {
    public interface OnRepeatDaysChangeListener {
        void onRepeatDaysChanged(AlarmRepeatDaysView view, boolean[] selectedDays);
    }
    /**
     * Index i holds the chip with id stv_day_(i+1); every method relies on this fixed order and
     * the length of 7.
     */
    private final ShapeTextView[] dayViews = new ShapeTextView[7];
    private OnRepeatDaysChangeListener onRepeatDaysChangeListener;

    public AlarmRepeatDaysView(Context context) {
        super(context);
        init(context);
    }
    public AlarmRepeatDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public AlarmRepeatDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_alarm_repeat_days, this, true);
        dayViews[0] = findViewById(R.id.stv_day_1);
        dayViews[1] = findViewById(R.id.stv_day_2);
        dayViews[2] = findViewById(R.id.stv_day_3);
        dayViews[3] = findViewById(R.id.stv_day_4);
        dayViews[4] = findViewById(R.id.stv_day_5);
        dayViews[5] = findViewById(R.id.stv_day_6);
        dayViews[6] = findViewById(R.id.stv_day_7);
        for (int i = 0; i < dayViews.length; i++) {
            // Copied into a final local so each click lambda keeps its own index instead of
            // capturing the loop variable.
            final int dayIndex = i;
            dayViews[i].setOnClickListener(v -> {
                boolean selected = !dayViews[dayIndex].isSelected();
                dayViews[dayIndex].setSelected(selected);
                dispatchChanged();
            });
        }
    }
    public void setOnRepeatDaysChangeListener(OnRepeatDaysChangeListener listener) {
        this.onRepeatDaysChangeListener = listener;
    }
    /**
     * Rejects any array whose length isn't 7. The listener fires even though the change came from
     * code, so callers restoring saved state also get a callback.
     */
    public void setSelectedDays(boolean[] selectedDays) {
        if (selectedDays.length != 7) {
            throw new IllegalArgumentException("selectedDays length must be 7");
        }
        for (int i = 0; i < 7; i++) {
            dayViews[i].setSelected(selectedDays[i]);
        }
        dispatchChanged();
    }
    public boolean[] getSelectedDays() {
        boolean[] result = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // A missing chip counts as unselected.
            result[i] = dayViews[i] != null && dayViews[i].isSelected();
        }
        return result;
    }
    public List<Integer> getSelectedDayIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (dayViews[i] != null && dayViews[i].isSelected()) {
                // For example, chips 0, 2 and 6 selected give [0, 2, 6].
                indices.add(i);
            }
        }
        return indices;
    }
    private void dispatchChanged() {
        if (onRepeatDaysChangeListener == null) {
            return;
        }
        onRepeatDaysChangeListener.onRepeatDaysChanged(this, getSelectedDays());
    }
}
