/*
 * Opens the device home of a simulated PID 25 headset through DeviceScreens.open, drives its
 * light, brightness, wallpaper and microphone controls, and checks what the simulated RcspSide
 * holds afterwards. Each test acts on a screen, lets the main looper run through click or idle,
 * then compares bytes in the side's customSettings map, looked up by the frame's first byte, or in
 * its wallpapers map.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sim.headset.RcspSide;

/** J17, J20 and J21 on the SK68 box (PID 25): light, screen brightness and wallpaper, microphone effects. */
@RunWith(RobolectricTestRunner.class)
public class BoxScreensTest {

    @Test
    public void lightSwitchSendsOnAndColourAndTheBoxReportsItBack() {
        // click idles the looper for 3.5 s, so the LightActivity start is already queued when next
        // looks for it.
        click(open(25), R.id.layout_light);
        LightActivity light = next(LightActivity.class);
        click(light, R.id.switch_light);
        byte[] sent = RcspSide.get().customSettings.get(7);
        // Only the first three bytes are compared, so the stored frame may be longer than this.
        assertArrayEquals(new byte[]{7, 1, 5}, new byte[]{sent[0], sent[1], sent[2]});
        assertTrue(((com.hjq.widget.view.SwitchButton) light.findViewById(R.id.switch_light)).isChecked());
    }

    @Test
    public void brightnessAndWallpaperReachTheBox() {
        DeviceActivity home = open(25);
        click(home, R.id.layout_screen_brightness);
        Dialog dialog = DeviceScreens.dialogWith(R.id.sk_luminance);
        ((SeekBar) dialog.findViewById(R.id.sk_luminance)).setProgress(70);
        // The expected frame {3, 70} carries the seek bar's 70 that was set just before this
        // confirm.
        dialog.findViewById(R.id.tv_confirm).performClick();
        DeviceScreens.idle();
        assertArrayEquals(new byte[]{3, 70}, RcspSide.get().customSettings.get(3));

        // What the screen sends once a picture is picked and cut to the box's size.
        byte[] picture = new byte[600];
        for (int i = 0; i < picture.length; i++) {
            // Each byte is i * 7 cut to eight bits, e.g. i = 40 gives 280, stored as 24, so a lost
            // or reordered batch breaks the comparison below.
            picture[i] = (byte) (i * 7);
        }
        home.sendInBatches(picture, ProtocolConstant.WALLPAPER_THEME);
        DeviceScreens.idle();
        assertArrayEquals(picture, RcspSide.get().wallpapers.get((int) ProtocolConstant.WALLPAPER_THEME));
    }

    @Test
    public void microphoneEffectsAreSentAsOneSetting() {
        click(open(25), R.id.layout_microphone_sound);
        MicrophoneActivity mic = next(MicrophoneActivity.class);
        SeekBar accompany = mic.findViewById(R.id.sk_microphone_accompany);
        accompany.setProgress(80);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called by
        // hand, as the end of a drag would.
        shadowOf(accompany).getOnSeekBarChangeListener().onStopTrackingTouch(accompany);
        click(mic, R.id.stv_microphone_girl);
        click(mic, R.id.switch_microphone_antivowel);
        // The frame under this key still holds the 80 set before the later taps, so the last send
        // carries that earlier value as well.
        assertArrayEquals(new byte[]{ProtocolConstant.ProtocolHead.MICROPHONE_MODE, ProtocolConstant.MICROPHONE_MODE.GIRL,
                80, 50, 1, 1}, RcspSide.get().customSettings.get((int) ProtocolConstant.ProtocolHead.MICROPHONE_MODE));
        assertTrue(mic.findViewById(R.id.stv_microphone_girl).isSelected());
    }
}
