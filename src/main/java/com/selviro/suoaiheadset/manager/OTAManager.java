package com.selviro.suoaiheadset.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;

/**
 * Firmware upgrade for JieLi RCSP earbuds over the link RCSPController holds. The link is already
 * authenticated when RCSPController connects, so the upgrade does not authenticate again.
 */
public class OTAManager extends BluetoothOTAManager {

    private final RCSPController mRCSPController = RCSPController.getInstance();

    private final BTRcspEventCallback mEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // RCSP reports 1 or 4 for connected; the upgrade library knows only 1.
            onBtDeviceConnection(device, status == 4 ? 1 : status);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            onReceiveDeviceData(device, data);
        }
    };

    public OTAManager(Context context) {
        super(context);
        configure(BluetoothOTAConfigure.createDefault()
                .setUseAuthDevice(false)
                .setUseReconnect(false));
        mRCSPController.addBTRcspEventCallback(mEventCallback);
        BluetoothDevice device = getConnectedDevice();
        if (device != null) {
            onBtDeviceConnection(device, 1);
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mRCSPController.isDeviceConnected() ? mRCSPController.getUsingDevice() : null;
    }

    /**
     * The RCSP link is not a GATT connection the app holds.
     */
    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        mRCSPController.connectDevice(device);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        mRCSPController.disconnectDevice(device);
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return mRCSPController.getBtOperation().sendDataToDevice(device, data);
    }

    @Override
    public void release() {
        mRCSPController.removeBTRcspEventCallback(mEventCallback);
        super.release();
    }
}
