package com.selviro.suoaiheadset.other.jl_ble_ota;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * OTA FIFO逻辑
 */
public class JLOTABleDataThread extends Thread {

    private static final String TAG = "JLOTABleDataThread";
    private final LinkedBlockingQueue<byte[]> mQueue;
    private volatile boolean isRunning = false;
    private volatile boolean isThreadWaiting = false;

    /* --------------------- FIFO storage helpers (no BLE I/O here) --------------------- */
    private volatile int mMtu = 23 + 241;               // MTU (ATT payload + ATT header)
    /**
     * The default MTU of 264 gives a 261-byte payload. Both setters keep the rule mtu = payload +
     * 3.
     */
    private volatile int mMtuPayload = 23 + 241 - 3; // ATT payload (MTU - 3)
    private volatile long mSendIntervalMs = 100L;       // wait interval of the worker loop

    public JLOTABleDataThread() {
        super(TAG);
        this.mQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Only the first call starts the thread. A stopped instance cannot be restarted, because
     * Thread.start throws on a second call.
     */
    public synchronized void startThread() {
        if (isRunning) return;
        isRunning = true;
        super.start();
    }

    public synchronized void stopThread() {
        isRunning = false;
        wakeup();
    }

    public boolean isThreadRunning() {
        return isRunning;
    }

    /** Set MTU (including 3-byte ATT header). Will also update payload size. */
    public void setMtu(int mtu) {
        if (mtu <= 0) return;
        this.mMtu = mtu;
        // The floor of 1 keeps the chunk size positive so the split loop always advances. For
        // example, mtu 2 gives payload 1.
        this.mMtuPayload = Math.max(1, mtu - 3);
    }

    public int getMtu() {
        return mMtu;
    }

    public int getMtuPayload() {
        return mMtuPayload;
    }

    /** Manually set payload size (no MTU-3). */
    public void setMtuPayload(int mtuPayload) {
        if (mtuPayload <= 0) return;
        this.mMtuPayload = mtuPayload;
        this.mMtu = mtuPayload + 3;
    }

    /** Store the wait interval used by the worker loop. */
    public void setSendIntervalMs(long intervalMs) {
        if (intervalMs < 0) return;
        this.mSendIntervalMs = intervalMs;
    }

    /**
     * Split incoming data by MTU payload size and push every chunk into FIFO.
     * Returns the result of the last enqueue.
     */
    public boolean addSendData(byte[] data) {
        // Null or empty input queues nothing and reports false.
        if (data == null || data.length == 0) return false;

        // The size is read once, so an MTU change during the split cannot mix chunk sizes. For
        // example, 600 bytes at 261 becomes 261, 261 and 78.
        final int chunkSize = mMtuPayload;
        final int total = data.length;

        boolean lastPushed = false;

        int offset = 0;
        while (offset + chunkSize <= total) {
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(data, offset, chunk, 0, chunkSize);
            lastPushed = enqueue(chunk);
            offset += chunkSize;
        }

        int remaining = total - offset;
        if (remaining > 0) {
            byte[] tail = new byte[remaining];
            System.arraycopy(data, offset, tail, 0, remaining);
            lastPushed = enqueue(tail);
        }

        // True means only that the final chunk was queued. Results of earlier chunks are not
        // combined.
        return lastPushed;
    }

    /** Pop one oldest chunk from FIFO. Returns null if empty. */
    public byte[] pollNext() {
        return mQueue.poll();
    }

    public void clearQueue() {
        mQueue.clear();
    }

    public int getQueueSize() {
        return mQueue.size();
    }

    /**
     * The queue is unbounded, so put does not wait for space and fails only on interrupt. The
     * worker is notified only while it waits on an empty queue.
     */
    private boolean enqueue(byte[] chunk) {
        try {
            mQueue.put(chunk);
            if (isThreadWaiting) {
                synchronized (mQueue) {
                    mQueue.notify();
                }
            }
            return true;
        } catch (InterruptedException e) {
            // Keep silent; caller decides how to handle storing failures.
            return false;
        }
    }

    private void wakeup() {
        synchronized (mQueue) {
            mQueue.notifyAll();
        }
    }

    /** Worker loop only manages wait/notify on queue. */
    @Override
    public void run() {
        // The worker holds the queue monitor except while waiting. It never removes chunks;
        // consumers take them through pollNext.
        synchronized (mQueue) {
            while (isRunning) {
                isThreadWaiting = false;
                if (mQueue.isEmpty()) {
                    isThreadWaiting = true;
                    try {
                        mQueue.wait();
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }

                // No data is sent here, just waits a bit and loops.
                try {
                    mQueue.wait(Math.max(1L, mSendIntervalMs));
                } catch (InterruptedException ignored) {
                }
            }
        }
        // Anything still queued when the loop ends is discarded.
        mQueue.clear();
        isThreadWaiting = false;
    }

}
