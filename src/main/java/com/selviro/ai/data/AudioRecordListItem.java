/*
 * Mutable holder for one row of the recording list. The id, the time it was added, the length and
 * the title are each set through a plain setter and read back unchanged, with no checks or null
 * handling.
 */
package com.selviro.ai.data;

/**
 * A saved recording as shown in the record list.
 */
public class AudioRecordListItem {
    /**
     * Stays 0 until setId is called; nothing here ties it to a stored row.
     */
    private long id;
    private long addTime;
    private long duration;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
