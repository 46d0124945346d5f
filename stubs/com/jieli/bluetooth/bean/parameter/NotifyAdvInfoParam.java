// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.parameter;

/** Battery levels the device pushes: left and right earbud and the charging case, in percent. */
public class NotifyAdvInfoParam {

    private final int mLeftDeviceQuantity;
    private final int mRightDeviceQuantity;
    private final int mChargingBinQuantity;

    public NotifyAdvInfoParam(int left, int right, int chargingBin) {
        mLeftDeviceQuantity = left;
        mRightDeviceQuantity = right;
        mChargingBinQuantity = chargingBin;
    }

    public int getLeftDeviceQuantity() {
        return mLeftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return mRightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return mChargingBinQuantity;
    }
}
