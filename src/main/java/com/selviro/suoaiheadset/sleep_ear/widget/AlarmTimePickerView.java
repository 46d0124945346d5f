/*
 * Builds an hour/minute picker from two RecyclerViews, each driven by a PickerLayoutManager and
 * filled with zero-padded strings. Because of that padding and ordering, the picked position of
 * each wheel is the numeric hour or minute itself. Whenever either wheel reports a pick, or
 * setTime moves them, the view reads both wheels and passes the pair to a single optional
 * listener. No time is stored in fields; getHour and getMinute ask the layout managers each time.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.manager.PickerLayoutManager;
import com.selviro.suoaiheadset.sleep_ear.adapter.PickerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟时间选择器控件。
 * 简单调用流程：
 * 1. 在布局里放一个 AlarmTimePickerView。
 * 2. 调用 setOnTimeChangeListener() 监听时间变化。
 * 3. 需要回显时调用 setTime()。
 * 4. 需要取值时调用 getHour() / getMinute()。
 */
public class AlarmTimePickerView extends ShapeConstraintLayout {
    public interface OnTimeChangeListener {
        void onTimeChanged(AlarmTimePickerView view, int hour, int minute);
    }
    private RecyclerView rvTimeHour;
    private RecyclerView rvTimeMinute;
    private PickerAdapter hourAdapter;
    private PickerAdapter minuteAdapter;
    private PickerLayoutManager hourManager;
    private PickerLayoutManager minuteManager;
    private OnTimeChangeListener onTimeChangeListener;

    public AlarmTimePickerView(Context context) {
        super(context);
        init(context);
    }
    public AlarmTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public AlarmTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_alarm_time_picker, this, true);
        rvTimeHour = findViewById(R.id.rv_time_hour);
        rvTimeMinute = findViewById(R.id.rv_time_minute);
        hourAdapter = new PickerAdapter(getContext());
        minuteAdapter = new PickerAdapter(getContext());
        // Index equals value: position 7 holds "07", which is why getHour can return the picked
        // position directly.
        List<String> hourList = new ArrayList<>(24);
        for (int i = 0; i <= 23; i++) {
            // %02d pads single digits, giving "00" through "23" here and "00" through "59" for
            // minutes.
            hourList.add(String.format("%02d", i));
        }
        List<String> minuteList = new ArrayList<>(60);
        for (int i = 0; i <= 59; i++) {
            minuteList.add(String.format("%02d", i));
        }
        hourAdapter.setData(hourList);
        minuteAdapter.setData(minuteList);
        // Both wheels call the same dispatch, so a change on either one reports the current value
        // of both.
        hourManager = new PickerLayoutManager.Builder(getContext())
                .setOnPickerListener((recyclerView, position) -> dispatchTimeChanged())
                .build();
        minuteManager = new PickerLayoutManager.Builder(getContext())
                .setOnPickerListener((recyclerView, position) -> dispatchTimeChanged())
                .build();
        rvTimeHour.setLayoutManager(hourManager);
        rvTimeMinute.setLayoutManager(minuteManager);
        rvTimeHour.setAdapter(hourAdapter);
        rvTimeMinute.setAdapter(minuteAdapter);
    }
    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.onTimeChangeListener = listener;
    }
    /**
     * Out-of-range values are clamped rather than rejected: setTime(25, -3) scrolls to 23 and 0.
     * The listener is then notified with whatever positions the managers report at that moment.
     */
    public void setTime(int hour, int minute) {
        if (hourManager != null) {
            hourManager.scrollToPosition(clamp(hour, 0, 23));
        }
        if (minuteManager != null) {
            minuteManager.scrollToPosition(clamp(minute, 0, 59));
        }
        dispatchTimeChanged();
    }
    public int getHour() {
        // Returns 0 when no manager exists.
        return hourManager != null ? hourManager.getPickedPosition() : 0;
    }
    public int getMinute() {
        return minuteManager != null ? minuteManager.getPickedPosition() : 0;
    }
    private void dispatchTimeChanged() {
        if (onTimeChangeListener == null) {
            return;
        }
        onTimeChangeListener.onTimeChanged(this, getHour(), getMinute());
    }
    /**
     * Bounds are inclusive: clamp(60, 0, 59) is 59, and clamp(59, 0, 59) stays 59.
     */
    private int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
