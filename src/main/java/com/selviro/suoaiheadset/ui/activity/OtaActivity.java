/*
 * Shows the connected device's current and target firmware versions and runs a firmware upgrade
 * through one of several engines chosen in initData by PID and SDK flags: BesOtaService for PID
 * 54, JLOTAViewModel for PIDs 61 and 64 on custom BLE devices, OtaManager for the isLanXun branch
 * and OTAManager for the isJieLi branch. Each branch fills currentVersion, usually from an
 * asynchronous reply, and then calls checkVersion. checkVersion compares the version with
 * newVersion and toggles the upgrade views. When an upgrade is offered, it calls initOtaFile to
 * copy the bundled file and hand it to the chosen engine, which must happen before a start can
 * work. A tap on the start button runs clickStartUpdate, which checks permissions, connection,
 * battery and audio state before a confirm dialog starts the engine. Engine callbacks drive an
 * OTADialog (or the pen's own dialog) and the shared isUpdateIng flag, while clickCancelOTA and
 * onDestroy stop and release the engines.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.aop.PermissionsHelper;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.manager.OTAManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bes.bessdk.BesSdkConstants;
import com.selviro.suoaiheadset.other.bes.bessdk.service.BesOtaService;
import com.selviro.suoaiheadset.other.bes.bessdk.service.base.BesServiceConfig;
import com.selviro.suoaiheadset.other.bes.bessdk.service.base.BesServiceListener;
import com.selviro.suoaiheadset.other.bes.sdk.device.HmDevice;
import com.selviro.suoaiheadset.other.bes.sdk.ota.OTADfuInfo;
import com.selviro.suoaiheadset.other.bes.sdk.ota.OTATask;
import com.selviro.suoaiheadset.other.bes.sdk.ota.RemoteOTAConfig;
import com.selviro.suoaiheadset.other.bes.sdk.utils.DeviceProtocol;
import com.selviro.suoaiheadset.other.bes.sdk.utils.OTAStatus;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.jl_ble_ota.JLOTAViewModel;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.sdk.abmate.ABEarbuds;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.HandlerUtils;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.ui.dialog.MessageDialog;
import com.selviro.suoaiheadset.ui.dialog.OTADialog;
import com.selviro.suoaiheadset.ui.dialog.RecordingPenOTADialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固件升级页面
 */
public final class OtaActivity extends AppActivity {

    /**
     * Bound in initView; checkVersion writes the version texts and switches tv_update_content,
     * tv_ota_hint and layout_start_ota between VISIBLE and GONE together.
     */
    TextView           tv_current_version;
    TextView           tv_last_version;
    TextView           tv_update_content;
    TextView           tv_ota_hint;
    TextView           tv_battery_tip;
    View               layout_start_ota;
    /**
     * Compared by MyUtils.checkVersionName in checkVersion and clickStartUpdate; initData
     * overwrites newVersion per device and currentVersion when the device reports, so these
     * defaults only hold until then.
     */
    String             currentVersion = "V0.0.0";
    String             newVersion     = "V0.0.0";
    /**
     * Inserted into ota_update_content; only the PID 61/64 branch replaces this default.
     */
    String             updateContent  = "Test OTA";
    /**
     * Rebuilt by showRecordingPenOTAProgressDialog on every pen upgrade start.
     */
    RecordingPenOTADialog.Builder recordingPenOTADialog;
    /**
     * 录音笔OTA文件路径
     */
    private String recordingPenOtaFilePath;

