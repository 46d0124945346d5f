package com.selviro.ai.data.response;

/**
 * Envelope of the text-summary service: code 0 means success, data holds the payload.
 */
public class IflySummaryResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IflySummaryResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
