/*
 * Adapts the JL BluetoothOTAManager to a BLE link that FastBle's BleManager and the app's SDKUtils
 * device hold. The JL library hands outgoing OTA packets to sendDataToDevice. That method splits
 * them into MTU-sized chunks in a JLOTABleDataThread FIFO. trySendNextIfIdle and the write
 * callbacks then drain the FIFO through SDKUtils.writeOtaData with a single write in flight, and a
 * failed chunk is resent before an error is reported. Incoming bytes arrive through a notification
 * on the JL OTA characteristic. Connection and MTU changes go back to the base class through
 * onBtDeviceConnection and onMtuChanged, and mSendLock guards the in-flight chunk fields.
 */
package com.selviro.suoaiheadset.other.jl_ble_ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jieli.jl_bt_ota.constant.BluetoothConstant;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.ble.BleConnectParam;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.HandlerUtils;

public class JLOTAManager extends BluetoothOTAManager {

    public static final String TAG = "JLOTAManager";

    /**
     * Goes into the JL configuration, is requested from the device in setMtu, and sizes the FIFO
     * when a send comes before any MTU callback. After the subtraction of 6 here and 3 in the
     * thread, each chunk at this MTU is at most 500 bytes.
     */
    public static final int MTU_DEFAULT = 509;

    private final BleManager mBleManager = BleManager.getInstance();

    // JL FIFO writer: let JLOTABleDataThread keep a byte[] FIFO queue; we will pipe it to writeOtaData serially.
    private JLOTABleDataThread mBleDataThread;

    // Serialize write commands to avoid concurrent flooding and make failure callbacks meaningful.
    private final Object mSendLock = new Object();
    /**
     * Set when trySendNextIfIdle starts a write. Cleared only when the FIFO is found empty or the
     * retries run out. While it is true, new data is only queued, and the success callback drives
     * the next write.
     */
    private volatile boolean mIsWriting;
    /**
     * Kept so that a failed write can resend exactly the same bytes.
     */
    private volatile byte[] mCurrentChunk;
    /**
     * Counts the resends already made for mCurrentChunk. It is reset to 0 for each new chunk.
     */
    private volatile int mCurrentRetryCount;

    // Whether the JL OTA notification is already open, so it is not opened twice.
    private volatile boolean mJLOtaNotifyOpened;

    public JLOTAManager(Context context) {
        super(context);
        initConfig();
    }

