package com.selviro.ai.jobs;

import static org.junit.Assert.assertTrue;

import com.selviro.ai.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.dialog.VoiceAssistantDialogFragment;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The voice assistant of the home: a spoken task opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {

    private AiJobs env;

    @Before
    public void setUp() throws Exception {
        env = AiJobs.start();
        env.connect(31);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    private static boolean assistantShows(AIHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoiceAssistantDialogFragment && f.isAdded()) {
                return true;
            }
        }
        return false;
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
}
