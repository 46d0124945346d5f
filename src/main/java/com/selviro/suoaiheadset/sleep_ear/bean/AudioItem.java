package com.selviro.suoaiheadset.sleep_ear.bean;

import androidx.annotation.DrawableRes;

/**
 * A sleep sound in the audio lists: its cover, title and category, whether it is downloaded,
 * and the list's own play and check states.
 */
public class AudioItem {

    private final long id;
    @DrawableRes
    private final int coverResId;
    private final String title;
    private final String cate;
    private final boolean download;
    private boolean play;
    private boolean checked;

    public AudioItem(long id, @DrawableRes int coverResId, String title, String cate, boolean download) {
        this.id = id;
        this.coverResId = coverResId;
        this.title = title;
        this.cate = cate;
        this.download = download;
    }

    public long getId() {
        return id;
    }

    @DrawableRes
    public int getCoverResId() {
        return coverResId;
    }

    public String getTitle() {
        return title;
    }

    public String getCate() {
        return cate;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
