/*
 * Robolectric tests of the more-settings screen reached from a simulated device's home. They cover
 * renaming through EditDeviceNameActivity on a LanXun and a JieLi PID, a JieLi rename the headset
 * does not answer, and the box's shutdown timer and prompt language. A rename must appear on the
 * simulated headset, the edit screen and the device home. Box settings are read from RcspSide as
 * custom-setting byte arrays whose key equals their first byte.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.enter;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.pickNext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sim.headset.RcspSide;
import sim.headset.SimulatedHeadset;

/** J15: renaming the device (LanXun and JieLi), and the box's shutdown timer and prompt language. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void rename(int pid, String name) {
        // The home is kept so the new name can be checked there after the edit screens.
        DeviceActivity home = open(pid);
        click(home, R.id.layout_more_setting);
        click(next(MoreSettingActivity.class), R.id.layout_device_name);
        EditDeviceNameActivity edit = next(EditDeviceNameActivity.class);
        // The name row opens a prompt that enter fills and confirms.
        click(edit, R.id.layout_device_name);
        enter(name);
        assertEquals(name, SimulatedHeadset.get().deviceName);
        assertEquals(name, text(edit, R.id.tv_device_name));
        assertEquals(name, text(home, R.id.tv_device_name));
    }

    @Test
    public void lanXunRenameReachesTheHeadsetAndTheDeviceHome() {
        rename(62, "Studio");
    }

    @Test
    public void jieLiRenameReachesTheHeadsetAndTheDeviceHome() {
        rename(24, "Desk");
    }

    @Test
    public void jieLiRenameTheHeadsetDoesNotTakeIsNotSaved() {
        DeviceActivity home = open(24);
        String before = text(home, R.id.tv_device_name);
        click(home, R.id.layout_more_setting);
        click(next(MoreSettingActivity.class), R.id.layout_device_name);
        EditDeviceNameActivity edit = next(EditDeviceNameActivity.class);
        // The headset stops answering before the name is entered, so both screens must keep the
        // old name.
        SimulatedHeadset.get().responsive = false;
        click(edit, R.id.layout_device_name);
        enter("Desk");
        assertEquals(before, text(edit, R.id.tv_device_name));
        assertEquals(before, text(home, R.id.tv_device_name));
    }

    @Test
    public void boxShutdownTimerAndLanguageAreSentAsCustomCommands() {
        click(open(25), R.id.layout_more_setting);
        MoreSettingActivity more = next(MoreSettingActivity.class);
        RcspSide side = RcspSide.get();

        click(more, R.id.layout_timed_shutdown);
        // dialogWith finds the open dialog holding the hour list.
        Dialog time = DeviceScreens.dialogWith(R.id.rv_time_hour);
        ((RecyclerView) time.findViewById(R.id.rv_time_hour)).getChildAt(2).performClick();
        ((RecyclerView) time.findViewById(R.id.rv_time_minute)).getChildAt(1).performClick();
        time.findViewById(R.id.tv_ui_confirm).performClick();
        DeviceScreens.idle();
        // Hour item 2 and minute item 1 go out as {8, 2, 1}, key 8 then the two chosen positions,
        // and show as 2:1.
        assertArrayEquals(new byte[]{8, 2, 1}, side.customSettings.get(8));
        assertEquals("2:1", text(more, R.id.tv_time));

        click(more, R.id.layout_language_select);
        // pickNext chooses the entry after the current one; it goes out as {4, 1} and shows
        // language_array[1].
        pickNext(R.id.recycler_view);
        assertArrayEquals(new byte[]{4, 1}, side.customSettings.get(4));
        assertEquals(more.getResources().getStringArray(R.array.language_array)[1], text(more, R.id.tv_language));
    }
}
