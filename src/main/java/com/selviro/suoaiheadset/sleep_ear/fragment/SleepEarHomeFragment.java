/*
 * Drives the sleep-earphone home screen: it binds views, wires listeners, shows the connected
 * device and battery, and sends user choices to the device. initByIDAndUi fills the view fields
 * and initListeners then attaches handlers to them, so the listeners depend on the views being
 * bound first. Each device setting the user changes here (ANC, listening mode, sleep auto switch)
 * is turned into a payload by SleepEarDataUtils and sent through SDKUtils.getInstance().writeData.
 * initData and the DEVICE_CONNECT event both go through updateConnectStatusUI, which sends the
 * query batch in queryData while connected. EventBus events on the main thread refresh the name
 * and battery views, and scrolling fades in the title bar and moves the background with the
 * content.
 */
package com.selviro.suoaiheadset.sleep_ear.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.sleep_ear.AudioLibraryActivity;
import com.selviro.suoaiheadset.sleep_ear.MusicBetterSleepActivity;
import com.selviro.suoaiheadset.sleep_ear.ProductUsageTipsActivity;
import com.selviro.suoaiheadset.sleep_ear.RemindAlarmsActivity;
import com.selviro.suoaiheadset.sleep_ear.SleepEarActivity;
import com.selviro.suoaiheadset.sleep_ear.SleepEarKeFuActivity;
import com.selviro.suoaiheadset.sleep_ear.SleepEarKeySettingActivity;
import com.selviro.suoaiheadset.sleep_ear.SleepEarSettingActivity;
import com.selviro.suoaiheadset.sleep_ear.SnoreMaskingActivity;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseFragment;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepAutoSwitchDialog;
import com.selviro.suoaiheadset.sleep_ear.dialog.WhyListeningModePop;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepAutoSwitch;
import com.selviro.suoaiheadset.sleep_ear.widget.BatteryCircleProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : SleepEar首页Fragment
 */
public class SleepEarHomeFragment extends SleepEarBaseFragment<SleepEarActivity> {

    /**
     * Used as the fragment tag when the sleep auto switch dialog is shown through the child
     * fragment manager.
     */
    public static final String TAG = "SleepEarHomeFragment";
    /**
     * Scroll distance in pixels over which the title bar background goes from fully transparent to
     * fully opaque; from 500 px of scroll onward the alpha stays at 255.
     */
    private static final int SCROLL_DISTANCE = 500;
    private TitleBar titleBar;
    private NestedScrollView scrollView;
    /**
     * Background scroll view kept at the same scroll offset as scrollView by the scroll listener,
     * so the background moves in step with the content.
     */
    private NestedScrollView sv_bg;
    /**
     * Container for the page indicator dots built by initBgViewPager.
     */
    private LinearLayout ll_bg_index;
    private LinearLayout ll_battery_left;
    private LinearLayout ll_battery_right;
    private LinearLayout ll_battery_case;
    private BatteryCircleProgressView pb_battery_left;
    private BatteryCircleProgressView pb_battery_right;
    private BatteryCircleProgressView pb_battery_case;
    private ImageView iv_device_img;
    private TextView tv_device_name;
    private TextView tv_device_mode;
    private TextView tv_battery_left;
    private TextView tv_battery_right;
    private TextView tv_battery_case;
    private ShapeLinearLayout sll_alarm;
    private ShapeLinearLayout sll_anc;
    private SwitchCompat switch_anc;
    private ShapeConstraintLayout scl_music;
    private TextView tv_to_music;
    private ImageView iv_sleep_audio;
    private ImageView iv_sleep_music;
    private ShapeConstraintLayout scl_audio;
    private ShapeConstraintLayout scl_listening_mode;
    private ImageView iv_listening_mode;
    private TextView tv_listening_mode;
    private ImageView iv_listening_mode_arrow;
    private TextView tv_listening_mode_result;
    private ShapeTextView stv_bluetooth_mode;
    private ShapeTextView stv_local_mode;
    private ShapeConstraintLayout scl_mode_select;
    private ImageView iv_why;

