// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
// The link it opens is the simulated headset's LanXun side (sim.headset.LanXunSide).
package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galvozo.devicemanager.DeviceCommManager;

import sim.headset.LanXunSide;

/**
 * One pair of earbuds and its data link: BLE, or SPP over the classic connection when
 * {@link #useClassicLink()} says so. Frames written are paced by {@link #getSendInterval()};
 * frames received reach the data delegate on the main thread.
 */
public abstract class ABDevice implements DeviceCommManager.CommDelegate {

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onReceiveAuthResult(ABDevice device, boolean passed);

        void onDisconnected();
    }

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }

    private final BluetoothDevice bleDevice;
    private final String btAddress;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object writeToken = new Object();

    private volatile ConnectionStateCallback connectionStateCallback;
    private volatile DataDelegate dataDelegate;
    private LanXunSide side;
    private LanXunSide.Link link;
    /** When the last frame was or will be written. */
    private long lastWriteTime;
    private int queuedWrites;

    protected ABDevice(BluetoothDevice bleDevice, String btAddress) {
        this.bleDevice = bleDevice;
        this.btAddress = btAddress;
    }

    public abstract String getName();

    /** Checks the device; the outcome goes to onReceiveAuthResult. */
    public abstract void startAuth();

    /** Null when the device is known only by its classic address. */
    public String getBleAddress() {
        return bleDevice != null ? bleDevice.getAddress() : null;
    }

    public String getBtAddress() {
        return btAddress;
    }

    /** Whether the link runs over SPP on the classic connection instead of BLE. */
    protected boolean useClassicLink() {
        return bleDevice == null;
    }

    /** Milliseconds between two written frames; 0 writes at once. */
    protected int getSendInterval() {
        return 0;
    }

    public void setConnectionStateCallback(ConnectionStateCallback callback) {
        this.connectionStateCallback = callback;
    }

    public void setDataDelegate(DataDelegate dataDelegate) {
        this.dataDelegate = dataDelegate;
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    /** Opens the link; blocks, so call it off the main thread. */
    public void connect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice target = useClassicLink() && btAddress != null && adapter != null
                ? adapter.getRemoteDevice(btAddress) : bleDevice;
        LanXunSide.Link newLink = new LanXunSide.Link() {
            @Override
            public void onFrame(byte[] frame) {
                mainHandler.post(() -> onReceiveData(frame));
            }

            @Override
            public void onClosed() {
                if (closeLink(this)) {
                    notifyDisconnected();
                }
            }
        };
        boolean connected = false;
        synchronized (this) {
            if (link != null) {
                return;
            }
            LanXunSide headsetSide = LanXunSide.get();
            if (target != null && headsetSide.connect(target.getAddress(), newLink)) {
                side = headsetSide;
                link = newLink;
                connected = true;
            }
        }
        ConnectionStateCallback callback = connectionStateCallback;
        if (callback == null) {
            return;
        }
        if (connected) {
            callback.onConnected(target);
        } else {
            callback.onDisconnected();
        }
    }

    /** Closes the link; onDisconnected follows if it was open. */
    public void release() {
        LanXunSide.Link old;
        LanXunSide oldSide;
        synchronized (this) {
            old = link;
            oldSide = side;
        }
        if (old != null && closeLink(old)) {
            oldSide.disconnect(old);
            notifyDisconnected();
        }
    }

    private synchronized boolean closeLink(LanXunSide.Link which) {
        if (link != which) {
            return false;
        }
        link = null;
        mainHandler.removeCallbacksAndMessages(writeToken);
        queuedWrites = 0;
        return true;
    }

    private void notifyDisconnected() {
        ConnectionStateCallback callback = connectionStateCallback;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    @Override
    public void sendData(byte[] data) {
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            long at = Math.max(now, lastWriteTime + Math.max(0, getSendInterval()));
            if (queuedWrites > 0) {
                // Never ahead of a frame still waiting.
                at = Math.max(at, lastWriteTime);
            }
            lastWriteTime = at;
            if (at > now || queuedWrites > 0) {
                queuedWrites++;
                mainHandler.postAtTime(() -> {
                    synchronized (ABDevice.this) {
                        queuedWrites--;
                    }
                    write(data);
                }, writeToken, at);
                return;
            }
        }
        write(data);
    }

    private void write(byte[] data) {
        LanXunSide.Link current;
        LanXunSide currentSide;
        synchronized (this) {
            current = link;
            currentSide = side;
        }
        DataDelegate delegate = dataDelegate;
        if (delegate != null) {
            delegate.onWriteData(data);
        }
        if (current != null) {
            currentSide.onFrame(current, data);
        }
    }

    protected void onReceiveData(byte[] data) {
        DataDelegate delegate = dataDelegate;
        if (delegate != null) {
            delegate.onReceiveData(data);
        }
    }

    protected void notifyAuthResult(boolean passed) {
        ConnectionStateCallback callback = connectionStateCallback;
        if (callback != null) {
            callback.onReceiveAuthResult(this, passed);
        }
    }
}
