/*
 * Runs one BES upgrade job on its own HandlerThread. The constructor starts that thread and posts
 * the connect, and every public call is posted to it too, so fields are changed on that one
 * thread. A daemon reader thread blocks on the socket and posts each frame back to the service
 * thread. Listener callbacks are posted to the main thread. close() quits the service thread after
 * a finished, failed or stopped job, so an instance serves one job.
 */
package com.selviro.suoaiheadset.other.bes.bessdk.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.selviro.suoaiheadset.other.bes.bessdk.BesSdkConstants;
import com.selviro.suoaiheadset.other.bes.bessdk.service.base.BesServiceConfig;
import com.selviro.suoaiheadset.other.bes.bessdk.service.base.BesServiceListener;
import com.selviro.suoaiheadset.other.bes.sdk.device.HmDevice;
import com.selviro.suoaiheadset.other.bes.sdk.ota.OTADfuInfo;
import com.selviro.suoaiheadset.other.bes.sdk.ota.OTATask;
import com.selviro.suoaiheadset.other.bes.sdk.ota.RemoteOTAConfig;
import com.selviro.suoaiheadset.other.bes.sdk.utils.DeviceProtocol;
import com.selviro.suoaiheadset.other.bes.sdk.utils.OTAStatus;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * BES firmware upgrade over SPP. Building it opens the RFCOMM link and reads the version
 * (BES_OTA_VERSION). The first startDataTransfer offers the image (size, CRC-32, side, user,
 * type); once the headset accepts it (BES_OTA_READY) the next call sends it in acknowledged
 * packets, and the headset's check ends it with BES_OTA_SUCCESS or an error.
 * <p>
 * Frames both ways are: command (1 byte), payload length (LE16), payload. Commands to the headset:
 * 0x01 version, 0x02 offer, 0x03 data (offset LE32 + bytes), 0x04 end, 0x05 cancel; the headset
 * answers with the command | 0x80: version text; offer status (0 accepted); bytes received so far
 * (LE32); check status (0 good).
 */
public class BesOtaService implements OTATask {

    private static final String TAG = "BesOtaService";
    private static final int CMD_VERSION = 0x01;
    private static final int CMD_OFFER = 0x02;
    private static final int CMD_DATA = 0x03;
    private static final int CMD_END = 0x04;
    private static final int CMD_CANCEL = 0x05;
    /**
     * Most image bytes per data frame. With the 4-byte offset, a data payload is at most 516
     * bytes, well inside the LE16 length field.
     */
    private static final int PACKET_SIZE = 512;

    /**
     * mState moves IDLE → OFFERED when the offer is sent, → READY when the headset accepts, →
     * SENDING when packets start, and back to IDLE on end, refusal, cancel or link loss.
     */
    private static final int IDLE = 0;
    private static final int OFFERED = 1;
    private static final int READY = 2;
    private static final int SENDING = 3;

    private final BesServiceConfig mConfig;
    private final BesServiceListener mListener;
    private final Context mContext;
    private final HmDevice mDevice;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread mThread = new HandlerThread(TAG);
    private final Handler mHandler;

    private BluetoothSocket mSocket;
    private OutputStream mOut;
    private RemoteOTAConfig mOtaConfig;
    private StatusListener mStatusListener;
    private byte[] mImage;
    private int mState = IDLE;
    /**
     * Starts at -1 so that the first progress value, even 0, is reported.
     */
    private int mLastProgress = -1;

    public BesOtaService(BesServiceConfig config, BesServiceListener listener, Context context) {
        mConfig = config;
        mListener = listener;
        mContext = context.getApplicationContext();
        mDevice = config.getDevice();
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // Posted so the constructor returns at once; the blocking socket connect runs on the
        // service thread.
        mHandler.post(this::connect);
    }

    @Override
    public void setOtaConfig(RemoteOTAConfig config) {
        // Posted rather than set here so it is ordered before a later startDataTransfer on the
        // same queue, where offer() reads it.
        mHandler.post(() -> mOtaConfig = config);
    }

