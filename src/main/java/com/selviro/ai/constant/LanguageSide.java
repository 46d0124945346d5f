package com.selviro.ai.constant;

/**
 * Which side of a language pair a choice applies to.
 */
public enum LanguageSide {
    SRC,
    OUT
}
