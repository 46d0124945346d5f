/*
 * Runs the search screen against a simulated headset and a local server, checking which advertised
 * beacons become rows and what tapping a row does. The server starts once for the whole class,
 * while HeadsetRig.stop() runs after every test to undo that test's HeadsetRig.start. scan() walks
 * the app from its start through the device list's add button to the search screen, then lets the
 * headset advertise. The three tests cover beacon filtering, the server refusing the licence, and
 * a licence saved beforehand with MyUtils.saveLicense.
 */
package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import sim.headset.Beacon;
import sim.headset.SimulatedHeadset;

/** J9 and J10: scanning, the licence check (which the local server refuses) and adding the JieLi earbuds (PID 3). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Static, so one server serves all three tests of the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        HeadsetRig.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HeadsetRig.stopServer();
    }

    /**
     * Paired with the HeadsetRig.start call at the top of each test.
     */
    @After
    public void tearDown() {
        HeadsetRig.stop();
    }

    /** From the start: the device list's "add device" opens the search, which hears the headset. */
    private static SearchActivity scan(SimulatedHeadset headset) {
        DeviceListActivity list = HeadsetRig.openFromStart();
        HeadsetRig.row(list, 0);
        list.findViewById(R.id.tv_add_device).performClick();
        HeadsetRig.idle(0);
        SearchActivity activity = HeadsetRig.follow(list, SearchActivity.class);
        // The headset advertises only after the search screen is open, and the tests read rows
        // from this returned screen.
        HeadsetRig.advertise(headset);
        return activity;
    }

    /**
     * Counts the adapter's items rather than laid-out children, so rows scrolled off screen still
     * count.
     */
    private static int rows(SearchActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals text. A
     * partial match does not count, and visibility is ignored, unlike OtaPenRig.texts.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The scan list's beacon filter, as the scan list shows it: a wrong brand and an unlisted PID are dropped. */
    @Test
    public void scanListsOnlyBrandHeadsetsWithAllowedPids() {
        SimulatedHeadset headset = HeadsetRig.start(3);
        SearchActivity activity = scan(headset);
        // Two extra beacons: brand 7 instead of Beacon.BRAND_ID with PID 3, and the right brand
        // with PID 36. Both must be dropped, leaving only the headset's row.
        HeadsetRig.advertise("00:11:22:33:55:01",
                Beacon.manufacturerData(Beacon.AGENT_ID, 7, 3, "00:11:22:33:55:02", "", "Other brand"));
        HeadsetRig.advertise("00:11:22:33:55:03",
                Beacon.manufacturerData(Beacon.AGENT_ID, Beacon.BRAND_ID, 36, "00:11:22:33:55:04", "", "Unlisted"));

        assertEquals(1, rows(activity));
        // The one entry SDKUtils keeps is keyed by the headset's classic address, so the single
        // row is the headset and not one of the beacons.
        assertEquals(headset.classicMac, SDKUtils.getInstance().getScanDeviceInfoMap().keySet().iterator().next());
    }

    @Test
    public void tapShowsTheServersLicenceRefusalAndDoesNotConnect() {
        SimulatedHeadset headset = HeadsetRig.start(3);
        SearchActivity activity = scan(headset);
        HeadsetRig.row(activity, 0).performClick();

        String refusal = activity.getString(R.string.license_check_error);
        // Looks in every dialog shown so far, not only the latest, for a TextView reading exactly
        // the licence-error string; the condition is given a limit of 5000.
        assertTrue(HeadsetRig.idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (showsText(dialog.getWindow().getDecorView(), refusal)) {
                    return true;
                }
            }
            return false;
        }, 5000));
        // After the refusal, no licence is stored for the classic address, the SDK is not
        // connected and no screen was started.
        assertFalse(MyUtils.checkLicense(headset.classicMac));
        assertFalse(SDKUtils.getInstance().isConnect());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The steps behind the check, for a device whose licence the app has already cached. */
    @Test
    public void tapWithCachedLicenceConnectsSavesAndReturnsToTheList() {
        SimulatedHeadset headset = HeadsetRig.start(3);
        // The licence is saved as true before scanning, so it is already in place when the row is
        // tapped.
        MyUtils.saveLicense(headset.classicMac, true);
        SearchActivity activity = scan(headset);
        HeadsetRig.row(activity, 0).performClick();

        // The tap must end with the search screen finishing and the device list being started. The
        // device must also be saved in DBUtils, stored as the current device and connected by its
        // classic address.
        assertTrue(HeadsetRig.idleUntil(activity::isFinishing, 5000));
        assertEquals(DeviceListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(DBUtils.getDevice(headset.classicMac));
        assertEquals(headset.classicMac, MyUtils.readCurrentDevice());
        assertTrue(SDKUtils.getInstance().isConnect(headset.classicMac));
    }
}
