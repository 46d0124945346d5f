/*
 * Shows the connected device's name, storage use and firmware version, with a row that opens
 * OtaActivity. When the SDK reports a connection at startup, capacity and firmware-version
 * commands are written to the device through SDKUtils. The answers return as DEVICE_INFO_UPDATE
 * EventBus messages, which fill the storage and version texts on the main thread.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.RecordingPenDataUtils;
import com.selviro.suoaiheadset.ui.dialog.EditDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 录音笔设置界面
 */
public class DeviceManagerActivity extends AppActivity {
    public static final String TAG = "DeviceManagerActivity";

    private ShapeRelativeLayout layout_edit_name,layout_ota,layout_firmware_version;
    private TextView tv_name,tv_storage_space,tv_version;
    private EditDialogFragment editDialogFragment = new EditDialogFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manager;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        initByID();
        updateDeviceStyle();

        layout_edit_name.setOnClickListener(view2 -> {
        });
        layout_ota.setOnClickListener(v -> {
            Intent ota = new Intent(this, OtaActivity.class);
            startActivity(ota);
        });
    }

    /**
     * Returns early while the dialog is already added, so repeated calls cannot show it twice.
     */
    private void showEditDialog(){
        if (editDialogFragment.isAdded()) return;
        editDialogFragment.setTitle(getString(R.string.edit_device_name));
        editDialogFragment.setHintText(getString(R.string.please_edit_custom_name));
        editDialogFragment.setCancelTextColor(getColor(R.color.common_cancel_text_color));
        editDialogFragment.setEnterTextColor(getColor(R.color.common_confirm_text_color));
        editDialogFragment.setOnDialogClick(new EditDialogFragment.OnDialogClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String input) {
            }
        });
        editDialogFragment.show(getSupportFragmentManager(),TAG);
    }

    private void initByID(){
        layout_edit_name = findViewById(R.id.layout_edit_name);
        tv_name = findViewById(R.id.tv_name);
        tv_storage_space = findViewById(R.id.tv_storage_space);
        layout_firmware_version = findViewById(R.id.layout_firmware_version);
        tv_version =findViewById(R.id.tv_version);
        layout_ota = findViewById(R.id.layout_ota);
    }

    @Override
    protected void initData() {
        // Passes the SDK's current connection state; the name is filled in either way, but device
        // queries go out only when connected.
        updateConnectStatusUI(SDKUtils.getInstance().isConnect());
    }

    private void getFirmwareVersion() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getFirmwareVersion());
    }

    /**
     * Shows nothing when the SDK holds no DeviceInfo. Otherwise it sends the capacity command
     * before the firmware-version command, and both replies arrive later in onMessageEvent rather
     * than as return values.
     */
    private void updateConnectStatusUI(boolean isConnect){
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if(deviceInfo == null) {
            return;
        }
        tv_name.setText(deviceInfo.getName());
        if (isConnect) {
            getDeviceCapacity();
            getFirmwareVersion();
        }
    }

    private void getDeviceCapacity() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getCapacity());
    }

    private void updateDeviceStyle(){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only info updates are handled, and event.data is cast to DeviceInfo. The storage text
        // formats used capacity then total capacity through storage_space_format, and the version
        // text is the DeviceInfo's caseVersion field.
        if (event.type == EventUtils.DEVICE_INFO_UPDATE) {
            LogUtils.d("DeviceInfo", ((DeviceInfo) (event.data)).toString());
            tv_storage_space.setText(String.format(getString(R.string.storage_space_format), ((DeviceInfo) (event.data)).getUseCapacity(), ((DeviceInfo) event.data).getTotalCapacity()));

            tv_version.setText(((DeviceInfo) event.data).caseVersion);
        }
    }
}
