// Stand-in for the JieLi image converter (com.jieli.bmp_convert), which no registry serves: only what this app calls.
package com.jieli.bmp_convert;

public interface OnConvertListener {

    void onStart(String filePath);

    void onStop(ConvertResult result, String outFilePath);

    /** The older form of the result; BmpConvert reports through the ConvertResult one. */
    void onStop(boolean result, String outFilePath);
}
