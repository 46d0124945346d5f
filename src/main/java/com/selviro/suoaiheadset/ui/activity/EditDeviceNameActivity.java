/*
 * Lets the user rename the connected Bluetooth device and mirrors the new name locally. The
 * current display name comes from MyUtils for the SDK's DeviceInfo. Tapping the name row opens an
 * InputDialog, and a valid entry goes through whichever transport SDKUtils reports: the RCSP
 * controller's configDeviceName, or a BluetoothNameRequest on the DeviceCommManager. Only after
 * the device answers does the screen update the text, save the display name, post
 * DEVICE_NAME_UPDATE and show a success dialog.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.ui.dialog.InputDialog;

public final class EditDeviceNameActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.edit_device_name_activity;
    }

    TextView tv_device_name;

    @Override
    protected void initView() {
        tv_device_name = findViewById(R.id.tv_device_name);
        setOnClickListener(R.id.layout_device_name);
    }

    @Override
    protected void initData() {
        // Shows the saved display name for the SDK's current device, which this screen overwrites
        // after a successful rename.
        tv_device_name.setText(MyUtils.getDeviceShowName(SDKUtils.getInstance().getDeviceInfo()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_device_name) {
            new InputDialog.Builder(this)
                    .setTitle(R.string.edit_device_name)
                    .setHintTitle(R.string.edit_device_name_hint_1)
                    .setContent(tv_device_name.getText().toString())
                    .setHint(R.string.edit_device_name_hint)
                    .setMaxLength(20)
                    .setCancelable(false)
                    .setListener((dialog, content) -> {
                        // Empty input is ignored and the dialog stays open.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        // Length is counted in bytes in the platform default charset, UTF-8 on
                        // Android, so input within the 20-character field limit can still be
                        // rejected. For example, seven Chinese characters take 21 bytes and show
                        // the too-long toast.
                        if (content.getBytes().length > 20) {
                            ToastUtils.showShort(R.string.edit_name_long);
                            return;
                        }
                        // If neither transport check is true, nothing is sent and the dialog stays
                        // open.
                        if (SDKUtils.getInstance().isJieLi()) {

                            // The local update runs 200 ms after the device applies the name
                            // (result 0). A refusal or an error is only logged, and the dialog
                            // stays open with nothing saved.
                            SDKUtils.getInstance().getRCSPController().configDeviceName(SDKUtils.getInstance().getRCSPController().getUsingDevice(), content, new OnRcspActionCallback<Integer>() {
                                @Override
                                public void onSuccess(BluetoothDevice bluetoothDevice, Integer integer) {
                                    LogUtils.d("edit_name_success", integer);
                                    if (integer == null || integer != 0) return;
                                    postDelayed(() -> {
                                        dialog.dismiss();
                                        tv_device_name.setText(content);
                                        // The name is saved before the event is posted, so a
                                        // subscriber that reads the saved display name sees the
                                        // new value.
                                        MyUtils.saveDeviceShowName(SDKUtils.getInstance().getDeviceInfo(), content);
                                        EventUtils.post(EventUtils.DEVICE_NAME_UPDATE, content);
                                        DialogUtils.showSucceed(getContext(), R.string.modify_ok);
                                    }, 200);
                                }

                                @Override
                                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                                    LogUtils.d("edit_name_error", baseError);
                                }
                            });

                        } else if (SDKUtils.getInstance().isLanXun()) {
                            // Sends the raw input with no result check. onComplete runs the same
                            // update steps as the other branch without the delay, and a timeout
                            // does nothing, leaving the dialog open.
                            BluetoothNameRequest request = new BluetoothNameRequest(content);
                            SDKUtils.getInstance().getDeviceCommManager().sendRequest(request, new DeviceCommManager.RequestCallback() {
                                @Override
                                public void onComplete(Request request1, Object obj) {
                                    dialog.dismiss();
                                    tv_device_name.setText(content);
                                    MyUtils.saveDeviceShowName(SDKUtils.getInstance().getDeviceInfo(), content);
                                    EventUtils.post(EventUtils.DEVICE_NAME_UPDATE, content);
                                    DialogUtils.showSucceed(getContext(), R.string.modify_ok);
                                }

                                @Override
                                public void onTimeout(Request request1) {
                                }
                            });
                        }

                    })
                    .show();
        }
    }
}
