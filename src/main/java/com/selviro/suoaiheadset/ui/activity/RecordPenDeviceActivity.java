/*
 * Shows the recording pen's name, connection state, picture and battery level, and sends taps on
 * its tiles either to other screens or to the AI feature. initView binds the views, styles them by
 * PID and attaches one debounced click listener. initData draws the connection state from SDKUtils
 * and, when connected, writes a battery query to the device. That reply, and later connect,
 * disconnect, rename and recording notices, arrive as EventBus MessageEvents on the main thread
 * and update the views. updateDeviceStyle, updateConnectStatusUI and checkAILicense read the
 * current DeviceInfo from SDKUtils and return at once when it is null.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.AudioInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.BluetoothUtil;
import com.selviro.suoaiheadset.other.utils.RecordingPenDataUtils;
import com.selviro.suoaiheadset.other.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordPenDeviceActivity extends AppActivity {

    private ShapeRelativeLayout layout_ai_translation;
    private ShapeRelativeLayout layout_device_manager;
    private ShapeRelativeLayout layout_export_audio;
    private ShapeRelativeLayout layout_more;
    private ImageView iv_device_img;
    private TextView tv_device_name;
    private TextView tv_connect_state;
    private TextView tv_battery;
    private ProgressBar pb_battery;

    /**
     * One listener serves every tile. Both AI tiles send guests or logged-out users to
     * LoginActivity. Otherwise they call checkAILicense, and only the record-summary tile passes
     * recordSummary as true.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.layout_ai_translation:
                    if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
                        startActivity(LoginActivity.class);
                    } else {
                        checkAILicense(false,false);
                    }
                    break;
                case R.id.layout_device_manager:
                    startActivity(DeviceManagerActivity.class);
                    break;
                case R.id.layout_export_audio:
                    startActivity(ExportAudioActivity.class);
                    break;
                case R.id.layout_more:
                    startActivity(RecordPenMoreActivity.class);
                    break;
                case R.id.layout_record_summary:
                    if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
                        startActivity(LoginActivity.class);
                    } else {
                        checkAILicense(false,true);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_pen_device;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        initByID();
        updateDeviceStyle();
        // The ids are resolved inside the overridden setOnClickListener, so the record-summary
        // tile needs no field of its own. Every id listed here must exist in the layout, or
        // findViewById returns null and the call throws.
        setOnClickListener(R.id.layout_device_manager, R.id.layout_ai_translation, R.id.layout_export_audio, R.id.layout_more
        ,R.id.layout_record_summary
        );
    }

    /**
     * 根据设备更新样式
     */
    private void updateDeviceStyle() {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null)
            return;
        int pid = deviceInfo.getPID();

        // PID 61 hides the More tile and PID 64 shows it. Any other PID keeps the visibility set
        // in the layout.
        if (pid == 61) {
            layout_more.setVisibility(View.GONE);
        } else if (pid == 64) {
            layout_more.setVisibility(View.VISIBLE);
        }

        iv_device_img.setImageResource(MyUtils.getHeadsetEarImage(pid));
    }

    private void initByID() {
        iv_device_img = findViewById(R.id.iv_device_img);
        tv_device_name = findViewById(R.id.tv_device_name);
        tv_connect_state = findViewById(R.id.tv_device_connect_status);
        tv_battery = findViewById(R.id.tv_battery);
        pb_battery = findViewById(R.id.progress_bar);
        layout_device_manager = findViewById(R.id.layout_device_manager);
        layout_ai_translation = findViewById(R.id.layout_ai_translation);
        layout_export_audio = findViewById(R.id.layout_export_audio);
        layout_more = findViewById(R.id.layout_more);
    }

    @Override
    protected void initData() {
        // Uses the SDK's current connection flag. A connected device also gets a battery query
        // from updateConnectStatusUI.
        updateConnectStatusUI(SDKUtils.getInstance().isConnect());
    }

    private void updateConnectStatusUI(boolean isConnect) {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null)
            return;
        tv_device_name.setText(MyUtils.getDeviceShowName(deviceInfo));
        if (isConnect) {
            tv_connect_state.setText(R.string.connected);
            tv_connect_state.setSelected(true);
            // Nothing is read back here. The battery label changes only when a DEVICE_INFO_UPDATE
            // event reaches onMessageEvent.
            getDeviceInfoByBluetooth();
        } else {
            // While disconnected, the text tells apart a device still bonded over classic
            // Bluetooth (no_connect) from one that is not bonded (no_pair).
            tv_connect_state.setText(BluetoothUtil.isBondedDevice(deviceInfo.getClassicsAddress()) ? R.string.no_connect : R.string.no_pair);
            tv_connect_state.setSelected(false);
        }
        iv_device_img.setImageResource(MyUtils.getHeadsetEarImage(deviceInfo.getPID()));
    }

    private void getDeviceInfoByBluetooth() {
        loadBattery();
    }

    private void loadBattery() {
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getBattery());
    }

    @Override
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 请求检查AI授权
     */
    private void checkAILicense( boolean isAutoStartRecognize, boolean recordSummary) {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        // With no device there is nothing to authorise, so neither AI screen opens.
        if (deviceInfo == null) return;

        // This flag is cleared before the login check, so it is reset even when the method returns
        // early below.
        SettingsManager.getInstance().setShowKY03Ui(false);
        if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
            return;
        }
        // PIDs that MyUtils does not mark as AI-capable fall through silently, with no screen and
        // no message.
        if (MyUtils.isSupportAI(deviceInfo.getPID())) {
            // Both callers in this class pass false here.
            SettingsManager.getInstance().setStatus(isAutoStartRecognize);
            UserInfo userInfo = new UserInfo();
            userInfo.setAvatar(LoginManager.getInstance().getUserInfo().getIconUrl());
            // The AI module keeps its own user record, separate from the app's LoginManager, so
            // the avatar URL is copied across before the feature starts.
            com.selviro.ai.manager.LoginManager.getInstance().setUserInfo(userInfo);

            // The auth type, device auth info (the fixed "9", the PID as text and the device
            // license), the device id (the classic Bluetooth address) and the earphone flag are
            // all configured before either start call below.
            FeatureAi.getInstance().setAuthType(1)

                    .setDeviceAuthInfo("9",
                            String.valueOf(deviceInfo.getPID()),
                            deviceInfo.getLicense())
                    .setDeviceId(deviceInfo.getClassicsAddress())
                    .setForceUseEarphone(false);
            if (recordSummary) {
                FeatureAi.getInstance().startRecordSummary();
            } else {
                FeatureAi.getInstance().startAIHome();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case EventUtils.DEVICE_CONNECT:
                updateConnectStatusUI(true);
                break;
            case EventUtils.DEVICE_DISCONNECT:
                updateConnectStatusUI(false);
                break;
            case EventUtils.DEVICE_INFO_UPDATE:
                // event.data must be a DeviceInfo for this event. Only its left battery value is
                // shown.
                DeviceInfo deviceInfo = (DeviceInfo) event.data;
                updateBattery(deviceInfo.getLeftBattery());
                break;
            case EventUtils.DEVICE_NAME_UPDATE:
                // Re-reads the name from SDKUtils rather than from event.data.
                tv_device_name.setText(MyUtils.getDeviceShowName(SDKUtils.getInstance().getDeviceInfo()));
                break;
            case EventUtils.RECORD_START_NOTIFY:
                AudioInfo audioInfo = (AudioInfo) event.data;
                String fileName = audioInfo.getFileName();
                ToastUtil.showToast(this, getString(R.string.recoding) + fileName);
                break;
            case EventUtils.RECORD_STOP_NOTIFY:
                ToastUtil.showToast(this, getString(R.string.device_recording_ended));
                break;
        }
    }

    private void updateBattery(int batteryLeft) {
        // A disconnected device always shows 0 %, whatever value was reported. Readings above 100
        // are capped, so 120 becomes "100%" and a progress of 100.
        if (!SDKUtils.getInstance().isConnect()) {
            batteryLeft = 0;
        }
        if (batteryLeft > 100) {
            batteryLeft = 100;
        }
        tv_battery.setText(batteryLeft + "%");
        pb_battery.setProgress(batteryLeft);
    }
}
