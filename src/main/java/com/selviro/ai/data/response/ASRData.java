package com.selviro.ai.data.response;

/**
 * A speech recognition result for the chat and drawing screens. The screens act on state 0, the
 * finished utterance, so the engine's status is mapped here: engine status 2 (last result) gives
 * state 0, any earlier partial result gives state 1.
 */
public class ASRData {
    public static final int STATE_FINAL = 0;
    public static final int STATE_PARTIAL = 1;

    private final int state;
    private final String text;

    /**
     * @param status the engine's result status (2 = last)
     * @param text   the recognised text
     */
    public ASRData(int status, String text) {
        this.state = status == 2 ? STATE_FINAL : STATE_PARTIAL;
        this.text = text == null ? "" : text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }
}
