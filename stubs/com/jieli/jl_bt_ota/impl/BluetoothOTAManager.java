// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_rcsp.impl.RcspOpImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * Upgrades a device's firmware over whatever link a subclass provides: the subclass writes bytes
 * (sendDataToDevice) and feeds back what the device sends (onReceiveDeviceData). The upgrade
 * checks the image (CRC-32, reported as progress type 0), authenticates the link when configured,
 * then sends RCSP commands (packets as in jl_rcsp RcspOpImpl): E1 start (size, CRC-32; the reply
 * gives the block size), E2 one block (offset + bytes) per reply (progress type 1), E3 end, which
 * the device answers once the image checks out; E4 cancels. Callbacks arrive on the main thread.
 */
public abstract class BluetoothOTAManager {

    private static final String TAG = "BluetoothOTAManager";

    private static final int OP_OTA_START = 0xE1;
    private static final int OP_OTA_DATA = 0xE2;
    private static final int OP_OTA_END = 0xE3;
    private static final int OP_OTA_CANCEL = 0xE4;
    private static final int DEFAULT_BLOCK_SIZE = 256;

    public static final int ERR_OTA_IN_PROGRESS = 0x3001;
    public static final int ERR_NOT_CONNECTED = 0x3002;
    public static final int ERR_FIRMWARE_FILE = 0x3003;
    public static final int ERR_AUTH = 0x3004;
    public static final int ERR_DEVICE_REFUSED = 0x3005;
    public static final int ERR_DISCONNECTED = 0x3006;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BtEventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final OtaLink mLink = new OtaLink();
    private BluetoothOTAConfigure mConfigure = BluetoothOTAConfigure.createDefault();
    private RcspAuth mAuth;
    private volatile boolean mAuthenticating;
    private String mAuthedAddress;
    private IUpgradeCallback mUpgradeCallback;
    private volatile boolean mIsOTA;
    private byte[] mFirmware;
    private int mCrc;
    private int mOffset;
    private int mBlockSize;

    /** The context is not needed by this stand-in; the subclass owns the link. */
    public BluetoothOTAManager(Context context) {
    }

    public void configure(BluetoothOTAConfigure configure) {
        mConfigure = configure != null ? configure : BluetoothOTAConfigure.createDefault();
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return mConfigure;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        mCallbacks.remove(callback);
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    /** The subclass reports its link: 0 disconnected, 1 connected, 2 failed, 3 connecting. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 0 || status == 2) {
            mAuthedAddress = null;
            if (mIsOTA) {
                onError(new BaseError(ERR_DISCONNECTED, "device disconnected"));
            }
        }
        mHandler.post(() -> {
            for (BtEventCallback callback : mCallbacks) {
                callback.onConnection(device, status);
            }
        });
    }

    /** The transport splits packets to its MTU itself; the block size comes from the device. */
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        JL_Log.i(TAG, "mtu " + mtu + ", status " + status);
    }

    /** Bytes the device sent. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        RcspAuth auth = mAuth;
        if (mAuthenticating && auth != null) {
            auth.handleAuthData(device, data);
        } else {
            mLink.notifyReceiveDeviceData(device, data);
        }
    }

    /** Ends a running upgrade with this error. */
    public void onError(BaseError error) {
        if (!mIsOTA) return;
        JL_Log.e(TAG, "upgrade failed: " + error);
        stop();
        notifyUpgrade(callback -> callback.onError(error));
    }

    public void startOTA(IUpgradeCallback callback) {
        if (mIsOTA) {
            if (callback != null) {
                mHandler.post(() -> callback.onError(new BaseError(ERR_OTA_IN_PROGRESS, "an upgrade is already running")));
            }
            return;
        }
        mUpgradeCallback = callback;
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            notifyUpgrade(cb -> cb.onError(new BaseError(ERR_NOT_CONNECTED, "no connected device")));
            return;
        }
        byte[] firmware = readFile(mConfigure.getFirmwareFilePath());
        if (firmware == null || firmware.length == 0) {
            notifyUpgrade(cb -> cb.onError(new BaseError(ERR_FIRMWARE_FILE, "cannot read " + mConfigure.getFirmwareFilePath())));
            return;
        }
        mIsOTA = true;
        mFirmware = firmware;
        mOffset = 0;
        notifyUpgrade(IUpgradeCallback::onStartOTA);

        CRC32 crc = new CRC32();
        int step = Math.max(1, firmware.length / 10);
        for (int pos = 0; pos < firmware.length; pos += step) {
            int length = Math.min(step, firmware.length - pos);
            crc.update(firmware, pos, length);
            float progress = (pos + length) * 100f / firmware.length;
            notifyUpgrade(cb -> cb.onProgress(0, progress));
        }
        mCrc = (int) crc.getValue();

