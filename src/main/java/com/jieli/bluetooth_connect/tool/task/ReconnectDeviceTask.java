/*
 * Reconnects to one or more remembered Bluetooth devices as a single task. execute arms a
 * per-device timeout and an overall timeout on a main-looper Handler, then posts a reconnect
 * round. Each round checks the adapter and connects directly to a device the system already holds
 * connected; failing that, it starts a scan. Bluetooth events drive the rest: a matching scan
 * result becomes a connect attempt, and a connection result leads to success, a retry or removal.
 * The Wrapper holds the shared state: the remaining tasks, the scan/connect phase, the device
 * being connected and the overall time budget. Each device gets its own callback result, and the
 * observer is stopped once the list empties, the overall time runs out or the environment forbids
 * reconnecting.
 */
package com.jieli.bluetooth_connect.tool.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.bean.reconnect.ReconnectTask;
import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;
import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.CHexConverter;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.bluetooth_connect.util.JL_Log;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 回连设备任务
 */
public class ReconnectDeviceTask extends TaskBase {

    /**
     * Phases kept in wrapper.state: idle, waiting for a scan match, or waiting for a connection
     * result. Each event callback acts only in the phase it belongs to.
     */
    private static final int STATE_NONE = 0x00;
    private static final int STATE_SCAN_DEVICE = 0x01;
    private static final int STATE_CONNECT_DEVICE = 0x02;

    /**
     * Handler message ids for the overall timeout and for running a reconnect round. Per-device
     * timeouts instead use the task's hashCode as the id and its address as obj.
     */
    private static final int MSG_RECONNECT_DEVICE_TIMEOUT = 0xA100;
    private static final int MSG_RECONNECT_DEVICE = 0xA101;

    /**
     * Pause in milliseconds before the next round after a failed attempt.
     */
    static private final long DELAY = 2000L;

    private final BluetoothManager btOp = BluetoothManager.getInstance();
    private final Wrapper wrapper;

    /**
     * The given tasks go into a Wrapper with the default retry limit; an empty array is only
     * rejected later, by execute with code 1.
     */
    public ReconnectDeviceTask(int id, ReconnectTask... reconnectTasks) {
        super(id, "reconnect_device");
        wrapper = new Wrapper(reconnectTasks);
    }

    /**
     * 重连/配对任务是否在执行
     *
     * @return 是否
     */
    @Override
    public boolean isTaskRunning() {
        return isRunning;
    }

