/*
 * Discovers, connects to and exchanges data with the app's Bluetooth audio devices through three
 * stacks, chosen by the DeviceInfo PID: a custom BLE GATT path through BleManager, the ABDevice
 * and DefaultDeviceCommManager path for isLanXun() products, and the RCSPController path for
 * isJieLi() products. Scans put DeviceInfo records into scanDeviceInfoMap and pass them either to
 * a ScanListener or, during an automatic scan, to a device popup that is throttled by a temporary
 * blocklist and sighting timestamps. connect() stores its target in mDeviceInfo, and every later
 * callback, write and disconnect reads that field. Each stack's results end in onConnected(),
 * onConnectFailed() or onDisconnect(), which update shared flags, notify the ConnectListener and
 * post EventUtils events. Incoming device frames are parsed per PID and republished as events,
 * while system bond and headset broadcasts, registered in the constructor and released in
 * onDestroy(), trigger connect() or disconnect() again.
 */
package com.selviro.suoaiheadset.other.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.galvozo.devicemanager.models.EarbudsBeacon;
import com.galvozo.utils.ThreadUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.hjq.base.BasePopupWindow;
import com.hjq.base.action.HandlerAction;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.jl_bt_ota.constant.BluetoothConstant;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.app.AppApplication;
import com.selviro.suoaiheadset.manager.ActivityManager;
import com.selviro.suoaiheadset.other.BluetoothOtherUtils;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.sdk.abmate.ABEarbuds;
import com.selviro.suoaiheadset.other.sdk.abmate.BleScanManager;
import com.selviro.suoaiheadset.other.sdk.abmate.DefaultDeviceCommManager;
import com.selviro.suoaiheadset.other.sdk.jieli.WatchManager;
import com.selviro.suoaiheadset.other.utils.BluetoothUtil;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.HandlerUtils;
import com.selviro.suoaiheadset.other.utils.ImageUtils;
import com.selviro.suoaiheadset.other.utils.LocationUtils;
import com.selviro.suoaiheadset.other.utils.NZ05DataUtils;
import com.selviro.suoaiheadset.other.utils.RecordingPenDataUtils;
import com.selviro.suoaiheadset.other.utils.SES818DataUtils;
import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;
import com.selviro.suoaiheadset.ui.activity.DeviceListActivity;
import com.selviro.suoaiheadset.ui.activity.OtaActivity;
import com.selviro.suoaiheadset.ui.activity.SearchActivity;
import com.selviro.suoaiheadset.ui.popup.DevicePopup;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import timber.log.Timber;

/**
 * post, postDelayed and removeCallbacks used throughout the class come from HandlerAction. All
 * connection, scan and popup state lives in instance fields of this one object, so callers should
 * reach it through getInstance().
 */
public class SDKUtils implements HandlerAction {

    /**
     * Created lazily by getInstance(). Because the field is public, code that reads it directly
     * sees null until getInstance() has run once.
     */
    public static SDKUtils instance;

    /**
     * The check and the creation are synchronized, so concurrent first calls share one instance.
     * The constructor is also public, and any separately built SDKUtils registers its own
     * receivers and RCSP event callback.
     */
    public static synchronized SDKUtils getInstance() {
        if (instance == null) {
            instance = new SDKUtils();
        }
        return instance;
    }

    private static final String TAG = "SDKUtils";

    /**
     * True only while a scan started by autoStartScan() is running. onScanDevice() uses it to
     * choose popup handling over ScanListener delivery, and startScan() and stopScan() both clear
     * it.
     */
    private boolean isAutoScan;

    /**
     * Set at the start of connect() and cleared by onConnected(), onConnectFailed() and
     * onDisconnect(). While it is set, autoStartScan() will not start, the PID 75 reconnect in
     * onConnection() is skipped, and readMtu() still treats a timeout as a failed connection.
     */
    private boolean mIsConnecting;

    /**
     * The device being connected or last connected. connect() assigns it before its delayed
     * connection step runs, and getDeviceInfo() may load it from the database.
     * isCustomBleDevice(), isLanXun() and isJieLi() dereference it without a null check, so
     * callers such as disconnect() test it first.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Keyed by classic Bluetooth address. LinkedHashMap keeps first-sighting order, so a device
     * seen again gets its value replaced but keeps its place. The map is cleared at every scan
     * start, and getScanDeviceInfoMap() returns this same map object.
     */
    private final Map<String, DeviceInfo> scanDeviceInfoMap = new LinkedHashMap<>();
    private final Map<String, DefaultDeviceCommManager> galvozoCommManagerMap = new HashMap<>();

    /**
     * Receives onStartScan from startScan() only, then one onEndScan from stopScan(), which also
     * drops the reference.
     */
    private ScanListener mScanListener;
    /**
     * One-shot result listener. onConnected() and onDisconnect() null it after calling it.
     * onConnectFailed() keeps it, so a later success or failure reaches the same listener again.
     */
    private ConnectListener mConnectListener;
    private final RCSPController mRCSPController;

    public RCSPController getRCSPController() {
        return mRCSPController;
    }

