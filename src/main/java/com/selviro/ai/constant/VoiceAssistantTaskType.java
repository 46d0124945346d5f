package com.selviro.ai.constant;

/**
 * JUMP_ACTIVITY opens the task's target screen; COMMON is handled by its task code.
 */
public enum VoiceAssistantTaskType {
    JUMP_ACTIVITY,
    COMMON
}
