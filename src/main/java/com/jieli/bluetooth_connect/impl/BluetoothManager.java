/*
 * A lazily built singleton registers a system broadcast receiver and the A2DP and headset profile
 * proxies once. It then drives scans and connections through a main-looper handler that also
 * carries the scan and connect timeouts. Scan results from the LE callback and from ACTION_FOUND
 * both pass through onFound, which filters them with the current ScanStrategy. Each connection is
 * a Link keyed by device address: connectBtDevice adds it, onLinkConnected marks it connected, and
 * closeLink removes it, clears the connecting and connected fields and reports the final state.
 * Every event reaches the registered callbacks through dispatch.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.bean.spp.SppConnectParam;
import com.jieli.bluetooth_connect.bean.spp.SppDevice;
import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;
import com.jieli.bluetooth_connect.impl.scan.MixScanStrategy;
import com.jieli.bluetooth_connect.impl.scan.ScanStrategy;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.spp.ReceiveSppDataThread;
import com.jieli.bluetooth_connect.util.JL_Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙管理类: scans, connects (way 0 = BLE over GATT, way 1 = SPP), unpairs, and keeps the history
 * records. Callbacks and all connection state changes run on the main thread.
 */
public class BluetoothManager extends BluetoothBase {
    /**
     * Values of scanType; SCAN_NONE means no scan is running.
     */
    private static final int SCAN_BLE = 0;
    private static final int SCAN_CLASSIC = 1;
    private static final int SCAN_ALL = 2;
    private static final int SCAN_NONE = -1;

    /**
     * States reported through onConnection; STATE_FAILED marks an attempt that never connected or
     * that timed out.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_FAILED = 3;

    private static final int MSG_SCAN_TIMEOUT = 0x1001;
    private static final int MSG_CONNECT_TIMEOUT = 0x1002;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built manager.
     */
    private static volatile BluetoothManager instance;

    /**
     * Copy-on-write, so dispatch iterates a snapshot and a callback may unregister itself while it
     * is being called.
     */
    private final List<BluetoothEventCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * One Link per device address, present from the start of a connect attempt until closeLink
     * removes it.
     */
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    /**
     * Filled asynchronously by the profile service listener; until a proxy connects, the profile
     * loops below do not see it.
     */
    private final SparseArray<BluetoothProfile> profiles = new SparseArray<>();
    /**
     * Runs on the main looper, so the timeout handling shares the main thread with the broadcast
     * receiver and the posted callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_SCAN_TIMEOUT) {
            stopScan();
        } else if (msg.what == MSG_CONNECT_TIMEOUT && msg.obj instanceof BluetoothDevice) {
            JL_Log.w(TAG, "MSG_CONNECT_TIMEOUT", printDeviceInfo((BluetoothDevice) msg.obj, false));
            closeLink((BluetoothDevice) msg.obj, STATE_FAILED);
        }
        return true;
    });
    /**
     * Volatile because isScanning can be read from any thread while the main thread changes it.
     */
    private volatile int scanType = SCAN_NONE;
    private ScanStrategy scanStrategy;
    /**
     * Non-null while an attempt is pending; connectBtDevice refuses new attempts until it is
     * cleared.
     */
    private BluetoothDevice connectingDevice;
    /**
     * The most recently connected device; after it closes, another link that is still connected
     * takes its place.
     */
    private BluetoothDevice connectedDevice;

    /**
     * One connection: a GATT client for BLE, an SppDevice for SPP.
     */
    private static class Link {
        private final BluetoothDevice device;
        private final int way;
        private BluetoothGatt gatt;
        private SppDevice spp;
        /**
         * True only after onLinkConnected; closeLink uses it to report DISCONNECTED rather than
         * FAILED.
         */
        private boolean connected;

        private Link(BluetoothDevice device, int way) {
            this.device = device;
            this.way = way;
        }

        private void close() {
            // disconnect ends the GATT link and close releases the client; an SPP link is reset
            // instead.
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            if (spp != null) spp.reset();
        }
    }

