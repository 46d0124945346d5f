/*
 * Checks how VoiceAssistantTaskManager.getTask classifies spoken text in Chinese and English. A
 * phrase naming a screen yields a JUMP_ACTIVITY task carrying the activity class to open. A
 * command yields a task with a numeric code, and text that is neither yields null. init must run
 * with the application before getTask is called, which setUp does for each test.
 */
package com.selviro.ai.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.selviro.ai.constant.VoiceAssistantTaskType;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Spoken text maps to the screen or action it names; other text is left for the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceAssistantTaskManagerTest {

    private final VoiceAssistantTaskManager manager = VoiceAssistantTaskManager.getInstance();

    @Before
    public void setUp() {
        manager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenNamesOpenTheirScreens() {
        VoiceAssistantTask task = manager.getTask("帮我打开同声传译");
        assertEquals(VoiceAssistantTaskType.JUMP_ACTIVITY, task.getVoiceAssistantTaskType());
        assertEquals(SimulInterpActivity.class, task.getTargetActivityClass());
        // English phrasing with a trailing full stop still resolves to a screen.
        assertEquals(RecordListActivity.class, manager.getTask("Open my recordings.").getTargetActivityClass());
    }

    @Test
    public void commonActionsCarryTheirCodes() {
        assertEquals(22, manager.getTask("下一首").getTaskCode());
        assertEquals(21, manager.getTask("播放上一首歌").getTaskCode());
        assertEquals(25, manager.getTask("音量调大一点").getTaskCode());
        assertEquals(5, manager.getTask("退出").getTaskCode());
        VoiceAssistantTask dial = manager.getTask("call 13800138000");
        assertEquals(VoiceAssistantTaskType.COMMON, dial.getVoiceAssistantTaskType());
        // A phone number after "call" still gives a COMMON task, with code 27.
        assertEquals(27, dial.getTaskCode());
    }

    @Test
    public void otherTextIsNoTask() {
        assertNull(manager.getTask("今天天气怎么样"));
        // This text contains "call" inside "recall" yet must give null, so a bare substring match
        // on "call" would fail this test.
        assertNull(manager.getTask("I will recall the meeting"));
    }
}
