/*
 * Settings screen for the sleep earphone that turns taps into device writes and screen changes.
 * After initByIDAndUi binds every view, initListeners routes ten view ids to
 * onNoDoubleClickCallback and wires the call switch, and initData sends one request for the CALL
 * tone type. The two mode options send the chosen default mode. The name row opens an edit dialog
 * whose confirmed text is sent as the new device name. Most other rows open the tone, usage tip,
 * find device and firmware screens. All outgoing data is built by SleepEarDataUtils and handed to
 * SDKUtils.writeData.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.bean.ToneSwitchInfo;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepEarEditDialogFragment;

/**
 * <p>description：睡眠耳机 -- 设置页面</p>
 */
public class SleepEarSettingActivity extends SleepEarBaseActivity {
    private static final String TAG = "SleepEarSettingActivity";
    private ShapeConstraintLayout scl_device_name;
    private TextView tv_device_name;
    private ImageView v_arrow_name;
    private ShapeConstraintLayout scl_default_mode;
    private TextView tv_sleep_default_mode;
    private ImageView iv_sleep_default_mode_arrow;
    private TextView tv_sleep_default_mode_result;
    private TextView tv_sleep_default_mode_tip;
    private ShapeConstraintLayout scl_mode_select;
    private ShapeTextView stv_bluetooth_mode;
    private ShapeTextView stv_local_mode;
    private TextView tv_sleep_call;
    private TextView tv_sleep_call_tip;
    private SwitchCompat sw_sleep_call;
    private ShapeConstraintLayout scl_prompt_tone;
    private ImageView iv_sleep_prompt_tone_arrow;
    private ShapeConstraintLayout scl_product_tips;
    private ImageView iv_sleep_product_tips_arrow;
    private ShapeConstraintLayout scl_find_device;
    private ImageView iv_sleep_find_device_arrow;
    private ShapeConstraintLayout scl_desktop_widget;
    private ImageView iv_sleep_desktop_widget_arrow;
    private ShapeConstraintLayout scl_earphone_firmware;
    private TextView tv_sleep_earphone_firmware_version;
    private ImageView iv_sleep_earphone_firmware_arrow;
    private ShapeConstraintLayout scl_charging_case_firmware;
    private TextView tv_sleep_charging_case_firmware_version;
    private ImageView iv_sleep_charging_case_firmware_arrow;
    /**
     * One dialog instance is created with the activity and is reconfigured and shown again each
     * time the name editor opens, which is why showEditDialog checks isAdded first.
     */
    private SleepEarEditDialogFragment editDialogFragment = new SleepEarEditDialogFragment();

    @Override
    protected void initByIDAndUi() {
        // Must run before initListeners, which dereferences sw_sleep_call; findViewById returns
        // null for an id missing from the layout, so every field here depends on
        // activity_sleep_ear_setting containing its id.
        scl_device_name = findViewById(R.id.scl_device_name);
        tv_device_name = findViewById(R.id.tv_device_name);
        v_arrow_name = findViewById(R.id.v_arrow_name);
        scl_default_mode = findViewById(R.id.scl_default_mode);
        tv_sleep_default_mode = findViewById(R.id.tv_sleep_default_mode);
        iv_sleep_default_mode_arrow = findViewById(R.id.iv_sleep_default_mode_arrow);
        tv_sleep_default_mode_result = findViewById(R.id.tv_sleep_default_mode_result);
        tv_sleep_default_mode_tip = findViewById(R.id.tv_sleep_default_mode_tip);
        scl_mode_select = findViewById(R.id.scl_mode_select);
        stv_bluetooth_mode = findViewById(R.id.stv_bluetooth_mode);
        stv_local_mode = findViewById(R.id.stv_local_mode);
        tv_sleep_call = findViewById(R.id.tv_sleep_call);
        tv_sleep_call_tip = findViewById(R.id.tv_sleep_call_tip);
        sw_sleep_call = findViewById(R.id.sw_sleep_call);
        // The field is bound to R.id.scl_sleep_prompt_tone, the same id that initListeners
        // registers and onNoDoubleClickCallback matches, even though the field name drops the
        // sleep part.
        scl_prompt_tone = findViewById(R.id.scl_sleep_prompt_tone);
        iv_sleep_prompt_tone_arrow = findViewById(R.id.iv_sleep_prompt_tone_arrow);
        scl_product_tips = findViewById(R.id.scl_product_tips);
        iv_sleep_product_tips_arrow = findViewById(R.id.iv_sleep_product_tips_arrow);
        scl_find_device = findViewById(R.id.scl_find_device);
        iv_sleep_find_device_arrow = findViewById(R.id.iv_sleep_find_device_arrow);
        scl_desktop_widget = findViewById(R.id.scl_desktop_widget);
        iv_sleep_desktop_widget_arrow = findViewById(R.id.iv_sleep_desktop_widget_arrow);
        scl_earphone_firmware = findViewById(R.id.scl_earphone_firmware);
        tv_sleep_earphone_firmware_version = findViewById(R.id.tv_sleep_earphone_firmware_version);
        iv_sleep_earphone_firmware_arrow = findViewById(R.id.iv_sleep_earphone_firmware_arrow);
        scl_charging_case_firmware = findViewById(R.id.scl_charging_case_firmware);
        tv_sleep_charging_case_firmware_version = findViewById(R.id.tv_sleep_charging_case_firmware_version);
        iv_sleep_charging_case_firmware_arrow = findViewById(R.id.iv_sleep_charging_case_firmware_arrow);
    }

