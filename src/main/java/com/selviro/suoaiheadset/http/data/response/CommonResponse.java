package com.selviro.suoaiheadset.http.data.response;

/**
 * Envelope of every answer of the app's server: errorCode 0 means success, any other code is
 * explained by ResponseCode.
 */
public class CommonResponse {

    private int errorCode;
    private String msg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
