package com.selviro.suoaiheadset.other.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.selviro.suoaiheadset.other.bean.DeviceInfo;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import sim.headset.Beacon;
import sim.headset.SimulatedHeadset;

/**
 * The host's side for the device tests: picks the simulated headset, turns Bluetooth and location on, grants the
 * permissions the app asks for, and delivers advertisements to the Nordic scanner through Robolectric's shadows.
 */
public final class HeadsetRig {

    public static final String MAC = "00:11:22:33:44:55";
    public static final String BLE_MAC = "00:11:22:33:44:56";

    private HeadsetRig() {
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
