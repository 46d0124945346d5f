/*
 * Drives the sleep earbuds' home and report pages from the device list through SleepEarRig,
 * checking that taps reach the simulated earbuds and that the values they report appear on screen.
 * JUnit builds a new instance per test, so each test gets a fresh rig, which tearDown closes.
 */
package com.selviro.suoaiheadset.sleep_ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sleep earbuds' home and report tabs, reached from the device list. */
@RunWith(RobolectricTestRunner.class)
public class SleepEarHomeTest {

    private final SleepEarRig rig = new SleepEarRig();

    @After
    public void tearDown() {
        rig.close();
    }

    /**
     * Reads the shown text of a TextView found by id on the given screen.
     */
    private static String text(SleepEarActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOfTheListConnectsAndHomeShowsTheEarbudsBatteries() {
        SleepEarActivity home = rig.connectFromList();
        // The connection route opens the home page at index 0, and the expected percentages are
        // the battery levels the simulated earbuds report.
        assertEquals(0, ((ViewPager2) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("80%", text(home, R.id.tv_battery_left));
        assertEquals("75%", text(home, R.id.tv_battery_right));
        assertEquals("60%", text(home, R.id.tv_battery_case));
    }

    @Test
    public void sleepReportButtonOpensReportTabWhoseSettingsAreKept() {
        rig.connectFromList();
        // The sleep report button sits on the device list row, not on the home screen, and opens
        // the same activity at page 1.
        rig.row().itemView.findViewById(R.id.sll_look_sleep_report).performClick();
        SleepEarActivity report = SleepEarRig.next(SleepEarActivity.class);
        assertEquals(1, ((ViewPager2) report.findViewById(R.id.viewpager)).getCurrentItem());

        report.findViewById(R.id.title_bar_right).performClick();
        SleepSettingActivity settings = SleepEarRig.next(SleepSettingActivity.class);
        // press marks the switch pressed around the click because the screens ignore unpressed
        // switches; the default of true means an unwritten key would fail the check.
        SleepEarRig.press(settings.findViewById(R.id.switch_sleep_data));
        assertFalse(SpUtil.getInstance().getBoolean("sp_key_sleep_data_enabled", true));
    }

    @Test
    public void ancSwitchTurnsTheEarbudsAncOn() {
        SleepEarActivity home = rig.connectFromList();
        SleepEarRig.press(home.findViewById(R.id.switch_anc));
        assertTrue(SleepEarRig.earbuds().ancOn);
    }

    @Test
    public void localListeningModeIsSentToTheEarbuds() {
        SleepEarActivity home = rig.connectFromList();
        home.findViewById(R.id.scl_listening_mode).performClick();
        home.findViewById(R.id.stv_local_mode).performClick();
        // Idling the main looper runs the posted work before the mode is read back from the
        // earbuds.
        SleepEarRig.idle();
        assertEquals(1, SleepEarRig.earbuds().bluetoothMode);
        assertEquals(home.getString(R.string.sleep_mode_local), text(home, R.id.tv_listening_mode_result));
    }

    @Test
    public void sleepAutoSwitchChoiceIsSentToTheEarbuds() {
        SleepEarActivity home = rig.connectFromList();
        home.findViewById(R.id.scl_sleep_auto_switch).performClick();
        SleepEarRig.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the third option, cl_3, is expected to send value 1 to the earbuds.
        dialog.findViewById(R.id.cl_3).performClick();
        dialog.findViewById(R.id.tv_enter).performClick();
        SleepEarRig.idle();
        assertEquals(1, SleepEarRig.earbuds().sleepAutoSwitch);
    }

    @Test
    public void whyIconShowsTheListeningModePopup() {
        SleepEarActivity home = rig.connectFromList();
        home.findViewById(R.id.iv_why).performClick();
        SleepEarRig.idle();
        boolean shown = false;
        // A shown PopupWindow adds a view root whose name starts with PopupWindow, so any such
        // root counts as the popup.
        for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
            shown |= root.startsWith("PopupWindow");
        }
        assertTrue(shown);
    }
}
