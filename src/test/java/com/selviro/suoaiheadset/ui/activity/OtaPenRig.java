package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.UUID;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import sim.headset.BesSide;
import sim.headset.SimulatedHeadset;

/** Shared setup of the OTA and recording-pen tests: a simulated headset connected the way the device list does it. */
public final class OtaPenRig {

    /** The RFCOMM link of the BES upgrade (PID 54): the socket's two ends are served by the headset's BesSide. */
    @Implements(BluetoothDevice.class)
    public static class BesRfcommDevice extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
            ShadowBluetoothSocket ends = Shadow.extract(socket);
            BesSide.get().serve(ends.getOutputStreamSink(), ends.getInputStreamFeeder());
            return socket;
        }
    }

    private OtaPenRig() {
    }

    /** A new simulated headset of this PID, to be set up before {@link #connect()}. */
    static SimulatedHeadset headset(int pid) {
        System.setProperty("sim.headset.pid", String.valueOf(pid));
        SimulatedHeadset.reset();
        return SimulatedHeadset.get();
    }

    /** Saves the simulated headset as the current device and connects it through SDKUtils. */
    static DeviceInfo connect() {
        SimulatedHeadset headset = SimulatedHeadset.get();
        int pid = headset.pid;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice classic = adapter.getRemoteDevice(headset.classicMac);
        shadowOf(classic).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN");
        // AppApplication.initSdk's FastBle setting (the rest of initSdk starts Bugly, which can't run here).
        BleManager.getInstance().setSplitWriteNum(512);
        // A fresh SDK object for each test: its receivers belong to the test's application.
        SDKUtils.instance = null;
        DeviceInfo info = new DeviceInfo(headset.classicMac, headset.bleMac, headset.name, pid, 0,
                headset.license, null, null, null, 0);
        // The BLE device a scan result carries (SDKUtils.onScanResult sets it the same way).
        info.setBluetoothDevice(adapter.getRemoteDevice(headset.bleMac));
        DBUtils.saveDevice(info);
        MyUtils.saveCurrentDevice(info);
        SDKUtils.getInstance().connect(info, null);
        waitFor(() -> SDKUtils.getInstance().isConnect(), "connected to PID " + pid);
        idle(500);
        return SDKUtils.getInstance().getDeviceInfo();
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(300);
        return activity;
    }

    /** Runs the main looper in small steps while the headset's threads answer. */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void waitFor(BooleanSupplier condition, String what) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
    }

    /** Every text of the latest dialog while it shows, else "". */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Whether the latest dialog shows and holds this view. */
    static boolean dialogShows(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    static void clickInDialog(int id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        view.performClick();
        idle(100);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