    private ShapeConstraintLayout scl_sleep_auto_switch;
    private ImageView iv_sleep_auto_switch;
    private TextView tv_sleep_auto_switch;
    private ImageView iv_sleep_auto_switch_arrow;
    /**
     * A single instance is created with the fragment and reused on every tap;
     * showSleepAutoSwitchDialog checks isAdded so the instance is never shown twice at once.
     */
    private SleepAutoSwitchDialog sleepAutoSwitchDialog = new SleepAutoSwitchDialog(); // 睡眠自动切换弹框

    private ShapeConstraintLayout scl_sleep_reminder_alarm;
    private ImageView iv_sleep_reminder_alarm;
    private TextView tv_sleep_reminder_alarm;
    private ImageView iv_sleep_reminder_alarm_arrow;
    private TextView tv_alarm_time;

    private ShapeConstraintLayout scl_sleep_tap_control;
    private ImageView iv_sleep_tap_control;
    private TextView tv_sleep_tap_control;
    private ImageView iv_sleep_tap_control_arrow;

    private ShapeConstraintLayout scl_sleep_usage_tips;
    private ImageView iv_sleep_usage_tips;
    private TextView tv_sleep_usage_tips;
    private ImageView iv_sleep_usage_tips_arrow;

    private ShapeConstraintLayout scl_sleep_snore_masking;
    private ImageView iv_sleep_snore_masking;
    private TextView tv_sleep_snore_masking;
    private ImageView iv_sleep_snore_masking_arrow;

    private ImageView iv_setting;
    private ImageView iv_kefu;

    @Override
    protected int getLayoutId() {
        // Every id looked up in initByIDAndUi must exist in this layout, because the bound fields
        // are dereferenced without null checks.
        return R.layout.fragment_home_sleep_ear;
    }

