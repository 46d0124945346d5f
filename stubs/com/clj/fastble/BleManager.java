// Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves: only what this app calls.
// There is no GATT client here: a link reaches the simulated headset's BLE side (sim.headset.BleSide), which
// receives every written packet and answers through the notify callbacks of the service written to.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sim.headset.BleSide;
import sim.headset.SimulatedHeadset;

/**
 * Connects by MAC, subscribes, negotiates the MTU and writes. Every callback arrives on the main
 * thread; failures that the radio would only notice late (no answer) arrive after the configured
 * timeouts.
 */
public class BleManager {

    private static final String TAG = "FastBle";
    private static final int DEFAULT_MTU = 23;
    private static final int MAX_MTU = 512;
    private static final int DEFAULT_SPLIT_NUM = 20;

    private static BleManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Marks pending connection attempts, so destroy can drop them. */
    private final Object mConnectToken = new Object();
    private final Map<String, Connection> mConnections = new HashMap<>();

    private Application mContext;
    private boolean mLog;
    private int mReConnectCount;
    private long mReConnectInterval = 5000;
    private int mSplitWriteNum = DEFAULT_SPLIT_NUM;
    private long mConnectOverTime = 10000;
    private int mOperateTimeout = 5000;

    public static synchronized BleManager getInstance() {
        if (sInstance == null) {
            sInstance = new BleManager();
        }
        return sInstance;
    }

    public void init(Application application) {
        mContext = application;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    /** A failed connection is tried again count more times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        mReConnectCount = Math.max(0, count);
        mReConnectInterval = Math.max(0, interval);
        return this;
    }

    /** Writes longer than this are sent as packets of this size. */
    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            mSplitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        mConnectOverTime = Math.max(0, time);
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        mOperateTimeout = Math.max(0, timeout);
        return this;
    }

    /**
     * onStartConnect is called at once. The link comes up when the headset advertises under this
     * address and answers; otherwise each attempt fails after the connect timeout.
     */
    public void connect(String mac, BleGattCallback callback) {
        // Unlike FastBle, which passes the address to getRemoteDevice unchanged, this stub
        // upper-cases it first, so a lower-case MAC is accepted here, whereas Android's
        // getRemoteDevice throws IllegalArgumentException for lower-case hex letters. FastBle's
        // connect also returns the BluetoothGatt; this one returns nothing.
        BluetoothDevice device = adapter().getRemoteDevice(mac.toUpperCase(Locale.ROOT));
        BleDevice bleDevice = new BleDevice(device);
        callback.onStartConnect();
        attempt(bleDevice, callback, mReConnectCount);
    }

    private void attempt(BleDevice bleDevice, BleGattCallback callback, int retriesLeft) {
        SimulatedHeadset headset = SimulatedHeadset.get();
        // Whether the phone's Bluetooth is enabled is never checked. FastBle fails the connection
        // at once with "Bluetooth not enable!" in that case. Here only the simulated headset's
        // address, advertising and responsive flags decide the outcome.
        if (headset.isAddress(bleDevice.getMac()) && headset.advertising && headset.responsive) {
            mHandler.postAtTime(() -> {
                Connection connection = new Connection(bleDevice, callback, BleSide.get());
                synchronized (mConnections) {
                    mConnections.put(key(bleDevice.getMac()), connection);
                }
                connection.side.onConnected(connection);
                log("connected " + bleDevice.getMac());
                // The gatt argument is always null here, where FastBle hands over the
                // BluetoothGatt of the new link.
                callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
            }, mConnectToken, SystemClock.uptimeMillis());
            return;
        }
        mHandler.postAtTime(() -> {
            if (retriesLeft > 0) {
                log("connect timed out, retrying " + bleDevice.getMac());
                mHandler.postAtTime(() -> attempt(bleDevice, callback, retriesLeft - 1),
                        mConnectToken, SystemClock.uptimeMillis() + mReConnectInterval);
            } else {
                callback.onConnectFail(bleDevice, timeout());
            }
        }, mConnectToken, SystemClock.uptimeMillis() + mConnectOverTime);
    }

