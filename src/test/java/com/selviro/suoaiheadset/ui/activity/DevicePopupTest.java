/*
 * Tests the connect popup that the device list shows when a simulated PID 3 headset advertises,
 * using HeadsetRig with one server for the class and the headset stopped after each test.
 * listWithHeadsetNearby opens the list and sends two adverts; one test connects from the popup,
 * the other closes it and checks when it may come back.
 */
package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.HeadsetRig;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sim.headset.SimulatedHeadset;

/** J11: the connect popup over the device list when the JieLi earbuds (PID 3) advertise nearby. */
@RunWith(RobolectricTestRunner.class)
public class DevicePopupTest {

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

    private static DeviceListActivity listWithHeadsetNearby(SimulatedHeadset headset) throws InterruptedException {
        DeviceListActivity activity = HeadsetRig.openFromStart();
        // Two adverts more than 1 s apart: the second lifts any block an earlier test's connect left.
        HeadsetRig.advertise(headset);
        HeadsetRig.advertiseAfterPause(headset);
        return activity;
    }

    @Test
    public void connectFromPopupSavesTheDeviceAndOpensItsScreen() throws Exception {
        SimulatedHeadset headset = HeadsetRig.start(3);
        // A license flag for the headset's classic MAC is stored before the list sees the adverts.
        MyUtils.saveLicense(headset.classicMac, true);
        DeviceListActivity activity = listWithHeadsetNearby(headset);
        assertNotNull(HeadsetRig.devicePopup(activity));

        HeadsetRig.devicePopup(activity).findViewById(R.id.tv_connect).performClick();
        // Waits up to 5000 for the SDK to hold a link to this headset's MAC.
        assertTrue(HeadsetRig.idleUntil(() -> SDKUtils.getInstance().isConnect(headset.classicMac), 5000));
        // Extra looper time lets the popup close and the next screen start before the checks run.
        HeadsetRig.idle(500);
        assertNull(HeadsetRig.devicePopup(activity));
        // The connect saved the device, which is found again by its classic MAC.
        assertNotNull(DBUtils.getDevice(headset.classicMac));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closeSuppressesThePopupUntilTheAdvertsPause() throws Exception {
        SimulatedHeadset headset = HeadsetRig.start(3);
        DeviceListActivity activity = listWithHeadsetNearby(headset);
        HeadsetRig.devicePopup(activity).findViewById(R.id.iv_close).performClick();
        HeadsetRig.idle(500);
        assertNull(HeadsetRig.devicePopup(activity));

        // An advert right after closing leaves the popup hidden; only an advert after a pause
        // brings it back.
        HeadsetRig.advertise(headset);
        assertNull(HeadsetRig.devicePopup(activity));
        HeadsetRig.advertiseAfterPause(headset);
        assertNotNull(HeadsetRig.devicePopup(activity));
    }
}