    /**
     * 执行重连任务
     *
     * @param observer 回调
     */
    @Override
    public void execute(TaskObserver observer) {
        // A second execute while running does not replace the observer; it is answered with code 7
        // and the current run goes on.
        if (isTaskRunning()) {
            JL_Log.d(tag, "execute", "Task in progress.");
            if (null != observer) {
                observer.onStop(7, ErrorInfo.getErrDesc(7));
            }
            return;
        }
        if (wrapper.taskList.isEmpty()) {
            JL_Log.d(tag, "execute", "No task.");
            if (null != observer) {
                observer.onStop(1, ErrorInfo.getErrDesc(1));
            }
            return;
        }
        this.observer = observer;
        btOp.registerBluetoothCallback(mEventCallback);
        // The overall budget is the longest per-device timeout, but never below 30000 ms. For
        // example, timeouts of 10000 and 45000 give 45000, while 10000 alone gives 30000. A device
        // timeout of zero or less becomes 30000.
        long maxTimeout = 30000L;
        for (ReconnectTask task : wrapper.taskList) {
            if (task.getTaskTimeout() <= 0) {
                task.setTaskTimeout(30000L);
            }
            task.setStartTime(ConnectUtil.getCurrentTime());
            // Each device's own timeout message carries its address, so the handler can fail just
            // that device with code 9 via removeTask.
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(task.hashCode(), task.getAddress()), task.getTaskTimeout());
            maxTimeout = Math.max(maxTimeout, task.getTaskTimeout());
        }
        wrapper.setTaskTimeout(maxTimeout).setStartTime(ConnectUtil.getCurrentTime());
        uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT_DEVICE_TIMEOUT, maxTimeout);
        // onStart is called before the first round is posted, so the round runs afterwards on the
        // main looper.
        onStart(uiHandler);
        uiHandler.sendEmptyMessage(MSG_RECONNECT_DEVICE);
        JL_Log.d(tag, "execute", "Task start.");
    }

    @Override
    public boolean abort() {
        // Aborting reports code 13 to every remaining device and to the observer.
        if (!isTaskRunning()) return false;
        stopTask(13);
        return true;
    }

    /**
     * All timers and reconnect rounds are handled on the main looper.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case MSG_RECONNECT_DEVICE:
                JL_Log.d(tag, "MSG_RECONNECT_DEVICE", "");
                tryToReconnectDevice();
                break;
            case MSG_RECONNECT_DEVICE_TIMEOUT:
                JL_Log.d(tag, "MSG_RECONNECT_DEVICE_TIMEOUT", "");
                // The overall timeout fails every remaining device with code 9 at once.
                stopTask(9);
                break;
            default:
                //单个回连任务超时
                if (!(msg.obj instanceof String)) return true;
                String address = (String) msg.obj;
                JL_Log.d(tag, "Task_TIMEOUT", "address : " + address);
                removeTask(address, 9);
                break;
        }
        return true;
    });

    private final BluetoothEventCallback mEventCallback = new BluetoothEventCallback() {
        @Override
        public void onAdapterStatus(boolean enable, boolean ble) {
            if (!isTaskRunning()) return;
            // Turning the adapter off ends the whole task with code 2.
            if (!enable) {
                stopTask(2);
            }
        }

        @Override
        public void onDiscoveryStatus(boolean ble, boolean enable) {
            if (!isTaskRunning()) return;
            // A scan that stops while still in the scan phase triggers a new round 500 ms later.
            // Any pending round is dropped first, so only one is queued.
            if (wrapper.state == STATE_SCAN_DEVICE && !enable) {  //搜索停止时回连设备
                JL_Log.d(tag, "onDiscoveryStatus", "ready to scan device");
                uiHandler.removeMessages(MSG_RECONNECT_DEVICE);
                uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT_DEVICE, 500);
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            if (!isTaskRunning()) return;
            if (device == null || bleScanMessage == null) return;
            // Scan results count only in the scan phase; once a connect attempt is under way,
            // further results are ignored.
            if (wrapper.state == STATE_SCAN_DEVICE) {
                ReconnectTask reconnectTask = findReconnectTask(device, bleScanMessage);
                if (reconnectTask == null) {
                    return;
                }
                JL_Log.d(tag, "onDiscovery", "device : " + printBtDeviceInfo(device) + ", " + bleScanMessage + "\n task = " + reconnectTask);  //扫到指定设备后，尝试进行连接
                executeConnectTask(reconnectTask);
            }
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (!isTaskRunning()) return;
            // Status 1 is skipped, as are results for any device other than the one being
            // connected.
            if (device == null || status == 1)
                return;
            if (wrapper.state == STATE_CONNECT_DEVICE && BluetoothUtil.deviceEquals(wrapper.bluetoothDevice, device)) {
                // The connect attempt is over: go back to idle, then re-arm the timers that
                // executeConnectTask cancelled.
                wrapper.setState(STATE_NONE).setBluetoothDevice(null);
                ReconnectTask task = findReconnectTask(device.getAddress());
                if (null != task) {
                    // The device's remaining time includes the time spent connecting, since its
                    // start time was not moved. For example, timeout 30000 started 12000 ms ago
                    // leaves 18000, which becomes its new timeout from now. With nothing left, no
                    // per-device timer is re-armed.
                    long left = task.getTaskTimeout() - (ConnectUtil.getCurrentTime() - task.getStartTime());
                    if (left > 0L) {
                        task.setStartTime(ConnectUtil.getCurrentTime());
                        task.setTaskTimeout(left);
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(task.hashCode(), task.getAddress()), left);
                    }
                }
                // The overall budget resumes with the amount left when the connect attempt began,
                // so time spent connecting is not charged to it.
                long left = wrapper.leftTime;
                if (left > 0L) {
                    wrapper.setStartTime(ConnectUtil.getCurrentTime());
                    uiHandler.removeMessages(MSG_RECONNECT_DEVICE_TIMEOUT);
                    uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT_DEVICE_TIMEOUT, left);
                }
                // Status 2 reports success with code 0; any other status keeps the device listed
                // for another round.
                if (status == 2) {
                    removeTask(device.getAddress(), 0);
                }
                // After the last device succeeds, stopTask has already cleared the list, so no
                // retry is scheduled.
                if (!wrapper.taskList.isEmpty()) {
                    retryReconnectDevice();
                }
            }
        }
    };

    /**
     * Returns false after ending the task in two cases. One is Bluetooth being off (code 2). The
     * other is a device already connected while multiple devices are not allowed (code 0, reported
     * as 10 by stopTask).
     */
    private boolean checkReconnectEnv() {
        if (!BluetoothUtil.isBluetoothEnable()) {
            stopTask(2);
            return false;
        }
        if (null != btOp.getConnectedDevice() && !btOp.getBluetoothOption().isUseMultiDevice()) {
            stopTask(0);
            return false;
        }
        return true;
    }

    private void tryToReconnectDevice() {
        if (!isTaskRunning()) return;
        if (!checkReconnectEnv()) return;
        // A connect attempt in progress must finish through onConnection; a round arriving
        // meanwhile does nothing.
        if (wrapper.state == STATE_CONNECT_DEVICE) {
            return;
        }
        wrapper.setState(STATE_SCAN_DEVICE);
        // A device the system already holds connected is connected directly, without scanning.
        if (reconnectDeviceBySystem()) return;
        // Only a scan that could not be started counts toward the retry limit. With limit 2, the
        // first two failures retry after DELAY and the third ends the task with code 14.
        if (!scanTargetDevice()) {
            if (wrapper.isOverLimit()) {
                stopTask(14);
            } else {
                retryReconnectDevice();
            }
        }
    }

    private void executeConnectTask(final ReconnectTask task) {
        if (!isTaskRunning()) return;
        if (wrapper.state == STATE_CONNECT_DEVICE) return;
        BluetoothDevice targetDevice = getRemoteDevice(task.getAddress());
        // Overall time left; for example, a budget of 45000 started 20000 ms ago gives 25000. It
        // is stored so onConnection or the failure path below can re-arm the overall timeout.
        long left = wrapper.taskTimeout - (ConnectUtil.getCurrentTime() - wrapper.startTime);
        // The state switches to connecting before stopScan, so a scan-stopped event caused by that
        // call does not schedule another round.
        wrapper.setState(STATE_CONNECT_DEVICE).setBluetoothDevice(targetDevice).setLeftTime(left);
        //移除任务指定地址超时
        uiHandler.removeMessages(task.hashCode());
        // The overall timer is paused too; only onConnection or the failure branch below restarts
        // either timer.
        uiHandler.removeMessages(MSG_RECONNECT_DEVICE_TIMEOUT);
        btOp.stopScan();
        JL_Log.d(tag, "executeConnectTask", "try to connect device. " + targetDevice + ", way : " + BluetoothUtil.printConnectWay(task.getConnectWay()));
        // If the connect request is refused, the phase is undone and both timers are re-armed with
        // what remains. A new round then runs at once.
        if (!btOp.connectBtDevice(targetDevice, task.getConnectWay())) {
            JL_Log.d(tag, "executeConnectTask", "Failed to connect device.");
            wrapper.setState(STATE_NONE).setBluetoothDevice(null);
            //重设超时
            long diff = task.getTaskTimeout() - (ConnectUtil.getCurrentTime() - task.getStartTime());
            if (diff > 0) {
                task.setStartTime(ConnectUtil.getCurrentTime());
                task.setTaskTimeout(diff);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(task.hashCode(), task.getAddress()), diff);
            }
            if (left > 0L) {//重设超时
                wrapper.setStartTime(ConnectUtil.getCurrentTime());
                uiHandler.removeMessages(MSG_RECONNECT_DEVICE_TIMEOUT);
                uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT_DEVICE_TIMEOUT, left);
            }
            uiHandler.removeMessages(MSG_RECONNECT_DEVICE);
            uiHandler.sendEmptyMessage(MSG_RECONNECT_DEVICE);
        }
    }

    private boolean reconnectDeviceBySystem() {
        // Picks the first task, in list order, whose address exactly equals the address of a
        // device the system reports as connected. Returns false if there is none, so the caller
        // scans instead.
        List<BluetoothDevice> systemBtDeviceList = BluetoothUtil.getSystemConnectedBtDeviceList(getContext());
        if (systemBtDeviceList.isEmpty()) return false;
        ReconnectTask target = null;
        for (ReconnectTask task : wrapper.taskList) {
            for (BluetoothDevice device : systemBtDeviceList) {
                if (device != null && device.getAddress() != null && device.getAddress().equals(task.getAddress())) {
                    target = task;
                    break;
                }
            }
            if (target != null) break;
        }
        if (target == null) return false;
        JL_Log.d(tag, "reconnectDeviceBySystem", target.toString());
        executeConnectTask(target);
        return true;
    }

    private boolean scanTargetDevice() {
        // A running scan is only stopped here, and the result is whether stopping succeeded; the
        // scan-stopped event then schedules the next round.
        if (btOp.isScanning()) {
            JL_Log.d(tag, "scanTargetDevice", "Searching for devices, try stopping the search.");
            return btOp.stopScan();
        }
        byte dfFlag = 0x00;
        // Combines the connect ways of all tasks into one flag byte. An empty result means no scan
        // type can be chosen, and it counts as a failure.
        for (ReconnectTask task : wrapper.taskList) {
            dfFlag = CHexConverter.setBitValue(dfFlag, task.getConnectWay(), true);
        }
        JL_Log.d(tag, "scanTargetDevice", ConnectUtil.formatString("scanFlag : %d(0x%X)", dfFlag, dfFlag));
        if (dfFlag == 0) return false;
        boolean ret = false;
        // With scan strategy 0 the scan type follows the flag. Exactly 0x01 uses a BLE scan, and
        // even values from 0x02 to 0x0E use startDeviceScan. Any other value uses the two-argument
        // startDeviceScan; for example, 0x01 with 0x02 gives 0x03. Any other strategy always scans
        // BLE.
        if (btOp.getBluetoothOption().getBleScanStrategy() == 0) {
            if (dfFlag == 0x02 || dfFlag == 0x04 || dfFlag == 0x08 || dfFlag == 0x06 || dfFlag == 0x0A || dfFlag == 0x0C || dfFlag == 0x0E) {
                ret = btOp.startDeviceScan(16 * 1000);
                JL_Log.d(tag, "scanTargetDevice", "startDeviceScan : " + ret);
            } else if (dfFlag == 0x01) {
                ret = btOp.startBLEScan(16 * 1000);
                JL_Log.d(tag, "scanTargetDevice", "startBLEScan : " + ret);
            } else {
                ret = btOp.startDeviceScan(2, 16 * 1000);
                JL_Log.d(tag, "scanTargetDevice", "startAllDeviceScan : " + ret);
            }
        } else {
            ret = btOp.startBLEScan(16 * 1000);
            JL_Log.d(tag, "scanTargetDevice", "startBLEScan : " + ret);
        }
        return ret;
    }

    private void stopTask(int errorCode) {
        // Code 0 is never passed on as a stop reason; it becomes 10, for example when the last
        // device succeeds and removeTask ends the task.
        if (errorCode == 0) {
            errorCode = 10;
        }
        String errorDesc = ErrorInfo.getErrDesc(errorCode);
        JL_Log.d(tag, "stopTask", "reason : " + errorCode + ", " + errorDesc);
        btOp.stopScan();
        // Every device still listed receives the failure; devices already removed got their own
        // result earlier.
        for (ReconnectTask task : wrapper.taskList) {
            OnHistoryRecordCallback callback = task.getCallback();
            if (null != callback) {
                callback.onFailed(errorCode, errorDesc);
            }
        }
        // The list is cleared and every pending message is dropped before the observer hears
        // onStop. This includes every per-device timeout and queued round, so none of them fires
        // afterwards.
        wrapper.reset();
        uiHandler.removeCallbacksAndMessages(null);
        btOp.unregisterBluetoothCallback(mEventCallback);
        onStop(uiHandler, errorCode, errorDesc);
    }

    private void retryReconnectDevice() {
        JL_Log.d(tag, "retryReconnectDevice", ">>>>>>>");
        // Replaces any pending round, so at most one is queued.
        uiHandler.removeMessages(MSG_RECONNECT_DEVICE);
        uiHandler.sendEmptyMessageDelayed(MSG_RECONNECT_DEVICE, DELAY);
    }

    private ReconnectTask findReconnectTask(String address) {
        for (ReconnectTask task : wrapper.taskList) {
            // Returns the first task whose address isMatchDevice accepts, or null.
            if (btOp.isMatchDevice(task.getAddress(), address)) return task;
        }
        return null;
    }

    private ReconnectTask findReconnectTask(BluetoothDevice device, BleScanMessage scanMessage) {
        if (device == null) return null;
        String address = device.getAddress();
        if (scanMessage == null) {
            return findReconnectTask(address);
        }
        ReconnectTask task;
        if (scanMessage.isOTA()) {
            //OTA模式时，使用的是OTA地址，转成公共地址去匹配
            task = findReconnectTask(scanMessage.getOtaBleAddress());
            // The OTA address is tried first, the scanned address second.
            if (task == null) {
                task = findReconnectTask(address);
            }
            if (task != null) {
                //回连方式强制为BLE回连
                task.setConnectWay(0);
                //更新回连地址为当前BLE地址
                if (!address.equals(task.getAddress())) {
                    //重置超时检测
                    uiHandler.removeMessages(task.hashCode());
                    // The timeout message holds the old address as obj. It is removed and
                    // re-posted with the new one, so removeTask can still find this task when it
                    // fires.
                    task.setAddress(address);
                    // Remaining time uses the unchanged start time; for example, timeout 30000
                    // started 8000 ms ago re-posts for 22000. If it is already spent, none is
                    // re-posted.
                    long diff = ConnectUtil.getCurrentTime() - task.getStartTime();
                    diff = task.getTaskTimeout() - diff;
                    if (diff > 0) {
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(task.hashCode(), task.getAddress()), diff);
                    }
                }
                // The history record for the scanned address stores it as its update address when
                // it differs.
                HistoryRecord record = btOp.getHistoryRecord(address);
                if (null != record && !address.equals(record.getUpdateAddress())) {
                    record.setUpdateAddress(address);
                    btOp.updateHistoryRecord(record);
                }
            }
        } else {//普通模式
            // In normal mode the scanned address is tried directly, then resolved through history
            // records.
            task = findReconnectTask(address);
            JL_Log.d(tag, "findReconnectTask", "task : " + task);
            if (task == null) {
                task = findRpaReconnectTask(device, scanMessage);
            }
        }
        return task;
    }

    private ReconnectTask findRpaReconnectTask(BluetoothDevice device, BleScanMessage scanMessage) {
        if (device == null) return null;
        String address = device.getAddress();
        JL_Log.d(tag, "findRpaReconnectTask", "address : " + address);
        HistoryRecord historyRecord = null;
        // A valid classic address carried in the scan message is tried first. Otherwise the first
        // history record whose isMatchRPA accepts the scanned address is used.
        if (scanMessage != null && CHexConverter.checkBluetoothAddress(scanMessage.getEdrAddr())) {
            String addr = scanMessage.getEdrAddr();
            historyRecord = btOp.getHistoryRecord(addr);
            JL_Log.d(tag, "findRpaReconnectTask", "by edr address : " + addr + ", " + historyRecord);
        }
        if (historyRecord == null) {
            List<HistoryRecord> usedRecords = btOp.getHistoryRecordList();
            if (usedRecords != null && !usedRecords.isEmpty()) {
                for (HistoryRecord record : usedRecords) {
                    if (record.isMatchRPA(address)) {
                        historyRecord = record;
                        break;
                    }
                }
            }
            JL_Log.d(tag, "findRpaReconnectTask", "by irk, " + historyRecord);
        }
        if (historyRecord != null) {
            // The task is matched by the record's classic address; with no match, null is returned
            // even though a record was found.
            ReconnectTask task = findReconnectTask(historyRecord.getClassicAddress());
            JL_Log.d(tag, "findRpaReconnectTask", "task : " + task);
            if (task != null) {
                // The record is saved through the database helper only when setBleAddress reports
                // a change.
                if (historyRecord.setBleAddress(address)) {
                    HistoryRecordDbHelper.getInstance().updateHistoryRecord(historyRecord);
                }
                //更新回连地址为当前BLE地址
                if (task.getConnectWay() == 0 && !task.getAddress().equals(address)) {
                    //重置超时检测
                    uiHandler.removeMessages(task.hashCode());
                    // Only tasks with connect way 0 switch to the scanned address, with their
                    // timeout re-posted under it as in the OTA branch. Other tasks keep their
                    // address but are still returned.
                    task.setAddress(address);
                    long diff = ConnectUtil.getCurrentTime() - task.getStartTime();
                    diff = task.getTaskTimeout() - diff;
                    if (diff > 0) {
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(task.hashCode(), task.getAddress()), diff);
                    }
                }
                return task;
            }
        }
        return null;
    }

    private void removeTask(String address, int errorCode) {
        ReconnectTask match = findReconnectTask(address);
        // An address with no matching task is ignored.
        if (match == null) return;
        JL_Log.d(tag, "removeTask", "address : " + address + ", code = " + errorCode);
        // remove returns false if the task is already gone, so that task gets no second result.
        if (wrapper.taskList.remove(match)) {
            OnHistoryRecordCallback callback = match.getCallback();
            if (null != callback) {
                if (errorCode == 0) {
                    // On success the history record is looked up by the task's current address,
                    // which may have been switched to a BLE address during matching.
                    callback.onSuccess(btOp.getHistoryRecord(match.getAddress()));
                } else {
                    callback.onFailed(errorCode, ErrorInfo.getErrDesc(errorCode));
                }
            }
            uiHandler.removeMessages(match.hashCode());
        }
        // When the last device has its result, the whole task stops with the same code (0 becomes
        // 10).
        if (wrapper.taskList.isEmpty()) {
            stopTask(errorCode);
        }
    }

    /**
     * Mutable state of one run. The list is a CopyOnWriteArrayList, whose loops walk a snapshot,
     * so a task removed while a loop is running does not disturb that loop.
     */
    private static class Wrapper {
        private static final int RETRY_LIMIT = 2;
        private final List<ReconnectTask> taskList = new CopyOnWriteArrayList<>();
        private final int retryLimit;
        private int retryCount;
        private int state;
        private long startTime;
        /**
         * Overall time left when the current connect attempt began. taskTimeout and startTime hold
         * the overall budget and when it was last restarted.
         */
        private long leftTime;
        private long taskTimeout;
        private BluetoothDevice bluetoothDevice;

        public Wrapper(int retryLimit, ReconnectTask[] reconnectTasks) {
            state = STATE_NONE;
            this.retryLimit = retryLimit;
            Collections.addAll(taskList, reconnectTasks);
        }

        public Wrapper(ReconnectTask[] reconnectTasks) {
            this(RETRY_LIMIT, reconnectTasks);
        }

        public Wrapper setState(int state) {
            this.state = state;
            return this;
        }

        public Wrapper setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Wrapper setLeftTime(long leftTime) {
            this.leftTime = leftTime;
            return this;
        }

        public Wrapper setTaskTimeout(long taskTimeout) {
            this.taskTimeout = taskTimeout;
            return this;
        }

        public Wrapper setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            this.bluetoothDevice = bluetoothDevice;
            return this;
        }

        public void reset() {
            taskList.clear();
            state = STATE_NONE;
            startTime = 0;
            taskTimeout = 0;
            bluetoothDevice = null;
        }

        public boolean isOverLimit() {
            // Counts every call, so calling it records a retry; with the limit of 2, it returns
            // false, false, then true.
            retryCount++;
            return retryCount > retryLimit;
        }
    }
}
