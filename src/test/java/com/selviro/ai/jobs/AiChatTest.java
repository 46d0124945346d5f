package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;

import sim.speech.ToneCodec;

/** AI chat from the home's answers tile: a typed question, the answer streamed in by the LLM replacement. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {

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

    @Test
    public void typedQuestionGetsTheStreamedAnswerReadAloud() {
        StringBuffer heard = new StringBuffer();
        ToneCodec.Decoder ear = new ToneCodec.Decoder(new ToneCodec.Listener() {
            @Override
            public void onPartial(String text, long startMs) {
            }

            @Override
            public void onSentence(String text, long startMs, long endMs) {
                heard.append(text);
            }

            @Override
            public void onUnknownSound(long startMs, long endMs, double levelDb) {
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> ear.feed(data, 0, data.length));

        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.srl_ai_answers);
        AIChatActivity chat = AiJobs.next(home, AIChatActivity.class);

        ((EditText) chat.findViewById(R.id.et_input)).setText("12*12等于多少");
        AiJobs.click(chat, R.id.iv_send);

        String generating = chat.getString(R.string.generating_content);
        AiJobs.await(() -> {
            List<AIChatListItem> items = AiJobs.items(chat, R.id.rv_conv);
            return items.size() == 2 && !items.get(1).getMsg().startsWith(generating);
        }, 60);
        List<AIChatListItem> items = AiJobs.items(chat, R.id.rv_conv);
        assertEquals("12*12等于多少", items.get(0).getMsg());
        assertTrue(items.get(1).getMsg(), items.get(1).getMsg().contains("144"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
        // Auto broadcast is on by default: the answer is spoken through TTSManager.
        AiJobs.await(() -> heard.toString().contains("144"), 15);
    }
}
