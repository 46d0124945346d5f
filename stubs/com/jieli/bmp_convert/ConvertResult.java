// Stand-in for the JieLi image converter (com.jieli.bmp_convert), which no registry serves: only what this app calls.
package com.jieli.bmp_convert;

public class ConvertResult {

    private final boolean mSuccess;

    public ConvertResult(boolean success) {
        mSuccess = success;
    }

    public boolean isConvertSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "ConvertResult{success=" + mSuccess + "}";
    }
}
