package com.selviro.suoaiheadset.sleep_ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.clj.fastble.BleManager;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppApplication;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.ui.activity.DeviceListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.AppServer;
import sim.headset.BleSide;
import sim.headset.SimulatedHeadset;

/**
 * A saved sleep earbud (PID -1) as the current device, the simulated earbuds in reach, Bluetooth and
 * location on; the device list and the screens it leads to.
 */
final class SleepEarRig {

    static final String MAC = "00:11:22:33:44:55";
    static final String BLE_MAC = "00:11:22:33:44:56";

    private static AppServer sServer;

    DeviceListActivity list;

    SleepEarRig() {
        // The user agreed to the privacy terms, so the app has set up its SDKs (FastBle among them).
        MyUtils.setAgreePrivacy(true);
        AppApplication.getInstance().initSdk(AppApplication.getInstance());
        System.setProperty("sim.headset.pid", "-1");
        SimulatedHeadset.reset();
        SDKUtils.instance = null;
        DeviceInfo device = new DeviceInfo();
        device.setClassicsAddress(MAC);
        device.setBleAddress(BLE_MAC);
        device.setName("Sleep-1");
        device.setPID(-1);
        DBUtils.saveDevice(device);
        MyUtils.saveCurrentDevice(device);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The app's server, for the screens that load from it; started once for the whole run. */
    static synchronized void startServer() throws Exception {
        if (sServer == null) {
            sServer = new AppServer();
            sServer.start();
        }
        System.setProperty(AppConfig.HOST_URL_PROPERTY, sServer.getBaseUrl());
    }

    void close() {
        SDKUtils.getInstance().disconnect();
        idle();
        BleManager.getInstance().destroy();
        SDKUtils.instance = null;
        System.clearProperty("sim.headset.pid");
        SimulatedHeadset.reset();
    }

    static BleSide earbuds() {
        return BleSide.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come from other threads). */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The device list, its earbud row tapped: the route opens the sleep earbuds' screen once connected. */
    SleepEarActivity connectFromList() {
        list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idle();
        row().itemView.performClick();
        idle();
        return next(SleepEarActivity.class);
    }

    RecyclerView.ViewHolder row() {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        return row;
    }

    /** Builds the activity the app asked to start next, which must be of this class. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The text of the last toast, which the app's toast style shows in its own view. */
    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** A tap on a switch as the user makes it (the screens act on pressed switches only). */
    static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }
}
