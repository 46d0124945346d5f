/*
 * Edits one alarm: a time wheel, seven repeat-day toggles, four ringtone choices, a volume slider
 * and three snooze presets. Widget listeners and click handling write the user's choices into
 * plain fields. Helper methods keep the checked ringtone and the visible snooze tick in step with
 * those fields. initData pushes the defaults into the views: 08:00, no repeat days, the nature
 * ringtone, 50% volume and a 10-minute snooze. Saving turns the fields into one summary line,
 * toasts it and closes the page.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.widget.AlarmRepeatDaysView;
import com.selviro.suoaiheadset.sleep_ear.widget.AlarmTimePickerView;
import com.selviro.suoaiheadset.sleep_ear.widget.SelectableRingtoneView;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑闹钟页面。
 *
 * <p>该页面使用 sleep-ear 相关页面统一的 base 结构，配套布局文件为 {@code R.layout.activity_edit_alarms}。</p>
 */
public class EditAlarmsActivity extends SleepEarBaseActivity {

    /**
     * The current choice is held in selectedRingtone. selectRingtone mirrors it onto the four
     * ringtone views.
     */
    private enum Ringtone {
        NATURE,
        PROGRESSIVE,
        RHYTHM,
        ENERGETIC
    }

    /** 顶部标题栏。 */
    private TitleBar titleBar;
    /** 自定义时间滚轮。 */
    private AlarmTimePickerView timePicker;
    /** 自定义重复日选择。 */
    private AlarmRepeatDaysView repeatDaysView;

    /** 自然铃声。 */
    private SelectableRingtoneView natureRing;
    /** 渐进铃声。 */
    private SelectableRingtoneView progressiveRing;
    /** 节奏铃声。 */
    private SelectableRingtoneView rhythmRing;
    /** 活力铃声。 */
    private SelectableRingtoneView energeticRing;

    /** 音量调节滑杆。 */
    private SeekBar seekVolume;
    /** 音量百分比文本。 */
    private TextView tvVolumePercent;

    /** 5 分钟稍后提醒预设按钮。 */
    private ShapeConstraintLayout clSnooze5;
    /** 10 分钟稍后提醒预设按钮。 */
    private ShapeConstraintLayout clSnooze10;
    /** 关闭稍后提醒预设按钮。 */
    private ShapeConstraintLayout clSnoozeOff;
    /** 5 分钟预设选中指示图。 */
    private ImageView ivSnooze5;
    /** 10 分钟预设选中指示图。 */
    private ImageView ivSnooze10;
    /** 关闭稍后提醒预设选中指示图。 */
    private ImageView ivSnoozeOff;

    /** 保存按钮。 */
    private ShapeButton btnSave;

    /**
     * The chosen alarm time, updated by the time wheel's listener.
     */
    private int selectedHour;
    private int selectedMinute;
    /**
     * One flag per weekday, from index 0 for Monday to 6 for Sunday, in the order buildRepeatText
     * reads them. All false means the alarm does not repeat. The array is final and is only
     * overwritten in place.
     */
    private final boolean[] selectedDays = new boolean[7];

