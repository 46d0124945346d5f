// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.response;

import java.util.ArrayList;
import java.util.List;

/** The device's settings: battery levels, key settings and work model. */
public class ADVInfoResponse {

    private int mLeftDeviceQuantity;
    private int mRightDeviceQuantity;
    private int mChargingBinQuantity;
    private int mWorkModel;
    private final List<KeySettings> mKeySettingsList = new ArrayList<>();

    public int getLeftDeviceQuantity() {
        return mLeftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return mRightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return mChargingBinQuantity;
    }

    public void setQuantity(int left, int right, int chargingBin) {
        mLeftDeviceQuantity = left;
        mRightDeviceQuantity = right;
        mChargingBinQuantity = chargingBin;
    }

    /** 1 normal, 2 game. */
    public int getWorkModel() {
        return mWorkModel;
    }

    public void setWorkModel(int workModel) {
        mWorkModel = workModel;
    }

    /** The list itself, not a copy. */
    public List<KeySettings> getKeySettingsList() {
        return mKeySettingsList;
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{left=" + mLeftDeviceQuantity + ", right=" + mRightDeviceQuantity
                + ", chargingBin=" + mChargingBinQuantity + ", workModel=" + mWorkModel
                + ", keySettings=" + mKeySettingsList + "}";
    }

    /** One key action: key 1 left, 2 right; action 1 single, 2 double, 3 triple, 4 long, 5 four presses. */
    public static class KeySettings {

        private int mKeyNum;
        private int mAction;
        private int mFunction;

        public int getKeyNum() {
            return mKeyNum;
        }

        public void setKeyNum(int keyNum) {
            mKeyNum = keyNum;
        }

        public int getAction() {
            return mAction;
        }

        public void setAction(int action) {
            mAction = action;
        }

        public int getFunction() {
            return mFunction;
        }

        public void setFunction(int function) {
            mFunction = function;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + mKeyNum + ", action=" + mAction + ", function=" + mFunction + "}";
        }
    }
}