    @Override
    public void startDataTransfer(OTADfuInfo dfuInfo, StatusListener listener) {
        // The first call offers the image and the call after acceptance sends it. In OFFERED or
        // SENDING state a call only replaces the status listener.
        boolean posted = mHandler.post(() -> {
            mStatusListener = listener;
            if (mOut == null) {
                error(BesSdkConstants.BES_ERROR_CONNECT);
            } else if (mState == IDLE) {
                offer();
            } else if (mState == READY) {
                mState = SENDING;
                mLastProgress = -1;
                StatusListener started = mStatusListener;
                mMainHandler.post(() -> started.onOTAStatusChanged(OTAStatus.STATUS_STARTED, mDevice));
                state(BesSdkConstants.BES_OTA_TRANSFERRING, "");
                sendPacket(0);
            }
        });
        // post() fails once the service thread has quit after close or a failed connect. The error
        // is then reported from here through the main handler.
        if (!posted) {
            error(BesSdkConstants.BES_ERROR_CONNECT);
        }
    }

    @Override
    public void stopDataTransfer() {
        // Cancel is sent only while a job is under way. Either way the link closes and the service
        // thread ends.
        mHandler.post(() -> {
            if (mState != IDLE) {
                send(CMD_CANCEL, new byte[0]);
            }
            mState = IDLE;
            close();
        });
    }

    private void connect() {
        // Only the SPP protocol with a known MAC is handled; anything else fails without trying to
        // connect.
        if (mDevice == null || mDevice.getDeviceMAC() == null || mConfig.getDeviceProtocol() != DeviceProtocol.PROTOCOL_SPP) {
            connectFailed(null);
            return;
        }
        try {
            BluetoothDevice device = adapter().getRemoteDevice(mDevice.getDeviceMAC());
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(mConfig.getServiceUUID());
            // Stored before connect() so that close() in the catch also closes a socket whose
            // connect failed.
            mSocket = socket;
            socket.connect();
            mOut = socket.getOutputStream();
            // Reads block, so they get their own thread. As a daemon it does not keep the process
            // alive.
            Thread reader = new Thread(() -> read(socket), TAG + "-read");
            reader.setDaemon(true);
            reader.start();
        } catch (IOException | SecurityException e) {
            close();
            connectFailed(e);
            return;
        }
        LogUtils.d(TAG, "connected", mDevice);
        mMainHandler.post(() -> mListener.onTotaConnectState(true, mDevice));
        // The version is asked for right after connecting, and its answer arrives as
        // BES_OTA_VERSION.
        send(CMD_VERSION, new byte[0]);
    }

    private void connectFailed(Exception e) {
        LogUtils.e(TAG, "connect failed", mDevice, e);
        mMainHandler.post(() -> mListener.onTotaConnectState(false, mDevice));
        error(BesSdkConstants.BES_ERROR_CONNECT);
        // Ends the service thread; later posts fail, which startDataTransfer reports as
        // BES_ERROR_CONNECT.
        mThread.quitSafely();
    }

