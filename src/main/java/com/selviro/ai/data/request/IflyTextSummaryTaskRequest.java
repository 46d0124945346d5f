package com.selviro.ai.data.request;

/**
 * Body of a summary result poll: the task id returned by the summary request.
 */
public class IflyTextSummaryTaskRequest {
    private final String taskId;

    public IflyTextSummaryTaskRequest(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
