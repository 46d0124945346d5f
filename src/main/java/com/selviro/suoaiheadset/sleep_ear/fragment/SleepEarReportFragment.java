/*
 * Drives the sleep report screen: it sets up a title bar whose background fades in as the content
 * scrolls, and a right title action that opens SleepSettingActivity. Views are bound in
 * initByIDAndUi before initListeners attaches handlers to them. updateDeviceStyle and
 * updateConnectStatusUI have empty bodies, so initData only reads the connection state from
 * SDKUtils.
 */
package com.selviro.suoaiheadset.sleep_ear.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.sleep_ear.SleepEarActivity;
import com.selviro.suoaiheadset.sleep_ear.SleepSettingActivity;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseFragment;

public class SleepEarReportFragment extends SleepEarBaseFragment<SleepEarActivity> {
    /**
     * Scroll distance in pixels to full title bar opacity; scrollY 250 gives alpha 127.
     */
    private static final int SCROLL_DISTANCE = 500;

    private TitleBar titleBar;
    private NestedScrollView scrollView;
    private ImageView iv_setting;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_sleep_ear;
    }

    @Override
    protected void initByIDAndUi() {
        titleBar = findViewById(R.id.title_bar);
        int statusBarHeight = ThemeUtil.getStatusBarHeight(requireContext());
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar area.
        titleBar.setPadding(0, statusBarHeight, 0, 0);
        ThemeUtil.changeNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        scrollView = findViewById(R.id.scroll_view);

        iv_setting = findViewById(R.id.iv_setting);

        updateDeviceStyle();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                requireActivity().finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // Unlike the home screen, scrolling here only changes the title bar alpha; there is no
        // background view to move.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateTitleBarAlpha(scrollY);
        });

        // The title bar's right view is given an id so the id-based click helper can find it and
        // route its clicks to onNoDoubleClickCallback.
        titleBar.getRightView().setId(R.id.title_bar_right);
        setOnClickListener(new int[]{
                R.id.title_bar_right,
        });

        titleBar.getRightView().setId(R.id.title_bar_right);
        setOnClickListener(new int[]{
                R.id.title_bar_right,
        });
    }

    @Override
    protected void onNoDoubleClickCallback(View view) {
        if (view.getId() == R.id.title_bar_right) {
            // The right title action opens the sleep settings screen.
            ActivityUtils.startActivity(SleepSettingActivity.class);
        }
    }

    private void updateTitleBarAlpha(int scrollY) {
        if (titleBar == null) {
            return;
        }

        // 计算透明度 (0-1之间)
        float alpha = Math.min(1f, scrollY / (float) SCROLL_DISTANCE);

        // 计算对应的透明度值 (0-255)
        int alphaInt = (int) (alpha * 255);

        // 设置标题栏背景颜色的透明度
        // 使用 #1a2332 作为基础颜色，只改变透明度
        String colorHex = String.format("#%02X1a2332", alphaInt);
        // Same format as the home screen: the alpha becomes the first two hex digits of an ARGB
        // string, for example "#FF1a2332" at 500 px or more of scroll.
        titleBar.setBackgroundColor(Color.parseColor(colorHex));
    }

    @Override
    protected void initData() {
        // The connection state is passed to updateConnectStatusUI, whose body is empty, so nothing
        // on screen changes here.
        updateConnectStatusUI(SDKUtils.getInstance().isConnect());
    }

    private void updateDeviceStyle() {

    }

    private void updateConnectStatusUI(boolean isConnected) {

    }
}
