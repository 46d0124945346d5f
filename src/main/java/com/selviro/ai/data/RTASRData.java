/*
 * Immutable value: the constructor sets all eight fields, and nothing changes them afterwards.
 * Each getter returns its field exactly as passed, with no null handling, so the text, translation
 * and language codes are null whenever the caller passed null.
 */
package com.selviro.ai.data;

/**
 * One real-time transcription result: the recognised text with its state (1 partial, 2 sentence
 * end, 3 session end) and the translation with its state (2 final).
 */
public class RTASRData {
    private final String tag;
    private final String sid;
    /**
     * Meant to be compared against 1, 2 and 3 as the class comment lists; any other number is
     * stored without checking.
     */
    private final int dataState;
    private final String srcLang;
    private final String data;
    /**
     * Only the value 2 (final) is documented; any other value is kept unchanged, so a missing
     * translation is not marked here.
     */
    private final int tranState;
    private final String transLang;
    private final String transData;

    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState, String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.srcLang = srcLang;
        this.data = data;
        this.tranState = tranState;
        this.transLang = transLang;
        this.transData = transData;
    }

    public String getTag() {
        return tag;
    }

    public String getSid() {
        return sid;
    }

    public int getDataState() {
        return dataState;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getData() {
        return data;
    }

    public int getTranState() {
        return tranState;
    }

    public String getTransLang() {
        return transLang;
    }

    public String getTransData() {
        return transData;
    }
}
