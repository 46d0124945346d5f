package com.selviro.ai.data;

/**
 * One transcribed sentence of a recording, with its translation and its time from the start of
 * the recording in milliseconds.
 */
public class RecordPartListItem {
    private String id;
    private String data;
    private String transData;
    private long time;

    public RecordPartListItem(String id, String data, String transData, long time) {
        this.id = id;
        this.data = data;
        this.transData = transData;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getTransData() {
        return transData;
    }

    public long getTime() {
        return time;
    }
}
