/*
 * Reaches voice translation through a spoken task and checks that one push-to-talk utterance gets
 * a translation. The task words are set up before the assistant tip is tapped. The next started
 * activity must then be the voice translation screen.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selviro.ai.R;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Voice translation, which only the voice assistant's "语音翻译" task opens: push-to-talk, translated. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    @Test
    public void assistantOpensItAndSpeechIsTranslated() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        // The task words are set up before the assistant opens, so they are there once its welcome
        // has been spoken.
        AiJobs.speak("语音翻译。", 4000);
        AiJobs.click(home, R.id.ll_voice_assistant_tip);
        // peek leaves the started activity in the queue for next to take.
        AiJobs.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null, 20);
        VoiceTranslationActivity screen = AiJobs.next(home, VoiceTranslationActivity.class);

        AiJobs.holdToTalk(screen.findViewById(R.id.ll_talk), "你好。");
        AiJobs.await(() -> AiJobs.items(screen, R.id.rv_conv).size() == 1, 15);
        ChatListItem item = AiJobs.<ChatListItem>items(screen, R.id.rv_conv).get(0);
        assertEquals("你好。", item.getSrc());
        // The translation text is passed as the failure message, so a mismatch shows what came
        // back.
        assertTrue(item.getTrans(), item.getTrans().contains("ni hao"));
    }
}
