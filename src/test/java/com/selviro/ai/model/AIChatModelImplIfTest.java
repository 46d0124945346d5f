/*
 * Runs a real chat turn through AIChatModelImplIf and checks what the answer item shows after the
 * chat ends with an error. The model holds a question item "q" and an answer item "a" that starts
 * as the generating placeholder. The listener copies the last item's text into answer, so the test
 * can see when output first arrives. Once it does, onClean is called and the test waits for
 * isChatting to turn false before checking the texts.
 */
package com.selviro.ai.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.selviro.ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The chat model's error path: an answer broken off by the LLM keeps its part and gets the error text after it. */
@RunWith(RobolectricTestRunner.class)
public class AIChatModelImplIfTest {

    @Test
    public void anLlmErrorIsAppendedToThePartialAnswerAndEndsTheChat() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // SparkChain is initialised with an appID of "app" before the model is built.
        SparkChain.getInst().init(context, SparkChainConfig.builder().appID("app"));
        AIChatModelImplIf model = new AIChatModelImplIf();
        AtomicReference<String> answer = new AtomicReference<>("");
        // Only the last item is read, which here is the answer item "a".
        model.setChatMsgListener(items -> answer.set(items.get(items.size() - 1).getMsg()));
        String generating = context.getString(R.string.generating_content);
        model.addChatMsg("q", 0, "介绍一下长城的历史和它的建造过程");
        model.addChatMsg("a", 1, generating);

        assertTrue(model.chat("a", "介绍一下长城的历史和它的建造过程"));
        // Polls at most 500 times at 10 ms, about 5 seconds, and stops as soon as the text is no
        // longer the placeholder.
        for (int i = 0; i < 500 && answer.get().equals(generating); i++) {
            Thread.sleep(10);
        }
        model.onClean();
        for (int i = 0; i < 500 && model.isChatting(); i++) {
            Thread.sleep(10);
        }

        assertFalse(model.isChatting());
        String shown = model.getChatListItem("a").getMsg();
        String error = context.getString(R.string.generate_error_content);
        // The shown text is the assertion's message, so a failure prints it; a length above the
        // error's proves some answer text stays before the error.
        assertTrue(shown, shown.endsWith(error) && shown.length() > error.length());
        assertEquals("介绍一下长城的历史和它的建造过程", model.getChatListItem("q").getMsg());
    }
}
