/*
 * Checks the device home for two LanXun PIDs and one JieLi PID. Each test opens the screen through
 * DeviceScreens.open, taps its noise, gain, mode and switch controls, and reads what the simulated
 * LanXunSide or RcspSide recorded, along with the controls' selected or visible state. Controls
 * after the first in a test are tapped with clickAfterGap, because they share an anti-repeat gap.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.clickAfterGap;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selviro.suoaiheadset.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sim.headset.LanXunSide;
import sim.headset.RcspSide;

/**
 * J12: the device home on a LanXun PID and a JieLi PID. NZ05 (48) has no test: its link already builds the emptied
 * battery frame when it opens, and the screen builds it again in initData.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    private static String text(DeviceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Tests VISIBLE on the view itself only; unlike isShown, a hidden parent does not make this
     * false.
     */
    private static boolean visible(DeviceActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lanXunAncGainAndGameModeReachTheHeadsetAndComeBack() {
        DeviceActivity screen = open(62);
        LanXunSide side = LanXunSide.get();
        // The battery labels show the simulated side's levels for PID 62 as percentages.
        assertEquals("80%", text(screen, R.id.tv_battery_left));
        assertEquals("75%", text(screen, R.id.tv_battery_right));
        assertTrue(visible(screen, R.id.layout_iv_anc) && visible(screen, R.id.layout_dual_device));
        // isShown also checks every ancestor, so this holds whether the view or one of its parents
        // is hidden.
        assertFalse(screen.findViewById(R.id.iv_gd35_left).isShown());

        click(screen, R.id.iv_noise_on);
        assertEquals(1, side.ancMode);
        assertTrue(screen.findViewById(R.id.iv_noise_on).isSelected());
        SeekBar gain = screen.findViewById(R.id.seekbar_anc_level);
        assertTrue(gain.isShown());
        // The gain bar's range comes from the headset's ancGainNum rather than a fixed maximum.
        assertEquals(side.ancGainNum, gain.getMax());
        gain.setProgress(5);
        // The listener is called directly because setProgress from code never reaches
        // onStopTrackingTouch.
        shadowOf(gain).getOnSeekBarChangeListener().onStopTrackingTouch(gain);
        DeviceScreens.idle();
        assertEquals(5, side.ancGain);

        // clickAfterGap sleeps 3.1 s of wall clock because idling the looper does not move
        // System.currentTimeMillis; a click inside the gap would be dropped.
        clickAfterGap(screen, R.id.stv_game);
        assertEquals(1, side.workMode);
        assertTrue(screen.findViewById(R.id.stv_game).isSelected());
    }

    @Test
    public void lanXunBassEngine3dAndDualDeviceSwitches() {
        DeviceActivity screen = open(57);
        LanXunSide side = LanXunSide.get();
        assertTrue(visible(screen, R.id.layout_dynami_bass) && visible(screen, R.id.layout_sound_3d));
        click(screen, R.id.switch_dynami_bass);
        // Each switch after the first needs the gap too, since all of them share it.
        clickAfterGap(screen, R.id.switch_sound_3d);
        clickAfterGap(screen, R.id.switch_dual_device);
        assertTrue(side.bassEngine && side.soundEffect3d && side.dualDevice);
    }

    @Test
    public void jieLiAncAndGameModeReachTheHeadset() {
        DeviceActivity screen = open(24);
        RcspSide side = RcspSide.get();
        assertTrue(visible(screen, R.id.layout_iv_anc));
        click(screen, R.id.iv_noise_transparent);
        // On the JieLi side transparent mode is stored as 2, and game mode below is 2 in
        // workModel, where LanXun's game mode was 1.
        assertEquals(2, side.voiceMode);
        assertTrue(screen.findViewById(R.id.iv_noise_transparent).isSelected());

        clickAfterGap(screen, R.id.stv_game);
        assertEquals(2, side.workModel);
        assertTrue(screen.findViewById(R.id.stv_game).isSelected());
    }
}
