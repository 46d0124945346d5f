package com.selviro.ai.manager;

import android.content.Context;

import com.selviro.ai.constant.VoiceAssistantTaskType;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Maps what was said to the voice assistant onto a task. Each task has trigger phrases in Chinese
 * and English; the longest phrase found in the text wins, so "下一首" is not taken for "一首".
 * Task codes of COMMON tasks: 1 AI chat, 3 AI drawing, 5 close the assistant, 21 previous track,
 * 22 next track, 23 play, 24 pause, 25 volume up, 26 volume down, 27 dial the number said.
 */
public class VoiceAssistantTaskManager {

    public static final int CODE_CHAT = 1;
    public static final int CODE_DRAW = 3;
    public static final int CODE_EXIT = 5;
    public static final int CODE_PREVIOUS = 21;
    public static final int CODE_NEXT = 22;
    public static final int CODE_PLAY = 23;
    public static final int CODE_PAUSE = 24;
    public static final int CODE_VOLUME_UP = 25;
    public static final int CODE_VOLUME_DOWN = 26;
    public static final int CODE_DIAL = 27;

    private final List<Trigger> triggers = new ArrayList<>();

    private static final class SingleTon {
        private static final VoiceAssistantTaskManager instance = new VoiceAssistantTaskManager();
    }

    public static VoiceAssistantTaskManager getInstance() {
        return SingleTon.instance;
    }

    private VoiceAssistantTaskManager() {
    }

    /**
     * Builds the trigger table; getTask finds nothing before this has run.
     */
    public synchronized void init(Context context) {
        triggers.clear();
        jump(ConvTranslationActivity.class, "对话翻译", "对话", "conversation translation");
        jump(SimulInterpActivity.class, "同声传译", "同传", "simultaneous interpretation", "interpretation");
        jump(MachineTranslationActivity.class, "文本翻译", "机器翻译", "text translation");
        jump(VoiceTranslationActivity.class, "语音翻译", "voice translation");
        jump(RecordListActivity.class, "录音总结", "录音", "recordings", "recording", "record");
        common(CODE_CHAT, "AI问答", "问答", "聊天", "ai chat", "chat");
        common(CODE_DRAW, "AI绘画", "画图", "绘画", "画一", "draw", "drawing");
        common(CODE_EXIT, "退出", "再见", "关闭助手", "exit", "goodbye", "bye");
        common(CODE_PREVIOUS, "上一首", "上一曲", "previous song", "previous track");
        common(CODE_NEXT, "下一首", "下一曲", "next song", "next track");
        common(CODE_PLAY, "播放音乐", "继续播放", "play music", "resume music");
        common(CODE_PAUSE, "暂停播放", "暂停音乐", "暂停", "pause music", "pause");
        common(CODE_VOLUME_UP, "调大音量", "音量调大", "增大音量", "大声点", "volume up", "louder");
        common(CODE_VOLUME_DOWN, "调小音量", "音量调小", "减小音量", "小声点", "volume down", "quieter");
        common(CODE_DIAL, "打电话", "拨打", "拨号", "call", "dial");
        // Longest phrases first, so the most specific one is tried first.
        Collections.sort(triggers, (a, b) -> b.phrase.length() - a.phrase.length());
    }

    /**
     * The task whose phrase occurs in the text, or null when none does (the text is then a
     * question for the language model). A new task object is returned on every call.
     */
    public synchronized VoiceAssistantTask getTask(String text) {
        if (text == null) {
            return null;
        }
        String normalized = text.toLowerCase(Locale.ROOT).replaceAll("[\\s\\p{Punct}，。？！、]+", " ").trim();
        for (Trigger trigger : triggers) {
            if (matches(normalized, trigger.phrase)) {
                return new VoiceAssistantTask(trigger.type, trigger.target, trigger.code);
            }
        }
        return null;
    }

    /**
     * ASCII phrases must match whole words ("call" is not found in "recall"); phrases with Chinese
     * characters match anywhere.
     */
    private static boolean matches(String text, String phrase) {
        for (int i = 0; i < phrase.length(); i++) {
            if (phrase.charAt(i) >= 0x80) {
                return text.contains(phrase);
            }
        }
        return (" " + text + " ").contains(" " + phrase + " ");
    }

    private void jump(Class<?> target, String... phrases) {
        for (String phrase : phrases) {
            triggers.add(new Trigger(phrase.toLowerCase(Locale.ROOT), VoiceAssistantTaskType.JUMP_ACTIVITY, target, 0));
        }
    }

    private void common(int code, String... phrases) {
        for (String phrase : phrases) {
            triggers.add(new Trigger(phrase.toLowerCase(Locale.ROOT), VoiceAssistantTaskType.COMMON, null, code));
        }
    }

    private static final class Trigger {
        final String phrase;
        final VoiceAssistantTaskType type;
        final Class<?> target;
        final int code;

        Trigger(String phrase, VoiceAssistantTaskType type, Class<?> target, int code) {
            this.phrase = phrase;
            this.type = type;
            this.target = target;
            this.code = code;
        }
    }
}
