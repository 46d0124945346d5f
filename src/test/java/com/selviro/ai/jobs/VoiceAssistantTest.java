package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.selviro.ai.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.dialog.VoiceAssistantDialogFragment;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

/**
 * The voice assistant of the home: the wake word opens it; spoken tasks open screens, change the volume,
 * send media keys and dial; a minute of silence closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    private static boolean assistantShows(AIHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoiceAssistantDialogFragment && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    /** Wakes the assistant from its tip, says the words once the welcome has ended, and waits for it to close. */
    private static void ask(AIHomeActivity home, String words) {
        AiJobs.speak(words, 4000);
        AiJobs.click(home, R.id.ll_voice_assistant_tip);
        assertTrue(assistantShows(home));
        AiJobs.await(() -> !assistantShows(home), 20);
        AiJobs.idle(1500);
    }

    @Test
    public void spokenTaskOpensItsScreen() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        // The welcome is spoken first; the assistant listens once it has ended.
        AiJobs.speak("打开同声传译。", 4000);
        AiJobs.click(home, R.id.ll_voice_assistant_tip);
        assertTrue(assistantShows(home));

        AiJobs.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null, 20);
        AiJobs.next(home, SimulInterpActivity.class);
    }

    @Test
    public void theWakeWordOpensTheAssistant() {
        // The home listens for the wake word as soon as the speech SDK is ready.
        AiJobs.speak("你好小助。", 1000);
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.await(() -> assistantShows(home), 20);
    }

    @Test
    public void aMinuteOfSilenceClosesTheAssistant() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.ll_voice_assistant_tip);
        AiJobs.idle(55_000);
        assertTrue(assistantShows(home));
        // The close runs on the dialog's own thread once the minute is up.
        AiJobs.await(() -> !assistantShows(home), 20);
    }

    @Test
    public void tasksChangeTheVolumeSendMediaKeysAndDial() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AudioManager audio = home.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ask(home, "调大音量。");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ask(home, "下一首。");
        List<KeyEvent> keys = Shadows.shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(keys.size() - 1).getKeyCode());

        // The phone's dialer, which the task opens with the number said.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        ShadowPackageManager packages = Shadows.shadowOf(home.getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        packages.addIntentFilterForActivity(dialer, dial);
        ask(home, "打电话给10086。");
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:10086", started.getDataString());
    }
}