    /**
     * Volume in percent as reported by the slider, and shown by updateVolumeText.
     */
    private int selectedVolume = 50;
    /**
     * Snooze length in minutes; 0 means snooze is off.
     */
    private int snoozeMinutes = 10;
    private Ringtone selectedRingtone = Ringtone.NATURE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_alarms;
    }

    @Override
    protected void initByIDAndUi() {
        titleBar = findViewById(R.id.title_bar);
        timePicker = findViewById(R.id.scl_time_picker);
        repeatDaysView = findViewById(R.id.ll_repeat_days);

        natureRing = findViewById(R.id.scl_nature);
        progressiveRing = findViewById(R.id.scl_progressive);
        rhythmRing = findViewById(R.id.scl_rhythm);
        energeticRing = findViewById(R.id.scl_energetic);

        seekVolume = findViewById(R.id.seek_volume);
        tvVolumePercent = findViewById(R.id.tv_volume_percent);

        clSnooze5 = findViewById(R.id.cl_snooze_5);
        clSnooze10 = findViewById(R.id.cl_snooze_10);
        clSnoozeOff = findViewById(R.id.cl_snooze_off);
        ivSnooze5 = findViewById(R.id.iv_snooze_5);
        ivSnooze10 = findViewById(R.id.iv_snooze_10);
        ivSnoozeOff = findViewById(R.id.iv_snooze_off);

        btnSave = findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        // These must match the time set on the wheel below, because the fields change only when
        // the wheel's listener fires.
        selectedHour = 8;
        selectedMinute = 0;

        if (timePicker != null) {
            timePicker.setTime(8, 0);
        }

        if (repeatDaysView != null) {
            repeatDaysView.setSelectedDays(selectedDays);
        }

        selectRingtone(selectedRingtone);

        if (seekVolume != null) {
            seekVolume.setProgress(selectedVolume);
        }
        // Called directly so the percent label is right even when setting the progress fires no
        // change callback, for example when the slider already holds that value.
        updateVolumeText();

        setSnoozeMinutes(snoozeMinutes);
    }

    @Override
    protected void initListeners() {
        // These ids are the ones dispatched in onNoDoubleClickCallback. A new clickable view needs
        // its id added here and a branch there.
        setOnClickListener(new int[]{R.id.scl_nature, R.id.scl_progressive, R.id.scl_rhythm, R.id.scl_energetic,
                R.id.cl_snooze_5, R.id.cl_snooze_10, R.id.cl_snooze_off, R.id.btn_save});

        if (timePicker != null) {
            timePicker.setOnTimeChangeListener((v, hour, minute) -> {
                selectedHour = hour;
                selectedMinute = minute;
            });
        }

        if (repeatDaysView != null) {
            repeatDaysView.setOnRepeatDaysChangeListener((v, days) -> {
                // Arrays of any other length are ignored, so selectedDays always keeps its seven
                // slots.
                if (days != null && days.length == 7) {
                    System.arraycopy(days, 0, selectedDays, 0, days.length);
                }
            });
        }

        if (seekVolume != null) {
            seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Both user and programmatic changes land here, so the field follows the
                    // slider.
                    selectedVolume = progress;
                    updateVolumeText();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    @Override
    protected void onNoDoubleClickCallback(View view) {
        int id = view.getId();

        if (id == R.id.scl_nature) {
            selectRingtone(Ringtone.NATURE);
            return;
        }

        if (id == R.id.scl_progressive) {
            selectRingtone(Ringtone.PROGRESSIVE);
            return;
        }

        if (id == R.id.scl_rhythm) {
            selectRingtone(Ringtone.RHYTHM);
            return;
        }

        if (id == R.id.scl_energetic) {
            selectRingtone(Ringtone.ENERGETIC);
            return;
        }

        if (id == R.id.cl_snooze_5) {
            setSnoozeMinutes(5);
            return;
        }

        if (id == R.id.cl_snooze_10) {
            setSnoozeMinutes(10);
            return;
        }

        if (id == R.id.cl_snooze_off) {
            setSnoozeMinutes(0);
            return;
        }

        // Example: 07:30 on Monday and Wednesday with the nature ringtone, volume 60 and snooze 5
        // gives "07:30，周一、周三，" followed by the nature ringtone name, then "，音量60%，稍后提醒5分钟".
        if (id == R.id.btn_save) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%02d:%02d", selectedHour, selectedMinute));
            sb.append("，").append(buildRepeatText(selectedDays));
            sb.append("，").append(getRingtoneName(selectedRingtone));
            sb.append("，音量").append(selectedVolume).append("%");
            sb.append(snoozeMinutes > 0 ? "，稍后提醒" + snoozeMinutes + "分钟" : "，稍后提醒关闭");
            toast("已保存：" + sb);
            finish();
            return;
        }
    }

    private void updateVolumeText() {
        if (tvVolumePercent != null) {
            tvVolumePercent.setText(selectedVolume + "%");
        }
    }

    private void setSnoozeMinutes(int minutes) {
        // Negative input is clamped to 0, which means off. Values other than 0, 5 or 10 are stored
        // but hide all three ticks. For example, 15 shows no tick, while the save summary reports
        // 15 minutes.
        int m = Math.max(0, minutes);
        snoozeMinutes = m;

        boolean is5 = m == 5;
        boolean is10 = m == 10;
        boolean isOff = m == 0;

        if (ivSnooze5 != null) {
            ivSnooze5.setVisibility(is5 ? View.VISIBLE : View.GONE);
        }
        if (ivSnooze10 != null) {
            ivSnooze10.setVisibility(is10 ? View.VISIBLE : View.GONE);
        }
        if (ivSnoozeOff != null) {
            ivSnoozeOff.setVisibility(isOff ? View.VISIBLE : View.GONE);
        }
    }

    private void selectRingtone(Ringtone ringtone) {
        // Each ringtone view is checked only when it matches, so at most one appears selected.
        // Passing null unchecks all four.
        selectedRingtone = ringtone;

        if (natureRing != null) {
            natureRing.setChecked(ringtone == Ringtone.NATURE);
        }
        if (progressiveRing != null) {
            progressiveRing.setChecked(ringtone == Ringtone.PROGRESSIVE);
        }
        if (rhythmRing != null) {
            rhythmRing.setChecked(ringtone == Ringtone.RHYTHM);
        }
        if (energeticRing != null) {
            energeticRing.setChecked(ringtone == Ringtone.ENERGETIC);
        }
    }

    private String getRingtoneName(Ringtone ringtone) {
        // Null, or a value with no case, falls back to a fixed label instead of a string resource.
        if (ringtone == null) {
            return "铃声";
        }

        switch (ringtone) {
            case NATURE:
                return getString(R.string.sleep_sound_nature);
            case PROGRESSIVE:
                return getString(R.string.sleep_sound_progressive);
            case RHYTHM:
                return getString(R.string.sleep_sound_rhythm);
            case ENERGETIC:
                return getString(R.string.sleep_sound_energetic);
            default:
                return "铃声";
        }
    }

    private String buildRepeatText(boolean[] days) {
        // A missing or wrongly sized array is treated the same as having no repeat days.
        if (days == null || days.length != 7) {
            return "仅一次";
        }

        int selectedCount = 0;
        for (boolean day : days) {
            if (day) {
                selectedCount++;
            }
        }

        // No days means a one-time alarm and all seven means a daily one. Both cases get a single
        // word instead of a list.
        if (selectedCount == 0) {
            return "仅一次";
        }

        if (selectedCount == 7) {
            return "每天";
        }

        // The labels run Monday to Sunday, matching the index order of the days array.
        String[] dayLabels = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<String> selectedLabels = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                selectedLabels.add(dayLabels[i]);
            }
        }

        // The separator goes only between items. For example, days[0] and days[2] set give 周一、周三.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedLabels.size(); i++) {
            builder.append(selectedLabels.get(i));
            if (i < selectedLabels.size() - 1) {
                builder.append("、");
            }
        }

        return builder.toString();
    }
}
