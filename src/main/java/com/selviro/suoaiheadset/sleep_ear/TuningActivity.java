/*
 * Sound-tuning screen with three independent rows of three options each (density, space,
 * brightness), where exactly one option per row shows as selected. initByIDAndUi looks up the
 * views and applies defaults, the nine ids are then registered for clicks, and each click goes to
 * its row's select helper, which sets the selected flag across that row. The only record of a
 * choice is the selected flag on the views themselves.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

public class TuningActivity extends SleepEarBaseActivity {

    private TitleBar titleBar;

    /**
     * Each line holds one row's three options. They must be assigned before any select call,
     * because setSelectedState silently skips null views.
     */
    private View tvDensityLow, tvDensityMid, tvDensityHigh;
    private View tvSpaceRoom, tvSpaceMusicHall, tvSpaceSquare;
    private View tvBrightnessLow, tvBrightnessSoft, tvBrightnessBright;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuning;
    }

    @Override
    protected void initByIDAndUi() {
        titleBar = findViewById(R.id.title_bar);

        // 密度：初始化引用并默认选中"低"
        tvDensityLow = findViewById(R.id.tv_density_low);
        tvDensityMid = findViewById(R.id.tv_density_mid);
        tvDensityHigh = findViewById(R.id.tv_density_high);

        // 空间：初始化引用并默认选中"音乐厅"
        tvSpaceRoom = findViewById(R.id.tv_space_room);
        tvSpaceMusicHall = findViewById(R.id.tv_space_music_hall);
        tvSpaceSquare = findViewById(R.id.tv_space_square);

        // 亮度：初始化引用并默认选中"明亮"
        tvBrightnessLow = findViewById(R.id.tv_brightness_low);
        tvBrightnessSoft = findViewById(R.id.tv_brightness_soft);
        tvBrightnessBright = findViewById(R.id.tv_brightness_bright);

        // Defaults are applied only after all nine lookups. Run earlier, every field would still
        // be null and nothing would appear selected.
        selectDensity(tvDensityLow);
        selectSpace(tvSpaceMusicHall);
        selectBrightness(tvBrightnessBright);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // These ids must match the branches in onNoDoubleClickCallback, because an id registered
        // here but not handled there falls through the if-chain and does nothing.
        setOnClickListener(new int[]{
            R.id.tv_density_low, R.id.tv_density_mid, R.id.tv_density_high,
            R.id.tv_space_room, R.id.tv_space_music_hall, R.id.tv_space_square,
            R.id.tv_brightness_low, R.id.tv_brightness_soft, R.id.tv_brightness_bright
        });
    }

    @Override
    protected void onNoDoubleClickCallback(View clickView) {
        // Only one branch runs per click, so a tap changes its own row and leaves the other two
        // rows' selections untouched.
        int id = clickView.getId();
        // 密度：只能选一个
        if (id == R.id.tv_density_low) {
            selectDensity(tvDensityLow);
        } else if (id == R.id.tv_density_mid) {
            selectDensity(tvDensityMid);
        } else if (id == R.id.tv_density_high) {
            selectDensity(tvDensityHigh);
        }
        // 空间：只能选一个
        else if (id == R.id.tv_space_room) {
            selectSpace(tvSpaceRoom);
        } else if (id == R.id.tv_space_music_hall) {
            selectSpace(tvSpaceMusicHall);
        } else if (id == R.id.tv_space_square) {
            selectSpace(tvSpaceSquare);
        }
        // 亮度：只能选一个
        else if (id == R.id.tv_brightness_low) {
            selectBrightness(tvBrightnessLow);
        } else if (id == R.id.tv_brightness_soft) {
            selectBrightness(tvBrightnessSoft);
        } else if (id == R.id.tv_brightness_bright) {
            selectBrightness(tvBrightnessBright);
        }
    }

    /** 单选：只保留一个选中，其余取消 */
    private void selectDensity(View selected) {
        setSelectedState(selected, tvDensityLow, tvDensityMid, tvDensityHigh);
    }

    private void selectSpace(View selected) {
        setSelectedState(selected, tvSpaceRoom, tvSpaceMusicHall, tvSpaceSquare);
    }

    private void selectBrightness(View selected) {
        setSelectedState(selected, tvBrightnessLow, tvBrightnessSoft, tvBrightnessBright);
    }

    /**
     * 单选逻辑：将 selected 设为选中，其余同组取消
     */
    private void setSelectedState(View selected, View... all) {
        // Selection compares by reference. With selected = tvSpaceMusicHall and all = room, hall,
        // square, the flags become false, true, false. A view from another row matches nothing and
        // clears the whole row.
        if (all == null || all.length == 0) return;
        for (View v : all) {
            if (v != null) {
                v.setSelected(v == selected);
            }
        }
    }
}