    /**
     * Set true when an engine reports a start (and by startBesOTA before the transfer); cleared by
     * clickCancelOTA and by OtaManager errors. The OTADialog listeners read it to decide whether
     * closing the dialog must cancel a running update.
     */
    boolean    isUpdateIng;
    /**
     * Taken from SDKUtils at the start of initData; the PID checks in initOtaFile, checkVersion
     * and parts of clickStartUpdate read this copy, while other checks query SDKUtils again.
     */
    DeviceInfo mDeviceInfo;
    // OTA启动器
    OtaManager otaManager;
    /**
     * Assigned only in the PID 54 branch; initOtaFile gives it the local file path and startBesOTA
     * starts and clickCancelOTA stops its transfer.
     */
    OTATask    otaTask;
    /**
     * Progress dialog used by the PID 54, isLanXun and isJieLi paths; a new builder replaces it at
     * each start, so engine callbacks reach the most recent one.
     */
    OTADialog.Builder otaDialog;
    /**
     * 杰理ota适配
     */
    private OTAManager mOTAManager;
    /**
     * 是否TWS连接
     */
    boolean            mIsTwsConnected;
    /**
     * 设备电量
     */
    DevicePower        mDevicePower;
    /**
     * Handed to mOTAManager.startOTA from the show listener of the OTADialog in clickStartUpdate,
     * so the dialog already exists when these events start arriving.
     */
    private final IUpgradeCallback mIUpgradeCallback = new IUpgradeCallback() {

        @Override
        public void onStartOTA() {

            LogUtils.e("ota_log", "onStartOTA");
            otaDialog.onOtaStart();
            isUpdateIng = true;
        }

        @Override
        public void onNeedReconnect(String address, boolean isNeedReconnect) {
            LogUtils.d("ota_log", "需要重连", address, isNeedReconnect);
        }

        @Override
        public void onProgress(int type, float progress) {
            LogUtils.e("ota_log", "onProgress", type, progress);
            // Progress is shown only for a non-zero type; the float is floored and capped, so 37.8
            // shows 37 and 100.4 shows 100.
            if (type != 0) {
                int newProgress = (int) Math.floor(progress);
                if (newProgress > 100) {
                    newProgress = 100;
                }
                otaDialog.onOtaProgress(newProgress);
            }
        }

        @Override
        public void onStopOTA() {
            LogUtils.e("ota_log", "onStopOTA：complete");
            // The engine stopping by itself is reported as success, while cancel and error both
            // report failure.
            otaDialog.showOtaResult(true);
        }

        @Override
        public void onCancelOTA() {
            LogUtils.e("ota_log", "onCancelOTA");
            otaDialog.showOtaResult(false);
        }

        @Override
        public void onError(BaseError error) {
            LogUtils.e("ota_log", "onError," + error.toString());
            otaDialog.showOtaResult(false);
        }
    };
    /**
     * Created only for PID 61 or 64 in the custom BLE branch; startRecordingPenOTA, onMessageEvent
     * and onDestroy use it.
     */
    private JLOTAViewModel jlotaViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.ota_activity;
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Routes the start button through the overridden setOnClickListener, so its taps reach the
     * NoDoubleClickListener field rather than the activity.
     */
    @Override
    protected void initView() {
        tv_current_version = findViewById(R.id.tv_current_version);
        tv_last_version = findViewById(R.id.tv_last_version);
        tv_update_content = findViewById(R.id.tv_update_content);
        tv_ota_hint = findViewById(R.id.tv_ota_hint);
        layout_start_ota = findViewById(R.id.layout_start_ota);

        tv_battery_tip = findViewById(R.id.tv_battery_tip);



        setOnClickListener(layout_start_ota);

    }

