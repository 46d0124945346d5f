/*
 * Robolectric tests of key setting. The screen is reached from a simulated device's home and a key
 * row is tapped. pickNext then advances KeySettingDialog's list, and the test compares the stored
 * function with the shown label. LanXunSide keeps functions indexed by press slot, while RcspSide
 * keeps key, action, function triples read through function. Reset is compared with
 * MyUtils.getResetList for the PID, and the last test checks which rows each PID shows.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.pickNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sim.headset.LanXunSide;
import sim.headset.RcspSide;

/** J14: key functions per side and press, set through KeySettingDialog, and the reset per PID. */
@RunWith(RobolectricTestRunner.class)
public class KeySettingActivityTest {

    private static KeySettingActivity openKeys(int pid) {
        click(open(pid), R.id.layout_key);
        return next(KeySettingActivity.class);
    }

    private static String text(KeySettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void lanXunKeyIsSetAndResetOnTheHeadset() {
        KeySettingActivity keys = openKeys(62);
        LanXunSide side = LanXunSide.get();
        // LanXun key tests: before any change, the second left click is labelled with function 3.
        assertEquals(keys.getString(MyUtils.getKeyFunctionStr(3)), text(keys, R.id.tv_left_click_2));

        click(keys, R.id.layout_left_click_2);
        // pickNext picks the entry after the current one, so slot 3 on the side must no longer
        // hold 3.
        pickNext(R.id.rv_key_function);
        int function = side.keys.get(3);
        assertNotEquals(3, function);
        assertEquals(keys.getString(MyUtils.getKeyFunctionStr(function)), text(keys, R.id.tv_left_click_2));

        // Left reset puts slots 1 and 2 back to function 7 and relabels the first click.
        click(keys, R.id.tv_left_reset);
        assertEquals(7, (int) side.keys.get(1));
        assertEquals(7, (int) side.keys.get(2));
        assertEquals(keys.getString(MyUtils.getKeyFunctionStr(7)), text(keys, R.id.tv_left_click_1));
    }

    @Test
    public void jieLiKeyIsSetAndResetOnTheHeadset() {
        KeySettingActivity keys = openKeys(24);
        RcspSide side = RcspSide.get();
        click(keys, R.id.layout_right_long_click);
        pickNext(R.id.rv_key_function);
        // Key 2 with action 4 is the stored entry for the right long press just changed.
        int function = function(side, 2, 4);
        assertNotEquals(4, function);
        assertEquals(keys.getString(MyUtils.getJieLiKeyFunctionStr(function)), text(keys, R.id.tv_right_long_click));

        click(keys, R.id.tv_left_reset);
        // The reset list for side 1 and PID 24 must match key 1's functions for actions 1 upward,
        // position by position.
        List<Byte> reset = MyUtils.getResetList(1, 24);
        for (int i = 0; i < reset.size(); i++) {
            assertEquals((int) reset.get(i), function(side, 1, i + 1));
        }
    }

    @Test
    public void rowsFollowThePid() {
        // PID 37 hides the second click row but shows long press; PID 26 shows the four-click row.
        KeySettingActivity gt20 = openKeys(37);
        assertEquals(View.GONE, gt20.findViewById(R.id.layout_left_click_2).getVisibility());
        assertEquals(View.VISIBLE, gt20.findViewById(R.id.layout_left_long_click).getVisibility());
        KeySettingActivity js20 = openKeys(26);
        assertEquals(View.VISIBLE, js20.findViewById(R.id.layout_left_four_click).getVisibility());
    }

    /**
     * Returns the function of the first triple matching key and action, and fails the test when
     * none does. The scan holds the list's monitor, so a writer locking the same list waits.
     */
    private static int function(RcspSide side, int key, int action) {
        synchronized (side.keySettings) {
            for (int[] setting : side.keySettings) {
                if (setting[0] == key && setting[1] == action) {
                    return setting[2];
                }
            }
        }
        throw new AssertionError("no setting for key " + key + " action " + action);
    }
}
