package com.selviro.ai.data;

import java.util.List;

/**
 * Result of transcribing an audio file: the order id, the end time of the last segment in
 * milliseconds, the whole text and the text of each segment.
 */
public class RAASRData {
    private final String orderId;
    private final long duration;
    private final String textData;
    private final List<RAASRPartData> partDataList;
    private String audioFilePath;

    public RAASRData(String orderId, long duration, String textData, List<RAASRPartData> partDataList) {
        this.orderId = orderId;
        this.duration = duration;
        this.textData = textData;
        this.partDataList = partDataList;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getDuration() {
        return duration;
    }

    public String getTextData() {
        return textData;
    }

    public List<RAASRPartData> getPartDataList() {
        return partDataList;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    @Override
    public String toString() {
        return "RAASRData{orderId=" + orderId + ", duration=" + duration + ", parts=" + partDataList.size() + "}";
    }

    /**
     * One segment: its text and its start and end in milliseconds.
     */
    public static class RAASRPartData {
        private final String data;
        private final Long startTime;
        private final long endTime;

        public RAASRPartData(String data, Long startTime, long endTime) {
            this.data = data;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getData() {
            return data;
        }

        public long getStartTime() {
            return startTime == null ? 0 : startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
