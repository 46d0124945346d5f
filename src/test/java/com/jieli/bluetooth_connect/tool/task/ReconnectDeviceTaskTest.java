/*
 * Checks which scan ReconnectDeviceTask starts from each ReconnectTask's connect way: way 0 starts
 * one BLE scan, ways 1 and 2 start classic discovery, and a mix starts both. setUp grants the
 * Bluetooth permissions, enables the shadow adapter and initialises BluetoothCore before any task
 * runs; tearDown aborts the task and drains the main looper so nothing carries into the next test.
 */
package com.jieli.bluetooth_connect.tool.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.reconnect.ReconnectTask;
import com.jieli.bluetooth_connect.impl.BluetoothCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReconnectDeviceTaskTest {
    private BluetoothAdapter adapter;
    private ReconnectDeviceTask task;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first so the scan and connect calls are allowed under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothCore.init(app, new BluetoothOption());
    }

    @After
    public void tearDown() {
        if (task != null) task.abort();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one task per connect way and returns after its first reconnect attempt. */
    private void reconnect(int... connectWays) {
        ReconnectTask[] tasks = new ReconnectTask[connectWays.length];
        for (int i = 0; i < tasks.length; i++) {
            // The address ends in the task's index, 00:11:22:33:44:50, then ...51, which stays
            // well formed only for up to ten tasks.
            tasks[i] = new ReconnectTask("00:11:22:33:44:5" + i).setConnectWay(connectWays[i]);
        }
        task = new ReconnectDeviceTask(1, tasks);
        task.execute(null);
        // Idling runs the first reconnect attempt; the task must still be running afterwards for
        // the scan checks to mean anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isTaskRunning());
    }

    private int bleScans() {
        // Counts the LE scan callbacks registered on the shadow scanner, one per active BLE scan.
        return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size();
    }

    @Test
    public void bleOnlyTasksStartABleScan() {
        reconnect(0, 0);
        assertEquals(1, bleScans());
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void classicOnlyTasksStartClassicDiscovery() {
        // Ways 1 and 2 both lead to classic discovery and no BLE scan.
        reconnect(1, 2);
        assertEquals(0, bleScans());
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void mixedTasksScanBoth() {
        reconnect(0, 1);
        // One BLE scan serves the way 0 task while discovery serves the way 1 task.
        assertEquals(1, bleScans());
        assertTrue(adapter.isDiscovering());
    }
}
