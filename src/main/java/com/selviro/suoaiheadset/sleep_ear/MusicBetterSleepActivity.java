/*
 * Shows a three-tab sleep screen: sounds before sleep, sounds during sleep, and a wake tab with a
 * sleep time range, a time picker and an alarm list. initByIDAndUi binds the views, fills each
 * RecyclerView adapter from the local list builders and opens tab 0. initListeners then wires the
 * adapters, the click ids and a touch listener, so it needs those adapters to exist first. The
 * picker's visibility and the selected state of the two time labels form one shared state, changed
 * only through showTimePicker and hideTimePicker. Tapping an alarm opens EditAlarmsActivity, and a
 * long press shows a reused confirmation dialog.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.adapter.AlarmAdapter;
import com.selviro.suoaiheadset.sleep_ear.adapter.MusicBetterSleepAudioAdapter;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.bean.AlarmItem;
import com.selviro.suoaiheadset.sleep_ear.bean.AudioItem;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepEarCommonDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 宜眠
 */
public class MusicBetterSleepActivity extends SleepEarBaseActivity {
    public static final String TAG = "MusicBetterSleepActivity";

    /**
     * Content panels for the three tabs; given 0, 1 or 2, switchTab keeps exactly one of them
     * visible.
     */
    private View content_before;
    private View content_during;
    private View content_wake;
    private RecyclerView rv_before_audio;
    private RecyclerView rv_during_audio;
    private ShapeTextView tv_sleep_time_start;
    private ShapeTextView tv_sleep_time_end;
    /**
     * Time picker panel; while it is VISIBLE, a touch outside both it and scl_sleep_time_range
     * closes it.
     */
    private View scl_time_picker;
    private RecyclerView rv_alarms;

    private ShapeTextView tv_tab_before, tv_tab_during, tv_tab_wake;
    private MusicBetterSleepAudioAdapter beforeAudioAdapter;
    private MusicBetterSleepAudioAdapter sleepAudioAdapter;
    private View ll_add_alarm;
    private AlarmAdapter alarmAdapter;
    /**
     * Area holding the start and end labels, which the outside-touch check counts as inside,
     * together with the picker itself.
     */
    private View scl_sleep_time_range;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_better_sleep;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initByIDAndUi() {
        tv_tab_before = findViewById(R.id.tv_tab_before);
        tv_tab_during = findViewById(R.id.tv_tab_during);
        tv_tab_wake = findViewById(R.id.tv_tab_wake);

        content_before = findViewById(R.id.content_before);
        content_during = findViewById(R.id.content_during);
        content_wake = findViewById(R.id.content_wake);

        // 入睡前
        rv_before_audio = findViewById(R.id.rv_before_audio);
        // Both audio rows scroll horizontally.
        rv_before_audio.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // 睡眠中
        rv_during_audio = findViewById(R.id.rv_during_audio);
        rv_during_audio.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // 唤醒
        tv_sleep_time_start = findViewById(R.id.tv_sleep_time_start);
        tv_sleep_time_end = findViewById(R.id.tv_sleep_time_end);

        scl_sleep_time_range = findViewById(R.id.scl_sleep_time_range);
        scl_time_picker = findViewById(R.id.scl_time_picker);
        ll_add_alarm = findViewById(R.id.ll_add_alarm);
        rv_alarms = findViewById(R.id.rv_alarms);

        // 入睡前
        beforeAudioAdapter = new MusicBetterSleepAudioAdapter();
        rv_before_audio.setAdapter(beforeAudioAdapter);
        // The before and during rows get separate adapters and separately built lists, so checking
        // an item in one row leaves the other row unchanged.
        beforeAudioAdapter.setData(mockBeforeAudioData());

        // 睡眠中
        sleepAudioAdapter = new MusicBetterSleepAudioAdapter();
        rv_during_audio.setAdapter(sleepAudioAdapter);
        sleepAudioAdapter.setData(mockBeforeAudioData());

        // 唤醒
        alarmAdapter = new AlarmAdapter();
        rv_alarms.setAdapter(alarmAdapter);
        alarmAdapter.setData(sampleAlarmData());

        // Opens on the before-sleep tab.
        switchTab(0);
    }

