/*
 * Wraps a JLOTAManager to run a firmware upgrade over BLE and publishes its progress to observers
 * as LiveData. The constructor builds the manager and registers a Bluetooth event callback. That
 * callback disconnects the connected device on some connection states and posts forced-upgrade
 * requests to mandatoryUpgradeMLD. startOTA sets the firmware path and hands a
 * CustomUpdateCallback to the manager, which turns each upgrade event into an OTAState on
 * otaStateMLD. startOTA also sets the shared SDKUtils isRecordingPenOTA flag, and destroy, also
 * run from onCleared, cancels and releases the manager and clears that flag.
 */
package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.BleManager;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.HandlerUtils;

public class JLOTAViewModel extends ViewModel {
    private JLOTAManager otaManager;
    private BtEventCallback btEventCallback;

    public MutableLiveData<BluetoothDevice> mandatoryUpgradeMLD = new MutableLiveData<>();//强制升级
    public MutableLiveData<OTAState> otaStateMLD = new MutableLiveData<>();//ota升级状态


    public JLOTAViewModel() {
        // Built with the application context, which outlives any screen observing this ViewModel.
        otaManager = new JLOTAManager(ContextUtil.getAppContext());
        btEventCallback = new BtEventCallback() {

            @Override
            public void onConnection(BluetoothDevice device, int status) {
                // Status 2 and status 0 take the same step: look up the manager's connected device
                // and disconnect it if there is one. Any other status is ignored.
                if (status == 2) {
                    //连接状态变化时，断开当前已连接的设备
                    BluetoothDevice connectedDevice = getConnectedDevice();
                    if (connectedDevice != null) {
                        disconnectBluetoothDevice(connectedDevice);
                    }
                } else if (status == 0) {
                    BluetoothDevice connectedDevice = getConnectedDevice();
                    if (connectedDevice != null) {
                        disconnectBluetoothDevice(connectedDevice);
                    }
                }

            }

            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                // postValue is used here, which LiveData allows from any thread, unlike the
                // setValue calls in CustomUpdateCallback.
                mandatoryUpgradeMLD.postValue(device);
            }
        };
        // Paired with unregisterBluetoothCallback in destroy.
        otaManager.registerBluetoothCallback(btEventCallback);
    }

    private BluetoothDevice getConnectedDevice() {
        return otaManager.getConnectedDevice();
    }


    private void disconnectBluetoothDevice(BluetoothDevice device) {
        otaManager.disconnectBluetoothDevice(device);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        destroy();
    }

    public void destroy() {
        // A second call finds otaManager null and only clears the flag. Cancelling comes before
        // release because isOTA and cancelOTA both go through otaManager.
        if (otaManager != null) {
            cancelOTA();
            otaManager.unregisterBluetoothCallback(btEventCallback);
            otaManager.release();
            otaManager = null;
        }
        // Cleared whether or not a manager was still held, undoing the flag startOTA sets.
        SDKUtils.getInstance().isRecordingPenOTA = false;
    }

    private void cancelOTA() {
        // The manager is asked to cancel only while an upgrade is running.
        if (isOTA()) {
            otaManager.cancelOTA();
        }
    }

    private boolean isOTA() {
        return otaManager.isOTA();
    }

    /**
     * 更改ble连接状态
     */
    public void onBleConnectStateChanged(int status) {
        // Ignored after destroy, once the manager is null.
        if (otaManager != null) {
            otaManager.onBleConnectStateChanged(status);
        }
    }

    /**
     * 开始OTA升级
     *
     * @param upgradeFilePath 升级文件路径
     */
    public void startOTA(String upgradeFilePath) {
        // Set before the checks below, so it stays true even when the start is rejected, until
        // destroy clears it.
        SDKUtils.getInstance().isRecordingPenOTA = true;
        LogUtils.i("ota_log", "startOTA---->"+upgradeFilePath);
        BluetoothDevice device = getConnectedDevice();
        // With no connected device, an OTAEnd with code 1, a null device and the failure string is
        // published, and the manager is not touched.
        if (device == null) {
            otaStateMLD.setValue(new OTAEnd(device, 1, R.string.ota_update_failed));
            return;
        }
        // Starting while an upgrade is already running publishes code 3 instead of starting a
        // second one.
        if (isOTA()) {
            otaStateMLD.setValue(new OTAEnd(device, 3, R.string.ota_update_failed));
            return;
        }
        // The firmware path goes into the manager's option before startOTA, which starts the
        // upgrade from it.
        otaManager.getBluetoothOption().setFirmwareFilePath(upgradeFilePath);
        // The callback keeps the device found here, so every state it publishes names this device
        // even if the connection changes later.
        otaManager.startOTA(new CustomUpdateCallback(device, this));
    }

    /**
     * 是否使用新回连方式（系统回连）
     */
    private boolean isUseReconnectWay() {
        return true;
    }

    public void reconnectDev(String mac, boolean isOldDev) {

    }


    /**
     * An inner class, so besides the given viewModel it can reach the outer otaManager and
     * getConnectedDevice. Its setValue calls need these events to arrive on the main thread.
     */
    private class CustomUpdateCallback implements IUpgradeCallback {

        private final BluetoothDevice device;
        private final JLOTAViewModel viewModel;

        public CustomUpdateCallback(BluetoothDevice device, JLOTAViewModel viewModel) {
            this.device = device;
            this.viewModel = viewModel;
        }

        @Override
        public void onStartOTA() {
            viewModel.otaStateMLD.setValue(new OTAStart(device));
        }

        @Override
        public void onNeedReconnect(String reconnectAddress, boolean isNewWay) {
            LogUtils.i("ota_log", "onNeedReconnect--------\u56de\u8fdeble, addr=" + reconnectAddress);
            viewModel.otaStateMLD.setValue(new OTAReconnect(device, reconnectAddress, isNewWay));
        }

        @Override
        public void onProgress(int type, float progress) {
            viewModel.otaStateMLD.setValue(new OTAWorking(device, type, progress));
        }

        @Override
        public void onStopOTA() {
            // Success is published as code 0 with the success string. After 500 ms on the main
            // thread, every BleManager device is disconnected, but only if the manager still
            // exists and its device is still connected. The null check covers a destroy during the
            // delay.
            viewModel.otaStateMLD.setValue(new OTAEnd(device, 0, R.string.ota_update_success));
            HandlerUtils.getInstance().runDelayTaskOnMainThread(() -> {
                //ota完成 断开dev设备连接
                if (otaManager != null && getConnectedDevice() != null && BleManager.getInstance().isConnected(getConnectedDevice().getAddress())){
                    BleManager.getInstance().disconnectAllDevice();
                }
            },500L);
        }

        @Override
        public void onCancelOTA() {
            // Cancelling is reported as a failure with a fixed code.
            viewModel.otaStateMLD.setValue(new OTAEnd(device, 1048575, R.string.ota_update_failed));
        }

        @Override
        public void onError(BaseError error) {
            // A null error publishes no state, but every error, null or not, still disconnects all
            // BLE devices.
            if (error != null) {
                viewModel.otaStateMLD.setValue(new OTAEnd(device, error.getSubCode(), R.string.ota_update_failed));
            }
           BleManager.getInstance().disconnectAllDevice();
        }


    }

}