    private void offer() {
        String path = mOtaConfig == null ? null : mOtaConfig.getLocalPath();
        mImage = path == null ? null : FileIOUtils.readFile2BytesByStream(path);
        if (mImage == null || mImage.length == 0) {
            error(BesSdkConstants.BES_ERROR_NO_IMAGE);
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(mImage);
        // 11 bytes: size and CRC-32 as LE32, then side, user and type as one byte each. A
        // 100000-byte image starts the offer with a0 86 01 00.
        ByteBuffer offer = ByteBuffer.allocate(11).order(ByteOrder.LITTLE_ENDIAN);
        offer.putInt(mImage.length).putInt((int) crc.getValue());
        offer.put((byte) mConfig.getImageSideSelection()).put((byte) mConfig.getCurUser()).put((byte) mConfig.getCurUpgateType());
        mState = OFFERED;
        send(CMD_OFFER, offer.array());
    }

    private void sendPacket(int offset) {
        // The last packet is shorter: a 1300-byte image goes out at offsets 0, 512 and 1024, the
        // last with 276 bytes.
        int length = Math.min(PACKET_SIZE, mImage.length - offset);
        ByteBuffer packet = ByteBuffer.allocate(4 + length).order(ByteOrder.LITTLE_ENDIAN);
        packet.putInt(offset).put(mImage, offset, length);
        send(CMD_DATA, packet.array());
    }

    /** Runs on the reader thread until the link closes; each frame is handled on the service thread. */
    private void read(BluetoothSocket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int cmd = in.readUnsignedByte();
                // The length is low byte first: bytes 04 01 give 0x0104, which is 260.
                int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                byte[] payload = new byte[length];
                in.readFully(payload);
                mHandler.post(() -> onFrame(cmd, payload));
            }
        } catch (IOException e) {
            mHandler.post(() -> {
                // Only a loss on the current socket counts. After close() sets mSocket to null,
                // the read failure that closing causes is ignored.
                if (mSocket == socket) {
                    LogUtils.e(TAG, "link lost", e.getMessage());
                    // BES_ERROR_LINK_LOST is sent only if a job was under way; an idle loss
                    // reports just the disconnect.
                    boolean busy = mState != IDLE;
                    mState = IDLE;
                    close();
                    mMainHandler.post(() -> mListener.onTotaConnectState(false, mDevice));
                    if (busy) {
                        error(BesSdkConstants.BES_ERROR_LINK_LOST);
                    }
                }
            });
        }
    }

    private void onFrame(int cmd, byte[] payload) {
        ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        switch (cmd) {
            case 0x80 | CMD_VERSION:
                state(BesSdkConstants.BES_OTA_VERSION, new String(payload, StandardCharsets.US_ASCII));
                break;
            case 0x80 | CMD_OFFER:
                // An offer answer that comes in any other state is dropped.
                if (mState != OFFERED) {
                    break;
                }
                // An empty payload counts as a refusal.
                if (payload.length > 0 && payload[0] == 0) {
                    mState = READY;
                    state(BesSdkConstants.BES_OTA_READY, "");
                } else {
                    mState = IDLE;
                    error(BesSdkConstants.BES_ERROR_REFUSED);
                }
                break;
            case 0x80 | CMD_DATA:
                if (mState != SENDING || payload.length < 4) {
                    break;
                }
                int received = in.getInt();
                // Computed in long so that large images do not overflow int. 30000000 × 100 is
                // already past int's range. For a 1300-byte image with 256 received, this gives
                // 19.
                progress((int) (received * 100L / mImage.length));
                // The headset sets the pace: the next packet goes only after an acknowledgement,
                // from the offset it reports, so a repeated offset resends that packet.
                if (received < mImage.length) {
                    sendPacket(received);
                } else {
                    send(CMD_END, new byte[0]);
                }
                break;
            case 0x80 | CMD_END:
                if (mState != SENDING) {
                    break;
                }
                mState = IDLE;
                // As with the offer, an empty payload counts as a failed check.
                if (payload.length > 0 && payload[0] == 0) {
                    mMainHandler.post(() -> mListener.onSuccessMessage(BesSdkConstants.BES_OTA_SUCCESS, mDevice));
                } else {
                    error(BesSdkConstants.BES_ERROR_CHECK_FAILED);
                }
                // The link is closed after either result, which also ends the service thread.
                close();
                break;
            default:
                break;
        }
    }

    private void send(int cmd, byte[] payload) {
        // Frames are dropped when not connected. A failed write is only logged; the reader thread
        // reports the lost link.
        if (mOut == null) {
            return;
        }
        ByteBuffer frame = ByteBuffer.allocate(3 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) cmd).putShort((short) payload.length).put(payload);
        try {
            mOut.write(frame.array());
            mOut.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "write failed", e.getMessage());
        }
    }

    private void progress(int progress) {
        StatusListener listener = mStatusListener;
        // Repeated percentages are not posted, so the listener hears each value once per job.
        if (listener != null && progress != mLastProgress) {
            mLastProgress = progress;
            mMainHandler.post(() -> listener.onOTAProgressChanged(progress, mDevice));
        }
    }

    private void state(int state, String data) {
        mMainHandler.post(() -> mListener.onStateChangedMessage(state, data, mDevice));
    }

    private void error(int error) {
        mMainHandler.post(() -> mListener.onErrorMessage(error, mDevice));
    }

    private void close() {
        BluetoothSocket socket = mSocket;
        // Cleared before closing so that send() stops writing and the reader's socket check no
        // longer matches.
        mSocket = null;
        mOut = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtils.e(TAG, "close failed", e.getMessage());
            }
        }
        mThread.quitSafely();
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Uses the adapter from BluetoothManager, and falls back to the default adapter when the
        // manager or its adapter is null.
        return manager != null && manager.getAdapter() != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }
}