        mLink.setTargetDevice(device);
        if (mConfigure.isUseAuthDevice() && !device.getAddress().equals(mAuthedAddress)) {
            authenticate(device);
        } else {
            sendStart();
        }
    }

    public void cancelOTA() {
        if (!mIsOTA) return;
        mLink.sendRcspCommand(OP_OTA_CANCEL, new byte[0], null);
        stop();
        notifyUpgrade(IUpgradeCallback::onCancelOTA);
    }

    public boolean isOTA() {
        return mIsOTA;
    }

    public void release() {
        stop();
        mUpgradeCallback = null;
        mCallbacks.clear();
        if (mAuth != null) {
            mAuth.destroy();
            mAuth = null;
        }
    }

    private void authenticate(BluetoothDevice device) {
        if (mAuth == null) {
            mAuth = new RcspAuth(this::sendDataToDevice, new RcspAuth.OnRcspAuthListener() {
                @Override
                public void onInitResult(boolean isSuccess) {
                }

                @Override
                public void onAuthSuccess(BluetoothDevice dev) {
                    mAuthenticating = false;
                    mAuthedAddress = dev.getAddress();
                    if (mIsOTA) {
                        mHandler.post(BluetoothOTAManager.this::sendStart);
                    }
                }

                @Override
                public void onAuthFailed(BluetoothDevice dev, int errorCode, String message) {
                    mAuthenticating = false;
                    onError(new BaseError(ERR_AUTH, "auth failed: " + message));
                }
            });
        }
        mAuthenticating = true;
        if (!mAuth.startAuth(device) && mAuthenticating) {
            mAuthenticating = false;
            onError(new BaseError(ERR_AUTH, "auth could not start"));
        }
    }

    private void sendStart() {
        if (!mIsOTA) return;
        byte[] params = new byte[8];
        RcspOpImpl.writeInt(params, 0, mFirmware.length);
        RcspOpImpl.writeInt(params, 4, mCrc);
        mLink.sendRcspCommand(OP_OTA_START, params, new Step() {
            @Override
            void onDone(byte[] reply) {
                int size = reply.length >= 2 ? ((reply[0] & 0xFF) << 8) | (reply[1] & 0xFF) : 0;
                mBlockSize = size > 0 ? size : DEFAULT_BLOCK_SIZE;
                mHandler.post(BluetoothOTAManager.this::sendNextBlock);
            }
        });
    }

    private void sendNextBlock() {
        if (!mIsOTA) return;
        if (mOffset >= mFirmware.length) {
            mLink.sendRcspCommand(OP_OTA_END, new byte[0], new Step() {
                @Override
                void onDone(byte[] reply) {
                    stop();
                    notifyUpgrade(IUpgradeCallback::onStopOTA);
                }
            });
            return;
        }
        int length = Math.min(mBlockSize, mFirmware.length - mOffset);
        byte[] params = new byte[4 + length];
        RcspOpImpl.writeInt(params, 0, mOffset);
        System.arraycopy(mFirmware, mOffset, params, 4, length);
        mLink.sendRcspCommand(OP_OTA_DATA, params, new Step() {
            @Override
            void onDone(byte[] reply) {
                mOffset += length;
                float progress = mOffset * 100f / mFirmware.length;
                notifyUpgrade(cb -> cb.onProgress(1, progress));
                // Posted, so a link that answers at once does not nest one block inside another.
                mHandler.post(BluetoothOTAManager.this::sendNextBlock);
            }
        });
    }

    private void stop() {
        mIsOTA = false;
        mAuthenticating = false;
        mFirmware = null;
        mLink.setTargetDevice(null);
    }

    private void notifyUpgrade(UpgradeEvent event) {
        IUpgradeCallback callback = mUpgradeCallback;
        if (callback != null) {
            mHandler.post(() -> event.send(callback));
        }
    }

    private static byte[] readFile(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile()) return null;
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) return null;
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    private interface UpgradeEvent {
        void send(IUpgradeCallback callback);
    }

    private abstract class Step implements RcspOpImpl.OnResponseListener {

        abstract void onDone(byte[] reply);

        @Override
        public void onResponse(int status, byte[] data) {
            if (!mIsOTA) return;
            if (status != 0) {
                onError(new BaseError(ERR_DEVICE_REFUSED, "device refused the upgrade, status " + status));
            } else {
                onDone(data);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            onError(new BaseError(code, message));
        }
    }

    private final class OtaLink extends RcspOpImpl {
        @Override
        public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
            return BluetoothOTAManager.this.sendDataToDevice(device, data);
        }

        @Override
        protected void onTargetDeviceChanged(BluetoothDevice device) {
            // An upgrade link has no storage to browse.
        }
    }
}