    /**
     * Picks one upgrade path in this order: PID 54, custom BLE, isLanXun, isJieLi. A device
     * matching none leaves the layout's views as they are and checkVersion is never called.
     */
    @Override
    protected void initData() {

        mDeviceInfo = SDKUtils.getInstance().getDeviceInfo();
        // PID 54 talks to BesOtaService over SPP using the classic address; the loading dialog
        // shown here stays until the service reports state 2307.
        if (mDeviceInfo.getPID() == 54) {
            newVersion = "V6.0.19";

            showDialog();

            final HmDevice besDevice = new HmDevice();
            besDevice.setDeviceMAC(mDeviceInfo.getClassicsAddress());
            besDevice.setDeviceName(mDeviceInfo.getName());
            besDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
            // Service settings for the BES path: SPP transport to the device built above, no
            // characteristic or descriptor UUIDs, and the OTA service UUID from BesSdkConstants.
            BesServiceConfig otaConfig = new BesServiceConfig();
            otaConfig.setUSER_FLAG(0);
            otaConfig.setCharacteristicsTX(null);
            otaConfig.setCharacteristicsUUID(null);
            otaConfig.setCurAckType(false);
            otaConfig.setCurUpgateType(1);
            otaConfig.setCurUser(1);
            otaConfig.setDescriptorUUID(null);
            otaConfig.setDevice(besDevice);
            otaConfig.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
            otaConfig.setImageSideSelection(0);
            otaConfig.setIsUserOtaService(false);
            otaConfig.setIsWithoutResponse(false);
            otaConfig.setServiceUUID(BesSdkConstants.BES_OTA_SERVICE_OTA_UUID);
            otaConfig.setTotaConnect(false);
            otaConfig.setUseTotaV2(false);

            otaTask = new BesOtaService(otaConfig, new BesServiceListener() {
                @Override
                public void onTotaConnectState(boolean isConnect, HmDevice device) {
                    LogUtils.d("otaTask", "onTotaConnectState", isConnect);
                }

                @Override
                public void onErrorMessage(int error, HmDevice device) {
                    LogUtils.d("otaTask", "onErrorMessage", error);
                }

                @Override
                public void onStateChangedMessage(int state, String data, HmDevice device) {
                    LogUtils.d("otaTask", "onStateChangedMessage", state, data);
                    // The handlers touch views, dialogs and checkVersion, so each service callback
                    // is moved onto the UI thread.
                    runOnUiThread(() -> {
                        if (state == 2307) {
                            // 获取版本号成功
                            if (!TextUtils.isEmpty(data)) {
                                // replaceFirst takes a regex, so the first "00" plus any one
                                // character becomes "V": a reply of "00.06.00.19." turns into
                                // "V06.00.19.", and the trailing dot is then cut to "V06.00.19".
                                currentVersion = data.replaceFirst("00.", "V");

                                if (currentVersion.endsWith(".")) {
                                    currentVersion = currentVersion.substring(0, currentVersion.length() - 1);
                                }

                                LogUtils.d("ota_log", "BES Version", currentVersion);

                                // 获取固件版本号
                                SDKUtils.getInstance().getDeviceCommManager().getDeviceFirmwareVersion().observe(OtaActivity.this, version -> {
                                    if (version != null) {

                                        // One byte per field: 0x00060013 gives major 6, minor 0,
                                        // revision 19 and the text "V6.0.19"; bits above the
                                        // lowest 24 are dropped by the masks.
                                        int major = (version >> 16) & 0xff;
                                        int minor = (version >> 8) & 0xff;
                                        int revision = version & 0xff;
                                        currentVersion = "V" + major + "." + minor + "." + revision;

                                        LogUtils.d("ota_log", "currentVersion=" + currentVersion);
                                        checkVersion();
                                    }
                                });
                            }
                            // 隐藏加载框
                            hideDialog();
                        }

                        if (state == 2312) {
                            // State 2312 starts the transfer directly with the same call the
                            // confirm dialog makes, skipping the checks in clickStartUpdate.
                            startBesOTA(1);
                        }

                        if (state == 2321) {
                            // 正在进行OTA
                            LogUtils.d("otaTask", "onStateChangedMessage", "start OTA");

                        }
                    });
                }

                @Override
                public void onSuccessMessage(int success, HmDevice device) {
                    runOnUiThread(()->{
                        // Only code 2329 is shown as a finished upgrade; every other code reported
                        // here shows failure.
                        if (success == 2329) {
                            otaDialog.showOtaResult(true);
                        }else {
                            otaDialog.showOtaResult(false);
                        }
                    });
                }
            }, getContext());




        } else if (SDKUtils.getInstance().isCustomBleDevice()) {
            //自定义协议走这里

            if (SDKUtils.getInstance().getDeviceInfo() != null) {
                // Custom BLE devices report the version in caseVersion; String.replace is literal,
                // so "V_0.1.7" becomes "v1.7".
                currentVersion = SDKUtils.getInstance().getDeviceInfo().caseVersion;
                if (!TextUtils.isEmpty(currentVersion)) {
                    currentVersion = currentVersion.replace("V_0.", "v");
                }

                // PIDs 61 and 64 get the view-model path and a fixed target of V1.1.7; other
                // custom BLE devices keep newVersion at "V0.0.0".
                if (SDKUtils.getInstance().getDeviceInfo().getPID() == 61 ||
                        SDKUtils.getInstance().getDeviceInfo().getPID() == 64) {
                    // 录音笔
                    jlotaViewModel = new ViewModelProvider(this).get(JLOTAViewModel.class);
                    // A non-null value is only logged here; the user-facing mandatory hint comes
                    // from checkVersion when currentVersion is null for PID 61 or 64.
                    jlotaViewModel.mandatoryUpgradeMLD.observe(this, device -> {
                        if (device != null) {
                            LogUtils.i("ota_log", "需要强制升级!");
                        }
                    });
                    newVersion = "V1.1.7";
                    updateContent = "固件有更新";
                }

                // Called right away, so the comparison uses caseVersion exactly as read above.
                checkVersion();
            }
        } else if (SDKUtils.instance.isLanXun()) {

            // 请求固件版本
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 40
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 43
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 59
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 66
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 56
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 47
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 41) {
                // Only these PIDs request the version explicitly; the observer registered below
                // still updates currentVersion whenever the version LiveData emits, for any
                // isLanXun device.
                SDKUtils.getInstance().getDeviceCommManager()
                        .sendRequest(DeviceInfoRequest.simpleInfoRequest().requireFirmwareVersion());
            }

            //使用蓝牙通讯接口构造OTA启动器
            otaManager = new OtaManager(new OtaManager.RequestDelegate() {
                @Override
                public void sendRequest(Request request) {
                    SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
                }

                @Override
                public void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
                    SDKUtils.getInstance().getDeviceCommManager().sendRequest(request, callback);
                }
            }, new OtaManager.EventListener() {
                // The packet size follows the transport's maximum payload and is set only when the
                // device allows the update.
                @Override
                public void onOtaAllowUpdate(boolean allowUpdate) {

                    //准备升级成功, 可以升级
                    if (allowUpdate) {
                        //根据蓝牙通讯接口的最大有效载荷设置固件数据包大小
                        otaManager.setPacketSize(SDKUtils.getInstance().getDeviceCommManager().getMaxPayloadSize());
                    }
                }

                @Override
                public void onOtaStart() {

                    LogUtils.d("ota_log", "onOtaStart");
                    // Every dialog call is null-guarded because otaDialog is only built once the
                    // user confirms in clickStartUpdate.
                    if (otaDialog != null) otaDialog.onOtaStart();
                    isUpdateIng = true;
                }

                @Override
                public void onOtaProgress(int progress) {
                    LogUtils.d("ota_log", "onOtaProgress", progress);
                    if (otaDialog != null) otaDialog.onOtaProgress(progress);
                }

                @Override
                public void onOtaFinish() {
                    LogUtils.d("ota_log", "onOtaFinish");
                    if (otaDialog != null) otaDialog.showOtaResult(true);
                }

                // A pause is handled as a cancel: clickCancelOTA stops every engine and shows
                // failure if the dialog is open.
                @Override
                public void onOtaPause() {
                    LogUtils.d("ota_log", "onOtaPause");
                    clickCancelOTA();
                }

                @Override
                public void onOtaContinue() {
                    LogUtils.d("ota_log", "onOtaContinue");

                }

                @Override
                public void onOtaError(int event) {
                    LogUtils.e("ota_log", "onOtaError", event);
                    if (otaDialog != null) otaDialog.showOtaResult(false);
                    isUpdateIng = false;
                }
            });

