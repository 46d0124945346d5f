// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks that the device on a fresh link speaks RCSP before anything else is sent. The app sends
 * 00 + a 16-byte random challenge; the device answers 01 + the first 16 bytes of the challenge's
 * SHA-256; on a match the app sends 02 "pass" and the link counts as authenticated. The answer is
 * keyless: it proves the protocol, not a secret.
 */
public class RcspAuth {

    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean isSuccess);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int errorCode, String message);
    }

    public static final int ERR_SEND_DATA = 1;
    public static final int ERR_TIMEOUT = 2;
    public static final int ERR_MISMATCH = 3;
    public static final int ERR_STOPPED = 4;

    private static final byte TYPE_CHALLENGE = 0x00;
    private static final byte TYPE_ANSWER = 0x01;
    private static final byte TYPE_RESULT = 0x02;
    private static final byte[] PASS = {'p', 'a', 's', 's'};
    private static final int CHALLENGE_SIZE = 16;
    private static final long TIMEOUT_MS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Task> mTasks = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final IRcspAuthOp mOp;
    private final OnRcspAuthListener mListener;
    private final boolean mReady;

    public RcspAuth(IRcspAuthOp op, OnRcspAuthListener listener) {
        mOp = op;
        mListener = listener;
        mReady = op != null && answer(new byte[CHALLENGE_SIZE]) != null;
        if (listener != null) {
            listener.onInitResult(mReady);
        }
    }

    /** Sends the challenge; the result comes through the listener, or a timeout after 5 s. */
    public boolean startAuth(BluetoothDevice device) {
        if (!mReady || device == null) return false;
        byte[] challenge = new byte[CHALLENGE_SIZE];
        mRandom.nextBytes(challenge);
        Task task = new Task(device, challenge);
        synchronized (mTasks) {
            Task old = mTasks.put(device.getAddress(), task);
            if (old != null) {
                mHandler.removeCallbacks(old);
            }
        }
        // Registered before sending: the answer may come back before send returns.
        mHandler.postDelayed(task, TIMEOUT_MS);
        byte[] packet = new byte[1 + CHALLENGE_SIZE];
        packet[0] = TYPE_CHALLENGE;
        System.arraycopy(challenge, 0, packet, 1, CHALLENGE_SIZE);
        if (!mOp.sendAuthDataToDevice(device, packet)) {
            if (take(task)) {
                fail(device, ERR_SEND_DATA, "could not send the challenge");
            }
            return false;
        }
        return true;
    }

    /** Stops a running auth for the device; with isCallback the listener hears it failed. */
    public void stopAuth(BluetoothDevice device, boolean isCallback) {
        if (device == null) return;
        Task task;
        synchronized (mTasks) {
            task = mTasks.get(device.getAddress());
        }
        if (task != null && take(task) && isCallback) {
            fail(device, ERR_STOPPED, "auth stopped");
        }
    }

    /** Data from the device while its auth runs; anything but an answer is ignored. */
    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if (device == null || data == null || data.length != 1 + CHALLENGE_SIZE || data[0] != TYPE_ANSWER) return;
        Task task;
        synchronized (mTasks) {
            task = mTasks.get(device.getAddress());
        }
        if (task == null || !take(task)) return;
        byte[] expected = answer(task.challenge);
        if (!Arrays.equals(expected, Arrays.copyOfRange(data, 1, data.length))) {
            fail(device, ERR_MISMATCH, "the device's answer does not match");
            return;
        }
        byte[] result = new byte[1 + PASS.length];
        result[0] = TYPE_RESULT;
        System.arraycopy(PASS, 0, result, 1, PASS.length);
        mOp.sendAuthDataToDevice(device, result);
        if (mListener != null) {
            mListener.onAuthSuccess(device);
        }
    }

    public void destroy() {
        synchronized (mTasks) {
            for (Task task : mTasks.values()) {
                mHandler.removeCallbacks(task);
            }
            mTasks.clear();
        }
    }

    private boolean take(Task task) {
        synchronized (mTasks) {
            mHandler.removeCallbacks(task);
            return mTasks.remove(task.device.getAddress(), task);
        }
    }

    private void fail(BluetoothDevice device, int code, String message) {
        if (mListener != null) {
            mListener.onAuthFailed(device, code, message);
        }
    }

    private static byte[] answer(byte[] challenge) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(challenge), CHALLENGE_SIZE);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private final class Task implements Runnable {
        final BluetoothDevice device;
        final byte[] challenge;

        Task(BluetoothDevice device, byte[] challenge) {
            this.device = device;
            this.challenge = challenge;
        }

        @Override
        public void run() {
            if (take(this)) {
                fail(device, ERR_TIMEOUT, "no answer from the device");
            }
        }
    }
}
