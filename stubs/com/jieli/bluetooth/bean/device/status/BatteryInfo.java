// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device.status;

public class BatteryInfo {

    private final int mBattery;

    public BatteryInfo(int battery) {
        mBattery = battery;
    }

    /** Percent. */
    public int getBattery() {
        return mBattery;
    }
}
