package com.selviro.ai.data;

import com.selviro.ai.constant.VoiceAssistantTaskType;

/**
 * A task the voice assistant recognised in what was said: a screen to open, or a common action
 * named by its task code. content holds the spoken text.
 */
public class VoiceAssistantTask {
    private final VoiceAssistantTaskType voiceAssistantTaskType;
    private final Class<?> targetActivityClass;
    private final int taskCode;
    private String content;

    public VoiceAssistantTask(VoiceAssistantTaskType voiceAssistantTaskType, Class<?> targetActivityClass, int taskCode) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.targetActivityClass = targetActivityClass;
        this.taskCode = taskCode;
    }

    public VoiceAssistantTaskType getVoiceAssistantTaskType() {
        return voiceAssistantTaskType;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "VoiceAssistantTask{" + voiceAssistantTaskType + ", code=" + taskCode
                + ", target=" + (targetActivityClass == null ? null : targetActivityClass.getSimpleName()) + "}";
    }
}
