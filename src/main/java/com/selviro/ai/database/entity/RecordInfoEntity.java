/*
 * Room maps each field to a column of record_info through its getter and setter; a field without
 * @ColumnInfo uses its own name as the column name. The transcript is stored twice: as a JSON list
 * in list_data and as plain text in text_data. summary_data is a separate column that stays null
 * until it is set.
 */
package com.selviro.ai.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved recording: its name, when it was added, its length in ms, the audio file, the
 * transcribed sentences (JSON list of RecordPartListItem), the whole text and its summary.
 */
@Entity(tableName = "record_info")
public class RecordInfoEntity {
    /**
     * With autoGenerate, an id of 0 makes Room assign the next id on insert. A nonzero id combined
     * with the DAO's REPLACE strategy overwrites the row with that id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    @ColumnInfo(name = "add_time")
    private long addTime;
    /**
     * Length in milliseconds; for example, a recording of a minute and a half holds 90000.
     */
    private long duration;
    @ColumnInfo(name = "file_path")
    private String filePath;
    /**
     * Written and read as one string, so changing RecordPartListItem's fields changes what older
     * rows parse into.
     */
    @ColumnInfo(name = "list_data")
    private String listData;
    @ColumnInfo(name = "text_data")
    private String textData;
    /**
     * May be null, since no constructor or default sets it.
     */
    @ColumnInfo(name = "summary_data")
    private String summaryData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getListData() {
        return listData;
    }

    public void setListData(String listData) {
        this.listData = listData;
    }

    public String getTextData() {
        return textData;
    }

    public void setTextData(String textData) {
        this.textData = textData;
    }

    public String getSummaryData() {
        return summaryData;
    }

    public void setSummaryData(String summaryData) {
        this.summaryData = summaryData;
    }
}
