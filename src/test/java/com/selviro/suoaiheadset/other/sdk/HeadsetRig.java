package com.selviro.suoaiheadset.other.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppApplication;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.utils.SpUtil;
import com.selviro.suoaiheadset.ui.activity.DeviceListActivity;
import com.selviro.suoaiheadset.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

import localserver.AppServer;
import sim.headset.Beacon;
import sim.headset.SimulatedHeadset;

/**
 * The host's side for the device tests: picks the simulated headset, turns Bluetooth and location on, grants the
 * permissions the app asks for, and delivers advertisements to the Nordic scanner through Robolectric's shadows.
 */
public final class HeadsetRig {

    public static final String MAC = "00:11:22:33:44:55";
    public static final String BLE_MAC = "00:11:22:33:44:56";

    private static AppServer sServer;

    private HeadsetRig() {
    }

    /** The app's server on this machine, before the app starts (call from @BeforeClass). */
    public static void startServer() throws Exception {
        sServer = new AppServer();
        sServer.start();
        System.setProperty(AppConfig.HOST_URL_PROPERTY, sServer.getBaseUrl());
    }

    public static void stopServer() {
        sServer.stop();
        System.clearProperty(AppConfig.HOST_URL_PROPERTY);
    }

    /** A logged-in account, as the login screen stores it. */
    public static void logIn() {
        SpUtil.getInstance().putBoolean("is_guest", false);
        SpUtil.getInstance().putBoolean("is_login", true);
        SpUtil.getInstance().putString("user_token", "token-devlist");
    }

    /**
     * The app's start for a user who agreed to the privacy terms and logged in earlier: the application's SDK set-up
     * (which onCreate runs once privacy is agreed), then SplashActivity, which after 2 s opens the device list.
     */
    public static DeviceListActivity openFromStart() {
        MyUtils.setAgreePrivacy(true);
        logIn();
        AppApplication.getInstance().initSdk(AppApplication.getInstance());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, next).setup().get();
        idle(0);
        return list;
    }

    /** The screen that a started-activity intent of from opens. */
    public static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle(0);
        return screen;
    }

    /** A device saved as SearchActivity saves one, made the current device when current is true. */
    public static DeviceInfo save(DeviceInfo device, boolean current) {
        DBUtils.saveDevice(device);
        if (current) {
            MyUtils.saveCurrentDevice(device);
        }
        return device;
    }

    /** Row i of a screen's recycler view, laid out. */
    public static View row(android.app.Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The connect popup's view showing over the activity, or null. */
    public static View devicePopup(android.app.Activity activity) {
        WindowManager manager = activity.getWindowManager();
        ShadowWindowManagerImpl shadow = Shadow.extract(manager);
        for (View view : shadow.getViews()) {
            if (view.findViewById(R.id.tv_connect) != null) {
                return view;
            }
        }
        return null;
    }

    /** A simulated headset with this PID, Bluetooth and location on, and every permission granted. */
    public static SimulatedHeadset start(int pid) {
        System.setProperty("sim.headset.pid", String.valueOf(pid));
        System.setProperty("sim.headset.name", "Sim-" + pid);
        System.setProperty("sim.headset.mac", MAC);
        System.setProperty("sim.headset.bleMac", BLE_MAC);
        SimulatedHeadset.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return SimulatedHeadset.get();
    }

    /** Ends the test's link and drops the headset, so singletons start the next test unconnected. */
    public static void stop() {
        if (SDKUtils.instance != null && SDKUtils.getInstance().isConnect()) {
            SDKUtils.getInstance().disconnect();
            idle(1000);
        }
        SDKUtils.getInstance().stopScan();
        SDKUtils.getInstance().closeDevicePopup();
        // The process outlives the test's app: the popup flag and the cached preferences (licences, current device)
        // start each test as a fresh install has them.
        AppConstant.isDevicePop = true;
        SPUtils.getInstance().clear();
        System.clearProperty("sim.headset.pid");
        SimulatedHeadset.reset();
    }

    /** The classic address pairs with the phone, as the LanXun path needs. */
    public static void bond(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    /** The device as a scan of the headset reports it. */
    public static DeviceInfo deviceOf(SimulatedHeadset headset) {
        DeviceInfo info = new DeviceInfo();
        info.setName(headset.name);
        info.setPID(headset.pid);
        info.setClassicsAddress(headset.classicMac);
        info.setBleAddress(headset.bleMac);
        info.setLicense(headset.license);
        info.setBID(Beacon.BRAND_ID);
        return info;
    }

    /** The headset's own advertisement, heard by every running scan. */
    public static void advertise(SimulatedHeadset headset) {
        advertise(headset.bleMac, Beacon.manufacturerData(headset));
    }

    /**
     * The headset's advertisement after more than 1 s of silence, which lifts a popup block (SDKUtils.updateTimestamp
     * reads the wall clock, which Robolectric's looper clock doesn't move).
     */
    public static void advertiseAfterPause(SimulatedHeadset headset) throws InterruptedException {
        Thread.sleep(1100);
        advertise(headset);
    }

    /** An advertisement with this manufacturer data (company id 47138), heard by every running scan. */
    public static void advertise(String bleMac, byte[] manufacturerData) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleMac);
        ScanRecord record = ScanRecord.parseFromBytes(Beacon.advertisement(manufacturerData));
        ScanResult result = new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle(0);
    }

    /** Runs the main looper (and waits for the SDKs' background threads) until the condition holds. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        for (long waited = 0; waited <= maxMillis; waited += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(50);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
