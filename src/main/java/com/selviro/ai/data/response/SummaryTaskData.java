/*
 * Read-only view of a summary task, filled from a service answer. Only getters exist, and toString
 * leaves out the summary text.
 */
package com.selviro.ai.data.response;

/**
 * State of a summary task: taskStatus 0 means finished, with the summary in textSummaryInfo.
 */
public class SummaryTaskData {
    private String taskId;
    private int taskStatus;
    private TextSummaryInfo textSummaryInfo;

    public String getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public TextSummaryInfo getTextSummaryInfo() {
        // Returns a new empty TextSummaryInfo when the field is absent, so getSummary can be
        // called without a null check; getSummary then returns null.
        return textSummaryInfo == null ? new TextSummaryInfo() : textSummaryInfo;
    }

    @Override
    public String toString() {
        return "SummaryTaskData{taskId=" + taskId + ", taskStatus=" + taskStatus + "}";
    }

    public static class TextSummaryInfo {
        private String summary;

        public String getSummary() {
            return summary;
        }
    }
}