    @Override
    protected void initListeners() {
        // 入睡前
        beforeAudioAdapter.setListener(new MusicBetterSleepAudioAdapter.Listener() {
            @Override
            public void onAudioClick(AudioItem item, List<AudioItem> audioItems) {
                // Single choice: only the item whose id matches the tapped item's id stays
                // checked, so with ids 1 to 4, tapping id 3 unchecks 1, 2 and 4;
                // notifyDataSetChanged redraws the whole row because any item may have changed.
                audioItems.forEach(audioItem -> audioItem.setChecked(audioItem.getId() == item.getId()));
                beforeAudioAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMoreClick() {
                toast(R.string.more_settings);
            }
        });

        // 睡眠中
        sleepAudioAdapter.setListener(new MusicBetterSleepAudioAdapter.Listener() {
            @Override
            public void onAudioClick(AudioItem item, List<AudioItem> audioItems) {
                // Same single-choice rule as the before row, applied to the during row's list and
                // adapter.
                audioItems.forEach(audioItem -> audioItem.setChecked(audioItem.getId() == item.getId()));
                sleepAudioAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMoreClick() {
                toast(R.string.more_settings);
            }
        });

        // 设置点击事件
        setOnClickListener(new int[]{
                R.id.tv_tab_before,
                R.id.tv_tab_during,
                R.id.tv_tab_wake,
                R.id.tv_sleep_time_start,
                R.id.tv_sleep_time_end,
                R.id.scl_time_picker,
                R.id.ll_add_alarm
        });

        // 设置列表的监听
        alarmAdapter.setListener(new AlarmAdapter.OnListener() {
            @Override
            public void OnItemClick(AlarmItem item) {
                // 跳转到编辑页面
                ActivityUtils.startActivity(EditAlarmsActivity.class);
            }

            @Override
            public void onItemLongClick(AlarmItem item, int position) {
                showCommonDialog();
            }

            @Override
            public void onSwitchChanged(boolean isChecked) {
            }
        });

        // 在根布局上监听点击
        View rootScrollView = findViewById(R.id.scroll_view); // 根滚动布局
        // The touch listener is attached only if the layout has a scroll_view; without it, the
        // picker closes only through the time labels.
        if (rootScrollView != null) {
            rootScrollView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN with the picker showing is checked, and the picker hides
                    // only when the touch falls outside both the time range and the picker.
                    if (scl_time_picker.getVisibility() == View.VISIBLE) {
                        // 检查触摸点是否在 scl_sleep_time_range 或 scl_time_picker 外部
                        boolean isTouchOutsideStart = !isTouchInsideView(scl_sleep_time_range, event);
                        boolean isTouchOutsidePicker = !isTouchInsideView(scl_time_picker, event);

                        if (isTouchOutsideStart && isTouchOutsidePicker) {
                            hideTimePicker();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // and handles it as usual.
                return false; // 继续分发事件
            });
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Handles the ids registered in initListeners; the tab labels map to indices 0, 1 and 2 for
     * switchTab, and the picker's own id has no action.
     */
    @Override
    protected void onNoDoubleClickCallback(View view) {
        if (view.getId() == R.id.tv_tab_before) {
            switchTab(0);
        } else if (view.getId() == R.id.tv_tab_during) {
            switchTab(1);
        } else if (view.getId() == R.id.tv_tab_wake) {
            switchTab(2);
        } else if (view.getId() == R.id.tv_sleep_time_start) {
            // Each label toggles its own selected state: tapping start when it is unselected opens
            // the picker for start and deselects end, and tapping it again hides the picker and
            // clears both.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                showTimePicker(true);
            } else {
                hideTimePicker();
            }
        } else if (view.getId() == R.id.tv_sleep_time_end) {
            // Tapping end while the start picker is open selects end and calls
            // showTimePicker(false), which deselects start while the picker stays visible.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                showTimePicker(false);
            } else {
                hideTimePicker();
            }
        } else if (view.getId() == R.id.scl_time_picker) {

        } else if (view.getId() == R.id.ll_add_alarm) {
            // 跳转到编辑页面
            ActivityUtils.startActivity(EditAlarmsActivity.class);
        }
    }

    /**
     * isStart picks which label is selected, so exactly one of the two is selected while the
     * picker shows.
     */
    private void showTimePicker(boolean isStart) {
        // 显示时间选择器
        scl_time_picker.setVisibility(View.VISIBLE);
        tv_sleep_time_start.setSelected(isStart);
        tv_sleep_time_end.setSelected(!isStart);
    }

    /**
     * Clears both labels so the next tap on either one selects it and opens the picker again.
     */
    private void hideTimePicker() {
        // 隐藏时间选择器
        scl_time_picker.setVisibility(View.GONE);
        tv_sleep_time_start.setSelected(false);
        tv_sleep_time_end.setSelected(false);
    }

    /**
     * Returns false for a null, non-visible or fully clipped view; otherwise it compares the
     * touch's raw coordinates, truncated to int, against the view's global visible rectangle.
     */
    private boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        return rect.contains(x, y);
    }

    /**
     * 入睡前模拟数据
     */
    private List<AudioItem> mockBeforeAudioData() {
        // Builds a new list on each call, with every item unchecked at first, using ids 1 to 4
        // that onAudioClick compares.
        List<AudioItem> items = new ArrayList<>();
        items.add(new AudioItem(1L, R.drawable.bg_home_2, "白噪音1", "白噪音", false));
        items.add(new AudioItem(2L, R.drawable.bg_home_2, "森林", "AI助眠", false));
        items.add(new AudioItem(3L, R.drawable.bg_home_2, "星空", "AI脑波", false));
        items.add(new AudioItem(4L, R.drawable.bg_home_2, "呼啸秋风", "鼾声掩蔽", false));
        return items;
    }

    /**
     * 闹钟测试数据
     */
    private List<AlarmItem> sampleAlarmData() {
        // Three alarms passed to alarmAdapter; the last two share time and days and differ only in
        // the final flag.
        List<AlarmItem> items = new ArrayList<>();
        items.add(new AlarmItem("08:00", "周一、周二", true, true));
        items.add(new AlarmItem("09:30", "周一、周二、周三、周四、周五", false, true));
        items.add(new AlarmItem("09:30", "周一、周二、周三、周四、周五", false, false));
        return items;
    }

    /**
     * 切换Tab
     */
    private void switchTab(int index) {
        // Any index other than 0, 1 or 2 hides all three panels and deselects all tabs.
        content_before.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        content_during.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        content_wake.setVisibility(index == 2 ? View.VISIBLE : View.GONE);

        tv_tab_before.setSelected(index == 0);
        tv_tab_during.setSelected(index == 1);
        tv_tab_wake.setSelected(index == 2);
    }

    /**
     * One dialog instance is kept and reused for every long press.
     */
    private SleepEarCommonDialogFragment commonDialogFragment = new SleepEarCommonDialogFragment();

    private void showCommonDialog() {
        // isAdded stops the same fragment being shown again while it is already attached, for
        // example after a second quick long press.
        if (commonDialogFragment.isAdded()) {
            return;
        }
        commonDialogFragment.setContentText(String.format(getString(R.string.sleep_delete_alarm_confirm)));
        commonDialogFragment.setOnDialogClick(new SleepEarCommonDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
            }
        });
        commonDialogFragment.show(getSupportFragmentManager(), TAG);
    }
}