    @Override
    protected void initListeners() {
        // Clicks on these ids arrive in onNoDoubleClickCallback, which compares v.getId() against
        // the same ids. An id added here needs a matching branch there, and an id left out here
        // never reaches its branch.
        setOnClickListener(R.id.scl_device_name, R.id.scl_default_mode, R.id.stv_bluetooth_mode, R.id.stv_local_mode, R.id.scl_sleep_prompt_tone, R.id.scl_product_tips, R.id.scl_find_device, R.id.scl_desktop_widget, R.id.scl_earphone_firmware, R.id.scl_charging_case_firmware);
        sw_sleep_call.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a touch on the switch passes. A setChecked call made in code leaves the view
            // unpressed, so it returns here instead of writing a value back to the device.
            if (!buttonView.isPressed()) return;
            // The new checked state goes out with the CALL tone type, so turning the switch off
            // sends CALL with false.
            ToneSwitchInfo toneSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.CALL, isChecked);
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setToneSwitch(toneSwitch));
        });
    }

    @Override
    protected void initData() {
        // Only the CALL type is included here; the tone screen sends its own request for its four
        // types separately.
        ToneSwitchInfo callToneSwitch = new ToneSwitchInfo(SleepEarDataUtils.ToneSwitchType.CALL, true);
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getToneSwitchData(callToneSwitch));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_setting;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.scl_device_name) {
            // 设备名称 -- 编辑
            showEditDialog();
        } else if (id == R.id.scl_default_mode) {
            // 默认模式 -- 展开/收起模式选项
            scl_default_mode.setSelected(!scl_default_mode.isSelected());
            // Panel visibility follows the header's new selected state. The first tap flips false
            // to true and shows the options; the next flips back and hides them with GONE, so the
            // panel takes no space.
            scl_mode_select.setVisibility(scl_default_mode.isSelected() ? View.VISIBLE : View.GONE);
            // Both options are cleared on every toggle, so reopening the panel shows neither one
            // highlighted, while tv_sleep_default_mode_result keeps the last chosen text.
            stv_bluetooth_mode.setSelected(false);
            stv_local_mode.setSelected(false);
        } else if (id == R.id.stv_bluetooth_mode) {
            // 默认模式选择 -- 蓝牙模式
            stv_bluetooth_mode.setSelected(true);
            // Clearing the other option keeps at most one of the two highlighted; the panel stays
            // open after the choice.
            stv_local_mode.setSelected(false);
            // The label changes here unconditionally, before and independent of the write below.
            tv_sleep_default_mode_result.setText(getString(R.string.sleep_mode_bluetooth));
            // Each tap sends the default mode again, even if the same option was already chosen.
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setBluetoothModeDataDefault(SleepEarDataUtils.BluetoothMode.BLUETOOTH_MODE));
        } else if (id == R.id.stv_local_mode) {
            // 默认模式选择 -- 本地模式
            stv_bluetooth_mode.setSelected(false);
            // Mirrors the Bluetooth branch with the roles swapped, sending LOCAL_MODE.
            stv_local_mode.setSelected(true);
            tv_sleep_default_mode_result.setText(getString(R.string.sleep_mode_local));
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setBluetoothModeDataDefault(SleepEarDataUtils.BluetoothMode.LOCAL_MODE));
        } else if (id == R.id.scl_sleep_prompt_tone) {
            // 提示音设置 -- 跳转页面
            startActivity(new Intent(this, SleepEarToneActivity.class));
        } else if (id == R.id.scl_product_tips) {
            // 产品使用提示 -- 跳转页面
            startActivity(new Intent(this, ProductUsageTipsActivity.class));
        } else if (id == R.id.scl_find_device) {
            // 查找设备 -- 跳转页面
            startActivity(new Intent(this, SleepEarFindDeviceActivity.class));
        } else if (id == R.id.scl_desktop_widget) {
            // 桌面插件 -- 暂不处理
        } else if (id == R.id.scl_earphone_firmware) {
            // 耳机固件版本 -- 跳转页面
            SleepEarOtaActivity.start(this, SleepEarOtaActivity.TYPE_EAR);
        } else if (id == R.id.scl_charging_case_firmware) {
            // 充电仓固件版本 -- 跳转页面
            SleepEarOtaActivity.start(this, SleepEarOtaActivity.TYPE_CASE);
        }
    }

    /**
     * 显示设备名编辑弹窗
     */
    private void showEditDialog() {
        // Prevents showing the same instance twice, for example on a second tap while the dialog
        // is up; FragmentManager rejects adding a fragment that is already added.
        if (editDialogFragment.isAdded()) return;
        // Title, hint and callback are set again on every open because the instance is reused.
        editDialogFragment.setTitle(getString(R.string.edit_device_name));
        editDialogFragment.setHintText(getString(R.string.please_edit_custom_name));
        editDialogFragment.setOnDialogClick(new SleepEarEditDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(String text) {
                // TextUtils.isEmpty is true for both null and a zero-length string, so either one
                // sends nothing; text made only of spaces is not empty and is sent as is.
                if (!TextUtils.isEmpty(text)) {
                    SDKUtils.getInstance().writeData(SleepEarDataUtils.setDeviceName(text));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // TAG doubles as the fragment tag in the FragmentManager.
        editDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
