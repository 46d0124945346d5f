/*
 * Checks two-way conversation translation. Speaker A and speaker B each hold their own talk
 * button, and each utterance must appear as one list item carrying its role and target language.
 * The item count is awaited after each turn, so B speaks only once A's item is in the list.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selviro.ai.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Conversation translation from the home's dialogue tile: each speaker's push-to-talk, translated their way. */
@RunWith(RobolectricTestRunner.class)
public class ConvTranslationTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    @Test
    public void eachSpeakerIsTranslatedTheirWay() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.srl_ai_dialogue_translation);
        ConvTranslationActivity screen = AiJobs.next(home, ConvTranslationActivity.class);

        // Speaker A speaks Chinese, so its item must get English as its translation language.
        AiJobs.holdToTalk(screen.findViewById(R.id.iv_talk_a), "你好。");
        AiJobs.await(() -> AiJobs.items(screen, R.id.rv_conv).size() == 1, 15);
        AiJobs.holdToTalk(screen.findViewById(R.id.iv_talk_b), "hello.");
        // Waiting for the count to reach two keeps the order fixed: index 0 is A's turn and index
        // 1 is B's.
        AiJobs.await(() -> AiJobs.items(screen, R.id.rv_conv).size() == 2, 15);

        List<ChatListItem> items = AiJobs.items(screen, R.id.rv_conv);
        assertEquals(Role.A, items.get(0).getRole());
        // The translation text is passed as the failure message, so a mismatch shows what came
        // back.
        assertTrue(items.get(0).getTrans(), items.get(0).getTrans().contains("ni hao"));
        assertEquals("en", items.get(0).getTransLang());
        assertEquals(Role.B, items.get(1).getRole());
        assertEquals("cn", items.get(1).getTransLang());
        assertTrue(items.get(1).getTrans(), items.get(1).getTrans().contains("hello"));
    }
}
