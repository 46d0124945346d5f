/*
 * Lets the user pick a bedtime with two scrolling wheels, one for hours and one for minutes. On
 * save it shows the chosen time as a toast and closes. Each wheel is a RecyclerView with a picker
 * layout manager and an adapter of zero-padded labels. The managers are kept as fields because the
 * save handler reads the picked positions from them.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.manager.PickerLayoutManager;
import com.selviro.suoaiheadset.sleep_ear.adapter.PickerAdapter;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

import java.util.ArrayList;

public class BedtimeActivity extends SleepEarBaseActivity {


    private TitleBar title_bar;
    private RecyclerView rv_time_hour;
    private RecyclerView rv_time_minute;
    private View btn_save;

    private PickerAdapter hourAdapter;
    private PickerAdapter minuteAdapter;

    private PickerLayoutManager hourManager;
    private PickerLayoutManager minuteManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_bedtime;
    }

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);
        rv_time_hour = findViewById(R.id.rv_time_hour);
        rv_time_minute = findViewById(R.id.rv_time_minute);
        btn_save = findViewById(R.id.btn_save);

        hourAdapter = new PickerAdapter(this);
        minuteAdapter = new PickerAdapter(this);

        // Label i is i padded to two digits, so a wheel position equals the hour or minute it
        // shows. The save handler relies on this when it formats positions directly.
        ArrayList<String> hours = new ArrayList<>(24);
        for (int i = 0; i <= 23; i++) {
            hours.add(String.format("%02d", i));
        }
        ArrayList<String> minutes = new ArrayList<>(60);
        for (int i = 0; i <= 59; i++) {
            minutes.add(String.format("%02d", i));
        }
        hourAdapter.setData(hours);
        minuteAdapter.setData(minutes);

        hourManager = new PickerLayoutManager.Builder(this).build();
        minuteManager = new PickerLayoutManager.Builder(this).build();

        rv_time_hour.setLayoutManager(hourManager);
        rv_time_minute.setLayoutManager(minuteManager);
        rv_time_hour.setAdapter(hourAdapter);
        rv_time_minute.setAdapter(minuteAdapter);

        // The wheels start at 22:00, the default bedtime.
        hourManager.scrollToPosition(22);
        minuteManager.scrollToPosition(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // This is the only id matched in onNoDoubleClickCallback.
        setOnClickListener(new int[]{R.id.btn_save});
    }

    @Override
    protected void onNoDoubleClickCallback(View view) {
        if (view.getId() == R.id.btn_save) {
            // Falls back to 0 if a manager was never built. For example, the hour wheel at
            // position 23 and the minute wheel at 5 format to 23:05.
            int h = hourManager != null ? hourManager.getPickedPosition() : 0;
            int min = minuteManager != null ? minuteManager.getPickedPosition() : 0;
            String text = String.format("%02d:%02d", h, min);
            toast(text);
            finish();
        }
    }
}
