/*
 * Prompt-tone settings screen with four switches, each tied to one ToneSwitchType: LOW_BATTERY,
 * SHUTDOWN, ANC_MODE and BLUETOOTH_MODE. initData sends one combined request covering all four
 * types. When the user flips a switch, it sends its type with the new state through
 * SleepEarDataUtils.setToneSwitch and SDKUtils.writeData. initByIDAndUi looks up the switches and
 * must run before initListeners.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.bean.ToneSwitchInfo;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

/**
 * <p>description：睡眠耳机 -- 提示音设置</p>
 */
public class SleepEarToneActivity extends SleepEarBaseActivity {
    private TitleBar title_bar;
    private SwitchCompat switch_low_battery;
    private SwitchCompat switch_auto_shutdown;
    private SwitchCompat switch_anc;
    private SwitchCompat switch_mode;

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);
        switch_low_battery = findViewById(R.id.switch_low_battery);
        switch_auto_shutdown = findViewById(R.id.switch_auto_shutdown);
        switch_anc = findViewById(R.id.switch_anc);
        switch_mode = findViewById(R.id.switch_mode);
    }

    @Override
    protected void initListeners() {
        // Each listener ignores changes that do not come from a touch, so setting the checked
        // state in code never sends a write. A user turning this switch off sends LOW_BATTERY with
        // false.
        switch_low_battery.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            ToneSwitchInfo lowBatterySwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.LOW_BATTERY, isChecked);
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setToneSwitch(lowBatterySwitch));
        });
        switch_auto_shutdown.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            ToneSwitchInfo shutdownSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.SHUTDOWN, isChecked);
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setToneSwitch(shutdownSwitch));
        });
        switch_anc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            ToneSwitchInfo ancModeSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.ANC_MODE, isChecked);
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setToneSwitch(ancModeSwitch));
        });
        // switch_mode carries the BLUETOOTH_MODE type; the view id and the type name differ, so
        // match them by this line when editing.
        switch_mode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            ToneSwitchInfo bluetoothSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.BLUETOOTH_MODE, isChecked);
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setToneSwitch(bluetoothSwitch));
        });
    }

    @Override
    protected void initData() {
        // These four use the one-argument constructor with no on/off value, unlike the listeners
        // above, and all go out together in a single getToneSwitchData call.
        ToneSwitchInfo lowBatterySwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.LOW_BATTERY);
        ToneSwitchInfo shutdownSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.SHUTDOWN);
        ToneSwitchInfo ancModeSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.ANC_MODE);
        ToneSwitchInfo bluetoothSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.BLUETOOTH_MODE);
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getToneSwitchData(lowBatterySwitch, shutdownSwitch, ancModeSwitch, bluetoothSwitch));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_tone;
    }

    /**
     * Empty because initListeners registers no click ids on this screen.
     */
    @Override
    protected void onNoDoubleClickCallback(View v) {

    }
}