    private void initConfig() {
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        configure
                .setPriority(0)
                .setUseAuthDevice(true)
                .setMtu(MTU_DEFAULT)
                .setNeedChangeMtu(false)
                .setBleScanMode(2)
                .setUseReconnect(false)
                .setBleConnectParam(new BleConnectParam());
        configure(configure);

        // If a device is already connected when the manager is built, the base class is told state
        // 1 (the value the reconnect success path also passes). The notification is then opened,
        // and the default MTU is run through onMtuChanged so the FIFO exists and is sized before
        // the first send. No MTU exchange takes place for that call.
        BluetoothDevice device = getConnectedDevice();
        if (device != null) {
            onBtDeviceConnection(device, 1);
            openJLOtaNotify();
            // Apply the default MTU right away.
            onMtuChanged(getConnectedBluetoothGatt(), MTU_DEFAULT, BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int newMtu, int status) {
        super.onMtuChanged(gatt, newMtu, status);
        // Each MTU change resizes only chunks queued later. Chunks already in the FIFO keep the
        // size they were cut at.
        initBleDataThreadIfNeed(newMtu);
        LogUtils.i("ota_log", "initBleDataThreadIfNeed----newMtu=" + newMtu);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {

        // During a forced upgrade the device is returned without checking the link. Otherwise the
        // method returns null unless BleManager reports the SDKUtils device as connected.
        if (SDKUtils.getInstance().isForceUpgrade) {
            return SDKUtils.getInstance().getDeviceInfo().bleDevice.getDevice();
        }

        return mBleManager.isConnected(SDKUtils.getInstance().getDeviceInfo().bleDevice) ?
                SDKUtils.getInstance().getDeviceInfo().bleDevice.getDevice() : null;
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return mBleManager.getBluetoothGatt(SDKUtils.getInstance().getDeviceInfo().bleDevice);
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {

        LogUtils.i("ota_log", "connectBluetoothDevice--------回连ble, addr=" + bluetoothDevice.getAddress());
        // Reconnects by address. Each callback passes on a state code to the base class: 3 on
        // start, 2 on failure, 1 on success (delayed) and 0 on disconnect.
        mBleManager.connect(bluetoothDevice.getAddress(), new BleGattCallback() {
            @Override
            public void onStartConnect() {
                onBtDeviceConnection(bluetoothDevice, 3);
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                onBtDeviceConnection(bleDevice.getDevice(), 2);
                LogUtils.i("ota_log", "connectBluetoothDevice--------回连ble----失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.i("ota_log", "connectBluetoothDevice--------回连ble----成功");
                openJLOtaNotify();
                // State 1 is reported on the main thread 1000 ms after the connection succeeds.
                // The notification subscription was already requested by then.
                HandlerUtils.getInstance().runDelayTaskOnMainThread(() -> {
                    onBtDeviceConnection(bleDevice.getDevice(), 1);
                }, 1000L);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.i("ota_log", "connectBluetoothDevice--------回连ble----断连");
                // Clearing the flag lets the next successful connection subscribe again. Without
                // this, openJLOtaNotify would return early.
                mJLOtaNotifyOpened = false;
                onBtDeviceConnection(device.getDevice(), 0);
            }
        });
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        LogUtils.i("ota_log", "JLCustomBleOTAManager", "disconnectBluetoothDevice--------");

        // Disconnects through SDKUtils. The device argument is not used.
        SDKUtils.getInstance().disconnect();

        mJLOtaNotifyOpened = false;
    }

    /**
     * When JL hand over data, Here we just store the data into JLOTABleDataThread FIFO.
     * Actual sending is done by trySendNextIfIdle() -> SDKUtils.writeOtaData().
     */
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Input that is null or empty returns false, and nothing is queued.
        if (device == null || data == null || data.length == 0) return false;

        LogUtils.i("ota_log", "sendDataToDevice--------" + data.length);

        // If no MTU callback has created the FIFO yet, it is created here and sized from
        // MTU_DEFAULT.
        if (mBleDataThread == null) {
            initBleDataThreadIfNeed(MTU_DEFAULT);
            LogUtils.i("ota_log", "initBleDataThreadIfNeed----sendDataToDevice");
        }

        if (mBleDataThread == null) return false;
        if (!mBleDataThread.isThreadRunning()) mBleDataThread.startThread();

        // Returns the result of the last chunk's enqueue. Example: 1200 bytes with a 500-byte
        // payload become chunks of 500, 500 and 200. If the last chunk could not be queued, no
        // write is triggered.
        boolean need = mBleDataThread.addSendData(data);

        // If a write is already in flight, this call returns at once, and the success callback
        // picks up the newly queued chunks.
        if (need) {
            trySendNextIfIdle();
        }

        return need;
    }

    @Override
    public void onError(BaseError error) {
        LogUtils.i("ota_log", error.getMessage());
        super.onError(error);
    }

    @Override
    public void release() {
        // The base is released first, then the notification is stopped. The FIFO thread is also
        // stopped and dropped, so the next send or MTU change creates a new one.
        super.release();
        stopJLOtaNotify();
        if (mBleDataThread != null) {
            mBleDataThread.stopThread();
            mBleDataThread = null;
        }
    }

    /**
     * The two callbacks are the only paths that continue or end a chunk write. Every write goes
     * through here, including resends.
     */
    private void writeOtaData(byte[] data) {
        SDKUtils.getInstance().writeOtaData(data, new BleWriteCallback() {

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.d("ble onWriteSuccess");
                onChunkWriteSuccess();
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.e("ble onWriteFailure", exception);
                onChunkWriteFailure(exception);
            }
        });
    }

    /** Ensure single in-flight write so we can map callback to a single chunk. */
    private void trySendNextIfIdle() {
        // A write starts only when none is in flight and the FIFO yields a chunk. Polling and
        // setting mIsWriting under mSendLock keeps them consistent with the callbacks, which take
        // the same lock.
        synchronized (mSendLock) {
            if (mIsWriting) return;
            if (mBleDataThread == null) return;

            mCurrentChunk = mBleDataThread.pollNext();
            if (mCurrentChunk == null) return;

            mIsWriting = true;
            mCurrentRetryCount = 0;
            writeOtaData(mCurrentChunk);
        }
    }

    /**
     * A successful write starts the next chunk directly, so writes run back to back until the FIFO
     * is empty. mIsWriting then clears, and a later sendDataToDevice starts the chain again.
     */
    private void onChunkWriteSuccess() {
        synchronized (mSendLock) {
            mCurrentRetryCount = 0;
            // If release has dropped the FIFO, the method just goes idle.
            if (mBleDataThread == null) {
                mIsWriting = false;
                mCurrentChunk = null;
                return;
            }

            mCurrentChunk = mBleDataThread.pollNext();
            if (mCurrentChunk == null) {
                mIsWriting = false;
                return;
            }

            writeOtaData(mCurrentChunk);
        }
    }

    private void onChunkWriteFailure(BleException exception) {
        synchronized (mSendLock) {
            // A failure with nothing in flight only makes sure the state is idle.
            if (!mIsWriting || mCurrentChunk == null) {
                mIsWriting = false;
                return;
            }

            // Example: the first failure moves the count from 0 to 1 and resends, and the second
            // moves it from 1 to 2 and resends. A third failure, with the count at 2, falls
            // through, so a chunk gets at most three attempts.
            if (mCurrentRetryCount < 2) {
                mCurrentRetryCount++;
                writeOtaData(mCurrentChunk);
                return;
            }

            // On giving up, the in-flight chunk and every queued chunk are dropped so no later
            // part of the transfer is sent. The failure is then reported through onError.
            mIsWriting = false;
            mCurrentRetryCount = 0;
            mCurrentChunk = null;
            if (mBleDataThread != null) {
                mBleDataThread.clearQueue();
            }
            onError(new BaseError(1048575, "BLE write ota data failed"));
        }
    }

    /**
     * Creates the FIFO thread if needed and updates its MTU.
     */
    private void initBleDataThreadIfNeed(int mtuIncludingAttHeader) {
        // The first call creates and starts the FIFO thread. Later calls reuse it and only resize
        // it.
        if (mBleDataThread == null) {
            mBleDataThread = new JLOTABleDataThread();
            mBleDataThread.startThread();
        }

        // Example: 509 becomes setMtu(503), and the thread then cuts 503 - 3 = 500-byte chunks.
        int settingMtu = mtuIncludingAttHeader - 6;
        mBleDataThread.setMtu(settingMtu);
    }

    /**
     * Passes a connection state to the base class for the SDKUtils device, and returns quietly
     * when there is no device info. State 0, the value onDisConnected also passes, clears the
     * notification flag.
     */
    public void onBleConnectStateChanged(int connectState) {

        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }

        if (connectState == 0) {
            mJLOtaNotifyOpened = false;
        }

        LogUtils.i("ota_log", "onBleConnectStateChanged--------" + connectState);
        onBtDeviceConnection(deviceInfo.getBluetoothDevice(), connectState);
    }

    private void openJLOtaNotify() {

        LogUtils.i("ota_log", "准备打开通知---mJLOtaNotifyOpened=" + mJLOtaNotifyOpened);

        // The flag is set only in onNotifySuccess. It is cleared on notify failure, on disconnect
        // and in disconnectBluetoothDevice.
        if (mJLOtaNotifyOpened) {
            return;
        }

        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }

        // Subscribes on the SDKUtils device to the OTA service and notification UUIDs from the JL
        // library's BluetoothConstant.
        mBleManager.notify(
                deviceInfo.bleDevice,
                BluetoothConstant.UUID_SERVICE.toString(),
                BluetoothConstant.UUID_NOTIFICATION.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtils.i("ota_log", "ble onNotifySuccess---JL_OTA");
                        mJLOtaNotifyOpened = true;

                        // After the subscription succeeds, the MTU is requested. The result comes
                        // back through onMtuChanged, which resizes the FIFO.
                        setMtu(deviceInfo.bleDevice);

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtils.i("ota_log", "ble onNotifyFailure---JL_OTA", exception);
                        mJLOtaNotifyOpened = false;
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtils.i("ota_log", "ble onCharacteristicChanged---JL_OTA", ConvertUtils.bytes2HexString(data));

                        // Each notification payload is handed to the base class as data received
                        // from the device.
                        onReceiveDeviceData(deviceInfo.getBluetoothDevice(), data);
                    }
                });
    }

    /**
     * Undoes the subscription made in openJLOtaNotify. It does not change mJLOtaNotifyOpened.
     */
    private void stopJLOtaNotify() {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }

        mBleManager.stopNotify(deviceInfo.bleDevice,
                BluetoothConstant.UUID_SERVICE.toString(),
                BluetoothConstant.UUID_NOTIFICATION.toString());
    }

    public void setReconnectAddr(String address) {
    }

    // Requests the default MTU from the device.

    public void setMtu(BleDevice bleDevice) {
        // Only the change callback forwards the result. A failure is just logged, and the FIFO
        // keeps its previous chunk size.
        mBleManager.setMtu(bleDevice, MTU_DEFAULT, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                LogUtils.i("ota_log", "setMtu----onSetMTUFailure---JL_OTA", exception);
            }

            @Override
            public void onMtuChanged(int mtu) {
                LogUtils.i("ota_log", "setMtu----onMtuChanged---JL_OTA", mtu);
                // Forwards the negotiated MTU as a success, with the GATT from BleManager, so both
                // the base class and the FIFO see it.
                JLOTAManager.this.onMtuChanged(mBleManager.getBluetoothGatt(bleDevice), mtu, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

}
