/*
 * Covers the way into the AI home from several headsets. Each test picks its own PID through
 * connect(), because the rule is built without one. PID 31 reaches the home by its tile while the
 * licence check is refused, and also by the headset's AI key, which opens the voice assistant. PID
 * 61 is the record pen, whose home shows the record summary. PID 65 is the AI box, whose device
 * screen and home hide rows and tiles, and whose custom key push reaches the open interpretation
 * screen.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviro.ai.R;
import com.selviro.ai.manager.AuthManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.dialog.VoiceAssistantDialogFragment;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;
import com.selviro.suoaiheadset.ui.activity.RecordPenDeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.IntStream;

import sim.headset.LanXunSide;
import sim.headset.RcspSide;

/** J23: from the device screen's AI tile to the AI home, with the licence server refusing the device. */
@RunWith(RobolectricTestRunner.class)
public class AiEntryTest {

    @Rule
    public final AiJobs env = new AiJobs();

    @Test
    public void aiTileOpensTheHomeAlthoughTheLicenceIsRefused() {
        env.connect(31);
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);

        // The local AI server logs each request, so the wait ends once the licence check has been
        // posted.
        AiJobs.await(() -> env.aiServer.requests().contains("POST /web.php/tranplug/checkLicense"), 10);
        assertFalse(AuthManager.getInstance().isAuth());
        // connect() sets the simulated licence to LIC- followed by the PID, so PID 31 gives
        // LIC-31.
        assertEquals("LIC-31", AuthManager.getInstance().getLicense());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_answers).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_diagram).getVisibility());
        // For PID 31 the record summary stays hidden; the record pen test below expects it shown.
        assertEquals(View.GONE, home.findViewById(R.id.ll_record_summary).getVisibility());
    }

    @Test
    public void recordSummaryShowsOnThePensHome() {
        env.connect(61);
        RecordPenDeviceActivity pen = AiJobs.open(RecordPenDeviceActivity.class, null);
        // clickAiTile returns the intent the tile started, which builds the home as Android would.
        AIHomeActivity home = AiJobs.open(AIHomeActivity.class,
                env.clickAiTile(pen, com.selviro.suoaiheadset.R.id.layout_ai_translation));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_record_summary).getVisibility());
    }

    @Test
    public void aiKeyOfTheHeadsetOpensTheHomeWithTheVoiceAssistant() {
        env.connect(31);
        AiJobs.open(DeviceActivity.class, null);

        LanXunSide.get().pressAiKey();
        // peek leaves the intent queued, so getNextStartedActivity below still gets it.
        AiJobs.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10);

        assertTrue(SettingsManager.getInstance().getStatus());
        AIHomeActivity home = AiJobs.open(AIHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The voice assistant dialog is added after the home opens, so the check waits for it
        // instead of asserting at once.
        AiJobs.await(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VoiceAssistantDialogFragment && f.isAdded()), 10);
    }

    @Test
    public void ky03KeysReachTheOpenAiScreen() {
        env.connect(65);
        DeviceActivity device = AiJobs.open(DeviceActivity.class, null);
        // The AI box's device screen keeps only its AI tile, picture, name, status, battery and more settings.
        ViewGroup rows = device.findViewById(com.selviro.suoaiheadset.R.id.layout_root);
        // Only children that are shown count, so six means every other row of the layout is hidden
        // for this PID.
        assertEquals(6, IntStream.range(0, rows.getChildCount()).filter(i -> rows.getChildAt(i).isShown()).count());
        AIHomeActivity home = env.openHome(device, AIHomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.srl_ai_diagram).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.srl_ai_text_translation).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.srl_ai_dialogue_translation).getVisibility());

        AiJobs.click(home, R.id.srl_ai_interpretation);
        SimulInterpActivity interp = AiJobs.next(home, SimulInterpActivity.class);
        // Pushes a custom payload from the headset side of the RCSP link while the interpretation
        // screen is open.
        RcspSide.get().pushCustom(new byte[]{2, 1});
        TextView msg = interp.findViewById(R.id.tv_record_msg);
        // contentEquals compares the string with the CharSequence that getText returns, whatever
        // its type.
        AiJobs.await(() -> interp.getString(R.string.click_end_record).contentEquals(msg.getText()), 10);
    }
}
