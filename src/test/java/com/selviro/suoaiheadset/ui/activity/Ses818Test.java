/*
 * Opens the device screen of PID 75 and checks that each control writes the expected bytes into
 * the simulated headset's custom settings, which RcspSide.customSettings keeps by key, and that
 * the screen shows the new state. One test works the other way round: the headset pushes a setting
 * first, and the app's next write must keep the pushed bytes. The light tests reach
 * LightControlActivity through layout_light_control, and the rest work on the device screen
 * itself.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.enums.LightModeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sim.headset.RcspSide;

/** J18 and J19 on the SES818 (PID 75): the light strip, work mode, volume and Bluetooth mode. */
@RunWith(RobolectricTestRunner.class)
public class Ses818Test {

    @Test
    public void lightStripSwitchAndModeReachTheDeviceAndItsReportComesBack() {
        click(open(75), R.id.layout_light_control);
        LightControlActivity light = next(LightControlActivity.class);
        click(light, R.id.sll_switch_state);
        // One click on the switch is expected to set byte 1 of the entry under key 0x0B to 1 and
        // change the label to the light_on text.
        assertEquals(1, RcspSide.get().customSettings.get(0x0B)[1]);
        assertEquals(light.getString(R.string.light_on), ((TextView) light.findViewById(R.id.tv_light_switch)).getText().toString());

        click(light, R.id.sll_3);
        // Choosing the third mode writes its command into byte 2 of the same entry and marks its
        // view as selected.
        assertEquals(LightModeEnum.LIGHT_AMBIENT_BREATHING.command, RcspSide.get().customSettings.get(0x0B)[2]);
        assertTrue(light.findViewById(R.id.sll_3).isSelected());
    }

    @Test
    public void aCustomColourTheStripReportsIsSentBackAsCustom() {
        click(open(75), R.id.layout_light_control);
        LightControlActivity light = next(LightControlActivity.class);
        // The headset reports an entry whose byte 1 is 1, followed by further bytes. Clicking the
        // switch must send back the same array with only byte 1 changed: {0x0B,1,3,1,10,20,30,60}
        // becomes {0x0B,0,3,1,10,20,30,60}.
        RcspSide.get().pushCustom(new byte[]{0x0B, 1, 3, 1, 10, 20, 30, 60});
        DeviceScreens.idle();
        click(light, R.id.sll_switch_state);
        assertArrayEquals(new byte[]{0x0B, 0, 3, 1, 10, 20, 30, 60}, RcspSide.get().customSettings.get(0x0B));
    }

    @Test
    public void workModeVolumeAndBluetoothModeReachTheDevice() {
        DeviceActivity home = open(75);
        RcspSide side = RcspSide.get();
        click(home, R.id.siv_game_ses);
        assertArrayEquals(new byte[]{0x0A, 2}, side.customSettings.get(0x0A));

        SeekBar volume = home.findViewById(R.id.seekbar_ses818_volume);
        // Setting the progress and then calling the listener's onStopTrackingTouch mimics a
        // finished drag; the entry under 0x0D is expected to carry the progress, 9.
        volume.setProgress(9);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        DeviceScreens.idle();
        assertArrayEquals(new byte[]{0x0D, 9}, side.customSettings.get(0x0D));

        // One click on the Bluetooth mode button is expected to write 1 under 0x0E and relabel the
        // button with the sound_card_ses text.
        click(home, R.id.stv_bluetooth_ses);
        assertArrayEquals(new byte[]{0x0E, 1}, side.customSettings.get(0x0E));
        assertEquals(home.getString(R.string.sound_card_ses), ((TextView) home.findViewById(R.id.stv_bluetooth_ses)).getText().toString());
    }
}