    @Override
    protected void initByIDAndUi() {
        titleBar = findViewById(R.id.title_bar);
        int statusBarHeight = ThemeUtil.getStatusBarHeight(requireContext());
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar area.
        titleBar.setPadding(0, statusBarHeight, 0, 0);
        // Night mode is set to follow the system setting each time this screen's views are bound.
        ThemeUtil.changeNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        scrollView = findViewById(R.id.scroll_view);
        sv_bg = findViewById(R.id.sv_bg);
        ll_bg_index = findViewById(R.id.ll_bg_index);

        iv_kefu = findViewById(R.id.iv_kefu);
        iv_setting = findViewById(R.id.iv_setting);
        iv_device_img = findViewById(R.id.iv_device_img);
        tv_device_name = findViewById(R.id.tv_device_name);
        tv_device_mode = findViewById(R.id.tv_device_mode);
        ll_battery_left = findViewById(R.id.ll_battery_left);
        ll_battery_right = findViewById(R.id.ll_battery_right);
        ll_battery_case = findViewById(R.id.ll_battery_case);
        pb_battery_left = findViewById(R.id.pb_battery_left);
        pb_battery_right = findViewById(R.id.pb_battery_right);
        pb_battery_case = findViewById(R.id.pb_battery_case);
        tv_battery_left = findViewById(R.id.tv_battery_left);
        tv_battery_right = findViewById(R.id.tv_battery_right);
        tv_battery_case = findViewById(R.id.tv_battery_case);
        sll_alarm = findViewById(R.id.sll_alarm);
        sll_anc = findViewById(R.id.sll_anc);
        switch_anc = findViewById(R.id.switch_anc);

        scl_music = findViewById(R.id.scl_music);
        tv_to_music = findViewById(R.id.tv_to_music);
        iv_sleep_audio = findViewById(R.id.iv_sleep_audio);
        iv_sleep_music = findViewById(R.id.iv_sleep_music);

        scl_audio = findViewById(R.id.scl_audio);

        scl_listening_mode = findViewById(R.id.scl_listening_mode);
        iv_listening_mode = findViewById(R.id.iv_listening_mode);
        tv_listening_mode = findViewById(R.id.tv_listening_mode);
        iv_listening_mode_arrow = findViewById(R.id.iv_listening_mode_arrow);
        tv_listening_mode_result = findViewById(R.id.tv_listening_mode_result);
        stv_bluetooth_mode = findViewById(R.id.stv_bluetooth_mode);
        stv_local_mode = findViewById(R.id.stv_local_mode);
        scl_mode_select = findViewById(R.id.scl_mode_select);
        iv_why = findViewById(R.id.iv_why);

        scl_sleep_auto_switch = findViewById(R.id.scl_sleep_auto_switch);
        iv_sleep_auto_switch = findViewById(R.id.iv_sleep_auto_switch);
        tv_sleep_auto_switch = findViewById(R.id.tv_sleep_auto_switch);
        iv_sleep_auto_switch_arrow = findViewById(R.id.iv_sleep_auto_switch_arrow);

        scl_sleep_reminder_alarm = findViewById(R.id.scl_sleep_reminder_alarm);
        iv_sleep_reminder_alarm = findViewById(R.id.iv_sleep_reminder_alarm);
        tv_sleep_reminder_alarm = findViewById(R.id.tv_sleep_reminder_alarm);
        iv_sleep_reminder_alarm_arrow = findViewById(R.id.iv_sleep_reminder_alarm_arrow);
        tv_alarm_time = findViewById(R.id.tv_alarm_time);

        scl_sleep_tap_control = findViewById(R.id.scl_sleep_tap_control);
        iv_sleep_tap_control = findViewById(R.id.iv_sleep_tap_control);
        tv_sleep_tap_control = findViewById(R.id.tv_sleep_tap_control);
        iv_sleep_tap_control_arrow = findViewById(R.id.iv_sleep_tap_control_arrow);

        scl_sleep_usage_tips = findViewById(R.id.scl_sleep_usage_tips);
        iv_sleep_usage_tips = findViewById(R.id.iv_sleep_usage_tips);
        tv_sleep_usage_tips = findViewById(R.id.tv_sleep_usage_tips);
        iv_sleep_usage_tips_arrow = findViewById(R.id.iv_sleep_usage_tips_arrow);

        scl_sleep_snore_masking = findViewById(R.id.scl_sleep_snore_masking);
        iv_sleep_snore_masking = findViewById(R.id.iv_sleep_snore_masking);
        tv_sleep_snore_masking = findViewById(R.id.tv_sleep_snore_masking);
        iv_sleep_snore_masking_arrow = findViewById(R.id.iv_sleep_snore_masking_arrow);

        // Must come after ll_bg_index is bound, because initBgViewPager clears that container and
        // adds to it.
        initBgViewPager();
    }

