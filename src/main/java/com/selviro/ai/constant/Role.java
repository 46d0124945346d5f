package com.selviro.ai.constant;

/**
 * Speaker of a conversation line: A speaks the source language, B the target language.
 */
public enum Role {
    A,
    B
}
