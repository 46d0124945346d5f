/*
 * Walks one simultaneous interpretation session from end to end. The test starts the session and
 * waits for the first line's translation, then saves and opens the saved list. It opens the entry,
 * clears it, and checks that a newly opened list is empty. Each screen is taken as the next
 * activity started by the one before, so the steps must run in this order.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Simultaneous interpretation from the home: speech transcribed and translated, saved, listed, shown, deleted. */
@RunWith(RobolectricTestRunner.class)
public class SimulInterpTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    @Test
    public void speechIsInterpretedSavedAndListed() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.srl_ai_interpretation);
        SimulInterpActivity screen = AiJobs.next(home, SimulInterpActivity.class);
        // Save stays hidden while nothing has been interpreted.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_save).getVisibility());

        AiJobs.speak("你好。", 0);
        AiJobs.click(screen, R.id.iv_start_or_end);
        // A line can appear before its translation, so the wait also requires a non-empty
        // translation.
        AiJobs.await(() -> {
            List<SimulInterpListItem> items = AiJobs.items(screen, R.id.rv_content);
            return !items.isEmpty() && items.get(0).getTran() != null && !items.get(0).getTran().isEmpty();
        }, 15);
        SimulInterpListItem line = AiJobs.<SimulInterpListItem>items(screen, R.id.rv_content).get(0);
        assertEquals("你好。", line.getSrc());
        assertTrue(line.getTran(), line.getTran().contains("ni hao"));

        AiJobs.idle(600);
        AiJobs.click(screen, R.id.iv_save);
        AiJobs.idle(600);
        AiJobs.click(screen, R.id.iv_list);
        SimulInterpListActivity list = AiJobs.next(screen, SimulInterpListActivity.class);
        // The saved session must be the only entry in the list.
        AiJobs.await(() -> AiJobs.items(list, R.id.rv_content).size() == 1, 10);

        // Lets the list lay out so a holder exists at position 0 before it is clicked.
        AiJobs.idle(100);
        ((RecyclerView) list.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView.performClick();
        SimulInterpShowActivity show = AiJobs.next(list, SimulInterpShowActivity.class);
        AiJobs.await(() -> !AiJobs.items(show, R.id.rv_content).isEmpty(), 10);
        // Clearing asks for confirmation; confirming must finish the show screen.
        AiJobs.click(show, R.id.iv_clear);
        AiJobs.clickInDialog(show, R.id.tv_confirm);
        assertTrue(show.isFinishing());
        SimulInterpListActivity again = AiJobs.open(SimulInterpListActivity.class, null);
        // A new list screen loads the sessions again and must come up empty.
        AiJobs.await(() -> AiJobs.items(again, R.id.rv_content).isEmpty(), 10);
    }
}
