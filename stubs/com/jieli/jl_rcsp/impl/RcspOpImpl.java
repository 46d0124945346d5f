// Stand-in for the JieLi RCSP protocol library (com.jieli.jl_rcsp), which no registry serves: only what this app calls.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One RCSP link to a device. Subclasses carry the bytes: {@link #sendDataToDevice} writes them, and
 * whatever the device sends is handed to {@link #notifyReceiveDeviceData}, in pieces or whole.
 * <p>
 * Packet: FE DC BA, flag, op code, body length (2 bytes, big endian), body, EF. Flag bit 7 marks a
 * command and bit 6 asks for a response. A command body is sn + parameters; a response body is
 * status + sn + data, where status 0 means the device carried the command out. A response is
 * matched to its command by op code and sn. Listener calls arrive on the main thread.
 */
public abstract class RcspOpImpl {

    /** Storage list: reply n, then n times (type, handler 4 bytes, online). */
    public static final int OP_STORAGE_INFO = 0x30;

    public static final int ERR_NOT_CONNECTED = 0x1001;
    public static final int ERR_SEND_FAILED = 0x1002;
    public static final int ERR_TIMEOUT = 0x1003;
    public static final int ERR_CLOSED = 0x1004;

    private static final int FLAG_COMMAND = 0x80;
    private static final int FLAG_NEED_RESPONSE = 0x40;
    private static final long TIMEOUT_MS = 3000;

    public interface OnResponseListener {
        void onResponse(int status, byte[] data);

        void onFailed(int code, String message);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Pending> mPending = new HashMap<>();
    private byte[] mBuffer = new byte[0];
    private volatile BluetoothDevice mTargetDevice;
    private int mSn;

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    /**
     * Starts talking to the device, or with null closes the link and fails every command still
     * waiting for its response.
     */
    public void setTargetDevice(BluetoothDevice device) {
        mTargetDevice = device;
        if (device == null) {
            List<Pending> dropped;
            synchronized (this) {
                mBuffer = new byte[0];
                dropped = new ArrayList<>(mPending.values());
                mPending.clear();
            }
            for (Pending pending : dropped) {
                mHandler.removeCallbacks(pending);
                runOnMain(() -> pending.listener.onFailed(ERR_CLOSED, "link closed"));
            }
        }
        onTargetDeviceChanged(device);
    }

    public BluetoothDevice getTargetDevice() {
        return mTargetDevice;
    }

    public boolean isConnected() {
        return mTargetDevice != null;
    }

    /**
     * Sends a command. With a null listener the device is not asked to respond.
     */
    public void sendRcspCommand(int opCode, byte[] params, OnResponseListener listener) {
        BluetoothDevice device = mTargetDevice;
        if (device == null) {
            if (listener != null) {
                runOnMain(() -> listener.onFailed(ERR_NOT_CONNECTED, "no device"));
            }
            return;
        }
        if (params == null) params = new byte[0];
        Pending pending = null;
        int sn;
        synchronized (this) {
            sn = mSn;
            mSn = (mSn + 1) & 0xFF;
            if (listener != null) {
                pending = new Pending(opCode, sn, listener);
                mPending.put(pending.key, pending);
            }
        }
        byte[] body = new byte[1 + params.length];
        body[0] = (byte) sn;
        System.arraycopy(params, 0, body, 1, params.length);
        int flag = FLAG_COMMAND | (listener != null ? FLAG_NEED_RESPONSE : 0);
        // Registered before sending: a transport may deliver the response before send returns.
        if (pending != null) {
            mHandler.postDelayed(pending, TIMEOUT_MS);
        }
        if (!sendDataToDevice(device, packet(flag, opCode, body)) && pending != null && takePending(pending)) {
            OnResponseListener failed = listener;
            runOnMain(() -> failed.onFailed(ERR_SEND_FAILED, "send failed"));
        }
    }

    /**
     * Bytes received from the device. Packets may be split over several calls or share one.
     */
    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (data == null || data.length == 0) return;
        List<byte[]> packets = new ArrayList<>();
        synchronized (this) {
            byte[] buf = new byte[mBuffer.length + data.length];
            System.arraycopy(mBuffer, 0, buf, 0, mBuffer.length);
            System.arraycopy(data, 0, buf, mBuffer.length, data.length);
            int start = 0;
            while (true) {
                int head = indexOfHeader(buf, start);
                if (head < 0) {
                    // Keeps a possible partial header at the end.
                    start = Math.max(start, buf.length - 2);
                    break;
                }
                start = head;
                if (buf.length - head < 8) break;
                int end = head + 8 + (((buf[head + 5] & 0xFF) << 8) | (buf[head + 6] & 0xFF));
                if (buf.length < end) break;
                if ((buf[end - 1] & 0xFF) != 0xEF) {
                    start = head + 1;
                    continue;
                }
                packets.add(Arrays.copyOfRange(buf, head, end));
                start = end;
            }
            mBuffer = Arrays.copyOfRange(buf, start, buf.length);
        }
        for (byte[] packet : packets) {
            dispatch(device, packet);
        }
    }

    /** A command the device sent on its own. */
    protected void onDeviceCommand(BluetoothDevice device, int opCode, byte[] params) {
    }

    /**
     * Once a device is set, reads its storage list for {@link FileBrowseManager}; with null, empties
     * that list.
     */
    protected void onTargetDeviceChanged(BluetoothDevice device) {
        if (device == null) {
            FileBrowseManager.getInstance().updateOnlineDev(new ArrayList<>());
            return;
        }
        sendRcspCommand(OP_STORAGE_INFO, new byte[0], new OnResponseListener() {
            @Override
            public void onResponse(int status, byte[] data) {
                if (status != 0 || data.length < 1) return;
                List<SDCardBean> online = new ArrayList<>();
                for (int i = 0, pos = 1; i < (data[0] & 0xFF) && pos + 6 <= data.length; i++, pos += 6) {
                    if (data[pos + 5] != 0) {
                        online.add(new SDCardBean(data[pos] & 0xFF, readInt(data, pos + 1)));
                    }
                }
                FileBrowseManager.getInstance().updateOnlineDev(online);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    public void release() {
        setTargetDevice(null);
    }

    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    public static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }

    private void dispatch(BluetoothDevice device, byte[] packet) {
        int flag = packet[3] & 0xFF;
        int opCode = packet[4] & 0xFF;
        byte[] body = Arrays.copyOfRange(packet, 7, packet.length - 1);
        if ((flag & FLAG_COMMAND) != 0) {
            if (body.length < 1) return;
            byte[] params = Arrays.copyOfRange(body, 1, body.length);
            if ((flag & FLAG_NEED_RESPONSE) != 0) {
                sendDataToDevice(device, packet(0, opCode, new byte[]{0, body[0]}));
            }
            runOnMain(() -> onDeviceCommand(device, opCode, params));
            return;
        }
        if (body.length < 2) return;
        Pending pending;
        synchronized (this) {
            pending = mPending.remove(key(opCode, body[1] & 0xFF));
        }
        if (pending == null) return;
        mHandler.removeCallbacks(pending);
        int status = body[0] & 0xFF;
        byte[] data = Arrays.copyOfRange(body, 2, body.length);
        runOnMain(() -> pending.listener.onResponse(status, data));
    }

    private synchronized boolean takePending(Pending pending) {
        mHandler.removeCallbacks(pending);
        return mPending.remove(pending.key, pending);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private static int key(int opCode, int sn) {
        return (opCode << 8) | sn;
    }

    private static int indexOfHeader(byte[] buf, int from) {
        for (int i = from; i + 2 < buf.length; i++) {
            if ((buf[i] & 0xFF) == 0xFE && (buf[i + 1] & 0xFF) == 0xDC && (buf[i + 2] & 0xFF) == 0xBA) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] packet(int flag, int opCode, byte[] body) {
        byte[] packet = new byte[8 + body.length];
        packet[0] = (byte) 0xFE;
        packet[1] = (byte) 0xDC;
        packet[2] = (byte) 0xBA;
        packet[3] = (byte) flag;
        packet[4] = (byte) opCode;
        packet[5] = (byte) (body.length >> 8);
        packet[6] = (byte) body.length;
        System.arraycopy(body, 0, packet, 7, body.length);
        packet[packet.length - 1] = (byte) 0xEF;
        return packet;
    }

    private final class Pending implements Runnable {
        final int key;
        final int opCode;
        final OnResponseListener listener;

        Pending(int opCode, int sn, OnResponseListener listener) {
            this.key = key(opCode, sn);
            this.opCode = opCode;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (takePending(this)) {
                listener.onFailed(ERR_TIMEOUT, "no response to op 0x" + Integer.toHexString(opCode));
            }
        }
    }
}
