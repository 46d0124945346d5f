package com.selviro.suoaiheadset.other.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of recordings and the count that came with it. An empty instance means "the list changed,
 * ask again".
 */
public class AudioListInfo {

    private int fileCount;
    private List<AudioInfo> fileList = new ArrayList<>();

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public List<AudioInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<AudioInfo> fileList) {
        this.fileList = fileList == null ? new ArrayList<>() : fileList;
    }
}