    @Override
    protected void initListeners() {
        // Only the left action does anything: it finishes the host activity. The title and right
        // clicks are ignored.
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

        // The cast selects the NestedScrollView listener type. Each scroll update recomputes the
        // title bar alpha and scrolls sv_bg to the same offset.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateTitleBarAlpha(scrollY);
            sv_bg.scrollTo(scrollX, scrollY);
        });

        sll_alarm.setOnClickListener(v -> {
            // Only flips the selected state of the row; nothing is written to the device here.
            sll_alarm.setSelected(!sll_alarm.isSelected());
        });

        switch_anc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without this guard, a programmatic change to the checked state would also send an
            // ANC write, echoing state set in code back to the device.
            if (!buttonView.isPressed()) { // 如果不是用户点击，就跳过
                return;
            }
            // The payload is built from the new checked state, and sll_anc's selected state then
            // mirrors the switch.
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setAncModeData(isChecked));
            sll_anc.setSelected(isChecked);
        });

        // These ids are handed to the base class helper. Their clicks arrive in
        // onNoDoubleClickCallback, not through individual lambdas.
        setOnClickListener(new int[]{
                R.id.iv_kefu,
                R.id.iv_setting,
                R.id.scl_music,
                R.id.scl_audio,
                R.id.scl_listening_mode,
                R.id.stv_bluetooth_mode,
                R.id.stv_local_mode,
                R.id.scl_sleep_auto_switch,
                R.id.scl_sleep_reminder_alarm,
                R.id.scl_sleep_tap_control,
                R.id.scl_sleep_usage_tips,
                R.id.scl_sleep_snore_masking,
                R.id.iv_why
        });
    }

    @Override
    protected void onNoDoubleClickCallback(View view) {
        // Title icons are handled in their own if chain, separate from the row chain below. Every
        // id matches at most one branch across both chains.
        if (view.getId() == R.id.iv_kefu) {
            ActivityUtils.startActivity(SleepEarKeFuActivity.class);
        } else if (view.getId() == R.id.iv_setting) {
            ActivityUtils.startActivity(SleepEarSettingActivity.class);
        }


        if (view.getId() == R.id.scl_music) {
            // The music card's selected state flips on each tap before the music activity opens.
            scl_music.setSelected(!scl_music.isSelected());
            ActivityUtils.startActivity(MusicBetterSleepActivity.class);
        } else if (view.getId() == R.id.scl_audio) {
            ActivityUtils.startActivity(AudioLibraryActivity.class);
        } else if (view.getId() == R.id.scl_listening_mode) {
            // The listening mode row works as an expander: when it is selected, the mode options
            // are visible; otherwise they are gone. Each toggle clears both option highlights, so
            // reopening shows neither choice selected.
            scl_listening_mode.setSelected(!scl_listening_mode.isSelected());
            scl_mode_select.setVisibility(scl_listening_mode.isSelected() ? View.VISIBLE : View.GONE);

            stv_bluetooth_mode.setSelected(false);
            stv_local_mode.setSelected(false);
        } else if (view.getId() == R.id.stv_bluetooth_mode) {
            // The two mode options are mutually exclusive. The tapped one is selected, the other
            // cleared, the result label updated, and the matching mode is then written to the
            // device.
            stv_bluetooth_mode.setSelected(true);
            stv_local_mode.setSelected(false);
            tv_listening_mode_result.setText(getString(R.string.sleep_mode_bluetooth));
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setBluetoothModeData(SleepEarDataUtils.BluetoothMode.BLUETOOTH_MODE));
        } else if (view.getId() == R.id.stv_local_mode) {
            stv_bluetooth_mode.setSelected(false);
            stv_local_mode.setSelected(true);
            tv_listening_mode_result.setText(getString(R.string.sleep_mode_local));
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setBluetoothModeData(SleepEarDataUtils.BluetoothMode.LOCAL_MODE));
        } else if (view.getId() == R.id.scl_sleep_auto_switch) {
            // Opens the sleep auto switch dialog, unless it is already added.
            showSleepAutoSwitchDialog();
        } else if (view.getId() == R.id.scl_sleep_reminder_alarm) {
            ActivityUtils.startActivity(RemindAlarmsActivity.class);
        } else if (view.getId() == R.id.scl_sleep_tap_control) {
            ActivityUtils.startActivity(SleepEarKeySettingActivity.class);
        } else if (view.getId() == R.id.scl_sleep_usage_tips) {
            ActivityUtils.startActivity(ProductUsageTipsActivity.class);
        } else if (view.getId() == R.id.scl_sleep_snore_masking) {
            ActivityUtils.startActivity(SnoreMaskingActivity.class);
        } else if (view.getId() == R.id.iv_why) {
            // Opens the explanation popup positioned above iv_why.
            showModePopupWindow();
        }
    }

    /**
     * 显示模式说明弹窗
     */
    private void showModePopupWindow() {
        // 使用post延迟到布局完成后再显示弹窗，确保能获取到view的位置信息
        iv_why.post(() -> {
            // 弹窗固定宽度 280dp
            int screenWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
            // The popup width is fixed in dp and converted to pixels, so it scales with screen
            // density; the same pixel value is used for measuring and for clamping.
            int popupWidth = DisplayUtil.dpToPx(requireContext(), 280);

            // 创建弹窗，先测量其实际的内容高度
            WhyListeningModePop.Builder builder = new WhyListeningModePop.Builder(requireContext())
                    .setWidth(popupWidth)
                    .setGravity(Gravity.NO_GRAVITY);

            // 获取弹窗的contentView
            View contentView = builder.getContentView();

            // 测量contentView的实际高度
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Measuring with an exact width and an unspecified height gives the content's natural
            // height at that width. That height is needed before showing, so the popup's bottom
            // edge can be placed at iv_why's top.
            int popupHeight = contentView.getMeasuredHeight();

            // 获取iv_why在窗口中的位置
            int[] location = new int[2];
            // Window coordinates are used because the popup is shown against the window's decor
            // view.
            iv_why.getLocationInWindow(location);
            int ivWhyX = location[0];
            int ivWhyY = location[1];

            // 计算弹窗的XOffset和YOffset
            // XOffset: 让弹窗水平居中对齐iv_why，并额外向右移动47dp
            int xOffset = ivWhyX + iv_why.getWidth() / 2 - popupWidth / 2 + DisplayUtil.dpToPx(requireContext(), 47);

            // YOffset: 让弹窗底部对齐iv_why的顶部（向上偏移弹窗的实际高度）
            int yOffset = ivWhyY - popupHeight;

            // 确保弹窗不会超出屏幕边界
            if (xOffset < 0) {
                // The two clamps keep the whole popup width on screen, pinned to the left edge or
                // the right edge.
                xOffset = 0;
            } else if (xOffset + popupWidth > screenWidth) {
                xOffset = screenWidth - popupWidth;
            }

            // 如果弹窗会超出屏幕顶部，则贴住顶部显示
            if (yOffset < 0) {
                yOffset = 0;
            }

            // The clamped offsets are applied to the builder and the popup is shown against the
            // decor view, with the gravity set earlier to NO_GRAVITY.
            builder.setXOffset(xOffset)
                    .setYOffset(yOffset)
                    .showAtLocation(requireActivity().getWindow().getDecorView());
        });
    }

    private void showSleepAutoSwitchDialog() {
        // isAdded is true while the dialog fragment is attached, so repeated taps return here and
        // do not add it a second time.
        if (sleepAutoSwitchDialog.isAdded()) {
            return;
        }
        // The dialog opens with PLAY_LOCAL_CLOSE_ANC passed as its starting value. The
        // SleepAutoSwitch that the callback receives is written straight to the device.
        sleepAutoSwitchDialog.showDialog(SleepAutoSwitch.PLAY_LOCAL_CLOSE_ANC, (sleepAutoSwitch) -> {
                    SDKUtils.getInstance().writeData(SleepEarDataUtils.setSleepAutoSwitch(sleepAutoSwitch));
                }
                , getChildFragmentManager(), TAG);
    }

    private void updateTitleBarAlpha(int scrollY) {
        // Returns without doing anything if the title bar has not been bound yet.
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
        // Worked example: scrollY 250 gives alpha 0.5, alphaInt 127 and the string "#7F1a2332";
        // scrollY 0 gives "#001a2332" (transparent). %02X pads the alpha to two hex digits, so the
        // result is an 8-digit ARGB string for parseColor.
        titleBar.setBackgroundColor(Color.parseColor(colorHex));
    }

    @Override
    protected void initData() {
        // Uses the current connection state from SDKUtils for the first render.
        updateConnectStatusUI(SDKUtils.getInstance().isConnect());
    }

    private void updateConnectStatusUI(boolean isConnected) {
        // 更新UI
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        // With no device info, nothing is updated at all: not the name, the image or any queries.
        if (deviceInfo == null) {
            return;
        }

        tv_device_name.setText(MyUtils.getDeviceShowName(deviceInfo));
        if (isConnected) {
            // Queries are sent only while connected; on disconnect, only the name and image are
            // refreshed.
            queryData();
        }
        // The device image is chosen from the device's PID.
        iv_device_img.setImageResource(MyUtils.getHeadsetEarImage(deviceInfo.getPID()));
    }


    /**
     * desc   : 初始化背景页的指示器
     */
    private void initBgViewPager() {
        // Clearing first means a second call does not stack extra dots. Three dots are added, and
        // only the middle one is selected.
        ll_bg_index.removeAllViews();
        addShapeViewToLinearLayout(ll_bg_index, false);
        addShapeViewToLinearLayout(ll_bg_index, true);
        addShapeViewToLinearLayout(ll_bg_index, false);
    }

    /**
     * desc   : 根据选中状态向线性布局添加shape视图
     */
    private void addShapeViewToLinearLayout(LinearLayout linearLayout, boolean isSelected) {
        View shapeView = new View(linearLayout.getContext());

        int width;
        // All dots are 6 dp tall; only the width depends on selection.
        int height = DisplayUtil.dpToPx(requireContext(), 6);

        if (isSelected) {
            shapeView.setBackgroundResource(R.drawable.shape_home_index_selected);
            width = DisplayUtil.dpToPx(requireContext(), 12);
        } else {
            shapeView.setBackgroundResource(R.drawable.shape_home_index_unselected);
            width = DisplayUtil.dpToPx(requireContext(), 6);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // The margins on each side are half the dot's own width: a 6 dp dot gets 3 dp on each side
        // and the 12 dp selected dot gets 6 dp, so the gaps between dots are not uniform.
        params.setMarginStart(width / 2);
        params.setMarginEnd(width / 2);
        shapeView.setLayoutParams(params);
        linearLayout.addView(shapeView);
    }

    private void queryData() {
        // Sends six query payloads in this fixed order, one writeData call each: battery, date,
        // ANC mode, version, bluetooth mode and sleep auto switch.
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getBatteryData());
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getDateData());
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getAncModeData());
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getVersionData());
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getBluetoothModeData());
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getSleepAutoSwitchData());
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true enables EventBus use for this fragment; onMessageEvent relies on it to
        // receive device events.
        return true;
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view updates below can touch the
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.type) {
            case EventUtils.DEVICE_CONNECT:
                // A connect event reruns the full refresh, including the query batch; a disconnect
                // refreshes the display without querying.
                updateConnectStatusUI(true);
                break;
            case EventUtils.DEVICE_DISCONNECT:
                updateConnectStatusUI(false);
                break;
            case EventUtils.DEVICE_INFO_UPDATE:
                // This event's data must be a DeviceInfo, because it is cast without a check.
                updateBattery((DeviceInfo) messageEvent.data);
                break;
            case EventUtils.DEVICE_NAME_UPDATE:
                // The name is read from SDKUtils' current device info rather than from the event's
                // data.
                tv_device_name.setText(MyUtils.getDeviceShowName(SDKUtils.getInstance().getDeviceInfo()));
                break;
        }
    }

    private void updateBattery(DeviceInfo deviceInfo) {
        // Each circle and its label come from the same getter; for example, a left battery of 80
        // sets progress 80 and the text "80%".
        pb_battery_left.setProgress(deviceInfo.getLeftBattery());
        pb_battery_right.setProgress(deviceInfo.getRightBattery());
        pb_battery_case.setProgress(deviceInfo.getCaseBattery());
        tv_battery_left.setText(deviceInfo.getLeftBattery() + "%");
        tv_battery_right.setText(deviceInfo.getRightBattery() + "%");
        tv_battery_case.setText(deviceInfo.getCaseBattery() + "%");
    }
}
