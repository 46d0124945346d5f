/*
 * Opens the white-noise screen of the PID 5 device and taps the wave control. It then checks the
 * chosen track's title, its stored index and that the phone's player is playing. Switching the
 * timer on must show the seek bar and store the setting. Track lengths come from the shadow
 * media-info provider that is set before anything plays.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.constant.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J22: the SS1's bundled white noise played on the phone, with the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest {

    @Test
    public void picksATrackPlaysItAndRunsTheSleepTimer() {
        // The phone's player: every bundled track lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        click(open(5), R.id.layout_white_noise);
        SleepActivity sleep = next(SleepActivity.class);

        click(sleep, R.id.iv_noise_wave);
        // One tap on the wave control is expected to pick track 3, so the title, the stored
        // current index and a playing AppConstant.mediaPlayer must all agree.
        assertEquals(sleep.getString(MyUtils.getWhiteTitle(3)), ((TextView) sleep.findViewById(R.id.tv_noise_title)).getText().toString());
        assertEquals(3, MyUtils.readCurrentWhiteNoise());
        assertTrue(AppConstant.mediaPlayer.isPlaying());

        // The timer switch click shows the seek-bar layout and stores true as the shut-down
        // setting.
        click(sleep, R.id.switch_count_time);
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.layout_seekbar).getVisibility());
        assertTrue(MyUtils.readShutDownTime());
    }
}
