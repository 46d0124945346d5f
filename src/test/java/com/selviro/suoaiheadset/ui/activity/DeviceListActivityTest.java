/*
 * Tests the device list of a logged-in user through HeadsetRig, with one local server for the
 * whole class and the simulated headset stopped after each test. Tests seed saved devices, open
 * the list from the app's start, then act on rows, header icons and the add-device footer. They
 * check the database, the SDK's link and the next activity the list started.
 */
package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.ui.adapter.DeviceListAdapter;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.HeadsetRig;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.sleep_ear.SleepEarActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sim.headset.BleSide;
import sim.headset.SimulatedHeadset;

/** J8: the device list of a logged-in user, with the simulated sleep earbuds (PID -1). */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HeadsetRig.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HeadsetRig.stopServer();
    }

    @After
    public void tearDown() {
        HeadsetRig.stop();
    }

    private static DeviceListActivity open() {
        return HeadsetRig.openFromStart();
    }

    /**
     * Wraps the SDK callback in a one-slot array so the listener can set it; a failed connect
     * leaves it false, so the result is false once idleUntil gives up after 3000.
     */
    private static boolean connect(DeviceInfo device) {
        boolean[] connected = new boolean[1];
        SDKUtils.getInstance().connect(device, new SDKUtils.ConnectListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onConnectFailed() {
            }
        });
        return HeadsetRig.idleUntil(() -> connected[0], 3000);
    }

    @Test
    public void listShowsBatteryAndConfirmedLongPressDeletesAndDisconnects() {
        SimulatedHeadset headset = HeadsetRig.start(-1);
        HeadsetRig.logIn();
        DeviceInfo device = HeadsetRig.save(HeadsetRig.deviceOf(headset), true);
        assertTrue(connect(device));
        DeviceListActivity activity = open();

        // The side pushes a battery report, and 100 of looper time lets it reach the row's labels.
        BleSide.get().reportBattery();
        HeadsetRig.idle(100);
        TextView left = HeadsetRig.row(activity, 0).findViewById(R.id.tv_battery_left);
        assertEquals(headset.leftBattery + "%", left.getText().toString());

        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(HeadsetRig.row(activity, 0).performLongClick());
        HeadsetRig.idle(0);
        // Presses the confirm button of the newest dialog, the one the long press raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        HeadsetRig.idle(500);
        // After the confirm, the device is gone from the database, the SDK has no link, and the
        // adapter's list is empty.
        assertNull(DBUtils.getDevice(headset.classicMac));
        assertFalse(SDKUtils.getInstance().isConnect());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(((DeviceListAdapter) list.getAdapter()).getData().isEmpty());
    }

    /** The SDK still holds a saved JieLi device (PID 3) when the sleep earbuds' row is tapped. */
    @Test
    public void tapConnectsAndOpensTheTappedDevicesScreen() {
        SimulatedHeadset headset = HeadsetRig.start(-1);
        HeadsetRig.logIn();
        DeviceInfo previous = HeadsetRig.deviceOf(headset);
        previous.setPID(3);
        previous.setClassicsAddress("00:11:22:33:44:AA");
        previous.setBleAddress("00:11:22:33:44:AB");
        HeadsetRig.save(previous, true);
        HeadsetRig.save(HeadsetRig.deviceOf(headset), false);
        DeviceListActivity activity = open();

        // Picks the PID -1 device's row from database order: if getAllDevice returns the PID 3
        // device first, the sleep earbuds sit in row 1, otherwise in row 0.
        int row = DBUtils.getAllDevice().get(0).getPID() == -1 ? 0 : 1;
        HeadsetRig.row(activity, row).performClick();
        // Waits up to 3000 for a link to the tapped device's MAC in particular, not just any link.
        assertTrue(HeadsetRig.idleUntil(() -> SDKUtils.getInstance().isConnect(headset.classicMac), 3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SleepEarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void headOpensProfileAndSettingsIconOpensSettings() {
        HeadsetRig.start(-1);
        HeadsetRig.logIn();
        DeviceListActivity activity = open();

        activity.findViewById(R.id.iv_head).performClick();
        // Each getNextStartedActivity call takes one intent off the queue, so the second check
        // sees only the settings start.
        assertEquals(MineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J9's way in: with Bluetooth off the footer asks to turn it on; with it on, it opens the search. */
    @Test
    public void addDeviceAsksForBluetoothThenOpensSearch() {
        HeadsetRig.start(3);
        DeviceListActivity activity = open();
        // Bluetooth is turned off only after the list is open, so only the footer tap sees it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HeadsetRig.row(activity, 0);
        activity.findViewById(R.id.tv_add_device).performClick();
        HeadsetRig.idle(0);
        // With Bluetooth off, the tap starts the system enable request instead of a screen.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity.findViewById(R.id.tv_add_device).performClick();
        HeadsetRig.idle(0);
        // After Bluetooth is enabled, the same footer tap must lead to a started SearchActivity.
        assertNotNull(HeadsetRig.follow(activity, SearchActivity.class));
    }
}
