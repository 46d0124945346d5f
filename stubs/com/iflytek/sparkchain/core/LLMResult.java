// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

/** One chunk of an answer: status 0 first, 1 middle, 2 last. Images come in getImage(). */
public class LLMResult {
    private final String sid;
    private final String content;
    private final int status;
    private final byte[] image;
    private final int promptTokens;
    private final int completionTokens;

    LLMResult(String sid, String content, int status, byte[] image, int promptTokens, int completionTokens) {
        this.sid = sid;
        this.content = content;
        this.status = status;
        this.image = image;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    public String getSid() {
        return sid;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getImage() {
        return image;
    }

    /** Token counts are character counts here, given with the last chunk. */
    public int getCompletionTokens() {
        return completionTokens;
    }

    public int getPromptTokens() {
        return status == 2 ? promptTokens : 0;
    }

    public int getTotalTokens() {
        return getPromptTokens() + completionTokens;
    }
}
