// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {

    private final int mSubCode;
    private final String mMessage;

    public BaseError(int subCode, String message) {
        mSubCode = subCode;
        mMessage = message;
    }

    public int getSubCode() {
        return mSubCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "BaseError{subCode=" + mSubCode + ", message='" + mMessage + "'}";
    }
}