    private BluetoothManager() {
        super();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // From API 33 a runtime receiver must state whether other apps may send to it. The
        // Bluetooth broadcasts come from the system, so the receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null) {
            BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    profiles.put(profile, proxy);
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    profiles.remove(profile);
                }
            };
            // The proxies arrive later through onServiceConnected, one per profile.
            adapter.getProfileProxy(getContext(), listener, BluetoothProfile.A2DP);
            adapter.getProfileProxy(getContext(), listener, BluetoothProfile.HEADSET);
        }
    }

    /**
     * @throws RuntimeException before BluetoothCore#init
     */
    public static BluetoothManager getInstance() {
        // Only the first caller builds the manager, so the receiver and the proxies are registered
        // once.
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    public void registerBluetoothCallback(BluetoothEventCallback callback) {
        // Null and duplicate callbacks are ignored.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BluetoothEventCallback callback) {
        callbacks.remove(callback);
    }

    // ---------------------------------------------------------------- scan

    public boolean isScanning() {
        return scanType != SCAN_NONE;
    }

    public boolean startBLEScan(long timeout) {
        return startDeviceScan(SCAN_BLE, timeout);
    }

    public boolean startDeviceScan(long timeout) {
        return startDeviceScan(SCAN_CLASSIC, timeout);
    }

    /**
     * Scans for up to timeout ms, or until classic discovery ends on its own.
     *
     * @param type 0 BLE, 1 classic, 2 both
     */
    public boolean startDeviceScan(int type, long timeout) {
        // An unknown type, for example 3, is refused before the adapter is checked.
        if (type < SCAN_BLE || type > SCAN_ALL || checkBtEnvIsInvalid("startDeviceScan")) return false;
        if (isBtScanPermissionDenied()) {
            JL_Log.w(TAG, "startDeviceScan", "Missing Bluetooth Scan Permission.");
            return false;
        }
        // Any earlier scan is stopped first, which clears its timeout and reports
        // onDiscoveryStatus(..., false) for it.
        stopScan();
        BluetoothAdapter adapter = getAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        boolean ble = type != SCAN_CLASSIC;
        // The LE scanner is null while the adapter is off; a BLE or mixed scan is then refused
        // with nothing started.
        if (ble && scanner == null) return false;
        scanStrategy = new MixScanStrategy(getBluetoothOption().getBleScanStrategy());
        if (ble) scanner.startScan(leScanCallback);
        // If classic discovery is refused, the BLE scan started a line earlier is stopped, and
        // scanType stays SCAN_NONE.
        if (type != SCAN_BLE && !adapter.startDiscovery()) {
            if (ble) scanner.stopScan(leScanCallback);
            return false;
        }
        // scanType is set only after every part has started, so a failed start never reads as
        // scanning.
        scanType = type;
        executeTimeoutTask(handler, MSG_SCAN_TIMEOUT, null, timeout);
        // For SCAN_ALL the flag is true, since every type except classic includes BLE.
        dispatch(cb -> cb.onDiscoveryStatus(ble, true));
        return true;
    }

    /**
     * @return true once no scan is running
     */
    public boolean stopScan() {
        // scanType is cleared before the radios are stopped, so a nested stopScan returns at once.
        int type = scanType;
        if (type == SCAN_NONE) return true;
        scanType = SCAN_NONE;
        removeTimeoutTask(handler, MSG_SCAN_TIMEOUT);
        BluetoothAdapter adapter = getAdapter();
        try {
            // With the adapter off nothing is stopped, but the stop is still reported below.
            if (adapter != null && adapter.isEnabled()) {
                if (type != SCAN_CLASSIC && adapter.getBluetoothLeScanner() != null) {
                    adapter.getBluetoothLeScanner().stopScan(leScanCallback);
                }
                if (type != SCAN_BLE) adapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            JL_Log.w(TAG, "stopScan", String.valueOf(e));
        }
        dispatch(cb -> cb.onDiscoveryStatus(type != SCAN_CLASSIC, false));
        return true;
    }

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result with no scan record is passed on with an empty advertisement.
            byte[] adv = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
            onFound(result.getDevice(), adv, result.getRssi(), true);
        }

        @Override
        public void onScanFailed(int errorCode) {
            JL_Log.w(TAG, "onScanFailed", "errorCode : " + errorCode);
            // Scan state belongs to the main thread, so the stop is sent there.
            runOnMainThread(handler, () -> stopScan());
        }
    };

    private void onFound(BluetoothDevice device, byte[] adv, int rssi, boolean isBle) {
        runOnMainThread(handler, () -> {
            ScanStrategy strategy = scanStrategy;
            // Results that arrive after the scan stopped are dropped; a null message from the
            // strategy means the device is filtered out.
            if (!isScanning() || strategy == null) return;
            BleScanMessage message = strategy.parseData(device, adv, rssi, isBle);
            if (message != null) dispatch(cb -> cb.onDiscovery(device, message));
        });
    }

    // ---------------------------------------------------------------- connection

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public boolean isConnectedDevice(BluetoothDevice device) {
        // A device whose attempt is still running has a Link but is not yet connected, so this
        // returns false.
        Link link = device == null ? null : links.get(device.getAddress());
        return link != null && link.connected;
    }

    /**
     * Starts connecting; the result arrives as onConnection. One connection attempt at a time.
     *
     * @param way 0 BLE, 1 SPP
     */
    public boolean connectBtDevice(BluetoothDevice device, int way) {
        if (checkBtEnvIsInvalid("connectBtDevice", device)) return false;
        // Only one attempt may run at a time, and a device that already has a Link cannot be
        // connected again.
        if (connectingDevice != null || links.containsKey(device.getAddress())) {
            JL_Log.w(TAG, "connectBtDevice", "Busy or already connected : " + printDeviceInfo(device, false));
            return false;
        }
        Link link = new Link(device, way);
        if (way == 0) {
            // autoConnect false makes a direct LE connection; a null client means nothing is
            // stored and false is returned.
            link.gatt = device.connectGatt(getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            if (link.gatt == null) return false;
        } else if (way == 1) {
            link.spp = new SppDevice(device, new SppConnectParam());
            // The socket connects on a background thread, so the Link is stored below before the
            // result can come back.
            connectSpp(link.spp);
        } else {
            JL_Log.w(TAG, "connectBtDevice", "Unsupported way : " + way);
            return false;
        }
        links.put(device.getAddress(), link);
        connectingDevice = device;
        // The timeout closes the link as FAILED if neither transport reports success within twice
        // OPERATION_TIMEOUT.
        executeTimeoutTask(handler, MSG_CONNECT_TIMEOUT, device, 2L * OPERATION_TIMEOUT);
        dispatch(cb -> cb.onConnection(device, STATE_CONNECTING));
        return true;
    }

    public boolean disconnectBtDevice(BluetoothDevice device) {
        if (device == null || !links.containsKey(device.getAddress())) return false;
        // This also cancels an attempt still in progress; in every case the reported state is
        // DISCONNECTED.
        closeLink(device, STATE_DISCONNECTED);
        return true;
    }

    private void connectSpp(SppDevice spp) {
        // Only the first UUID of the parameters is tried; its channel state goes to 1 now and to 2
        // on success.
        UUID uuid = spp.getParam().getFirstUUID();
        spp.setConnection(uuid, 1);
        BluetoothDevice device = spp.getDevice();
        // socket.connect blocks, so it runs on its own thread and hands the result back to the
        // main thread.
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(uuid);
                socket.connect();
            } catch (IOException | SecurityException e) {
                JL_Log.w(TAG, "connectSpp", String.valueOf(e));
                // A failed connect closes any socket that was made and passes null on, which ends
                // the attempt as FAILED.
                closeQuietly(socket);
                socket = null;
            }
            BluetoothSocket result = socket;
            handler.post(() -> onSppConnectResult(spp, uuid, result));
        }, "SppConnect").start();
    }

    private void onSppConnectResult(SppDevice spp, UUID uuid, BluetoothSocket socket) {
        Link link = links.get(spp.getDevice().getAddress());
        // The Link was removed or replaced while the socket was connecting, so the socket is
        // closed and nothing is reported.
        if (link == null || link.spp != spp) {
            // Timed out or disconnected meanwhile.
            closeQuietly(socket);
            return;
        }
        if (socket == null) {
            closeLink(spp.getDevice(), STATE_FAILED);
            return;
        }
        // The receive thread is started before success is reported.
        ReceiveSppDataThread thread = new ReceiveSppDataThread(uuid, socket);
        spp.setConnection(uuid, 2);
        spp.setReceiveSppDataThread(thread);
        thread.start();
        onLinkConnected(link);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // GATT callbacks come on a binder thread, so the state change is handled on the main
            // thread like the rest of the link state.
            runOnMainThread(handler, () -> {
                BluetoothDevice device = gatt.getDevice();
                Link link = links.get(device.getAddress());
                // A client that no longer matches the stored Link comes from an old attempt and is
                // just closed.
                if (link == null || link.gatt != gatt) {
                    gatt.close();
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    onLinkConnected(link);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A drop after connecting is reported as DISCONNECTED and a drop during the
                    // attempt as FAILED. Any other combination changes nothing here, and the
                    // connect timeout ends the attempt.
                    closeLink(device, link.connected ? STATE_DISCONNECTED : STATE_FAILED);
                }
            });
        }
    };

    private void onLinkConnected(Link link) {
        link.connected = true;
        // Clears the pending attempt and its timeout, so a new connectBtDevice is allowed.
        connectingDevice = null;
        removeTimeoutTask(handler, MSG_CONNECT_TIMEOUT);
        connectedDevice = link.device;
        String address = link.device.getAddress();
        // A history record is written only for an address not yet in the history, and it stores
        // the connection way.
        if (getHistoryRecord(address) == null) {
            updateHistoryRecord(new HistoryRecord(address, null, link.way, null));
        }
        dispatch(cb -> cb.onConnection(link.device, STATE_CONNECTED));
    }

    private void closeLink(BluetoothDevice device, int state) {
        // Removing first makes closeLink act once per link: a later timeout or ACL event for the
        // same device finds no Link and returns.
        Link link = links.remove(device.getAddress());
        if (link == null) return;
        link.close();
        if (connectingDevice != null && connectingDevice.getAddress().equals(device.getAddress())) {
            connectingDevice = null;
            removeTimeoutTask(handler, MSG_CONNECT_TIMEOUT);
        }
        if (connectedDevice != null && connectedDevice.getAddress().equals(device.getAddress())) {
            connectedDevice = null;
            // connectedDevice falls back to a link that is still connected, the last one the map
            // iteration yields, or else stays null.
            for (Link other : links.values()) {
                if (other.connected) connectedDevice = other.device;
            }
        }
        dispatch(cb -> cb.onConnection(device, state));
    }

    /**
     * @return the strongest classic audio (A2DP/HFP) state, a BluetoothProfile.STATE_* value
     */
    public int isConnectedByProfile(BluetoothDevice device) {
        // For example, A2DP connecting (1) and HFP disconnected (0) give 1; a proxy that reports
        // CONNECTED returns at once.
        if (device == null || isBtConnectPermissionDenied()) return BluetoothProfile.STATE_DISCONNECTED;
        int state = BluetoothProfile.STATE_DISCONNECTED;
        for (int i = 0; i < profiles.size(); i++) {
            int profileState = profiles.valueAt(i).getConnectionState(device);
            if (profileState == BluetoothProfile.STATE_CONNECTED) return profileState;
            state = Math.max(state, profileState);
        }
        return state;
    }

    /**
     * Asks each classic audio profile to drop the device (a hidden API, so it may be refused).
     *
     * @return true when at least one profile accepted
     */
    public boolean disconnectByProfiles(BluetoothDevice device) {
        if (checkBtEnvIsInvalid("disconnectByProfiles", device)) return false;
        boolean ret = false;
        for (int i = 0; i < profiles.size(); i++) {
            BluetoothProfile proxy = profiles.valueAt(i);
            // Profiles where the device is already disconnected are skipped, and one accepted
            // disconnect makes the result true.
            if (proxy.getConnectionState(device) == BluetoothProfile.STATE_DISCONNECTED) continue;
            ret |= invokeHidden(proxy, "disconnect", device);
        }
        return ret;
    }

    public boolean isPaired(BluetoothDevice device) {
        if (checkBtEnvIsInvalid("isPaired", true, device)) return false;
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Removes the bond (a hidden API); the result arrives as onBondStatus.
     */
    public boolean tryToUnPair(BluetoothDevice device) {
        if (checkBtEnvIsInvalid("tryToUnPair", device)) return false;
        // A null device makes invokeHidden call the removeBond method that takes no arguments.
        return invokeHidden(device, "removeBond", null);
    }

    // ---------------------------------------------------------------- history

    /**
     * Whether two addresses belong to the same device: equal, or both in one history record.
     */
    public boolean isMatchDevice(String address, String other) {
        if (address == null || other == null) return false;
        if (address.equalsIgnoreCase(other)) return true;
        // The record is found by the first address, and the second is compared with all of its
        // addresses. With a record holding A and mapped B, isMatchDevice("A", "b") is true.
        HistoryRecord record = getHistoryRecord(address);
        return record != null && isRecordAddress(record, other);
    }

    public HistoryRecord getHistoryRecord(String address) {
        if (address == null) return null;
        // Reads the whole list from the database helper and scans it on each call.
        for (HistoryRecord record : getHistoryRecordList()) {
            if (isRecordAddress(record, address)) return record;
        }
        return null;
    }

    public List<HistoryRecord> getHistoryRecordList() {
        return HistoryRecordDbHelper.getInstance().getHistoryRecordList();
    }

    public void updateHistoryRecord(HistoryRecord record) {
        HistoryRecordDbHelper.getInstance().updateHistoryRecord(record);
    }

    private static boolean isRecordAddress(HistoryRecord record, String address) {
        // Compared ignoring case; a null address in the record never matches.
        return address.equalsIgnoreCase(record.getAddress()) || address.equalsIgnoreCase(record.getMappedAddress())
                || address.equalsIgnoreCase(record.getUpdateAddress());
    }

    // ---------------------------------------------------------------- system events

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered without a handler, so broadcasts arrive on the main thread like the rest
            // of the link handling.
            String action = intent.getAction();
            if (action == null) return;
            // Adapter broadcasts carry no device, so device is null for them.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON) {
                        dispatch(cb -> cb.onAdapterStatus(true, true));
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        stopScan();
                        // ConcurrentHashMap lets closeLink remove entries while this loop walks
                        // the values.
                        for (Link link : links.values()) {
                            closeLink(link.device, link.connected ? STATE_DISCONNECTED : STATE_FAILED);
                        }
                        dispatch(cb -> cb.onAdapterStatus(false, false));
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    BluetoothAdapter adapter = getAdapter();
                    // Classic or mixed scans end when discovery finishes; a BLE-only scan, or a
                    // finish while discovery has started again, is ignored.
                    if (scanType != SCAN_NONE && scanType != SCAN_BLE && adapter != null && !adapter.isDiscovering()) {
                        stopScan();
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    if (device != null) {
                        // A missing RSSI arrives as Short.MIN_VALUE, and classic results carry no
                        // advertisement data.
                        short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                        onFound(device, new byte[0], rssi, false);
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    int bond = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    // Forwards every bond change, including the result of tryToUnPair.
                    if (device != null) dispatch(cb -> cb.onBondStatus(device, bond));
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // An SPP socket gives no event of its own when the link drops.
                    Link link = device == null ? null : links.get(device.getAddress());
                    // BLE links are closed by their GATT callback, so only SPP links are closed
                    // here.
                    if (link != null && link.spp != null) {
                        closeLink(device, link.connected ? STATE_DISCONNECTED : STATE_FAILED);
                    }
                    break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    int profileState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                    // Audio profile changes are forwarded as they are and do not touch the Links.
                    if (device != null) dispatch(cb -> cb.onBtDeviceConnectStatus(device, profileState));
                    break;
            }
        }
    };

    // ---------------------------------------------------------------- helpers

    private interface Event {
        void send(BluetoothEventCallback callback);
    }

    private void dispatch(Event event) {
        // Every event goes to the callbacks on the main thread, in registration order.
        runOnMainThread(handler, () -> {
            for (BluetoothEventCallback callback : callbacks) {
                event.send(callback);
            }
        });
    }

    private BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private boolean invokeHidden(Object target, String method, BluetoothDevice device) {
        try {
            // The device decides the signature: a method with no arguments when it is null, and
            // one taking a BluetoothDevice otherwise.
            Object ret = device == null
                    ? target.getClass().getMethod(method).invoke(target)
                    : target.getClass().getMethod(method, BluetoothDevice.class).invoke(target, device);
            // Only a returned Boolean.TRUE counts; a void or false result, or any exception, gives
            // false.
            return Boolean.TRUE.equals(ret);
        } catch (Exception e) {
            JL_Log.w(TAG, method, String.valueOf(e));
            return false;
        }
    }

    private static void closeQuietly(BluetoothSocket socket) {
        // Null sockets are skipped and close errors ignored, since the socket is being discarded.
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
