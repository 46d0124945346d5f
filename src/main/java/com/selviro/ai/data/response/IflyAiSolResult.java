package com.selviro.ai.data.response;

/**
 * Answer to a summary request: the task id to poll and the estimated processing time in ms.
 */
public class IflyAiSolResult {
    private String taskId;
    private int estimatedCost;

    public String getTaskId() {
        return taskId;
    }

    public int getEstimatedCost() {
        return estimatedCost;
    }

    @Override
    public String toString() {
        return "IflyAiSolResult{taskId=" + taskId + ", estimatedCost=" + estimatedCost + "}";
    }
}
