// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.bean;

import java.util.Locale;

public class ErrorInfo {

    public static String getErrDesc(int code) {
        switch (code) {
            case 0:
                return "Success";
            case 1:
                return "No task";
            case 2:
                return "Bluetooth is off";
            case 7:
                return "Task already in progress";
            case 9:
                return "Timeout";
            case 10:
                return "Device already connected";
            case 13:
                return "Task aborted";
            case 14:
                return "Scan retries used up";
            default:
                return String.format(Locale.ENGLISH, "Unknown error(%d)", code);
        }
    }
}
