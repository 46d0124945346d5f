package com.selviro.ai.data.request;

/**
 * Body of a summary request: the text to summarise.
 */
public class IflyTextSummaryRequest {
    private final String text;

    public IflyTextSummaryRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