            // PID 2 targets V0.0.3; every other isLanXun device, PID 5 included, keeps V0.0.0.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 2) {
                newVersion = "V0.0.3";
            } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 5) {
                newVersion = "V0.0.0";
            } else {
                newVersion = "V0.0.0";
            }


            // Same byte unpacking as the PID 54 path; for example 0x010203 gives "V1.2.3".
            SDKUtils.getInstance().getDeviceCommManager().getDeviceFirmwareVersion().observe(this, version -> {
                if (version != null) {

                    int major = (version >> 16) & 0xff;
                    int minor = (version >> 8) & 0xff;
                    int revision = version & 0xff;
                    currentVersion = "V" + major + "." + minor + "." + revision;

                    LogUtils.d("ota_log", "currentVersion=" + currentVersion);
                    checkVersion();
                }
            });

            //监听TWS连接状态
            SDKUtils.getInstance().getDeviceCommManager().getDeviceTwsConnected().observe(this, this::onTwsConnected);

            //监听设备电量变化
            SDKUtils.getInstance().getDeviceCommManager().getDevicePower().observe(this, power -> {
                // Null emissions are skipped, so mDevicePower keeps the last real reading.
                if (power != null) {
                    LogUtils.d("devicePower", power.toString());
                    mDevicePower = power;
                }
            });

            //注册ota管理类为固件更新通知接收器
            SDKUtils.getInstance().getDeviceCommManager().registerNotificationCallback(
                    (byte) 0xA3, OtaStateNotificationCallable.class, otaManager);

            //注册OTA响应接收器
            SDKUtils.getInstance().getDeviceCommManager().registerResponseCallable(
                    (byte) 0xA0, OtaInfoResponseCallable.class);

            //设置超时重试回调
            otaManager.setRetryCallback(new OtaManager.RetryCallback() {
                @Override
                public void beforeRetryCallback() {
                    final ABDevice abDevice = SDKUtils.getInstance().getDeviceInfo().abDevice;
                    if (abDevice != null && abDevice instanceof ABEarbuds) {
                        final ABEarbuds earbuds = (ABEarbuds) abDevice;
                        earbuds.setSppSendInterval(earbuds.getSppSendInterval() + 1);
                    }
                }
            });

        } else if (SDKUtils.getInstance().isJieLi()) {


            newVersion = "V0.0.0";

            // PID 75 gets its own power hint in tv_battery_tip.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 75) {
                tv_battery_tip.setText(R.string.ota_power_hint);
            }

            // 获取设备当前固件版本号
            SDKUtils.getInstance().JL_getDeviceInfo(new SDKUtils.DataListener<com.jieli.bluetooth.bean.device.DeviceInfo>() {
                @Override
                public void onSuccess(com.jieli.bluetooth.bean.device.DeviceInfo deviceInfo) {
                    // Logged before the assignment, so this line shows the previous value.
                    LogUtils.d("ota_log", "currentVersionName", currentVersion);
                    if (deviceInfo != null) {
                        currentVersion = deviceInfo.getVersionName();
                        if (!TextUtils.isEmpty(currentVersion)) {
                            currentVersion = currentVersion.replace("V_0.", "v");
                        }
                        checkVersion();
                    }
                }

                // On error currentVersion keeps its default and checkVersion is not called, so the
                // upgrade views stay as laid out.
                @Override
                public void onError(String msg) {

                }
            });


        }
    }

    /**
     * Both callers pass 1 for useCurUser, which goes into OTADfuInfo with the transfer request.
     * hideDialog runs on every status change, and the OTADialog is built only on STATUS_STARTED.
     */
    private void startBesOTA(int useCurUser) {

        isUpdateIng = true;

        OTADfuInfo otadfuInfo = new OTADfuInfo("001", useCurUser);

        otaTask.startDataTransfer(otadfuInfo, new OTATask.StatusListener() {
            @Override
            public void onOTAStatusChanged(OTAStatus status, HmDevice device) {
                LogUtils.d("ota_log", "onOtaStart", status);

                hideDialog();

                // Closing the dialog with confirm copies newVersion into currentVersion before
                // checkVersion runs. Closing without confirm while updating cancels the transfer
                // and also finishes the activity.
                if (status == OTAStatus.STATUS_STARTED)
                {
                    isUpdateIng = true;
                    otaDialog = new OTADialog.Builder(getContext())
                            .addOnShowListener(dialog ->
                            {
                                otaDialog.onOtaStart();
                            })
                            .setListener((dialog, confirm) ->
                            {
                                if (confirm)
                                {
                                    currentVersion = newVersion;
                                }
                                else if (isUpdateIng)
                                {
                                    clickCancelOTA();
                                    finish();
                                }
                                checkVersion();
                            });
                    otaDialog.show();
                }
            }

            @Override
            public void onOTAProgressChanged(int progress, HmDevice device) {
                LogUtils.d("ota_log", "onOTAProgressChanged", progress);
                // Progress is floored and capped at 100 on the UI thread before it reaches the
                // dialog.
                runOnUiThread(() -> {
                    int newProgress = (int) Math.floor(progress);
                    if (newProgress > 100) {
                        newProgress = 100;
                    }
                    otaDialog.onOtaProgress(newProgress);
                });
            }
        });
    }

    /**
     * Stops whichever engine exists, so one method serves the LanXun, BES and JieLi branches; the
     * pens' own dialog cannot be closed mid-update and never calls it. The flag is cleared first. The failure result is shown only if a dialog is on screen.
     */
    private void clickCancelOTA() {
        isUpdateIng = false;
        if (otaManager != null) {
            otaManager.cancelOTA();
        }
        if (otaTask != null) {
            otaTask.stopDataTransfer();
        }
        if (mOTAManager != null && mOTAManager.isOTA()) {
            mOTAManager.cancelOTA();
        }
        if (otaDialog != null && otaDialog.isShowing()) {
            otaDialog.showOtaResult(false);
        }
    }

    /**
     * Attached only in the isLanXun branch, where otaManager is set. A TWS drop during an update
     * shows failure in the dialog without calling clickCancelOTA.
     */
    private void onTwsConnected(Boolean twsConnected) {
        if (twsConnected == null) {
            return;
        }
        mIsTwsConnected = twsConnected != null && twsConnected;
        // 升级中TWS断开则提示失败
        if (otaManager.isUpdating() && !mIsTwsConnected) {
            otaDialog.showOtaResult(false);
        }
    }


    /**
     * Every version source ends here, and so does each OTADialog close. It writes the device name
     * with currentVersion and, when MyUtils.checkVersionName(currentVersion, newVersion) is true,
     * shows the target, notes, hint and start button and calls initOtaFile; otherwise those views
     * are hidden.
     */
    private void checkVersion() {
        tv_current_version.setText(SDKUtils.getInstance().getDeviceInfo().getName() + " " + currentVersion);
        LogUtils.d("check", "currentVersion=" + currentVersion,"newVersion=" + newVersion);

        // A pen (PID 61 or 64) that reported no version is told it must upgrade, and
        // currentVersion falls back to "V0.0.0" before the comparison.
        if (currentVersion == null && mDeviceInfo != null
                && (mDeviceInfo.getPID() == 61
                || mDeviceInfo.getPID() == 64)) {
            ToastUtil.showToast(this, getString(R.string.device_must_mandatory_upgrade), 1);
            currentVersion = "V0.0.0";
        }

        if (MyUtils.checkVersionName(currentVersion, newVersion)) {
            tv_last_version.setText(StringUtils.getString(R.string.ota_update_target_v, newVersion));
            tv_update_content.setText(StringUtils.getString(R.string.ota_update_content, updateContent));

            tv_update_content.setVisibility(View.VISIBLE);
            tv_ota_hint.setVisibility(View.VISIBLE);
            layout_start_ota.setVisibility(View.VISIBLE);

            // 准备升级文件
            initOtaFile();

        } else {
            tv_last_version.setText(R.string.check_update_has_new_version);

            tv_update_content.setVisibility(View.GONE);
            tv_ota_hint.setVisibility(View.GONE);
            layout_start_ota.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the asset folder "ota" to the app data directory, external storage first, then gives
     * the file named by AppConstant.getOtaFileName to this device's engine. If the copy fails
     * nothing is prepared; each later checkVersion that offers an upgrade repeats the copy.
     */
    private void initOtaFile() {
        String otaDirPath = PathUtils.join(PathUtils.getAppDataPathExternalFirst(), "ota");

        if (ResourceUtils.copyFileFromAssets("ota", otaDirPath)) {
            LogUtils.d("ota_log", "otaFilePath", FileUtils.listFilesInDir(otaDirPath));

            String fileName = otaDirPath + "/" + AppConstant.getOtaFileName();

            // Branch order matches initData: PID 54, then the pens, then isLanXun, then isJieLi.
            if (mDeviceInfo.getPID() == 54) {
                RemoteOTAConfig otaConfig = new RemoteOTAConfig();
                otaConfig.setLocalPath(fileName);
                otaTask.setOtaConfig(otaConfig);
            }
            else if (mDeviceInfo.getPID() == 61 ||
                    mDeviceInfo.getPID() == 64) {
                recordingPenOtaFilePath = fileName;
            }
            else if (SDKUtils.getInstance().isLanXun()) {
                // 读取升级文件的所有字节
                byte[] data = FileIOUtils.readFile2BytesByStream(fileName);
                // The whole file is loaded into memory; setFirmwareVersion(-1) goes in before
                // prepareToUpdate, and clickStartUpdate later reads the outcome through
                // isReadyToUpdate.
                otaManager.setOtaData(data);

                // 准备升级
                otaManager.setFirmwareVersion(-1);
                otaManager.prepareToUpdate();

            } else if (SDKUtils.getInstance().isJieLi()) {
                // 杰理的OTA管理类
                mOTAManager = new OTAManager(this);
                mOTAManager.getBluetoothOption().setFirmwareFilePath(fileName);
            }

        }
    }

    /**
     * Both overloads attach the shared NoDoubleClickListener instead of the activity, so button
     * taps land in onNoDoubleClick.
     */
    @Override
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }
    @Override
    public void setOnClickListener(View... views) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.layout_start_ota) {
                clickStartUpdate();
            }
        }
    };

    /**
     * Runs after PermissionsHelper handles the listed permissions. The checks run in order and the
     * first match shows its error and stops. Without isForceUpgrade, no connection, either battery
     * at or below zero, or either battery under OTA_MIN_BATTERY_LIMIT blocks the start. Music or a
     * call blocks only devices other than PIDs 61, 64 and 75, even when forced.
     */
    private void clickStartUpdate() {

        PermissionsHelper.request(this,
                new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_PHONE_STATE",
                },
                () -> {

                    if (MyUtils.checkVersionName(currentVersion, newVersion)) {

                        if (!SDKUtils.getInstance().isConnect() && !SDKUtils.getInstance().isForceUpgrade) {
                            DialogUtils.showError(getContext(),R.string.headset_no_connect);
                        } else if ((SDKUtils.getInstance().getDeviceInfo().getLeftBattery() <= 0 ||
                                SDKUtils.getInstance().getDeviceInfo().getRightBattery() <= 0) && !SDKUtils.getInstance().isForceUpgrade) {
                            // Either side at zero, such as left 80 and right 0, is reported as a
                            // missing earbud rather than low battery.
                            DialogUtils.showError(getContext(),R.string.ota_tws_no_connect);
                        } else if ((SDKUtils.getInstance().getDeviceInfo().getLeftBattery() < AppConstant.Config.OTA_MIN_BATTERY_LIMIT ||
                                SDKUtils.getInstance().getDeviceInfo().getRightBattery() < AppConstant.Config.OTA_MIN_BATTERY_LIMIT) && !SDKUtils.getInstance().isForceUpgrade) {

                            // Low battery uses a separate message for the pens, PIDs 61 and 64.
                            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 61 ||
                                    SDKUtils.getInstance().getDeviceInfo().getPID() == 64) {
                                // 录音笔
                                DialogUtils.showError(getContext(),R.string.device_low_battery_hint);
                            } else {
                                DialogUtils.showError(getContext(),R.string.low_battery_hint);
                            }

                        } else if (mDeviceInfo.getPID() != 61 &&
                                mDeviceInfo.getPID() != 64 &&
                                mDeviceInfo.getPID() != 75 &&
                                (MyUtils.checkMusicPlay(getContext()) || MyUtils.checkIsCall(getContext()))
                        ) {
                            DialogUtils.showError(getContext(),R.string.ota_music_call_stop_action_hint);
                        } else {

                            // The confirm dialog opens after 500 ms and cannot be cancelled. Once
                            // it is accepted, the engine for this device starts after another 500
                            // ms.
                            postDelayed(() -> {
                                new MessageDialog.Builder(getContext())
                                        .setIcon(R.mipmap.ic_hint_waring)
                                        .setMessage(StringUtils.getString(R.string.start_ota_confrim_hint, newVersion))
                                        .setListener((dialog) -> postDelayed(() -> {

                                            if (mDeviceInfo.getPID() == 54) {
                                                startBesOTA(1);
                                            }
                                            else if (mDeviceInfo.getPID() == 61 ||
                                                    mDeviceInfo.getPID() == 64) {

                                                startRecordingPenOTA();

                                            } else if (SDKUtils.getInstance().isLanXun()) {

                                                // isReadyToUpdate reflects the prepareToUpdate
                                                // started in initOtaFile. If it is not ready,
                                                // checkVersion runs again, which copies and prepares
                                                // once more, and an error is shown.
                                                if (otaManager.isReadyToUpdate()) {
                                                    // 准备完成, 开始升级
                                                    otaDialog = new OTADialog.Builder(getContext())
                                                            .addOnShowListener(dialog12 ->
                                                            {
                                                                // The engine starts from the show listener, so the
                                                                // dialog exists before the first progress callback
                                                                // arrives.
                                                                otaManager.startOTA();
                                                            })
                                                            .setListener((dialog12, confirm) ->
                                                            {
                                                                if (confirm)
                                                                {
                                                                    currentVersion = newVersion;
                                                                }
                                                                else
                                                                {
                                                                    if (isUpdateIng) clickCancelOTA();
                                                                }
                                                                checkVersion();
                                                            });

                                                    otaDialog.show();

                                                } else {
                                                    // 未准备好升级
                                                    checkVersion();
                                                    DialogUtils.showError(getContext(),R.string.ota_fno_ready);
                                                }

                                            } else if (SDKUtils.getInstance().isJieLi()) {

                                                // A new start is skipped while mOTAManager.isOTA()
                                                // reports an update already running.
                                                if (!mOTAManager.isOTA()) {

                                                    otaDialog = new OTADialog.Builder(getContext())
                                                            .addOnShowListener(dialog1 ->
                                                            {
                                                                mOTAManager.startOTA(mIUpgradeCallback);
                                                            })
                                                            .setListener((dialog1, confirm) ->
                                                            {
                                                                if (confirm)
                                                                {
                                                                    currentVersion = newVersion;
                                                                }
                                                                else
                                                                {
                                                                    if (isUpdateIng) clickCancelOTA();
                                                                }
                                                                checkVersion();
                                                            });

                                                    otaDialog.show();
                                                }
                                            }

                                        }, 500)).setCancelable(false).show();
                            }, 500);

                        }
                    }
                });
    }

    /**
     * Returns quietly when initOtaFile never stored a pen file path. Otherwise the progress dialog
     * is shown first and the view model starts the upgrade 1000 ms later on the main thread.
     */
    private void startRecordingPenOTA() {

        if (recordingPenOtaFilePath == null) {
            return;
        }

        showRecordingPenOTAProgressDialog();

        HandlerUtils
                .getInstance()
                .runDelayTaskOnMainThread(() -> {
                            jlotaViewModel.startOTA(recordingPenOtaFilePath);
                        }, 1000
                );
    }

    /**
     * The dialog receives the view model, and both listeners are empty, so this activity does not
     * react to the dialog being shown or closed.
     */
    private void showRecordingPenOTAProgressDialog() {
        recordingPenOTADialog = new RecordingPenOTADialog.Builder(this, jlotaViewModel)
                .addOnShowListener(dialog -> {

                })
                .setListener((dialog, confirm) -> {

                });

        recordingPenOTADialog.show();
    }

    /**
     * Teardown repeats the branch tests of initData. The isLanXun part unregisters the two codes
     * registered there and resets otaManager; setting it to null makes later clickCancelOTA calls
     * skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SDKUtils.getInstance().isCustomBleDevice()) {

            if(SDKUtils.getInstance().getDeviceInfo().getPID() == 61 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 64){
                jlotaViewModel.destroy();
            }

        } else if (SDKUtils.getInstance().isLanXun()) {

            SDKUtils.getInstance().getDeviceCommManager().unregisterResponseCallable((byte) 0xA0);
            SDKUtils.getInstance().getDeviceCommManager().unregisterNotificationCallback((byte) 0xA3);
            if (otaManager != null) {
                otaManager.reset();
                otaManager = null;
            }

        } else if (SDKUtils.getInstance().isJieLi()) {
            if (mOTAManager != null) {
                mOTAManager.release();
                mOTAManager = null;
            }
        }
    }


    /**
     * Forwards connect and disconnect events to the pen view model as 1 and 0; for other devices
     * jlotaViewModel is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // 将BLE连接状态变化通知给录音笔OTA
        switch (event.type) {
            case EventUtils.DEVICE_DISCONNECT:
                if (jlotaViewModel != null) {
                    jlotaViewModel.onBleConnectStateChanged(0);
                }
                break;
            case EventUtils.DEVICE_CONNECT:
                if (jlotaViewModel != null) {
                    jlotaViewModel.onBleConnectStateChanged(1);
                }
                break;
        }
    }

}
