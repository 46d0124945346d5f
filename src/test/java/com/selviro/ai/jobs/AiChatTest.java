package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * AI chat from the home's answers tile: a typed or spoken question, the answer streamed in by the LLM replacement
 * and read out; the history kept and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    @Test
    public void typedQuestionGetsTheStreamedAnswerReadAloud() {
        StringBuffer heard = AiJobs.hearSpeaker();

        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.srl_ai_answers);
        ActivityController<AIChatActivity> first = Robolectric.buildActivity(AIChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        AIChatActivity chat = first.get();

        ((EditText) chat.findViewById(R.id.et_input)).setText("12*12等于多少");
        AiJobs.click(chat, R.id.iv_send);

        AiJobs.await(() -> {
            List<AIChatListItem> items = AiJobs.items(chat, R.id.rv_conv);
            return items.size() == 2 && items.get(1).getMsg().contains("144");
        }, 60);
        List<AIChatListItem> items = AiJobs.items(chat, R.id.rv_conv);
        assertEquals("12*12等于多少", items.get(0).getMsg());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
        // Auto broadcast is on by default: the answer is spoken through TTSManager.
        AiJobs.await(() -> heard.toString().contains("144"), 15);

        // The history outlives the screen, until it is cleared.
        first.pause().stop().destroy();
        AiJobs.click(home, R.id.srl_ai_answers);
        AIChatActivity again = AiJobs.next(home, AIChatActivity.class);
        assertEquals(2, AiJobs.items(again, R.id.rv_conv).size());
        // A spoken question, through ASR.
        AiJobs.click(again, R.id.iv_listen);
        AiJobs.holdToTalk(again.findViewById(R.id.stv_hold_to_speak), "3+4等于多少");
        AiJobs.await(() -> {
            List<AIChatListItem> spoken = AiJobs.items(again, R.id.rv_conv);
            return spoken.size() == 4 && spoken.get(3).getMsg().contains("7");
        }, 30);
        assertEquals("3+4等于多少", AiJobs.<AIChatListItem>items(again, R.id.rv_conv).get(2).getMsg());
        AiJobs.click(again, R.id.iv_clear);
        AiJobs.clickInDialog(again, R.id.tv_confirm);
        // The list's differ empties it on a background thread.
        AiJobs.await(() -> AiJobs.items(again, R.id.rv_conv).isEmpty(), 10);
    }
}
