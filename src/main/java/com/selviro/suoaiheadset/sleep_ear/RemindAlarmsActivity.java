/*
 * Lists alarms and controls a bedtime reminder switch. initByIDAndUi binds the views and attaches
 * an empty AlarmAdapter. initData then fills alarmItems and hands them to that adapter, so the
 * adapter must exist before initData runs. initListeners registers the click ids and the adapter
 * listener. Tapping the bedtime row opens BedtimeActivity, tapping add or an alarm opens
 * EditAlarmsActivity, and a long press shows a reused confirmation dialog.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.adapter.AlarmAdapter;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.bean.AlarmItem;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepEarCommonDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RemindAlarmsActivity extends SleepEarBaseActivity {
    public static final String TAG = "RemindAlarmsActivity";
    private TitleBar title_bar;
    private SwitchCompat sw_bedtime;

    /**
     * List owned by this activity and handed to the adapter; it is cleared before refilling so
     * repeated initData calls do not add the three alarms twice.
     */
    private final List<AlarmItem> alarmItems = new ArrayList<>();
    private RecyclerView rv_alarms;
    private AlarmAdapter alarmAdapter;
    private ShapeConstraintLayout scl_bedtime;
    private View ll_add_alarm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_remind_alarms;
    }

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);
        sw_bedtime = findViewById(R.id.sw_bedtime);
        ll_add_alarm = findViewById(R.id.ll_add_alarm);
        rv_alarms = findViewById(R.id.rv_alarms);
        scl_bedtime = findViewById(R.id.scl_bedtime);

        alarmAdapter = new AlarmAdapter();
        rv_alarms.setAdapter(alarmAdapter);
    }

    @Override
    protected void initListeners() {
        setOnClickListener(new int[]{
                R.id.scl_bedtime,
                R.id.ll_add_alarm
        });
        // The bedtime row's selected state and the toast follow the switch only for user presses;
        // changes made from code leave both untouched.
        sw_bedtime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 确认是否是用户主动点击的开关 True-> 用户点击开关 ; False-> 初始化
            if (!buttonView.isPressed()) {
                return;
            }
            scl_bedtime.setSelected(isChecked);
            toast(isChecked ? "就寝提醒已开启" : "就寝提醒已关闭");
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
    }

    /**
     * Handles the two ids registered in initListeners: the bedtime row opens BedtimeActivity and
     * the add row opens EditAlarmsActivity.
     */
    @Override
    protected void onNoDoubleClickCallback(View view) {
        if (view.getId() == R.id.scl_bedtime) {
            ActivityUtils.startActivity(BedtimeActivity.class);
        } else if (view.getId() == R.id.ll_add_alarm) {
            ActivityUtils.startActivity(EditAlarmsActivity.class);
        }
    }

    @Override
    protected void initData() {
        alarmItems.clear();
        // Add test items
        alarmItems.add(new AlarmItem("08:00", "周一、周二", true, true));
        alarmItems.add(new AlarmItem("09:30", "周一、周二、周三、周四、周五", false, true));
        alarmItems.add(new AlarmItem("09:30", "周一、周二、周三、周四、周五", false, false));

        alarmAdapter.setData(alarmItems);
    }

    /**
     * Single dialog instance reused on each long press; isAdded stops it being shown twice while
     * it is attached.
     */
    private SleepEarCommonDialogFragment commonDialogFragment = new SleepEarCommonDialogFragment();

    private void showCommonDialog() {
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
