/*
 * Room row of simul_interp_info. The camel-case fields are mapped to snake_case columns with
 * @ColumnInfo, while id, title and data keep their own names. start_time is the column both list
 * queries sort on, so it decides the order of the interpretation list.
 */
package com.selviro.ai.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved simultaneous interpretation: its title, first and last sentence times, the language
 * pair and the sentences (JSON list of SimulInterpListItem).
 */
@Entity(tableName = "simul_interp_info")
public class SimulInterpInfoEntity {
    /**
     * An id of 0 before insert lets Room assign one. Keeping the loaded id and inserting with the
     * DAO's REPLACE strategy updates the same row instead of adding another.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    /**
     * Set from the first sentence's time, and end_time from the last; no check keeps start_time at
     * or below end_time.
     */
    @ColumnInfo(name = "start_time")
    private long startTime;
    @ColumnInfo(name = "end_time")
    private long endTime;
    @ColumnInfo(name = "src_language")
    private String srcLanguage;
    @ColumnInfo(name = "tran_language")
    private String tranLanguage;
    /**
     * All sentences of the session are kept in one text column, so reading them back means parsing
     * the JSON into SimulInterpListItem objects, and any change to that class affects stored rows.
     */
    private String data;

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSrcLanguage() {
        return srcLanguage;
    }

    public void setSrcLanguage(String srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public String getTranLanguage() {
        return tranLanguage;
    }

    public void setTranLanguage(String tranLanguage) {
        this.tranLanguage = tranLanguage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
