// Stand-in for the JieLi RCSP protocol library (com.jieli.jl_rcsp), which no registry serves: only what this app calls.
package com.jieli.jl_rcsp.task;

import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Sends one file into a storage of the device over an RCSP link: a start command (storage handler,
 * flags, size, CRC-32, name), data blocks of the size the device asks for (offset + bytes), then an
 * end command the device answers once the file checks out.
 */
public class TransferTask implements ITask {

    private static final int OP_FILE_START = 0x31;
    private static final int OP_FILE_DATA = 0x32;
    private static final int OP_FILE_END = 0x33;
    private static final int OP_FILE_CANCEL = 0x34;
    private static final int DEFAULT_BLOCK_SIZE = 256;

    public static class Param {
        /** Handler of the target storage, from SDCardBean.getDevHandler(). */
        public int devHandler;
        public boolean useFlash;
        public boolean isOtherEncode;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RcspOpImpl mOp;
    private final String mFilePath;
    private final Param mParam;
    private TaskListener mListener;
    private volatile boolean mRunning;
    private byte[] mData;
    private int mOffset;
    private int mBlockSize;

    public TransferTask(RcspOpImpl op, String filePath, Param param) {
        mOp = op;
        mFilePath = filePath;
        mParam = param != null ? param : new Param();
    }

    @Override
    public void setListener(TaskListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isRun() {
        return mRunning;
    }

    @Override
    public void start() {
        if (mRunning) return;
        byte[] data = readFile(mFilePath);
        if (data == null || data.length == 0) {
            notifyError(-1, "cannot read " + mFilePath);
            return;
        }
        if (mOp == null || !mOp.isConnected()) {
            notifyError(-1, "device not connected");
            return;
        }
        mRunning = true;
        mData = data;
        mOffset = 0;
        post(TaskListener::onBegin);

        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        byte[] name = new File(mFilePath).getName().getBytes(StandardCharsets.UTF_8);
        int nameLength = Math.min(name.length, 255);
        byte[] params = new byte[14 + nameLength];
        RcspOpImpl.writeInt(params, 0, mParam.devHandler);
        params[4] = (byte) ((mParam.useFlash ? 0x01 : 0) | (mParam.isOtherEncode ? 0x02 : 0));
        RcspOpImpl.writeInt(params, 5, data.length);
        RcspOpImpl.writeInt(params, 9, (int) crc.getValue());
        params[13] = (byte) nameLength;
        System.arraycopy(name, 0, params, 14, nameLength);
        mOp.sendRcspCommand(OP_FILE_START, params, new Step(OP_FILE_START) {
            @Override
            void onDone(byte[] reply) {
                int size = reply.length >= 2 ? ((reply[0] & 0xFF) << 8) | (reply[1] & 0xFF) : 0;
                mBlockSize = size > 0 ? size : DEFAULT_BLOCK_SIZE;
                mHandler.post(TransferTask.this::sendNext);
            }
        });
    }

    @Override
    public void cancel(byte reason) {
        if (!mRunning) return;
        mOp.sendRcspCommand(OP_FILE_CANCEL, new byte[]{reason}, null);
        mRunning = false;
        mData = null;
        post(listener -> listener.onCancel(reason));
    }

    private void sendNext() {
        if (!mRunning) return;
        if (mOffset >= mData.length) {
            mOp.sendRcspCommand(OP_FILE_END, new byte[0], new Step(OP_FILE_END) {
                @Override
                void onDone(byte[] reply) {
                    mRunning = false;
                    mData = null;
                    post(TaskListener::onFinish);
                }
            });
            return;
        }
        int length = Math.min(mBlockSize, mData.length - mOffset);
        byte[] params = new byte[4 + length];
        RcspOpImpl.writeInt(params, 0, mOffset);
        System.arraycopy(mData, mOffset, params, 4, length);
        mOp.sendRcspCommand(OP_FILE_DATA, params, new Step(OP_FILE_DATA) {
            @Override
            void onDone(byte[] reply) {
                mOffset += length;
                int progress = (int) (mOffset * 100L / mData.length);
                post(listener -> listener.onProgress(progress));
                // Posted, so a transport that answers at once does not nest one block inside another.
                mHandler.post(TransferTask.this::sendNext);
            }
        });
    }

    private void notifyError(int opCode, String message) {
        mRunning = false;
        mData = null;
        post(listener -> listener.onError(opCode, message));
    }

    private void post(Callback callback) {
        TaskListener listener = mListener;
        if (listener != null) {
            mHandler.post(() -> callback.call(listener));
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

    private interface Callback {
        void call(TaskListener listener);
    }

    private abstract class Step implements RcspOpImpl.OnResponseListener {
        private final int mOpCode;

        Step(int opCode) {
            mOpCode = opCode;
        }

        abstract void onDone(byte[] reply);

        @Override
        public void onResponse(int status, byte[] data) {
            if (!mRunning) return;
            if (status != 0) {
                notifyError(mOpCode, "device refused, status " + status);
            } else {
                onDone(data);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            if (mRunning) {
                notifyError(mOpCode, message);
            }
        }
    }
}
