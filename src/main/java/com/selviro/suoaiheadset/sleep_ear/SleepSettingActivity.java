/*
 * Sleep settings screen with two switches stored only on the phone through SpUtil, one per key
 * below, with no device writes. initData reads each stored boolean into its switch. The listeners
 * save a new value when the user flips a switch, and the back button finishes the activity.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.SpUtil;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

/**
 * <p>description：睡眠设置</p>
 *
 */
public class SleepSettingActivity extends SleepEarBaseActivity {
    /**
     * Read with default true in initData, so on a fresh install with nothing stored the sleep data
     * switch starts on, while the reminder switch, which defaults to false, starts off.
     */
    private static final String SP_KEY_SLEEP_DATA_ENABLED = "sp_key_sleep_data_enabled";
    private static final String SP_KEY_DATA_SYNC_REMINDER_ENABLED = "sp_key_data_sync_reminder_enabled";
    private TitleBar title_bar;
    private SwitchCompat switch_sleep_data;
    private SwitchCompat switch_data_sync_reminder;

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);
        switch_sleep_data = findViewById(R.id.switch_sleep_data);
        switch_data_sync_reminder = findViewById(R.id.switch_data_sync_reminder);
    }

    @Override
    protected void initListeners() {
        switch_sleep_data.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked in initData does not press the switch, so loading the saved values does
            // not write them again.
            if (!buttonView.isPressed()) return;
            SpUtil.getInstance().putBoolean(SP_KEY_SLEEP_DATA_ENABLED, isChecked);
        });
        switch_data_sync_reminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            SpUtil.getInstance().putBoolean(SP_KEY_DATA_SYNC_REMINDER_ENABLED, isChecked);
        });
    }

    @Override
    public void onLeftClick(View v) {
        // 返回
        finish();
    }

    @Override
    protected void initData() {
        boolean sleepDataEnabled = SpUtil.getInstance().getBoolean(SP_KEY_SLEEP_DATA_ENABLED, true);
        boolean syncEnabled = SpUtil.getInstance().getBoolean(SP_KEY_DATA_SYNC_REMINDER_ENABLED, false);
        switch_sleep_data.setChecked(sleepDataEnabled);
        switch_data_sync_reminder.setChecked(syncEnabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_setting;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {

    }
}
