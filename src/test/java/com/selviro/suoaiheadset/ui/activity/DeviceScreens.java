package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sim.headset.SimulatedHeadset;

/**
 * Shared setup of the device-screen tests: a simulated headset of one PID, saved as the app saves an added device,
 * connected by a tap on its row in the device list, and the screen that the tap opens.
 */
public final class DeviceScreens {
    public static final String MAC = "00:11:22:33:44:55";
    public static final String BLE_MAC = "00:11:22:33:44:56";

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();
    private static int sPid;

    private DeviceScreens() {
    }

    /** Connects a simulated headset of this PID from the device list and returns the device screen it opens. */
    public static DeviceActivity open(int pid) {
        prepare(pid);
        sPid = pid;
        DeviceInfo device = new DeviceInfo();
        device.setName(SimulatedHeadset.get().name);
        device.setPID(pid);
        device.setBID(9);
        device.setClassicsAddress(MAC);
        device.setBleAddress(BLE_MAC);
        DBUtils.saveDevice(device);
        MyUtils.saveCurrentDevice(device);

        DeviceListActivity list = start(Robolectric.buildActivity(DeviceListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        waitFor(() -> SDKUtils.getInstance().isConnect());
        return next(DeviceActivity.class);
    }

    /** The device list, with Bluetooth on and its permissions granted, and no headset connected. */
    public static DeviceListActivity list() {
        prepare(2);
        return start(Robolectric.buildActivity(DeviceListActivity.class));
    }

    private static void prepare(int pid) {
        closeAll();
        System.setProperty("sim.headset.pid", String.valueOf(pid));
        System.setProperty("sim.headset.mac", MAC);
        System.setProperty("sim.headset.bleMac", BLE_MAC);
        makeHeadset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(MAC)).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A new headset from the settings, which are then cleared so that later tests get the defaults. */
    private static void makeHeadset() {
        SimulatedHeadset.reset();
        SimulatedHeadset.get();
        System.clearProperty("sim.headset.pid");
        System.clearProperty("sim.headset.mac");
        System.clearProperty("sim.headset.bleMac");
    }

    private static <T extends Activity> T start(ActivityController<T> controller) {
        OPEN.add(controller);
        return controller.setup().get();
    }

    /**
     * Ends what an earlier test left: its screens (still subscribed to the app's events) and the link that the
     * app's SDK singletons still hold, as a user leaving the screens and disconnecting would.
     */
    private static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            OPEN.get(i).pause().stop().destroy();
        }
        OPEN.clear();
        // Out of reach first: the SES818 path reconnects by itself when its link drops.
        System.setProperty("sim.headset.mac", "00:00:00:00:00:01");
        System.setProperty("sim.headset.bleMac", "00:00:00:00:00:02");
        makeHeadset();
        if (SDKUtils.getInstance().isConnect()) {
            SDKUtils.getInstance().disconnect();
        }
        RCSPController rcsp = RCSPController.getInstance();
        if (rcsp.getUsingDevice() != null) {
            rcsp.disconnectDevice(rcsp.getUsingDevice());
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (sPid == 75) {
            // The SES818 path reports a dropped link 3 s later from a handler thread: let it pass here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        sPid = 0;
    }

    /** Starts the activity that the app started last, which must be of this class. */
    public static <T extends Activity> T next(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent found = null;
        while (intent != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started " + type.getSimpleName(), found);
        T activity = start(Robolectric.buildActivity(type, found));
        idle();
        return activity;
    }

    /**
     * Clicks a control that shares the screen's anti-repeat gap with the control clicked before it. The gap is
     * measured with the wall clock (System.currentTimeMillis), which the looper's clock doesn't move.
     */
    public static void clickAfterGap(Activity activity, int id) {
        try {
            Thread.sleep(3100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(activity, id);
    }

    /** Clicks a view of the activity and lets the exchange with the headset run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The last dialog on show that holds this view. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog on show");
    }

    /** Types into the input dialog on show and confirms it. */
    public static void enter(String text) {
        Dialog dialog = dialogWith(R.id.tv_input_message);
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText(text);
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        idle();
    }

    /** Turns the wheel of the dialog on show one row on and confirms. */
    public static void pickNext(int wheelId) {
        Dialog dialog = dialogWith(wheelId);
        RecyclerView wheel = dialog.findViewById(wheelId);
        wheel.scrollBy(0, wheel.getChildAt(0).getHeight());
        idle();
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        idle();
    }

    /** Runs the main looper until the condition holds; the headset's links answer on other threads too. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** Lets the main looper run what is due in the next 3.5 s, past each control's anti-repeat gap. */
    public static void idle() {
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
