// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.base;

public class BaseError {

    private final int mCode;
    private final String mMessage;
    private int mOpCode;

    public BaseError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /** The RCSP op code the error belongs to. */
    public void setOpCode(int opCode) {
        mOpCode = opCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + mCode + ", opCode=" + mOpCode + ", message='" + mMessage + "'}";
    }
}
