/*
 * Holds one interpreted sentence. index, sid, the source language and both time fields are fixed
 * at construction. src, tran and tranLang have setters, so the same item can be updated in place
 * after it is created instead of being rebuilt.
 */
package com.selviro.ai.data;

/**
 * One sentence of a simultaneous interpretation: source text, translation, their languages, the
 * wall-clock time it started and the recording time at that moment.
 */
public class SimulInterpListItem {
    /**
     * Set by the caller; nothing here checks that it is unique or in sequence.
     */
    private int index;
    private String sid;
    private String src;
    private String tran;
    private String srcLang;
    private String tranLang;
    private long time;
    /**
     * Kept apart from time because it follows the recording's own clock rather than wall-clock
     * time, which lets a sentence be matched to a point in the audio.
     */
    private long recordTime;

    public SimulInterpListItem(int index, String sid, String src, String tran, String srcLang, String tranLang, long time, long recordTime) {
        this.index = index;
        this.sid = sid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.recordTime = recordTime;
    }

    public int getIndex() {
        return index;
    }

    public String getSid() {
        return sid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTranLang() {
        return tranLang;
    }

    /**
     * Only the target language can be replaced; srcLang has no setter and stays as constructed.
     */
    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    public long getTime() {
        return time;
    }

    public long getRecordTime() {
        return recordTime;
    }
}