    /**
     * All field initializers, including btEventCallback and both broadcast receivers declared
     * further down, run before this body, so they are already non-null when they are registered
     * here. The UI-thread handler drives the popup timeouts, and mDeviceCommManager is created
     * once here and never replaced.
     */
    public SDKUtils() {
        mRCSPController = RCSPController.getInstance();
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        new DeviceManagerApi(AppApplication.getInstance());
        mDeviceCommManager = new DefaultDeviceCommManager();
        mPopupDeviceHandler = ThreadUtils.getUiThreadHandler();
        Utils.getApp().registerReceiver(mBluetoothBondStateBroadcastReceiver,
                new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        Utils.getApp().registerReceiver(mBluetoothHeadsetStateBroadcastReceiver,
                new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }


    /**
     * Created in openCustomBleNotify() for PIDs 55 and 51 to run the RCSP authentication over BLE
     * writes. onDisconnect() destroys it.
     */
    private RcspAuth mRcspAuth;

    /**
     * Unregisters only the two broadcast receivers, and the RCSP event callback stays registered.
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this must run at most once per construction.
     */
    public void onDestroy() {
        Utils.getApp().unregisterReceiver(mBluetoothBondStateBroadcastReceiver);
        Utils.getApp().unregisterReceiver(mBluetoothHeadsetStateBroadcastReceiver);
    }

    /**
     * The builder of the popup currently on screen, kept so that a new popup or closeDevicePopup()
     * can dismiss it.
     */
    private DevicePopup.Builder devicePopup;
    /**
     * The device whose popup is showing. It is cleared by closeDevicePopup() or 4000 ms after the
     * popup is dismissed, and while it is set no popup for another device can open.
     */
    private DeviceInfo currentPopupDevice;
    /**
     * Compares classic addresses only, so a device found again under a new BLE address still
     * counts as the popup device. currentPopupDevice must have a non-null classic address when
     * set.
     */
    private boolean isPopupDevice(DeviceInfo deviceInfo) {
        return currentPopupDevice != null && currentPopupDevice.getClassicsAddress().equals(deviceInfo.getClassicsAddress());
    }






    /**
     * Runs up to 60 s and ticks about every 5 s, which gives roughly twelve passes after
     * search56C3() starts it. Each pass reports bonded devices that are connected over classic
     * Bluetooth but were not found by the BLE scan.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000 * 5) {
        @Override
        public void onTick(long millisUntilFinished) {
            //扫描56c3设备
            List<BluetoothDevice> bondedDeviceList = BluetoothUtil.getBondedDeviceList();
            for (BluetoothDevice device : bondedDeviceList) {
                String bluetoothDeviceAddress = device.getAddress();
                // These synthetic results are never put into scanDeviceInfoMap, so the same
                // connected device passes this check and is reported again on every tick.
                if (BluetoothUtil.isConnectClassicBT(bluetoothDeviceAddress) && !scanDeviceInfoMap.containsKey(bluetoothDeviceAddress)) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    // Returning here ends the whole tick, not just this device. The timer keeps
                    // running, so the next tick tries again once BLUETOOTH_CONNECT is granted.
                    if (!XXPermissions.isGranted(AppApplication.getInstance(), Permission.BLUETOOTH_CONNECT)) {
                        LogUtils.e("no Permissions");
                        return;
                    }
                    try {
                        // On recent Android versions BluetoothDevice.getName needs
                        // BLUETOOTH_CONNECT. Any exception while building or reporting the entry
                        // is printed, and the loop goes on with the next bonded device.
                        deviceInfo.setName(device.getName());
                        deviceInfo.setClassicsAddress(bluetoothDeviceAddress);
                        // Brand 9 matches the brand filter of the BLE scan. PID 36 is in
                        // isLanXunDevice(), so connect() later takes the ABDevice path for these
                        // entries, and onReceiveAuthResult sends them the separate PID 36 info
                        // request.
                        deviceInfo.setBID(9);
                        deviceInfo.setPID(36);
                        // Passing true marks the entry as coming from this poll. During an auto
                        // scan such an entry can extend an open popup's timer but can never open a
                        // popup itself.
                        onScanDevice(deviceInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Held as a field so that stopScan() can cancel a start that is still pending, using the same
     * Runnable reference.
     */
    private final Runnable mStartCountDownTimer = countDownTimer::start;


    /**
     * Starts the background scan that drives the connection popup. The guards run in order, and
     * any failed guard returns without scanning: permissions, adapter enabled, no auto scan
     * already running, no connected device, app in the foreground, no connection in progress,
     * SearchActivity not on top, popups enabled, and no OTA dialog.
     */
    public void autoStartScan() {
        if (!XXPermissions.isGranted(Utils.getApp(), Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        if (!MyUtils.isBluetoothEnable()) {
            return;
        }
        // Only a running auto scan blocks a restart. A manual scan (isAutoScan false, mIsScanning
        // true) passes this check and, unless a later guard stops it, is replaced by an auto scan
        // that no longer reports to its ScanListener.
        if (isAutoScan && mIsScanning) {
            return;
        }
        // Cleared before the remaining guards, so after any early return below isAutoScan is false
        // even if it was left true by a scan that had already stopped.
        isAutoScan = false;
        //已连接
        if (mDeviceInfo != null && mDeviceInfo.isConnect()) {
            LogUtils.d("POPUP_WINDOW", "autoStartScan", "已连接");
            return;
        }
        //是否在前台
        if (!AppUtils.isAppForeground()) {
            LogUtils.d("POPUP_WINDOW", "autoStartScan", "APP处于后台，请稍后");
            return;
        }
        //正在连接中
        if (mIsConnecting) {
            LogUtils.d("POPUP_WINDOW", "autoStartScan", "正在连接中，请稍后");
            return;
        }
        //如果当前页是搜索页不更新
        if (ActivityManager.getInstance().getTopActivity() instanceof SearchActivity) {
            LogUtils.d("POPUP_WINDOW", "autoStartScan", "正在扫描页面，请稍后");
            return;
        }
        //是否弹窗
        if (!AppConstant.isDevicePop) {
            return;
        }
        //是否正在OTA升级
        if (isShowOTADialog) {
            LogUtils.d("POPUP_WINDOW", "autoStartScan", "正在OTA弹窗，请稍后");
            return;
        }

        // Stops any earlier BLE scan that uses the same callback before starting a new one. Any
        // exception from stopping is printed and ignored, so the new scan still starts.
        try {
            BleScanManager.stopScan(mABMateScanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Takes a snapshot of the currently paired addresses into bindDeviceList for
        // onScanDevice() to check during this scan.
        List<BluetoothDevice> bondedDeviceList = com.jieli.bluetooth.utils.BluetoothUtil.getPairedDevices();
        bindDeviceList.clear();
        for (BluetoothDevice bluetoothDevice : bondedDeviceList) {
            bindDeviceList.add(bluetoothDevice.getAddress());
        }
        LogUtils.e("POPUP_WINDOW", "autoStartScan", "开始自动扫描");
        // Schedules the bonded-device poll 5 s from now. The map is cleared after that call but
        // before the BLE scan starts, so no result of the new scan is lost.
        search56C3();
        scanDeviceInfoMap.clear();
        BleScanManager.startScan(null, mABMateScanCallback);
        // Both flags are set only after startScan returns. With isAutoScan true, every result goes
        // to the popup logic in onScanDevice() and none goes to a ScanListener.
        mIsScanning = true;
        isAutoScan = true;
    }

    /**
     * Starts countDownTimer 5000 ms later through the class handler. stopScan() removes this
     * pending start and also cancels a timer that is already running.
     */
    private void search56C3() {
        postDelayed(mStartCountDownTimer, 5000);
    }

    /**
     * Manual scan with a 60 s timeout, an empty target address so nothing connects by itself, and
     * no connect listener.
     */
    public void startScan(AppActivity activity,
                          ScanListener listener) {
        startScan(activity, 60, listener, "", null);
    }

    /**
     * Manual scan used by screens. It stores both listeners and the target address, restarts the
     * BLE scan and the bonded-device poll, and arms waitScanRun. For example, timeoutSeconds 60
     * posts the timeout 60 × 1000 = 60000 ms later. Without the permissions it returns at once and
     * no listener is called.
     */
    public void startScan(AppActivity activity,
                          int timeoutSeconds,
                          ScanListener listener,
                          String deviceAddress,
                          ConnectListener connectListener) {
        if (!XXPermissions.isGranted(activity, Permission.BLUETOOTH_SCAN, Permission.ACCESS_FINE_LOCATION, Permission.BLUETOOTH_CONNECT)) {
            return;
        }
        mScanListener = listener;
        mConnectListener = connectListener;
        // A non-empty classic address makes onScanDevice() call connect() as soon as a result with
        // that address arrives. connect() then stops the scan and cancels the timeout.
        mScanAndConnectDeviceAddress = deviceAddress;
        isAutoScan = false;

        try {
            BleScanManager.stopScan(mABMateScanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        search56C3();
        scanDeviceInfoMap.clear();
        BleScanManager.startScan(null, mABMateScanCallback);
        mIsScanning = true;
        LogUtils.d("scan_log", "startScan", deviceAddress);

        if (mScanListener != null) {
            mScanListener.onStartScan();
        }
        // Removes the previous timeout first, so only the most recent scan's deadline can fire.
        removeCallbacks(waitScanRun);
        postDelayed(waitScanRun, timeoutSeconds * 1000);
    }

    /**
     * Scan deadline. stopScan() sends onEndScan and drops the ScanListener, then onConnectFailed()
     * reports failure to any stored ConnectListener and may start an auto scan, even when the scan
     * was only a device search.
     */
    Runnable waitScanRun = () -> {
        SDKUtils.getInstance().stopScan();
        onConnectFailed();
    };

    /**
     * Classic address to connect to as soon as it appears in a manual scan. An empty string turns
     * off connecting during the scan.
     */
    String mScanAndConnectDeviceAddress;

    /**
     * Paired addresses as captured by the last autoStartScan() call.
     */
    List<String> bindDeviceList = new ArrayList<>();

    /**
     * Only adverts with manufacturer data under ID 47138 that parse as a DeviceBeacon with agent 0
     * and brand 9 go further. Any exception drops the advert and is logged, including a beacon
     * that is not an EarbudsBeacon failing the cast.
     */
    private final ScanCallback mABMateScanCallback = new ScanCallback() {

        // All parsing is inside one try block, so any exception while parsing one advert is logged
        // and drops only that advert.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord != null && scanRecord.getBytes() != null) {

                    byte[] data = scanRecord.getManufacturerSpecificData(47138);

                    if (DeviceBeacon.isDeviceBeacon(data)) {
                        DeviceBeacon deviceBeacon = DeviceBeacon.getDeviceBeacon(data);
                        if (deviceBeacon != null && deviceBeacon.getAgentId() == 0 && deviceBeacon.getBrandId() == 9) {
                            ABDevice abDevice = new ABEarbuds(result, (EarbudsBeacon) deviceBeacon);
                            // Adverts whose beacon name and system device name are both empty are
                            // dropped before any DeviceInfo is built.
                            if (TextUtils.isEmpty(abDevice.getName()) && TextUtils.isEmpty(result.getDevice().getName())) {
                                LogUtils.d("ys_log", "device name empty! " + abDevice.getBleAddress());
                                return;
                            }
                            DeviceInfo deviceInfo = new DeviceInfo();
                            deviceInfo.setBluetoothDevice(result.getDevice());
                            // PID 5 always takes the system device name, even when the beacon
                            // carries a name. Every other PID prefers the beacon name and falls
                            // back to the system name.
                            if (deviceBeacon.getProductId() == 5) {
                                deviceInfo.setName(result.getDevice().getName());
                            } else {
                                deviceInfo.setName(TextUtils.isEmpty(abDevice.getName()) ? result.getDevice().getName() : abDevice.getName());
                            }

                            // The BLE address comes from the scan result, but the classic address
                            // comes from the beacon. The rest of the class uses the classic
                            // address as the device's identity and as the map key.
                            deviceInfo.setBleAddress(result.getDevice().getAddress());
                            deviceInfo.setClassicsAddress(((EarbudsBeacon) deviceBeacon).getBtAddress());
                            deviceInfo.setBID(deviceBeacon.getBrandId());
                            deviceInfo.setPID(deviceBeacon.getProductId());
                            deviceInfo.setLicense(deviceBeacon.getLicense());
                            deviceInfo.abDevice = abDevice;

                            LogUtils.e("onScanResult", "deviceInfo=" + deviceInfo);

                            // Only listed PIDs are reported. PIDs 36, 40, 41, 43, 47, 56 and 58
                            // are in isLanXunDevice() but not in this list, so they never come
                            // from this callback, and 36 arrives through the bonded-device poll
                            // instead.
                            if (
                                    deviceInfo.getPID() == 1 ||
                                            deviceInfo.getPID() == 12 ||
                                            deviceInfo.getPID() == 7 ||
                                            deviceInfo.getPID() == 13 ||
                                            deviceInfo.getPID() == 14 ||

                                            deviceInfo.getPID() == 2 ||
                                            deviceInfo.getPID() == 3 ||
                                            deviceInfo.getPID() == 10 ||
                                            deviceInfo.getPID() == 11 ||
                                            deviceInfo.getPID() == 9 ||

                                            deviceInfo.getPID() == 8 ||
                                            deviceInfo.getPID() == 4 ||
                                            deviceInfo.getPID() == 6 ||
                                            deviceInfo.getPID() == 15 ||


                                            deviceInfo.getPID() == 16 ||
                                            deviceInfo.getPID() == 17 ||
                                            deviceInfo.getPID() == 30 ||
                                            deviceInfo.getPID() == 49 ||
                                            deviceInfo.getPID() == 31 ||

                                            deviceInfo.getPID() == 32 ||
                                            deviceInfo.getPID() == 33 ||
                                            deviceInfo.getPID() == 35 ||
                                            deviceInfo.getPID() == 37 ||
                                            deviceInfo.getPID() == 23 ||

                                            deviceInfo.getPID() == 34 ||
                                            deviceInfo.getPID() == 45 ||
                                            deviceInfo.getPID() == 28 ||
                                            deviceInfo.getPID() == 29 ||
                                            deviceInfo.getPID() == 18 ||

                                            deviceInfo.getPID() == 19 ||
                                            deviceInfo.getPID() == 20 ||
                                            deviceInfo.getPID() == 22 ||
                                            deviceInfo.getPID() == 24 ||
                                            deviceInfo.getPID() == 25 ||
                                            deviceInfo.getPID() == 26 ||
                                            deviceInfo.getPID() == 27 ||
                                            deviceInfo.getPID() == 21 ||
                                            deviceInfo.getPID() == 46 ||
                                            deviceInfo.getPID() == 50 ||
                                            deviceInfo.getPID() == 57 ||
                                            deviceInfo.getPID() == 5 ||
                                            deviceInfo.getPID() == 48 ||
                                            deviceInfo.getPID() == 53 ||
                                            deviceInfo.getPID() == 52 ||
                                            deviceInfo.getPID() == 54 ||
                                            deviceInfo.getPID() == 55 ||
                                            deviceInfo.getPID() == 51 ||
                                            deviceInfo.getPID() == 60 ||
                                            deviceInfo.getPID() == 59 ||
                                            deviceInfo.getPID() == 66 ||
                                            deviceInfo.getPID() == 62 ||
                                            deviceInfo.getPID() == 63 ||
                                            deviceInfo.getPID() == 61 ||
                                            deviceInfo.getPID() == 64 ||
                                            deviceInfo.getPID() == 65 ||
                                            deviceInfo.getPID() == 67 ||
                                            deviceInfo.getPID() == 68 ||
                                            deviceInfo.getPID() == 70 ||
                                            deviceInfo.getPID() == 71 ||
                                            deviceInfo.getPID() == 72 ||
                                            deviceInfo.getPID() == 73 ||
                                            deviceInfo.getPID() == 74 ||
                                            deviceInfo.getPID() == 75 ||
                                            deviceInfo.getPID() == 76 ||
                                            deviceInfo.getPID() == 77 ||
                                            deviceInfo.getPID() == 78 ||
                                            deviceInfo.getPID() == 79 ||
                                            deviceInfo.getPID() == -1
                            ) {
                                LogUtils.d("device_pid", "isDeviceBeacon=true", deviceInfo.getPID(), ConvertUtils.bytes2HexString(data));
                                // The entry is stored before onScanDevice() runs, so the map holds
                                // the device even when the popup logic returns early. A later
                                // advert from the same classic address replaces the stored value.
                                scanDeviceInfoMap.put(deviceInfo.getClassicsAddress(), deviceInfo);
                                onScanDevice(deviceInfo, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("scan_log", "onScanResult", e);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Only the flag is cleared here. The ScanListener is not told, and a pending
            // waitScanRun still fires at its deadline.
            mIsScanning = false;
            LogUtils.e("scan_log", "onScanFailed=" + errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }
    };

    private final Map<String, Date> mTimeFirstFound = new HashMap<>();
    /**
     * The time each classic address was last reported during an auto scan. updateTimestamp()
     * compares against it to decide whether a device was silent long enough to leave the
     * blocklist.
     */
    private final Map<String, Date> mTimeLastSeen = new HashMap<>();

    /**
     * Sends each result to one of two consumers, chosen by isAutoScan. An auto scan decides
     * whether to open, extend or skip the single device popup. A manual scan passes the device to
     * the ScanListener and connects when it matches mScanAndConnectDeviceAddress.
     */
    public void onScanDevice(DeviceInfo deviceInfo, boolean is56c3) {
        if (isAutoScan) {
            if (bindDeviceList != null && bindDeviceList.contains(deviceInfo.getClassicsAddress())) {
                LogUtils.d("POPUP_WINDOW", "已添加的设备忽略");
            }
            // The device that is already connected never opens a popup for itself.
            if (mDeviceInfo != null && mDeviceInfo.isConnect() && mDeviceInfo.getClassicsAddress().equals(deviceInfo.getClassicsAddress())) {
                return;
            }
            Date currentTimestamp = Calendar.getInstance().getTime();
            // The timestamp is updated before the blocklist check so that the silent gap is
            // measured from the previous sighting. Example: blocked at t=0 and seen next at t=1500
            // ms, 1500 > 0 + 1000 removes it from the blocklist. If adverts keep arriving every
            // 500 ms, it stays blocked.
            updateTimestamp(deviceInfo.getClassicsAddress(), currentTimestamp);

            if (mTempBlocklist.contains(deviceInfo.getClassicsAddress())) {
                LogUtils.d("POPUP_WINDOW", "暂时屏蔽的设备不弹窗", deviceInfo.getName());
                return;
            }

            // While the popup device keeps advertising, its 4000 ms close timer restarts, so the
            // popup closes about 4 s after that device's last advert.
            if (isPopupDevice(deviceInfo)) {
                LogUtils.d("POPUP_WINDOW", "正在弹窗的设备，超时就移除", deviceInfo.getName());
                mPopupDeviceHandler.removeCallbacks(mClearPopupDeviceRunnable);
                mPopupDeviceHandler.postDelayed(mClearPopupDeviceRunnable, PREPARE_DEVICE_TIMEOUT);
                return;
            }

            // Only one popup can exist at a time. Results for other devices arriving while one is
            // shown, or in the 4 s after it is dismissed, are dropped, not queued.
            if (currentPopupDevice == null) {
                if (is56c3) {
                    return;
                }
                showDevicePopup(deviceInfo);
                mTimeFirstFound.clear();
                // Arms the automatic close, which later adverts from the same device push back as
                // shown above.
                mPopupDeviceHandler.postDelayed(mClearPopupDeviceRunnable, PREPARE_DEVICE_TIMEOUT);
            }
        } else {
            if (mScanListener != null) {
                mScanListener.onScan(deviceInfo);
            }
            // Compared by classic address. connect() stops the scan, so at most one connect comes
            // from a single manual scan.
            if (!TextUtils.isEmpty(mScanAndConnectDeviceAddress) && deviceInfo.getClassicsAddress().equals(mScanAndConnectDeviceAddress)) {
                connect(deviceInfo, mConnectListener);
            }
        }
    }

    private static final int PREPARE_DEVICE_DELAY_TIME = 2000;
    /**
     * Used both for closing the popup after the device goes silent and for clearing
     * currentPopupDevice after a dismissal.
     */
    private static final int PREPARE_DEVICE_TIMEOUT = 4000;
    /**
     * Silent gap after which updateTimestamp() forgets a device's first-found time.
     */
    private static final int PREPARE_DEVICE_BEACON_INTERVAL = 1000;
    /**
     * Silent gap after which updateTimestamp() lifts a device's temporary block. Because both gaps
     * are 1000 ms, both removals happen together.
     */
    private static final int PREPARE_DEVICE_BLOCK_TIMEOUT = 1000;
    /**
     * Classic addresses that must not open a popup. connect() adds the target and closing a popup
     * adds that device. updateTimestamp() removes an address only when it is seen again after more
     * than a second of silence.
     */
    private final Set<String> mTempBlocklist = new HashSet<>();
    /**
     * UI-thread handler from the constructor. All popup timers run on it, so they can touch the
     * popup and its fields directly.
     */
    private final Handler mPopupDeviceHandler;

    /**
     * On the first sighting there is no previous timestamp, so nothing is removed and only the
     * current time is stored. On later sightings a gap of more than 1000 ms since the previous one
     * removes the first-found entry and lifts the block.
     */
    private void updateTimestamp(String deviceId, Date currentTimestamp) {
        Date lastTimestamp = mTimeLastSeen.get(deviceId);

        if (lastTimestamp != null) {
            if (currentTimestamp.after(new Date(lastTimestamp.getTime() + PREPARE_DEVICE_BEACON_INTERVAL))) {
                mTimeFirstFound.remove(deviceId);
                Timber.v("updateTimestamp.remove(%s)", deviceId);
            }
            if (currentTimestamp.after(new Date(lastTimestamp.getTime() + PREPARE_DEVICE_BLOCK_TIMEOUT))) {
                mTempBlocklist.remove(deviceId);
                Timber.v("updateTimestamp mTempBlocklist.remove(%s)", deviceId);
            }
        }
        mTimeLastSeen.put(deviceId, currentTimestamp);
    }

    /**
     * Held as a field so that closeDevicePopup() and onScanDevice() can cancel and re-arm the same
     * auto-close callback.
     */
    private final Runnable mClearPopupDeviceRunnable = this::closeDevicePopup;

    /**
     * Common success path for all three stacks, and also called by connect() when the target is
     * already connected. It can run more than once for one connection, but the listener hears only
     * the first call because it is nulled. The try block keeps an exception thrown by the listener
     * or an event subscriber from reaching the stack's callback.
     */
    public void onConnected() {
        LogUtils.e("onConnected", mDeviceInfo);
        try {
            mIsConnecting = false;
            // Records that a connection completed, so onDisconnect() can tell a dropped link from
            // an attempt that never finished.
            isConnected = true;
            if (mDeviceInfo != null) {
                mDeviceInfo.setConnect(true);
            }
            if (mConnectListener != null) {
                mConnectListener.onConnected();
                mConnectListener = null;
            }
            EventUtils.post(EventUtils.DEVICE_CONNECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a connection attempt. The listener is not cleared, and autoStartScan() may then start
     * an auto scan if all of its guards pass.
     */
    private void onConnectFailed() {
        mIsConnecting = false;

        if (mConnectListener != null) {
            mConnectListener.onConnectFailed();
        }
        autoStartScan();
    }

    /**
     * True between onConnected() and the next onDisconnect(). Only onDisconnect() reads it, to
     * decide whether to start location tracking.
     */
    private boolean isConnected;


    /**
     * Handles the loss of a connection on any stack. Per-device work runs only when the address
     * equals mDeviceInfo's classic address: the connect flag is cleared, location tracking starts
     * if the device had connected and is stored in the database, and the listener is failed once.
     * The global flag reset and the DEVICE_DISCONNECT event always run.
     */
    private void onDisconnect(String addressClassic) {
        LogUtils.e("ys_log", "onDisconnect! " + (mDeviceInfo == null ? "mDeviceInfo=null" : mDeviceInfo.toString()));
        if (mDeviceInfo != null && addressClassic.equals(mDeviceInfo.getClassicsAddress())) {
            mDeviceInfo.setConnect(false);
            if (isConnected) {
                DeviceInfo deviceInfo = DBUtils.getDevice(mDeviceInfo.getClassicsAddress());
                if (deviceInfo != null) {
                    LocationUtils.getInstance().startLocation(mDeviceInfo.getClassicsAddress());
                }
            }
            if (mConnectListener != null) {
                mConnectListener.onConnectFailed();
                mConnectListener = null;
            }
        }
        mIsConnecting = false;
        isConnected = false;
        EventUtils.post(EventUtils.DEVICE_DISCONNECT);

        // The BLE authentication object of PIDs 55 and 51 is torn down on every disconnect,
        // whichever device dropped.
        if (mRcspAuth != null) {
            mRcspAuth.destroy();
        }
        // For PID 55 the WatchManager is released 500 ms later, after the disconnect event has
        // been posted.
        if (mDeviceInfo != null && mDeviceInfo.getPID() == 55) {
            postDelayed(() -> {
                WatchManager.getInstance().release();
            }, 500);
        }
    }

    /**
     * Loads the device from the database, by the saved current-device address, only when none is
     * held, and it can still return null. As a side effect, while nothing is connected and no
     * recording-pen OTA is running, it finishes every activity except DeviceListActivity, so a
     * call from any screen can close that screen.
     */
    public DeviceInfo getDeviceInfo() {
        if (mDeviceInfo == null) {
            mDeviceInfo = DBUtils.getDevice(MyUtils.readCurrentDevice());
        }
        if (!isConnect() && !isRecordingPenOTA) {
            ActivityUtils.finishOtherActivities(DeviceListActivity.class);
        }
        return mDeviceInfo;
    }

    public boolean isConnect() {
        return mDeviceInfo != null && mDeviceInfo.isConnect();
    }

    /**
     * Matches either the BLE or the classic address of the connected device. A null or empty
     * address always gives false.
     */
    public boolean isConnect(String deviceAddress) {
        return isConnect() && !TextUtils.isEmpty(deviceAddress) && (deviceAddress.equals(mDeviceInfo.getBleAddress()) || deviceAddress.equals(mDeviceInfo.getClassicsAddress()));
    }

    /**
     * Cancels both the pending start and any running bonded-device poll, stops the BLE scan, and
     * sends onEndScan once before dropping the ScanListener. waitScanRun is not removed here, and
     * connect() removes it itself.
     */
    public void stopScan() {
        LogUtils.d("scan_log", "stopScan", mIsScanning);
        removeCallbacks(mStartCountDownTimer);
        countDownTimer.cancel();
        try {
            BleScanManager.stopScan(mABMateScanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mScanListener != null) {
            mScanListener.onEndScan();
        }
        mScanListener = null;
        mIsScanning = false;
        isAutoScan = false;
    }

    private boolean mIsScanning;

    /**
     * Connects to a device on the stack chosen by its PID. The scan stops, the device is
     * blocklisted so its popup cannot reappear, and mDeviceInfo is replaced. The connection itself
     * starts on the handler after 0 ms, or after 300 ms when another connection had to be closed
     * first. Results come back through the stack callbacks into onConnected(), onConnectFailed()
     * or onDisconnect().
     */
    public void connect(DeviceInfo deviceInfo,
                        ConnectListener listener) {
        LogUtils.d("ys_log", "connect", deviceInfo);
        mIsConnecting = true;
        // Blocklisted so that adverts arriving during the connection cannot open a popup for the
        // device being connected.
        mTempBlocklist.add(deviceInfo.getClassicsAddress());
        removeCallbacks(waitScanRun);
        mConnectListener = listener;
        stopScan();

        // With a listener and the same device already connected, success is reported at once. With
        // a null listener, the same connected device falls through, is disconnected and is
        // connected again.
        if (isConnect() && mConnectListener != null && mDeviceInfo.getClassicsAddress().equals(deviceInfo.getClassicsAddress())) {
            onConnected();
            return;
        }
        boolean isPrepare = false;
        // disconnect() chooses its stack from mDeviceInfo, so it must run while mDeviceInfo still
        // holds the old device. The 300 ms delay below gives that teardown time before the new
        // connection begins.
        if (isConnect()) {
            isPrepare = true;
            disconnect();
        }
        // Assigned after disconnect() and before the delayed block, because isCustomBleDevice(),
        // isLanXun() and isJieLi() inside it read this field, not the deviceInfo argument. If the
        // PID is in none of the three groups, the delayed block does nothing.
        mDeviceInfo = deviceInfo;
        postDelayed(() -> {
            if (isCustomBleDevice()) {
                BleManager.getInstance().connect(deviceInfo.getBleAddress(), new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                        LogUtils.d("ble onStartConnect");
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        LogUtils.e("ble onConnectFail", exception);
                        onConnectFailed();
                    }

                    @Override
                    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        LogUtils.d("ble onConnectSuccess", deviceInfo);
                        // PIDs 61 and 64 first request RecordingPenDataUtils.MTU. Notifications
                        // are opened only after the MTU change is confirmed, and a failure is only
                        // logged.
                        if (deviceInfo.getPID() == 61 || deviceInfo.getPID() == 64) {
                            BleManager.getInstance().setMtu(bleDevice, RecordingPenDataUtils.MTU, new BleMtuChangedCallback() {
                                @Override
                                public  void onSetMTUFailure(BleException exception) {
                                    LogUtils.d("ble onSetMTUFailure", exception.toString());
                                }

                                @Override
                                public void onMtuChanged(int mtu) {
                                    LogUtils.d("ble onMtuChanged", "mtu=" + mtu);
                                    openCustomBleNotify(deviceInfo, bleDevice);
                                }
                            });
                        } else {
                            openCustomBleNotify(deviceInfo, bleDevice);
                        }
                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        LogUtils.e("Ble", "onDisConnected", isActiveDisConnected);
                        // Every GATT disconnect, whether requested or not, goes to onDisconnect()
                        // with the classic address that the rest of the class uses.
                        onDisconnect(deviceInfo.getClassicsAddress());
                    }
                });
            } else if (isLanXun()) {
                String classicsAddress = deviceInfo.getClassicsAddress();
                BluetoothDevice bleBluetoothDevice = BluetoothUtil.getRemoteDevice(deviceInfo.getBleAddress());
                // A device that did not come from the BLE scan, such as one loaded from the
                // database or found by the bonded-device poll, has no ABDevice yet. One is built
                // from its BLE device, whether its classic link is up, and its classic address.
                if (deviceInfo.abDevice == null) {
                    deviceInfo.abDevice = new ABEarbuds(bleBluetoothDevice, BluetoothUtil.isBTConnected(BluetoothUtil.getRemoteDevice(classicsAddress)), classicsAddress);
                }
                // Only a bonded device connects at once. Otherwise createBond is called at the end
                // of this branch, and the bond receiver or onBondStatus() calls connect() again
                // when bonding completes.
                if (BluetoothUtil.isBondedDevice(deviceInfo.getClassicsAddress())) {
                    deviceInfo.abDevice.setConnectionStateCallback(new ABDevice.ConnectionStateCallback() {

                        @Override
                        public void onConnected(BluetoothDevice device) {
                            LogUtils.d("ys_log", "onConnected", device.getAddress());
                            // Routes requests of the shared comm manager through this device. The
                            // error handler does nothing, so response errors are ignored.
                            mDeviceCommManager.setCommDelegate(deviceInfo.abDevice);
                            mDeviceCommManager.setResponseErrorHandler(error -> {
                            });
                            // After 200 ms the retry count is reset and the packet-size callback
                            // is registered before the request is sent, so the reply cannot arrive
                            // before anything is listening.
                            postDelayed(() -> {
                                readMtuCount = 0;
                                registerMaxPacketSizeCallable();
                                readMtu();
                            }, 200);
                        }

                        @Override
                        public void onReceiveAuthResult(ABDevice device, boolean isAuth) {
                            LogUtils.d("scan_log", "onReceiveAuthResult", isAuth);
                            if (isAuth) {
                                ThreadUtils.postOnMainThread(() -> {
                                    SDKUtils.this.onConnected();
                                    if (deviceInfo.getPID() == 36) {
                                        mDeviceCommManager.sendRequest(DeviceInfoRequest.defaultInfo5656CRequest());
                                    } else {
                                        mDeviceCommManager.sendRequest(DeviceInfoRequest.defaultInfoRequest());
                                    }
                                });
                            } else {
                                device.release();
                                ThreadUtils.postOnMainThread(() -> SDKUtils.this.onConnectFailed());
                            }
                        }

                        @Override
                        public void onDisconnected() {
                            // Posted to the class handler so that onDisconnect() runs there and
                            // not on the ABDevice's own thread.
                            post(() -> {
                                LogUtils.e("ABMate", "onDisconnected");
                                onDisconnect(classicsAddress);
                            });
                        }

                    });


                    deviceInfo.abDevice.setDataDelegate(new ABDevice.DataDelegate() {
                        @Override
                        public void onReceiveData(byte[] data) {
                            //推送
                            mDeviceCommManager.handleData(data);
                            // Every frame first goes to the comm manager. An 8-byte frame whose
                            // bytes 5, 6 and 7 are 31, 1 and 1 is also posted whole as
                            // DEVICE_AI_DATA.
                            if (data.length == 8 && data[5] == 31 && data[6] == 1 && data[7] == 1) {
                                EventUtils.post(EventUtils.DEVICE_AI_DATA, data);
                            }
                            LogUtils.d(TAG, "onReceiveData", ConvertUtils.bytes2HexString(data));
                        }

                        @Override
                        public void onWriteData(byte[] data) {
                            LogUtils.d(TAG, "onWriteData", data, ConvertUtils.bytes2HexString(data));
                        }
                    });

                    // The ABDevice connect runs on a background thread. The return skips the
                    // bonding call that follows.
                    ThreadUtils.postOnBackgroundThread(deviceInfo.abDevice::connect);
                    return;
                }

                MyUtils.createBond(BluetoothOtherUtils.getBluetoothDevice(deviceInfo.getClassicsAddress()));
            } else if (isJieLi()) {
                LogUtils.d("device_address", deviceInfo.getClassicsAddress(), deviceInfo.getBleAddress());
                // This stack connects by classic address. The result arrives later in
                // btEventCallback.onConnection(), which calls onConnected(), onDisconnect() or
                // onConnectFailed().
                BluetoothDevice device = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(deviceInfo.getClassicsAddress());
                DeviceAddrManager.getInstance().saveDeviceConnectWay(device, 1);
                RCSPController.getInstance().connectDevice(device);
            }
        }, isPrepare ? 300 : 0);
    }

    /**
     * Subscribes to the PID-specific notify characteristic. On success it stores bleDevice, which
     * writeData() needs, and runs the startup for that PID. Incoming frames are parsed by the PID
     * of mDeviceInfo.
     */
    private void openCustomBleNotify(DeviceInfo deviceInfo, BleDevice bleDevice) {
        BleManager.getInstance().notify(bleDevice, MyUtils.getCustomBleServiceUUID(deviceInfo.getPID()), MyUtils.getCustomBleNotifyUUID(deviceInfo.getPID()), new BleNotifyCallback() {

            @Override
            public void onNotifySuccess() {
                LogUtils.d("ble onNotifySuccess");
                // Must be set before the writeData() calls below, because writeData() returns at
                // once while bleDevice is null.
                mDeviceInfo.bleDevice = bleDevice;
                // PID 48 reports success at once and then queues four query writes, whose replies
                // come back through onCharacteristicChanged().
                if (deviceInfo.getPID() == 48) {
                    ThreadUtils.postOnMainThread(SDKUtils.this::onConnected);
                    writeData(NZ05DataUtils.getDeviceFunc());
                    writeData(NZ05DataUtils.getEarBattery());
                    writeData(NZ05DataUtils.getCaseBattery());
                    writeData(NZ05DataUtils.getCaseVersion());
                } else if (deviceInfo.getPID() == 55 || deviceInfo.getPID() == 51) {
                    // The auth helper sends its frames through writeData() and always reports them
                    // as sent.
                    mRcspAuth = new RcspAuth(new RcspAuth.IRcspAuthOp() {
                        @Override
                        public boolean sendAuthDataToDevice(BluetoothDevice device, byte[] cmd) {
                            writeData(cmd);
                            return true;
                        }
                    }, new RcspAuth.OnRcspAuthListener() {
                        @Override
                        public void onInitResult(boolean isSuccess) {
                            LogUtils.d("mRcspAuth", isSuccess);
                        }

                        @Override
                        public void onAuthSuccess(BluetoothDevice device) {
                            LogUtils.e("mRcspAuth", "onAuthSuccess");
                            AppApplication.getInstance().setDevAuth(device, true);
                            if (!WatchManager.getInstance().isConnected()) {
                                WatchManager.getInstance().setTargetDevice(device);
                            }
                            // Success is reported 3000 ms after authentication completes, posted
                            // back to the main thread.
                            postDelayed(() -> ThreadUtils.postOnMainThread(SDKUtils.this::onConnected), 3000);
                        }

                        @Override
                        public void onAuthFailed(BluetoothDevice device, int errorCode, String message) {
                            LogUtils.e("mRcspAuth", "onAuthFailed", errorCode, message);
                            // A failed authentication closes the whole connection through
                            // disconnect().
                            disconnect();
                        }
                    });

                    // Any earlier auth is stopped and the stored auth flag cleared before
                    // starting. Until onAuthSuccess marks the device as authenticated,
                    // onCharacteristicChanged() passes every frame to handleAuthData.
                    mRcspAuth.stopAuth(bleDevice.getDevice(), false);
                    AppApplication.getInstance().removeDevAuth(bleDevice.getDevice().getAddress());
                    LogUtils.e("mRcspAuth start", mRcspAuth.startAuth(bleDevice.getDevice()));
                } else if(deviceInfo.getPID() == 61 || deviceInfo.getPID() == 64) {
                    // A working notify channel means no forced upgrade is pending for PIDs 61 and
                    // 64, so the flag set by an earlier notify failure is cleared.
                    isForceUpgrade = false;
                    ThreadUtils.postOnMainThread(SDKUtils.this::onConnected);
                    RecordingPenDataUtils.syncTime();
                } else if (deviceInfo.getPID() == -1) {
                    ThreadUtils.postOnMainThread(SDKUtils.this::onConnected);
                    // PID -1 reports success at once and asks for the battery level.
                    getInstance().writeData(SleepEarDataUtils.getBatteryData());
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtils.e("ble onNotifyFailure", exception, deviceInfo);
                // For PIDs 61 and 64 a notify failure leads to the forced-upgrade screen.
                // bleDevice is kept for writeOtaData(), isRecordingPenOTA stops getDeviceInfo()
                // from closing the OTA screen, and other activities are finished after 1 s. For
                // other PIDs the failure is only logged and the attempt stays pending.
                if (deviceInfo.getPID() == 61 || deviceInfo.getPID() == 64) {
                    mDeviceInfo.bleDevice = bleDevice;
                    isRecordingPenOTA = true;
                    isForceUpgrade = true;
                    ActivityUtils.startActivity(OtaActivity.class);
                    HandlerUtils.getInstance().runDelayTaskOnMainThread(() -> {
                        ActivityUtils.finishOtherActivities(OtaActivity.class);
                    }, 1000L);
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                LogUtils.d("onCharacteristicChanged", "size = " + data.length, ConvertUtils.bytes2HexString(data));

                // For PIDs 55 and 51, frames before authentication go to the auth helper. After
                // it, frames starting 0x01 0x00 are decoded here by the two-byte selector in bytes
                // 2–3, and all others go to WatchManager.
                if (mDeviceInfo.getPID() == 55 || mDeviceInfo.getPID() == 51) {
                    if (!AppApplication.getInstance().isDevAuth(bleDevice.getMac())) {
                        mRcspAuth.handleAuthData(bleDevice.getDevice(), data);
                    } else {
                        if (data[0] == 1 && data[1] == 0) {
                            //电量
                            if (data[2] == 0 && (data[3] & 0xff) == 0x4e) {
                                mDeviceInfo.setLeftBattery(data[13]);
                                mDeviceInfo.setRightBattery(data[17]);
                                mDeviceInfo.setCaseBattery(data[18]);
                                mDeviceInfo.caseVersion = "v" + data[10] + "." + data[11] + "." + data[12];
                                EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, mDeviceInfo);
                            } else if (data[2] == 1 && (data[3] & 0xff) == 0xA4) {
                                mDeviceInfo.setLeftBattery(data[10]);
                                mDeviceInfo.setRightBattery(data[11]);
                                mDeviceInfo.setCaseBattery(data[9]);
                                EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, mDeviceInfo);
                            } else if (data[2] == 0 && (data[3] & 0xff) == 0x6C) {
                                // Byte 9 is changed only when it equals 1: 1 becomes 2, while 0
                                // stays 0 and 2 stays 2.
                                EventUtils.post(EventUtils.GAME_MODE_CHANGE, data[9] == 1 ? 2 : data[9]);
                            } else if (data[2] == 0 && (data[3] & 0xff) == 0x54) {
                                // Sent as a two-byte array with byte 0 left at zero and the value
                                // from byte 9 in byte 1.
                                byte[] status = new byte[2];
                                status[1] = data[9];
                                EventUtils.post(EventUtils.DEVICE_EQ_REALTIME, status);
                            } else if (data[2] == 1 && (data[3] & 0xff) == 0xA1) {
                                //耳仓连接状态 data[9] == 0 未连接
                                mDeviceInfo.earCaseConnectStatus = data[9] == 1;
                                EventUtils.post(EventUtils.DEVICE_EAR_CONNECT_STATUS, mDeviceInfo.earCaseConnectStatus);
                            } else if (data[2] == 0 && (data[3] & 0xff) == 0x87) {
                                // 按键键值设置
                                List<ADVInfoResponse.KeySettings> keySettings = new ArrayList<>();
                                ADVInfoResponse.KeySettings keySettings1 = new ADVInfoResponse.KeySettings();
                                keySettings1.setKeyNum(1);
                                keySettings1.setAction(1);
                                keySettings1.setFunction(data[9]);
                                keySettings.add(keySettings1);
                                ADVInfoResponse.KeySettings keySettings2 = new ADVInfoResponse.KeySettings();
                                keySettings2.setKeyNum(1);
                                keySettings2.setAction(2);
                                keySettings2.setFunction(data[11]);
                                keySettings.add(keySettings2);
                                ADVInfoResponse.KeySettings keySettings3 = new ADVInfoResponse.KeySettings();
                                keySettings3.setKeyNum(1);
                                keySettings3.setAction(3);
                                keySettings3.setFunction(data[13]);
                                keySettings.add(keySettings3);
                                ADVInfoResponse.KeySettings keySettings4 = new ADVInfoResponse.KeySettings();
                                keySettings4.setKeyNum(1);
                                keySettings4.setAction(4);
                                keySettings4.setFunction(data[15]);
                                keySettings.add(keySettings4);
                                ADVInfoResponse.KeySettings keySettings5 = new ADVInfoResponse.KeySettings();
                                keySettings5.setKeyNum(2);
                                keySettings5.setAction(1);
                                keySettings5.setFunction(data[10]);
                                keySettings.add(keySettings5);
                                ADVInfoResponse.KeySettings keySettings6 = new ADVInfoResponse.KeySettings();
                                keySettings6.setKeyNum(2);
                                keySettings6.setAction(2);
                                keySettings6.setFunction(data[12]);
                                keySettings.add(keySettings6);
                                ADVInfoResponse.KeySettings keySettings7 = new ADVInfoResponse.KeySettings();
                                keySettings7.setKeyNum(2);
                                keySettings7.setAction(3);
                                keySettings7.setFunction(data[14]);
                                keySettings.add(keySettings7);
                                ADVInfoResponse.KeySettings keySettings8 = new ADVInfoResponse.KeySettings();
                                keySettings8.setKeyNum(2);
                                keySettings8.setAction(4);
                                keySettings8.setFunction(data[16]);
                                keySettings.add(keySettings8);
                                EventUtils.post(EventUtils.DEVICE_KEY_SETTING, keySettings);
                            }

                        } else {
                            WatchManager.getInstance().notifyReceiveDeviceData(bleDevice.getDevice(), data);
                        }
                    }
                } else if (mDeviceInfo.getPID() == 48) {
                    //仓版本号
                    if ((data[0] & 0xff) == 0x9F) {
                        // The case version is the frame's last four bytes read as US-ASCII,
                        // wherever the frame ends.
                        mDeviceInfo.caseVersion = new String(new byte[]{data[data.length - 4], data[data.length - 3], data[data.length - 2], data[data.length - 1]}, StandardCharsets.US_ASCII);
                        LogUtils.d("仓版本号", mDeviceInfo.caseVersion);
                    }
                    //仓电量
                    else if ((data[0] & 0xff) == 0x94) {
                        mDeviceInfo.setCaseBattery(data[1]);
                        EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, mDeviceInfo);
                    }
                    else if ((data[0] & 0xff) == 0xFB) {
                        // Frames starting 0xFB carry a sub-type in byte 1. Sub-types not listed
                        // here are ignored.
                        switch (data[1]) {
                            case 0x01: {// 所有Touch检测结果
                                byte[] data1 = new byte[11];
                                // Copies the 11 bytes at offsets 3 to 13 and posts them under raw
                                // event code 1017.
                                System.arraycopy(data, 3, data1, 0, 11);
                                EventUtils.post(1017, data1);
                                break;
                            }
                            case 0x02: {// 所有Kye检测结果
                                // Unlike the PID 55 layout, key 1's actions come from bytes 5–8
                                // and key 2's from bytes 9–12, in order.
                                List<ADVInfoResponse.KeySettings> keySettings = new ArrayList<>();
                                ADVInfoResponse.KeySettings keySettings1 = new ADVInfoResponse.KeySettings();
                                keySettings1.setKeyNum(1);
                                keySettings1.setAction(1);
                                keySettings1.setFunction(data[5]);
                                keySettings.add(keySettings1);
                                ADVInfoResponse.KeySettings keySettings2 = new ADVInfoResponse.KeySettings();
                                keySettings2.setKeyNum(1);
                                keySettings2.setAction(2);
                                keySettings2.setFunction(data[6]);
                                keySettings.add(keySettings2);
                                ADVInfoResponse.KeySettings keySettings3 = new ADVInfoResponse.KeySettings();
                                keySettings3.setKeyNum(1);
                                keySettings3.setAction(3);
                                keySettings3.setFunction(data[7]);
                                keySettings.add(keySettings3);
                                ADVInfoResponse.KeySettings keySettings4 = new ADVInfoResponse.KeySettings();
                                keySettings4.setKeyNum(1);
                                keySettings4.setAction(4);
                                keySettings4.setFunction(data[8]);
                                keySettings.add(keySettings4);
                                ADVInfoResponse.KeySettings keySettings5 = new ADVInfoResponse.KeySettings();
                                keySettings5.setKeyNum(2);
                                keySettings5.setAction(1);
                                keySettings5.setFunction(data[9]);
                                keySettings.add(keySettings5);
                                ADVInfoResponse.KeySettings keySettings6 = new ADVInfoResponse.KeySettings();
                                keySettings6.setKeyNum(2);
                                keySettings6.setAction(2);
                                keySettings6.setFunction(data[10]);
                                keySettings.add(keySettings6);
                                ADVInfoResponse.KeySettings keySettings7 = new ADVInfoResponse.KeySettings();
                                keySettings7.setKeyNum(2);
                                keySettings7.setAction(3);
                                keySettings7.setFunction(data[11]);
                                keySettings.add(keySettings7);
                                ADVInfoResponse.KeySettings keySettings8 = new ADVInfoResponse.KeySettings();
                                keySettings8.setKeyNum(2);
                                keySettings8.setAction(4);
                                keySettings8.setFunction(data[12]);
                                keySettings.add(keySettings8);
                                EventUtils.post(EventUtils.DEVICE_KEY_SETTING, keySettings);
                                break;
                            }
                            case 0x03: {// 左右耳电量
                                // Masking with 0x7F keeps the low seven bits, so a byte of 0xE4
                                // gives 0x64, which is 100.
                                mDeviceInfo.setLeftBattery(data[4] & 0x7F);
                                mDeviceInfo.setRightBattery(data[5] & 0x7F);
                                EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, mDeviceInfo);
                                break;
                            }
                            case 0x05: {// 降噪模式
                                // Byte 4 is posted as the noise mode, and the value 3 also shows
                                // the not-connected error on the top activity.
                                EventUtils.post(EventUtils.NOISE_MODE_UPDATE, (int) data[4]);
                                if (data[4] == 3) {
                                    DialogUtils.showError(ActivityUtils.getTopActivity(), R.string.headset_no_connect);
                                }
                                break;
                            }
                            case 0x07: {// 状态发生变化
                                // The same 1 → 2 change as the PID 55 game-mode frame. A raw value
                                // of 2 also shows the not-connected error.
                                EventUtils.post(EventUtils.GAME_MODE_CHANGE, data[4] == 1 ? 2 : data[4]);
                                if (data[4] == 2) {
                                    DialogUtils.showError(ActivityUtils.getTopActivity(), R.string.headset_no_connect);
                                }
                                break;
                            }
                        }
                    }
                }
                else if (deviceInfo.getPID() == 61 || deviceInfo.getPID() == 64) {
                    // PIDs 61 and 64 and PID -1 hand every frame to their own parsers, which may
                    // update mDeviceInfo.
                    RecordingPenDataUtils.onReceiveData(data, mDeviceInfo);
                }
                else if (deviceInfo.getPID() == -1) {
                    SleepEarDataUtils.onReceiveData(data, mDeviceInfo);
                }
            }
        });
    }

    /**
     * Number of readMtu() attempts for the current ABDevice connection. It is reset to 0 just
     * before the first attempt.
     */
    private int readMtuCount;

    /**
     * Sends the packet-size request and retries on timeout. After timeouts 1 and 2 it sends again,
     * and at the third it gives up. onComplete only logs, because the value itself arrives through
     * the callback from registerMaxPacketSizeCallable().
     */
    private void readMtu() {
        // 读取MTU，多次超时视为连接失败
        readMtuCount++;
        mDeviceCommManager.sendRequest(new DeviceInfoRequest((byte) -1), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object obj) {
                LogUtils.e("onComplete", "MTU读取完成");
            }

            @Override
            public void onTimeout(Request request) {
                LogUtils.e("onTimeout", "MTU读取超时", readMtuCount);
                if (readMtuCount >= 3) {
                    // After three timeouts it gives up only if the attempt is still in progress or
                    // the device is not connected. A connection that has already succeeded is left
                    // alone.
                    if (mDeviceInfo != null && (mIsConnecting || !isConnect())){
                        LogUtils.e("读取MTU多次未收到回复，认为连接失败");
                        onConnectFailed();
                        disconnect();
                    }
                } else {
                    LogUtils.e("再次读取MTU");
                    SDKUtils.this.readMtu();
                }
            }
        });
    }


    /**
     * Checked first in connect() and disconnect(), so PID 51, which is also in isJieLiDevice(),
     * always takes the custom BLE path there. It needs mDeviceInfo to be non-null.
     */
    public boolean isCustomBleDevice() {
        return mDeviceInfo.getPID() == 48 ||
                mDeviceInfo.getPID() == 55 ||
                mDeviceInfo.getPID() == 51 ||
                mDeviceInfo.getPID() == 61 ||
                mDeviceInfo.getPID() == 64 ||
                mDeviceInfo.getPID() == -1;
    }

    public boolean isLanXun() {
        // Tests the held device, not a passed one, and needs mDeviceInfo to be non-null.
        return isLanXunDevice(mDeviceInfo);
    }

    public boolean isLanXunDevice(DeviceInfo deviceInfo) {
        // Membership decides that connect() uses the ABDevice stack. It includes 36, the PID given
        // to devices found by the bonded-device poll.
        return deviceInfo.getPID() == 1 ||
                deviceInfo.getPID() == 7 ||
                deviceInfo.getPID() == 26 ||
                deviceInfo.getPID() == 27 ||
                deviceInfo.getPID() == 21 ||
                deviceInfo.getPID() == 46 ||
                deviceInfo.getPID() == 50 ||
                deviceInfo.getPID() == 57 ||
                deviceInfo.getPID() == 2 ||
                deviceInfo.getPID() == 17 ||

                deviceInfo.getPID() == 52 ||
                deviceInfo.getPID() == 30 ||
                deviceInfo.getPID() == 49 ||
                deviceInfo.getPID() == 31 ||
                deviceInfo.getPID() == 32 ||
                deviceInfo.getPID() == 33 ||
                deviceInfo.getPID() == 35 ||
                deviceInfo.getPID() == 37 ||
                deviceInfo.getPID() == 23 ||
                deviceInfo.getPID() == 34 ||

                deviceInfo.getPID() == 28 ||
                deviceInfo.getPID() == 29 ||
                deviceInfo.getPID() == 18 ||
                deviceInfo.getPID() == 19 ||

                deviceInfo.getPID() == 5 ||
                deviceInfo.getPID() == 40 ||
                deviceInfo.getPID() == 43 ||
                deviceInfo.getPID() == 56 ||
                deviceInfo.getPID() == 47 ||

                deviceInfo.getPID() == 41 ||
                deviceInfo.getPID() == 58 ||
                deviceInfo.getPID() == 54 ||
                deviceInfo.getPID() == 36 ||
                deviceInfo.getPID() == 59 ||

                deviceInfo.getPID() == 66 ||
                deviceInfo.getPID() == 62 ||
                deviceInfo.getPID() == 63 ||
                deviceInfo.getPID() == 60 ||
                deviceInfo.getPID() == 67 ||
                deviceInfo.getPID() == 68 ||
                deviceInfo.getPID() == 70 ||
                deviceInfo.getPID() == 71 ||
                deviceInfo.getPID() == 72 ||
                deviceInfo.getPID() == 73 ||
                deviceInfo.getPID() == 74 ||
                deviceInfo.getPID() == 76 ||
                deviceInfo.getPID() == 77 ||
                deviceInfo.getPID() == 78 ||
                deviceInfo.getPID() == 79
                ;
    }

    public boolean isJieLi() {
        // Tests the held device and needs mDeviceInfo to be non-null.
        return isJieLiDevice(mDeviceInfo);
    }

    public boolean isJieLiDevice(DeviceInfo deviceInfo) {
        // Only reached in connect() and disconnect() after the custom BLE check fails, so its
        // entry for 51 has no effect there.
        return deviceInfo.getPID() == 3 ||
                deviceInfo.getPID() == 4 ||
                deviceInfo.getPID() == 8 ||
                deviceInfo.getPID() == 9 ||
                deviceInfo.getPID() == 12 ||
                deviceInfo.getPID() == 13 ||
                deviceInfo.getPID() == 15 ||
                deviceInfo.getPID() == 20 ||
                deviceInfo.getPID() == 22 ||
                deviceInfo.getPID() == 24 ||
                deviceInfo.getPID() == 25 ||
                deviceInfo.getPID() == 16 ||
                deviceInfo.getPID() == 14 ||
                deviceInfo.getPID() == 6 ||
                deviceInfo.getPID() == 10 ||
                deviceInfo.getPID() == 11 ||
                deviceInfo.getPID() == 45 ||
                deviceInfo.getPID() == 53 ||

                deviceInfo.getPID() == 51 ||
                deviceInfo.getPID() == 65 ||
                deviceInfo.getPID() == 75;
    }

    /**
     * Closes the current connection on the stack matching mDeviceInfo's PID. The connect flag is
     * cleared first, so isConnect() is already false before the stack responds. Only the
     * isLanXun() path calls onDisconnect() directly, while the other two stacks report the
     * disconnect through their own callbacks.
     */
    public void disconnect() {
        if (mDeviceInfo != null) {
            mDeviceInfo.setConnect(false);
            if (isCustomBleDevice()) {
                // Disconnects every BleManager device and destroys the manager, not only the
                // current device.
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            } else if (isLanXun()) {
                if (mDeviceInfo.abDevice != null) {
                    // The callbacks are removed before release so that the ABDevice's
                    // onDisconnected cannot call back in. onDisconnect() is called directly below
                    // instead.
                    mDeviceInfo.abDevice.setConnectionStateCallback(null);
                    mDeviceInfo.abDevice.setDataDelegate(null);
                    mDeviceInfo.abDevice.release();
                    mDeviceInfo.abDevice = null;
                }
                mDeviceCommManager.setCommDelegate(null);
                mDeviceCommManager.setResponseErrorHandler(null);
                mDeviceCommManager.reset();
                mDeviceCommManager.resetDeviceStatus();
                // Clears the packet size learned on the previous connection.
                deviceMaxPacketSize.postValue(null);
                onDisconnect(mDeviceInfo.getClassicsAddress());
            } else if (isJieLi()) {
                //断开蓝牙设备连接。
                if (mRCSPController != null && mRCSPController.isDeviceConnected() && mRCSPController.getUsingDevice() != null) {
                    // Disconnects only when the controller reports a device in use. The rest of
                    // the teardown follows from onConnection().
                    mRCSPController.disconnectDevice(mRCSPController.getUsingDevice());
                }
            }
        }
    }

    /**
     * onStartScan comes only from a manual startScan(), onScan for each result of a manual scan,
     * and onEndScan once from stopScan().
     */
    public interface ScanListener {
        void onStartScan();

        void onScan(DeviceInfo deviceInfo);

        void onEndScan();
    }

    /**
     * onConnectFailed can come from a scan timeout, a failed bond, failed authentication, MTU
     * retries running out, or a disconnect before completion.
     */
    public interface ConnectListener {
        void onConnected();

        void onConnectFailed();
    }

    /**
     * Result of a settings write. onError receives the error message from the RCSP call.
     */
    public interface SettingListener {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Used raw by the JL_ getters, so the delivered object is not type-checked.
     */
    public interface DataListener<T> {
        void onSuccess(T deviceInfo);

        void onError(String error);
    }


    /**
     * Routes a custom-command payload by its first byte, and each event fires only when the length
     * matches exactly. A payload of the wrong length, or with an unknown first byte, is dropped
     * without an event.
     */
    private void processingBoxData(byte[] data) {
        if (data == null || data.length == 0) return;
        switch (data[0]) {
            case ProtocolConstant.ProtocolHead.MICROPHONE_MODE: {// 手动查找
                if (data.length == 3) {
                    EventUtils.post(EventUtils.DEVICE_BOX_MICROPHONE, data);
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.LUMINANCE_MODE: {// 两点式
                if (data.length == 2) {
                    EventUtils.post(EventUtils.DEVICE_BOX_LUMINANCE, data);
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.LANGUAGE_MODE: {// 是否支持开盖查找
                if (data.length == 2) {
                    EventUtils.post(EventUtils.DEVICE_BOX_LANGUAGE, data);
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.WALLPAPER_MODE: {// 三点式
                if (data.length == 6) {
                    byte info = data[1];
                    // For the six-byte frame, byte 1 chooses one of three transfer-progress
                    // events. Other values of byte 1 post nothing.
                    if (info == 0) {
                        EventUtils.post(EventUtils.DEVICE_WALLPAPER_PREPARE, data);
                    } else if (info == 1) {
                        EventUtils.post(EventUtils.DEVICE_WALLPAPER_SENDING, data);
                    } else if (info == 2) {
                        EventUtils.post(EventUtils.DEVICE_WALLPAPER_SEND_COMPLETE, data);
                    }
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.TONE_QUALITY_MODE: {// 耳机灯亮度
                if (data.length == 6) {
                    EventUtils.post(EventUtils.DEVICE_BOX_TONE_QUALITY, data);
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.LIGHT_MODE: {// 耳仓灯亮度
                if (data.length == 6) {
                    EventUtils.post(EventUtils.DEVICE_LIGHT, data);
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.SHUT_TIME_MODE: {// 设置音量
                if (data.length == 3) {
                    EventUtils.post(EventUtils.DEVICE_SHUT_TIME, data);
                }
                break;
            }
            case ProtocolConstant.ProtocolHead.EQ_REPORTED: {// 查询配对耳机蓝牙名
                if (data.length == 2) {
                    EventUtils.post(EventUtils.DEVICE_EQ_REALTIME, data);
                }
                break;
            }
        }
    }

    /**
     * Builds the payload with ImageUtils.concatenate from the header and the data, then sends it
     * the same way as the single-argument overload.
     */
    public void setCustomData(byte header, byte[] data) {
        byte[] dest = ImageUtils.concatenate(header, data);

        setCustomData(dest);
    }

    /**
     * Sends a custom RCSP command to the controller's device in use. Both the response and any
     * error are only logged, so callers get no result.
     */
    public void setCustomData(byte[] customData) {
        getRCSPController().sendRcspCommand(getRCSPController().getUsingDevice(), CommandBuilder.buildCustomCmd(customData), new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
                LogUtils.d(TAG, "setCustom onSuccess", ConvertUtils.bytes2HexString(customData));
                commandBase.getStatus();
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                LogUtils.d(TAG, "setCustom onError" + error);
            }
        });
    }



    /*
     * 设置设备信息
     *
     * @param type       类型
     */
    public void JL_modifyDeviceSettingsInfo(int type, byte[] params, SettingListener listener) {
        // The controller's success callback does not mean the setting was applied: only a result
        // of 0 calls listener.onSuccess. Any other value is made into a BaseError with that code
        // (null becomes -1) and opcode 192, then passed to this callback's own onError, so a
        // result of 3 reaches the listener as onError("Setting failed").
        mRCSPController.modifyDeviceSettingsInfo(mRCSPController.getUsingDevice(), type, params, new OnRcspActionCallback<Integer>() {

            @Override
            public void onSuccess(BluetoothDevice device, Integer integer) {
                JL_Log.d("ys_log", "JL_modifyDeviceSettingsInfo  onSuccess type=" + type + " params=" + ConvertUtils.bytes2HexString(params) + " message=" + integer);
                if (integer != null && integer == 0) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    int code = integer == null ? -1 : integer;
                    BaseError baseError = new BaseError(code, "Setting failed");
                    baseError.setOpCode(192);
                    onError(device, baseError);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                JL_Log.d("ys_log", "JL_modifyDeviceSettingsInfo onError=" + error.toString());
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
            }
        });
    }

    /**
     * Created and registered on the first JL_updateDeviceSettingInfo() call and kept for later
     * calls, so the SPP callback is registered only once.
     */
    private BluetoothCallbackImpl mSppDataCallback;

    /*
     * 获取设备设置信息
     */
    public void JL_updateDeviceSettingInfo(DataListener listener) {
        // listener must be non-null, because both outcomes call it without a check.
        if (mSppDataCallback == null) {
            mSppDataCallback = new BluetoothCallbackImpl() {
                @Override
                public void onSppDataNotification(BluetoothDevice device, byte[] data) {
                    super.onSppDataNotification(device, data);
                    // Only 14-byte SPP frames are used, and never while the held device is PID 25.
                    // Byte 11 of the frame is posted as the game mode.
                    if (data == null || data.length != 14 || mDeviceInfo.getPID() == 25) {
                        return;
                    }
                    LogUtils.d("game_mode", ConvertUtils.bytes2HexString(data),data[11]);
                    EventUtils.post(EventUtils.GAME_MODE_CHANGE, data[11]);
                }
            };
            mRCSPController.getBtOperation().registerBluetoothCallback(mSppDataCallback);
        }

        mRCSPController.getDeviceSettingsInfo(mRCSPController.getUsingDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {


            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse info) {
                JL_Log.d("ys_log", "JL_updateDeviceSettingInfo onSuccess=" + info.toString());
                listener.onSuccess(info);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                JL_Log.d("ys_log", "JL_updateDeviceSettingInfo onError=" + error.toString());
                listener.onError(error.getMessage());
            }
        });
    }


    /*
     * 获取设备的详细信息
     */
    public void JL_getDeviceInfo(DataListener listener) {
        // Returns the controller's cached device info at once when it exists, and otherwise
        // requests it.
        com.jieli.bluetooth.bean.device.DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        if (deviceInfo == null) {
            mRCSPController.requestDeviceInfo(mRCSPController.getUsingDevice(), -1, new OnRcspActionCallback<com.jieli.bluetooth.bean.device.DeviceInfo>() {

                @Override
                public void onSuccess(BluetoothDevice device, com.jieli.bluetooth.bean.device.DeviceInfo info) {
                    listener.onSuccess(info);
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    // A failed request still calls onSuccess, with null, so listeners must
                    // null-check the value and never receive onError here.
                    listener.onSuccess(null);
                }
            });
        } else {
            listener.onSuccess(deviceInfo);
        }
    }

    /**
     * Registered with the controller in the constructor. Most overrides only log, and state
     * changes come from voice mode, settings info, custom commands, adapter state, connection and
     * bond events.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {


        @Override
        public void onEqPresetChange(BluetoothDevice device, EqPresetInfo info) {
            super.onEqPresetChange(device, info);
            LogUtils.d("eq_log", "onEqPresetChange", info);
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo info) {
            LogUtils.d("eq_log", "onEqChange", info);
            EventUtils.post(EventUtils.EQ_UPDATE, info);
        }


        @Override
        public void onBatteryChange(BluetoothDevice device, BatteryInfo info) {
            LogUtils.d(TAG, "电量变化", device.getName(), info.getBattery());
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg info) {
            super.onDeviceBroadcast(device, info);
            LogUtils.d(TAG, "onDeviceBroadcast mac = " + device.getAddress() + " broadcast = " + info);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            super.onDeviceData(device, data);
        }

        @Override
        public void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {
            LogUtils.d(TAG, "音乐名", info.getName());
        }

        @Override
        public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info) {
            LogUtils.d(TAG, "播放状态", info.isPlay());
        }

        @Override
        public void onPlayModeChange(BluetoothDevice device, PlayModeInfo info) {
            LogUtils.d(TAG, "播放模式", info.getPlayMode());
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
            super.onDiscovery(device, message);
        }

        @Override
        public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
            super.onVoiceModeList(device, modes);
            LogUtils.d(TAG, "降噪模式列表", modes);
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
            super.onCurrentVoiceMode(device, mode);
            LogUtils.d(TAG, "当前降噪模式", mode);
            // Updates and posts the noise mode only when the event is for the connected device, so
            // events from other devices are ignored.
            if (isConnect(device.getAddress())) {
                mDeviceInfo.setNoiseMode(mode.getMode());
                EventUtils.post(EventUtils.NOISE_MODE_UPDATE, mode.getMode());
            }
        }

        @Override
        public void onDeviceSettingsInfo(BluetoothDevice device, int functionMask, ADVInfoResponse info) {
            super.onDeviceSettingsInfo(device, functionMask, info);
            LogUtils.d(TAG, "设备设置信息", device.getName(), functionMask, info.toString());
            // The three battery levels are copied only for the connected device, then posted as a
            // DEVICE_INFO_UPDATE.
            if (isConnect(device.getAddress())) {
                mDeviceInfo.setLeftBattery(info.getLeftDeviceQuantity());
                mDeviceInfo.setCaseBattery(info.getChargingBinQuantity());
                mDeviceInfo.setRightBattery(info.getRightDeviceQuantity());
                EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, mDeviceInfo);
            }
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            super.onDeviceCommand(device, command);
            // Command ID 0xFF carries custom payloads, 0xC4 makes the app read the settings again,
            // and 0xC2 carries battery levels. Other IDs are ignored.
            switch (command.getId()) {
                case 0xFF:
                    CustomParam customParam = ((CustomCmd) command).getParam();
                    if (customParam != null) {
                        byte[] data = customParam.getData();
                        LogUtils.d(TAG, "CustomCmd_Receive", data, ConvertUtils.bytes2HexString(data));

                        // The header-specific events need at least two bytes. The payload is then
                        // also passed to processingBoxData(), so one payload can produce two
                        // events.
                        if (data != null && data.length >= 2) {
                            byte header = data[0];
                            byte job = data[1];

                            if (header == ProtocolConstant.ProtocolHead.GAME_MODE) {// 降噪模式状态
                                EventUtils.post(EventUtils.GAME_MODE_CHANGE, job);
                            } else if (header == 0x02 && data.length == 2) {// 当耳机没有连接的时候，关闭功能或者降噪模式
                                if (job == 0) {
                                    EventUtils.post(EventUtils.KY03_DEVICE_REPORT_LONG_CLICK);
                                } else if (job == 1) {
                                    EventUtils.post(EventUtils.KY03_DEVICE_REPORT_SINGLE_CLICK);
                                }
                            } else if (header == ProtocolConstant.ProtocolHead.WORK_MODE) {// 降噪模式类型
                                EventUtils.post(EventUtils.SES818_DEVICE_WORK_MODE, (int) job);
                            } else if (header == ProtocolConstant.ProtocolHead.LIGHT_CONTROL) {// 指示灯亮度
                                EventUtils.post(EventUtils.SES818_DEVICE_LIGHT_INFO, SES818DataUtils.parseLightInfo(data));
                            } else if (header == 0x0C) {// 通知查询
                            } else if (header == ProtocolConstant.ProtocolHead.VOLUME_CONTROL) {// 绑定音量
                                EventUtils.post(EventUtils.SES818_DEVICE_VOLUME, SES818DataUtils.parseVolume(data));
                            } else if (header == ProtocolConstant.ProtocolHead.BLUETOOTH_MODE) {// 蓝牙模式 A蓝牙或B蓝牙
                                SES818DataUtils.BluetoothMode bluetoothMode = SES818DataUtils.parseBluetoothMode(data);
                                if (bluetoothMode != null) {
                                    EventUtils.post(EventUtils.SES818_DEVICE_BLUETOOTH_MODE, bluetoothMode);
                                }
                            }
                        }
                        processingBoxData(data);

                        // 记录仓状态改变
                        if (data != null && data.length == 5) {
                            // Any five-byte payload also posts raw event 1006 with 1 when byte 3
                            // is zero and 2 otherwise. For example, bytes 05 01 00 00 00 post 1.
                            byte status = (byte) (data[3] == 0 ? 1 : 2);
                            EventUtils.post(1006, status);
                        }
                    }
                    break;
                case 0xC4:// 设备请求
                    LogUtils.d(TAG, "设备请求", device, command);
                    getInstance().JL_updateDeviceSettingInfo(new DataListener<ADVInfoResponse>() {

                        @Override
                        public void onSuccess(ADVInfoResponse info) {
                            // Work model 2 posts game mode 2, and any other model posts 1. Errors
                            // are ignored.
                            boolean isGameMode = info.getWorkModel() == 0x02;
                            LogUtils.d("function_log", " isGameMode", isGameMode, info.getWorkModel());
                            EventUtils.post(EventUtils.GAME_MODE_CHANGE, (byte) (isGameMode ? 2 : 1));
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    break;
                case 0xC2:
                    NotifyAdvInfoCmd nativeCmd = (NotifyAdvInfoCmd) command;
                    NotifyAdvInfoParam advInfoParam = nativeCmd.getParam();
                    if (advInfoParam != null) {
                        //可用总电量、充电仓电量
                        if (isConnect(device.getAddress())) {
                            mDeviceInfo.setLeftBattery(advInfoParam.getLeftDeviceQuantity());
                            mDeviceInfo.setCaseBattery(advInfoParam.getChargingBinQuantity());
                            mDeviceInfo.setRightBattery(advInfoParam.getRightDeviceQuantity());
                            EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, mDeviceInfo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }


        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnect) {
            super.onTwsStatusChange(device, isTwsConnect);
            LogUtils.d(TAG, "TWS状态变化", isTwsConnect);
        }

        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {
            LogUtils.d(TAG, "蓝牙适配器状态", bEnabled, bHasDevice);
            // When the adapter turns off while connected, the empty address skips the per-device
            // part of onDisconnect() and runs only its global reset and DEVICE_DISCONNECT event.
            // When not connected, the attempt is failed and the scan stopped.
            if (!bEnabled) {
                if (isConnect()) {
                    onDisconnect("");
                } else {
                    onConnectFailed();
                    stopScan();
                }
            }
        }

        @Override
        public void onDiscoveryStatus(boolean bStart, boolean bNeedUpdate) {
            super.onDiscoveryStatus(bStart, bNeedUpdate);
            LogUtils.d(TAG, "发现状态", bStart, bNeedUpdate);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            LogUtils.d("status-------------------------------", status);
            // Statuses 1 and 4 count as connected, 0 and 2 as lost. Any other status is ignored.
            switch (status) {
                case 1:
                case 4:
                    try {
                        if (mDeviceInfo != null) {
                            // Settings and voice-mode queries go out with null callbacks, and
                            // their answers arrive through onDeviceSettingsInfo and
                            // onCurrentVoiceMode. Without a held device the controller's
                            // connection is dropped, and onConnected() in the finally block still
                            // runs in that case.
                            mRCSPController.getDeviceSettingsInfo(device, -1, null);
                            mRCSPController.getCurrentVoiceMode(device, null);
                            mRCSPController.getAllVoiceModes(device, null);
                        } else {
                            if (mRCSPController != null && mRCSPController.isDeviceConnected() && mRCSPController.getUsingDevice() != null) {
                                mRCSPController.disconnectDevice(mRCSPController.getUsingDevice());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SDKUtils.this.onConnected();
                    }
                    break;
                case 0:
                    // PID 75 does not drop at once. It arms a delayed check and starts a reconnect
                    // unless one is already in progress, and only a connection still down after
                    // the delay counts as a disconnect.
                    if (mDeviceInfo != null && mDeviceInfo.getPID() == 75) {
                        // The pending check is removed first, so repeated drops keep only one
                        // check, timed 3000 ms from the latest drop.
                        HandlerUtils.getInstance().removeTaskOnHandlerThread(delayDisconnectTask);
                        LogUtils.d("ses断连--添加延时任务", device.getAddress());
                        delayDisconnectTask.setDeviceAddress(device.getAddress());
                        HandlerUtils.getInstance().runDelayTaskOnHandlerThread(delayDisconnectTask, 3000L);
                        if (!mIsConnecting) {
                            connect(mDeviceInfo, null);
                        }
                    } else {
                        LogUtils.d("ses断连--》", device.getAddress());
                        onDisconnect(device.getAddress());
                    }
                    break;
                case 2:
                    // Status 2 means a disconnect for the current device, but a failed attempt
                    // when nothing matching is connected.
                    if (isConnect(device.getAddress())) {
                        onDisconnect(device.getAddress());
                    } else {
                        onConnectFailed();
                    }
                    break;
            }
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            super.onBondStatus(device, status);
            // Acts only during a pending attempt with a listener for a held device that is not yet
            // connected. The bond receiver below reacts to the same bond changes for any PID.
            if (mDeviceInfo == null || mDeviceInfo.isConnect() || mConnectListener == null) {
                return;
            }
            if (device.getAddress().equals(mDeviceInfo.getClassicsAddress()) && isLanXunDevice(mDeviceInfo)) {
                if (status == BluetoothDevice.BOND_BONDED) {
                    // A completed bond retries connect() with the same listener, and this time the
                    // bonded check in the isLanXun() path passes.
                    connect(mDeviceInfo, mConnectListener);
                } else if (status == BluetoothDevice.BOND_NONE) {
                    onConnectFailed();
                }
            }
        }
    };

    /**
     * Set by code outside this class. While it is true, autoStartScan() does nothing.
     */
    public boolean isShowOTADialog;

    /**
     * Follows bond changes of the held device only. NONE→BONDING is ignored, BONDING→NONE fails
     * the attempt, BONDED→BONDING does nothing, and BONDING→BONDED connects again with the current
     * listener.
     */
    private final BroadcastReceiver mBluetoothBondStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null || mDeviceInfo == null) {
                    return;
                }
                if (mDeviceInfo.getClassicsAddress().equals(device.getAddress())) {
                    int btPrevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                    int btBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    LogUtils.i("Device Bond Status", device.getAddress(), btPrevBondState, btBondState);
                    if (btPrevBondState == BluetoothDevice.BOND_NONE && btBondState == BluetoothDevice.BOND_BONDING) {
                        return;
                    }
                    if (btPrevBondState == BluetoothDevice.BOND_BONDING && btBondState == BluetoothDevice.BOND_NONE) {
                        onConnectFailed();
                    } else if (btPrevBondState == BluetoothDevice.BOND_BONDED && btBondState == BluetoothDevice.BOND_BONDING) {
                        
                    } else if (btPrevBondState == BluetoothDevice.BOND_BONDING && btBondState == BluetoothDevice.BOND_BONDED) {
                        connect(mDeviceInfo, mConnectListener);
                    }
                }
            }
        }
    };

    /**
     * Tracks the classic headset profile to follow connections made outside the app. A profile
     * connection starts connect() for the held device, or for a stored device when none is held,
     * and a profile disconnect of the connected device calls disconnect().
     */
    private final BroadcastReceiver mBluetoothHeadsetStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    int prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                    // PID 75 events are ignored before logging, because its drops are handled by
                    // the delayed check in onConnection().
                    if (mDeviceInfo != null && mDeviceInfo.getPID() == 75) return;
                    LogUtils.i("Headset connection Status", device.getAddress(), prevState, state);
                    if (prevState == BluetoothHeadset.STATE_CONNECTING && state == BluetoothHeadset.STATE_CONNECTED) {
                        if (mDeviceInfo != null && !mDeviceInfo.isConnect() && mDeviceInfo.getClassicsAddress().equals(device.getAddress())) {
                            // Posted so that connect() runs on the class handler and not inside
                            // onReceive. A null listener means any result is seen only through
                            // events.
                            post(() -> connect(mDeviceInfo, null));
                        } else if (mDeviceInfo == null) {
                            // With no held device, only a device already stored in the database is
                            // connected.
                            DeviceInfo deviceInfo = DBUtils.getDevice(device.getAddress());
                            if (deviceInfo != null) {
                                post(() -> connect(deviceInfo, null));
                            }
                        }
                    } else if ((prevState == BluetoothHeadset.STATE_DISCONNECTING || prevState == BluetoothHeadset.STATE_CONNECTED) && state == BluetoothHeadset.STATE_DISCONNECTED) {
                        if (mDeviceInfo != null && mDeviceInfo.isConnect() && mDeviceInfo.getClassicsAddress().equals(device.getAddress())) {
                            LogUtils.d("设备断开","deviceInfo=" + mDeviceInfo);
                            disconnect();
                        }
                    }
                }
            }
        }
    };






    /**
     * Set when a PID 61 or 64 notify fails. While it is true, getDeviceInfo() does not finish the
     * OTA screen.
     */
    public boolean isRecordingPenOTA;
    /**
     * True while the recording pen must be upgraded. onNotifySuccess clears it and onNotifyFailure
     * sets it.
     */
    public boolean isForceUpgrade;

    /**
     * A single reusable check, armed by onConnection() for PID 75 drops. It reports a disconnect
     * only if the controller is still not connected when it runs.
     */
    static final class DelayDisconnectTask implements Runnable {

        private String mDeviceAddress;

        @Override
        public void run() {
            boolean result = RCSPController.getInstance().isDeviceConnected();
            LogUtils.d("ses断连---延迟任务连接状态", mDeviceAddress, result);
            if (!result) {
                LogUtils.d("ses断连---延迟任务调用", mDeviceAddress, System.currentTimeMillis());
                // Uses the address of the latest drop, because setDeviceAddress() is called before
                // each re-arm.
                SDKUtils.getInstance().onDisconnect(mDeviceAddress);
            }
        }

        public void setDeviceAddress(String address) {
            this.mDeviceAddress = address;
        }
    }

    private final DelayDisconnectTask delayDisconnectTask = new DelayDisconnectTask();






    public DefaultDeviceCommManager getDeviceCommManager() {
        return mDeviceCommManager;
    }

    /**
     * Starts at null and receives the packet size of the current ABDevice connection. disconnect()
     * resets it to null.
     */
    private final MutableLiveData<Short> deviceMaxPacketSize = new MutableLiveData<>(null);
    private DefaultDeviceCommManager mDeviceCommManager;

    /**
     * 注册数据通讯协议最大包长的回调，收到后开始认证
     */
    private void registerMaxPacketSizeCallable() {
        // Registered again for each connection. The first non-null result unregisters it, stores
        // the size, and applies it to the comm manager before starting authentication. A null
        // result is ignored and the callback keeps waiting.
        mDeviceCommManager.registerDeviceInfoCallback((byte) -1, MtuPayloadHandler.class, (result) -> {
            Timber.d("Max Packet Size: %s", result);
            if (result != null) {
                mDeviceCommManager.unregisterDeviceInfoCallback((byte) -1);
                deviceMaxPacketSize.setValue(result.shortValue());
                mDeviceCommManager.setMaxPacketSize(result);
                if (mDeviceInfo != null && mDeviceInfo.abDevice != null) {
                    mDeviceInfo.abDevice.startAuth();
                }
            }
        });
    }








    /**
     * Returns the live map, which the next scan clears and refills.
     */
    public Map<String, DeviceInfo> getScanDeviceInfoMap() {
        return scanDeviceInfoMap;
    }










    //展示设备弹窗
    public void showDevicePopup(DeviceInfo deviceInfo) {
        // Sets currentPopupDevice first, so results arriving while the popup is built are already
        // treated as the popup device. A device found in the database opens the popup as already
        // saved, and an unsaved device gets its name saved as its show name.
        LogUtils.d("POPUP_WINDOW", "显示弹窗", deviceInfo);
        currentPopupDevice = deviceInfo;
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        if (devicePopup != null) {
            devicePopup.dismiss();
        }
        List<DeviceInfo> allDevice = DBUtils.getAllDevice();
        int i = 0;
        boolean isConnect = false;
        for (i = 0; i < allDevice.size(); i++) {
            LogUtils.d("device_pid", deviceInfo.getClassicsAddress(), allDevice.get(i).getClassicsAddress());
            // PID 55 never counts as saved, so its popup always shows as new and its name is saved
            // again.
            if (deviceInfo.getClassicsAddress().equals(allDevice.get(i).getClassicsAddress()) && deviceInfo.getPID() != 55) {
                isConnect = true;
                break;
            }
        }
        // i equals the list size only when the loop ran to the end without a match. For example,
        // with three stored devices and no match i ends at 3, but a match at index 1 stops it at
        // 1.
        if (i == allDevice.size()) {
            isConnect = false;
            MyUtils.saveDeviceShowName(deviceInfo, deviceInfo.getName());
        }
        devicePopup = new DevicePopup.Builder(topActivity, isConnect, deviceInfo)
                .setListener(new DevicePopup.OnListener() {

                    @Override
                    public void onClose(BasePopupWindow popupWindow) {
                        //设备设配连接关闭
                        mTempBlocklist.add(deviceInfo.getClassicsAddress());
                        closeDevicePopup();
                    }

                    @Override
                    public void onConnect(BasePopupWindow popupWindow) {
                    }
                })
                .setOnCreateListener(popupWindow -> popupWindow.addOnDismissListener(popupWindow1 -> {
                    // After any dismissal, currentPopupDevice is cleared 4000 ms later. Until then
                    // isPopupDevice() holds for this device and no popup can open for another.
                    // closeDevicePopup() does not cancel this delayed clear.
                    mPopupDeviceHandler.postDelayed(() -> {
                        //弹窗设备
                        currentPopupDevice = null;
                    }, PREPARE_DEVICE_TIMEOUT);
                }));
        // Shown over the decor view of the top activity captured at the start of this method.
        devicePopup.showAtLocation(topActivity.getWindow().getDecorView());

    }


    /**
     * Cancels the automatic close, forgets the popup device and dismisses the popup, which also
     * schedules the delayed clear set up in showDevicePopup().
     */
    public void closeDevicePopup() {
        LogUtils.d("POPUP_WINDOW", "关闭弹窗");
        mPopupDeviceHandler.removeCallbacks(mClearPopupDeviceRunnable);
        if (currentPopupDevice != null) {
            mTimeFirstFound.remove(currentPopupDevice.getClassicsAddress());
        }
        currentPopupDevice = null;
        if (devicePopup != null) {
            devicePopup.dismiss();
        }
    }

    /**
     * Needs a connected custom BLE device whose notify channel is open, because otherwise
     * bleDevice is null and the write is only logged. Service and characteristic UUIDs come from
     * the held PID, and both results are only logged, so callers get no result.
     */
    public void writeData(byte[] data) {
        if (mDeviceInfo == null || mDeviceInfo.bleDevice == null) {
            LogUtils.e("ble writeData failed", ConvertUtils.bytes2HexString(data), mDeviceInfo);
            return;
        }
        BleManager.getInstance()
                .write(mDeviceInfo.bleDevice,
                        MyUtils.getCustomBleServiceUUID(mDeviceInfo.getPID()),
                        MyUtils.getCustomBleWriteUUID(mDeviceInfo.getPID()),
                        data,
                        new BleWriteCallback() {

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                LogUtils.d("ble onWriteSuccess", "size = " + data.length, ConvertUtils.bytes2HexString(data));
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                LogUtils.e("ble onWriteFailure", ConvertUtils.bytes2HexString(data), exception);
                            }
                        });
    }



    /**
     * Uses the fixed service and write UUIDs from BluetoothConstant, not the PID-specific ones.
     * Unlike writeData(), the caller's callback hears every outcome, including an immediate
     * failure with code 102 when no BLE device is held.
     */
    public void writeOtaData(byte[] data, BleWriteCallback bleWriteCallback) {
        if (mDeviceInfo == null || mDeviceInfo.bleDevice == null) {
            LogUtils.e("ble writeData failed", ConvertUtils.bytes2HexString(data), mDeviceInfo);
            bleWriteCallback.onWriteFailure(new BleException(102, "mDeviceInfo异常") {
            });
            return;
        }
        LogUtils.d("ble writeOtaData", "serverId=" + BluetoothConstant.UUID_SERVICE.toString() + " ,writeId=" + BluetoothConstant.UUID_WRITE, "data=" + ConvertUtils.bytes2HexString(data));
        BleManager.getInstance()
                .write(mDeviceInfo.bleDevice,
                        BluetoothConstant.UUID_SERVICE.toString(),
                        BluetoothConstant.UUID_WRITE.toString(),
                        data,
                        bleWriteCallback);
    }
}
