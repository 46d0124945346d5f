/*
 * Settings screen for the recording pen, showing the firmware version, the USB, recording-light
 * and voice-control switches, and two microphone gain values. When the device is connected as the
 * screen starts, six query commands are scheduled 100 ms apart. Their replies arrive as EventBus
 * events that fill in the views and the gain and callGain fields. User changes are written to the
 * device through SDKUtils: switch toggles at once, and gains only after confirming in
 * RecordGainDialogFragment. gain and callGain hold the last value seen from the device or the
 * dialog, and each opens the dialog at that position.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.RecordingPenDataUtils;
import com.selviro.suoaiheadset.ui.dialog.RecordGainDialogFragment;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordPenMoreActivity extends AppActivity {

    /**
     * Also used as the fragment tag when the gain dialog is shown.
     */
    public static final String TAG = "DeviceManagerActivity";
    /**
     * Passed to showGainDialog so that onConfirm knows which gain to write: 1 goes to setMic1 and
     * 2 goes to setMic2.
     */
    public static final int TYPE_RECORDING_GAIN = 1;
    public static final int TYPE_CALL_RECORDING_GAIN = 2;

    private TextView tv_version, tv_record_gain, tv_call_recording_gain;
    private ShapeRelativeLayout layout_recording_gain, layout_call_recording_gain;
    private LinearLayout ll_firmware_setting;
    private SwitchButton switch_usb, switch_recording_light, switch_voice_controlled;
    /**
     * A single dialog instance is reused for both gains. showGainDialog checks isAdded, so a
     * second tap while it is open does nothing.
     */
    private RecordGainDialogFragment gainDialogFragment = new RecordGainDialogFragment();
    /**
     * These start at 0 until a PEN_*_GAIN event arrives or the user confirms a value.
     */
    private int gain, callGain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rc_more;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        initByID();
        initListener();
        updateDeviceUiStyle();
    }

    private void updateDeviceUiStyle() {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null) return;
        // PID 61 hides the firmware settings block and PID 64 shows it. Other PIDs keep the
        // layout's visibility.
        if (deviceInfo.getPID() == 61) {
            ll_firmware_setting.setVisibility(View.GONE);
        } else if (deviceInfo.getPID() == 64) {
            ll_firmware_setting.setVisibility(View.VISIBLE);
        }
    }

    private void initByID() {
        tv_version = findViewById(R.id.tv_version);
        tv_record_gain = findViewById(R.id.tv_record_gain);
        tv_call_recording_gain = findViewById(R.id.tv_call_recording_gain);
        switch_usb = findViewById(R.id.switch_usb);
        switch_recording_light = findViewById(R.id.switch_recording_light);
        switch_voice_controlled = findViewById(R.id.switch_voice_controlled);
        layout_recording_gain = findViewById(R.id.layout_recording_gain);
        layout_call_recording_gain = findViewById(R.id.layout_call_recording_gain);
        ll_firmware_setting = findViewById(R.id.ll_firmware_setting);
        tv_record_gain = findViewById(R.id.tv_record_gain);
        tv_call_recording_gain = findViewById(R.id.tv_call_recording_gain);
    }

    /**
     * Shared by all three switches, so a toggle on any one blocks toggles on the others for 2000
     * ms as well.
     */
    private long quickClickTime;

    private void initListener() {
        switch_usb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Within 2000 ms of the last accepted toggle, the listener returns false and writes
            // nothing. For example, a toggle at t=0 is written, one at t=1500 returns false, and
            // one at t=2100 is written and restarts the window.
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return false;
            }
            quickClickTime = TimeUtils.getNowMills();
            SDKUtils.getInstance().writeData(RecordingPenDataUtils.setUSBState(isChecked));
            return true;
        });

        switch_recording_light.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return false;
            }
            quickClickTime = TimeUtils.getNowMills();
            SDKUtils.getInstance().writeData(RecordingPenDataUtils.setLEDState(isChecked));
            return true;
        });

        switch_voice_controlled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return false;
            }
            quickClickTime = TimeUtils.getNowMills();
            SDKUtils.getInstance().writeData(RecordingPenDataUtils.setVoiceControlState(isChecked));
            return true;
        });

        // The current field value is passed as the dialog's starting progress, so a reply from the
        // device sets where the slider opens.
        layout_recording_gain.setOnClickListener(v -> showGainDialog(R.string.recording_gain, R.string.record_gain_value, TYPE_RECORDING_GAIN, gain));
        layout_call_recording_gain.setOnClickListener(v -> showGainDialog(R.string.call_recording_gain, R.string.record_gain_value, TYPE_CALL_RECORDING_GAIN, callGain));
    }

    /**
     * value must be a format string with one integer placeholder, because it is filled with
     * progress through String.format.
     */
    private void showGainDialog(int stringRes, int value, int type, int progress) {
        if (gainDialogFragment.isAdded()) {
            return;
        }
        gainDialogFragment.setTitle(getString(stringRes));

        gainDialogFragment.setProgress(progress);
        gainDialogFragment.setContentText(String.format(getString(value), progress));
        // The listener is replaced on every show, so onConfirm acts on the type captured by this
        // call.
        gainDialogFragment.setOnDialogClick(new RecordGainDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(int recordGain) {
                if (type == TYPE_RECORDING_GAIN) {
                    // The command is written first, and then the label and field are updated
                    // locally, without waiting for the device to confirm.
                    requestChangeRecordingGain(recordGain);
                    tv_record_gain.setText(String.format(getString(R.string.record_gain_value), recordGain));
                    gain = recordGain;
                } else if (type == TYPE_CALL_RECORDING_GAIN) {
                    requestChangeCallRecordingGain(recordGain);
                    tv_call_recording_gain.setText(String.format(getString(R.string.record_gain_value), recordGain));
                    callGain = recordGain;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        gainDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void requestChangeCallRecordingGain(int callRecordingGain) {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.setMic2(callRecordingGain));
    }

    private void requestChangeRecordingGain(int recordingGain) {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.setMic1(recordingGain));
    }

    @Override
    protected void initData() {
        // Uses the SDK's current connection flag, so queries go out only if the device is
        // connected when the screen initialises.
        updateConnectStatusUI(SDKUtils.getInstance().isConnect());
    }

    private void updateConnectStatusUI(boolean isConnect) {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null)
            return;

        // While disconnected nothing is requested, and the version, switches and gains keep their
        // layout defaults.
        if (isConnect) {
            // 定义初始延迟和间隔时间
            int start = 0;
            int count = 6;
            long initialDelay = 0;
            // Task i is scheduled at initialDelay + i * period. With 6 tasks and 100 ms, index 0
            // runs at 0 ms and index 5 at 500 ms.
            long period = 100;

            // 创建一个单线程调度执行服务
            final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

            // 定义命令的发送时间间隔，并安排任务执行
            for (int i = 0; i < count; i++) {
                final int index = start + i;
                // These tasks run on the executor's background thread, so writeData is called off
                // the main thread.
                service.schedule(() -> {
                    Log.e(TAG, "发送第 " + index + " 个命令 @" + System.currentTimeMillis());
                    // Indexes 0 to 3 query firmware version, USB, LED and voice control. Indexes 4
                    // and 5 query the two microphone gains.
                    switch (index) {
                        case 0:
                            getFirmwareVersion();
                            break;
                        case 1:
                            getUSBStatus();
                            break;
                        case 2:
                            getLEDStatus();

                            break;
                        case 3:
                            getVoiceControlState();
                            break;
                        case 4:
                            SDKUtils.getInstance().writeData(RecordingPenDataUtils.getMic1());
                            break;
                        case 5:
                            SDKUtils.getInstance().writeData(RecordingPenDataUtils.getMic2());
                            // 在最后一个任务执行完成后，关闭调度器以停止执行更多的任务
                            service.shutdown();
                            break;
                        default:
                            break;
                    }
                }, initialDelay + i * period, TimeUnit.MILLISECONDS);
            }
        }
    }

    private void getFirmwareVersion() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getFirmwareVersion());
    }

    private void getUSBStatus() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getUSBState());
    }

    private void getLEDStatus() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getLEDState());
    }

    private void getVoiceControlState() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getVoiceControlState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case EventUtils.DEVICE_INFO_UPDATE:
                DeviceInfo deviceInfo = (DeviceInfo) event.data;
                // Only caseVersion from the DeviceInfo is shown on this screen.
                tv_version.setText(deviceInfo.caseVersion);

                break;
            case EventUtils.USB_SWITCH_STATE:
                boolean usbStatus = (boolean) event.data;
                switch_usb.setChecked(usbStatus);
                break;
            case EventUtils.LED_SWITCH_STATE:
                boolean ledStatus = (boolean) event.data;
                switch_recording_light.setChecked(ledStatus);
                break;
            case EventUtils.VOICE_CONTROL_SWITCH_STATE:
                boolean voiceControlled = (boolean) event.data;
                switch_voice_controlled.setChecked(voiceControlled);
                break;
            case EventUtils.PEN_RECORDING_GAIN:
                // Storing the reported gain makes the next dialog open at the device's value, not
                // at the last one confirmed.
                gain = (int) event.data;
                tv_record_gain.setText(String.format(getString(R.string.record_gain_value), gain));
                break;
            case EventUtils.PEN_CALL_RECORDING_GAIN:
                callGain = (int) event.data;
                tv_call_recording_gain.setText(String.format(getString(R.string.record_gain_value), callGain));
                break;
        }
    }
}
