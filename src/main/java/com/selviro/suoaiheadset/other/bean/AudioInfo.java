package com.selviro.suoaiheadset.other.bean;

import java.util.Locale;

/**
 * One recording: on the pen (name, length, size) or exported to the phone (path, title, artist).
 * Pen names are 18 ASCII bytes and may be padded with zero bytes, which comparisons ignore.
 */
public class AudioInfo {

    private String fileName;
    private String filePath;
    private String title;
    private String artist;
    private long fileSize;
    /** Length in seconds. */
    private int time;
    private String date;
    private boolean exists;
    private float percent;

    public AudioInfo() {
    }

    public AudioInfo(String fileName, String filePath, String title, String artist, long fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.title = title;
        this.artist = artist;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /** The length as m:ss, or h:mm:ss from one hour on. */
    public String getFormatTime() {
        int seconds = Math.max(0, time);
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    public String getDate() {
        return date;
    }

    /**
     * Pen files are named after the moment recording started (yyyyMMddHHmmss...), so such a name
     * is shown as "yyyy-MM-dd HH:mm:ss"; any other text is kept as given.
     */
    public void setDate(String date) {
        String text = trim(date);
        if (text != null && text.length() >= 14 && text.substring(0, 14).matches("\\d{14}")) {
            text = text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6, 8) + " "
                    + text.substring(8, 10) + ":" + text.substring(10, 12) + ":" + text.substring(12, 14);
        }
        this.date = text;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    /** Export progress, 0 to 1. */
    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public boolean compareFileName(String name) {
        String own = trim(fileName);
        return own != null && own.equals(trim(name));
    }

    /** The same recording: same file name. */
    public boolean compareFile(AudioInfo other) {
        return other != null && compareFileName(other.fileName);
    }

    private static String trim(String name) {
        if (name == null) {
            return null;
        }
        int end = name.indexOf('\0');
        return end < 0 ? name : name.substring(0, end);
    }

    @Override
    public String toString() {
        return "AudioInfo{" + fileName + ", " + fileSize + " bytes, " + time + " s, path=" + filePath
                + ", title=" + title + ", artist=" + artist + '}';
    }
}