    /** Asks for an MTU between 23 and 512; the answer is the lower of that and what the headset offers. */
    public void setMtu(BleDevice bleDevice, int requiredMtu, BleMtuChangedCallback callback) {
        Connection connection = connection(bleDevice);
        if (connection == null) {
            mHandler.post(() -> callback.onSetMTUFailure(other("This device not connect!")));
        } else if (requiredMtu > MAX_MTU) {
            mHandler.post(() -> callback.onSetMTUFailure(other("requiredMtu should lower than 512 !")));
        } else if (requiredMtu < DEFAULT_MTU) {
            mHandler.post(() -> callback.onSetMTUFailure(other("requiredMtu should higher than 23 !")));
        } else if (!SimulatedHeadset.get().responsive) {
            mHandler.postDelayed(() -> callback.onSetMTUFailure(timeout()), mOperateTimeout);
        } else {
            int mtu = connection.side.onMtu(requiredMtu);
            mHandler.post(() -> callback.onMtuChanged(mtu));
        }
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection connection = connection(bleDevice);
        if (connection == null) {
            mHandler.post(() -> callback.onNotifyFailure(other("This device not connect!")));
        } else if (!connection.side.hasService(uuidService)) {
            mHandler.post(() -> callback.onNotifyFailure(other("this characteristic not support notify!")));
        } else if (!SimulatedHeadset.get().responsive) {
            mHandler.postDelayed(() -> callback.onNotifyFailure(timeout()), mOperateTimeout);
        } else {
            synchronized (connection.notifyCallbacks) {
                connection.notifyCallbacks.put(key(uuidService) + "/" + key(uuidNotify), callback);
            }
            mHandler.post(callback::onNotifySuccess);
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Connection connection = connection(bleDevice);
        if (connection == null) {
            return false;
        }
        synchronized (connection.notifyCallbacks) {
            return connection.notifyCallbacks.remove(key(uuidService) + "/" + key(uuidNotify)) != null;
        }
    }

    /**
     * Data longer than the split size goes out in packets; each packet reaches the headset and is
     * confirmed with onWriteSuccess, and the headset's answers follow as notifications.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Connection connection = connection(bleDevice);
        if (connection == null) {
            mHandler.post(() -> callback.onWriteFailure(other("This device not connect!")));
            return;
        }
        if (data == null || data.length == 0) {
            mHandler.post(() -> callback.onWriteFailure(other("data is Null!")));
            return;
        }
        if (!connection.side.hasService(uuidService)) {
            mHandler.post(() -> callback.onWriteFailure(other("this characteristic not support write!")));
            return;
        }
        if (!SimulatedHeadset.get().responsive) {
            mHandler.postDelayed(() -> callback.onWriteFailure(timeout()), mOperateTimeout);
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        for (int from = 0; from < data.length; from += mSplitWriteNum) {
            packets.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + mSplitWriteNum)));
        }
        for (int i = 0; i < packets.size(); i++) {
            byte[] packet = packets.get(i);
            int current = i + 1;
            List<byte[]> answers = connection.side.onWrite(uuidService, uuidWrite, packet);
            log("write " + current + "/" + packets.size() + " -> " + answers.size() + " answer(s)");
            if (callback != null) {
                mHandler.post(() -> callback.onWriteSuccess(current, packets.size(), packet));
            }
            for (byte[] answer : answers) {
                connection.onNotify(uuidService, answer);
            }
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connection(bleDevice) != null;
    }

    public boolean isConnected(String mac) {
        if (mac == null) {
            return false;
        }
        synchronized (mConnections) {
            return mConnections.containsKey(key(mac));
        }
    }

    /** Always null: the simulated headset is reached without a GATT client. */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return null;
    }

    /** Drops every link; each callback hears onDisConnected with isActiveDisConnected true. */
    public void disconnectAllDevice() {
        List<Connection> connections;
        synchronized (mConnections) {
            connections = new ArrayList<>(mConnections.values());
            mConnections.clear();
        }
        for (Connection connection : connections) {
            connection.close(true);
        }
    }

    /** Drops every link and every pending connection attempt. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(mConnectToken);
        disconnectAllDevice();
    }

    private Connection connection(BleDevice bleDevice) {
        if (bleDevice == null || bleDevice.getMac() == null) {
            return null;
        }
        synchronized (mConnections) {
            return mConnections.get(key(bleDevice.getMac()));
        }
    }

    private BluetoothAdapter adapter() {
        if (mContext != null) {
            BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null && manager.getAdapter() != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static String key(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private static BleException timeout() {
        return new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!") {
        };
    }

    private static BleException other(String description) {
        return new BleException(BleException.ERROR_CODE_OTHER, description) {
        };
    }

    private void log(String message) {
        if (mLog) {
            Log.d(TAG, message);
        }
    }

    /** One link to the headset and the notify callbacks opened on it. */
    private final class Connection implements BleSide.Listener {

        final BleDevice device;
        final BleGattCallback callback;
        final BleSide side;
        final Map<String, BleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();

        Connection(BleDevice device, BleGattCallback callback, BleSide side) {
            this.device = device;
            this.callback = callback;
            this.side = side;
        }

        /** A null service reaches every subscription. */
        @Override
        public void onNotify(String serviceUuid, byte[] value) {
            List<BleNotifyCallback> targets = new ArrayList<>();
            synchronized (notifyCallbacks) {
                for (Map.Entry<String, BleNotifyCallback> entry : notifyCallbacks.entrySet()) {
                    if (serviceUuid == null || entry.getKey().startsWith(key(serviceUuid) + "/")) {
                        targets.add(entry.getValue());
                    }
                }
            }
            for (BleNotifyCallback target : targets) {
                // A notification still queued when the link drops is never received.
                mHandler.post(() -> {
                    synchronized (notifyCallbacks) {
                        if (!notifyCallbacks.containsValue(target)) {
                            return;
                        }
                    }
                    target.onCharacteristicChanged(value);
                });
            }
        }

        @Override
        public void onLinkLost() {
            synchronized (mConnections) {
                if (mConnections.get(key(device.getMac())) != this) {
                    return;
                }
                mConnections.remove(key(device.getMac()));
            }
            close(false);
        }

        void close(boolean active) {
            side.onDisconnected(this);
            synchronized (notifyCallbacks) {
                notifyCallbacks.clear();
            }
            log("disconnected " + device.getMac() + (active ? "" : " (link lost)"));
            // The status is fixed at 0 for a requested disconnect and 8 for a lost link, and gatt
            // is null. FastBle instead passes the BluetoothGatt and the status reported by
            // Android's GATT callback.
            mHandler.post(() -> callback.onDisConnected(active, device, null, active ? 0 : 8));
        }
    }
}
