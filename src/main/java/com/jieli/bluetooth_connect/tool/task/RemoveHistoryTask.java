/*
 * Removes one saved device history record after first taking down its Bluetooth links: for the
 * record's address and then, if different, its mapped address, it disconnects the device, drops
 * its classic profile connections and unpairs it, then deletes the record from the database. Two
 * counters in the shared Wrapper drive this: state steps through the device, mapped-device and
 * record phases, and removeStatus steps through the three teardown actions for the current device.
 * Each action that starts an asynchronous operation stores the device and arms a 10-second
 * timeout, and either the matching Bluetooth event or that timeout moves on to the next action. A
 * 30-second overall timeout and abort() both end the task through stopTask.
 */
package com.jieli.bluetooth_connect.tool.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;
import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.bluetooth_connect.util.JL_Log;

/**
 * 移除历史记录任务
 */
public class RemoveHistoryTask extends TaskBase{
    /**
     * Handler message codes; the second timeout carries the device being processed in msg.obj.
     */
    private static final int MSG_REMOVE_HISTORY_TIMEOUT = 0xA001;
    private static final int MSG_DELETE_DEVICE_TIMEOUT = MSG_REMOVE_HISTORY_TIMEOUT + 1;
    private static final long DELETE_DEVICE_TIMEOUT = 10 * 1000L;
    /**
     * Phases advanced by nextState in this order; after STATE_REMOVE_HISTORY the modulo wraps back
     * to STATE_IDLE, which ends the task.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REMOVE_DEVICE = STATE_IDLE + 1;
    private static final int STATE_REMOVE_MAPPED_DEVICE = STATE_IDLE + 2;
    private static final int STATE_REMOVE_HISTORY = STATE_IDLE + 3;

    /**
     * Teardown steps for one device, advanced by nextRemoveStatus; wrapping back to STATUS_NONE
     * hands control back to nextState.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_DISCONNECT_TRANSFER = STATUS_NONE + 1;
    private static final int STATUS_DISCONNECT_CLASSIC = STATUS_NONE + 2;
    private static final int STATUS_UNBOUND_DEVICE = STATUS_NONE + 3;

    private final BluetoothManager btOp;
    /**
     * Uses the main looper, so both timeouts are handled on the main thread. The overall timeout
     * stops the task with code 9, while a per-device timeout stops waiting for the Bluetooth event
     * and moves to the next teardown step for the device in msg.obj.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (MSG_REMOVE_HISTORY_TIMEOUT == msg.what) {
            JL_Log.w(tag, "MSG_REMOVE_HISTORY_TIMEOUT", "");
            stopTask(9);
        } else if (MSG_DELETE_DEVICE_TIMEOUT == msg.what) {
            if (msg.obj instanceof BluetoothDevice) {
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                JL_Log.d(tag, "MSG_DELETE_DEVICE_TIMEOUT", "device : " + device);
                nextRemoveStatus(device);
            }
        }
        return true;
    });

    /**
     * Each event is ignored unless the task is running and the device matches wrapper.getDevice().
     * That device is set only while a teardown step is waiting, so events for other devices, or
     * late events, do not advance the sequence.
     */
    private final BluetoothEventCallback mEventCallback = new BluetoothEventCallback() {
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bLeEnabled) {
            if (!isTaskRunning()) return;
            // Once the adapter is off no teardown step can complete, so the task jumps to the
            // record phase; removeHistory deletes the record and nextState then wraps to
            // STATE_IDLE, ending the task with code 2.
            if (!bEnabled) {
                wrapper.setState(STATE_REMOVE_HISTORY);
                removeHistory(2);
            }
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (!isTaskRunning()) return;
            if (BluetoothUtil.deviceEquals(device, wrapper.getDevice())) {
                // Any status other than 1 ends the wait for the disconnect.
                if (status != 1) {
                    nextRemoveStatus(device);
                }
            }
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            if (!isTaskRunning()) return;
            if (BluetoothUtil.deviceEquals(device, wrapper.getDevice())) {
                // BOND_BONDING is an in-between state; any other bond status ends the wait for the
                // unpair.
                if (status != BluetoothDevice.BOND_BONDING) {
                    nextRemoveStatus(device);
                }
            }
        }

        @Override
        public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
            if (!isTaskRunning()) return;
            if (BluetoothUtil.deviceEquals(device, wrapper.getDevice())) {
                if (status != 1) {
                    nextRemoveStatus(device);
                }
            }
        }
    };

    /**
     * Holds the mutable progress of one run. The record and callback are fixed, while state,
     * removeStatus and the awaited device are cleared by reset() when the task stops, so a later
     * execute starts again from STATE_IDLE.
     */
    private static class Wrapper {
        private final HistoryRecord historyRecord;
        private final OnHistoryRecordCallback callback;
        private int state;
        private int removeStatus;
        private BluetoothDevice device;

        public Wrapper(HistoryRecord historyRecord, OnHistoryRecordCallback callback) {
            this.state = STATE_IDLE;
            this.historyRecord = historyRecord;
            this.callback = callback;
        }

        public HistoryRecord getHistoryRecord() {
            return historyRecord;
        }

        public OnHistoryRecordCallback getCallback() {
            return callback;
        }

        public int getState() {
            return state;
        }

        public int getRemoveStatus() {
            return removeStatus;
        }

        public Wrapper setState(int state) {
            this.state = state;
            return this;
        }

        public Wrapper setRemoveStatus(int removeStatus) {
            this.removeStatus = removeStatus;
            return this;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public Wrapper setDevice(BluetoothDevice device) {
            this.device = device;
            return this;
        }

        public void reset() {
            this.state = STATE_IDLE;
            this.removeStatus = STATUS_NONE;
            this.device = null;
        }

        @Override
        public String toString() {
            return "Wrapper{" +
                    "historyRecord=" + historyRecord +
                    ", callback=" + callback +
                    ", state=" + state +
                    ", removeStatus=" + removeStatus +
                    ", device=" + device +
                    '}';
        }
    }

    private final Wrapper wrapper;

    public RemoveHistoryTask(int id, HistoryRecord historyRecord, OnHistoryRecordCallback callback) {
        // The name "remove_history" is what TaskManager.abortTask compares against.
        super(id, "remove_history");
        wrapper = new Wrapper(historyRecord, callback);
        btOp = BluetoothManager.getInstance();
    }

    @Override
    public boolean isTaskRunning() {
        return isRunning;
    }

    @Override
    public void execute(TaskObserver observer) {
        // A second execute while running is refused with code 7, reported to both the new observer
        // and the record callback; the run already in progress is left as it is.
        if (isTaskRunning()) {
            JL_Log.d(tag, "execute", "Task in progress.");
            if (observer != null) {
                observer.onStop(7, ErrorInfo.getErrDesc(7));
            }
            OnHistoryRecordCallback callback = wrapper.getCallback();
            if (null != callback) {
                callback.onFailed(7, ErrorInfo.getErrDesc(7));
            }
            return;
        }
        this.observer = observer;
        // The event callback is registered before the first step so no event from the first
        // disconnect is missed; stopTask unregisters it.
        btOp.registerBluetoothCallback(mEventCallback);
        uiHandler.sendEmptyMessageDelayed(MSG_REMOVE_HISTORY_TIMEOUT, 30000L);
        onStart(uiHandler);
        // Starting from STATE_IDLE makes the first phase STATE_REMOVE_DEVICE.
        nextState(0);
    }

    @Override
    public boolean abort() {
        if (!isTaskRunning()) return false;
        // Code 13 makes stopTask report onCancel instead of onStop.
        stopTask(13);
        return true;
    }

    public HistoryRecord getHistoryRecord() {
        return wrapper.getHistoryRecord();
    }

    /**
     * Advances state by one and runs that phase. A phase with nothing to do recurses straight to
     * the next one: a record whose mapped address equals its address goes 1, then 2 (skipped),
     * then 3. errCode is carried through the skips, so it reaches stopTask when the state wraps
     * from 3 to 0.
     */
    private void nextState(int errCode){
        HistoryRecord historyRecord = wrapper.getHistoryRecord();
        int state = (wrapper.getState() + 1) % (STATE_REMOVE_HISTORY + 1);
        wrapper.setState(state);
        JL_Log.d(tag, "nextState", "state : " + printRemoveState(wrapper.getState())+ ", reason : " + errCode);
        switch (state) {
            case STATE_REMOVE_MAPPED_DEVICE:
                if (historyRecord.getAddress().equals(historyRecord.getMappedAddress())) {
                    JL_Log.d(tag, "nextState", "Same address, skip processing");
                    nextState(errCode);
                    return;
                }
                BluetoothDevice device = getRemoteDevice(historyRecord.getMappedAddress());
                if (device == null) {
                    nextState(errCode);
                    return;
                }
                // Resetting to STATUS_NONE makes nextRemoveStatus begin at
                // STATUS_DISCONNECT_TRANSFER for this device.
                wrapper.setRemoveStatus(STATUS_NONE);
                nextRemoveStatus(device);
                break;
            case STATE_REMOVE_DEVICE:
                device = getRemoteDevice(historyRecord.getAddress());
                if (device == null) {
                    nextState(errCode);
                    return;
                }
                wrapper.setRemoveStatus(STATUS_NONE);
                nextRemoveStatus(device);
                break;
            case STATE_REMOVE_HISTORY:
                removeHistory(0);
                break;
            // Reached when the state wraps to STATE_IDLE after the record phase.
            default:
                stopTask(errCode);
                break;
        }
    }

    /**
     * Advances removeStatus by one and performs that teardown action on device. If the action is
     * not needed or does not start, it recurses to the next action at once; otherwise it returns
     * and waits for an event or the 10-second timeout. After STATUS_UNBOUND_DEVICE the modulo
     * gives STATUS_NONE and control goes back to nextState.
     */
    private void nextRemoveStatus(BluetoothDevice device) {
        int status = (wrapper.getRemoveStatus() + 1) % (STATUS_UNBOUND_DEVICE + 1);
        // Clearing the awaited device first means the callbacks ignore events that arrive between
        // steps.
        wrapper.setRemoveStatus(status).setDevice(null);
        int removeStatus = wrapper.getRemoveStatus();
        JL_Log.d(tag, "nextRemoveStatus", "removeStatus : " + printState(removeStatus));
        // Removes the previous step's timeout so it cannot fire a second advance.
        uiHandler.removeMessages(MSG_DELETE_DEVICE_TIMEOUT);
        switch (removeStatus) {
            case STATUS_DISCONNECT_TRANSFER:
                if (btOp.isConnectedDevice(device)) {
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_DELETE_DEVICE_TIMEOUT, device), DELETE_DEVICE_TIMEOUT);
                    wrapper.setDevice(device);
                    btOp.disconnectBtDevice(device);
                } else {
                    nextRemoveStatus(device);
                }
                break;
            case STATUS_DISCONNECT_CLASSIC:
                // Only a profile state of 2 leads to a profile disconnect; any other value skips
                // this step.
                if (btOp.isConnectedByProfile(device) == 2) {
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_DELETE_DEVICE_TIMEOUT, device), DELETE_DEVICE_TIMEOUT);
                    wrapper.setDevice(device);
                    // If disconnectByProfiles returns false, no event is awaited and the step
                    // advances at once; the timeout just armed is removed by that next call.
                    if (btOp.disconnectByProfiles(device)) {
                        return;
                    }
                }
                nextRemoveStatus(device);
                break;
            case STATUS_UNBOUND_DEVICE:
                if (btOp.isPaired(device)) {
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_DELETE_DEVICE_TIMEOUT, device), DELETE_DEVICE_TIMEOUT);
                    wrapper.setDevice(device);
                    // tryToUnPair returning false is handled the same way: advance without
                    // waiting.
                    if (btOp.tryToUnPair(device)) {
                        return;
                    }
                }
                nextRemoveStatus(device);
                break;
            default:
                nextState(0);
                break;
        }
    }

    /**
     * The guard lets only the record phase delete the record, so a call made in any other state
     * does nothing. The record callback gets onSuccess before nextState wraps the state and ends
     * the task with errCode.
     */
    private void removeHistory(int errCode){
        if (wrapper.getState() != STATE_REMOVE_HISTORY) return;
        HistoryRecord historyRecord = wrapper.getHistoryRecord();
        HistoryRecordDbHelper.getInstance().deleteHistoryRecord(historyRecord);
        OnHistoryRecordCallback callback = wrapper.getCallback();
        if (null != callback) callback.onSuccess(historyRecord);
        nextState(errCode);
    }

    /**
     * Reports a non-zero code to the record callback, clears the wrapper, unregisters events and
     * tells the observer. Code 0 is the normal finish and calls onStop without onFailed.
     */
    private void stopTask(int errCode) {
        String errDesc = ErrorInfo.getErrDesc(errCode);
        JL_Log.d(tag, "stopTask", "reason : " + errCode + ", " + errDesc);
        OnHistoryRecordCallback callback = wrapper.getCallback();
        if (null != callback && errCode != 0) {
            callback.onFailed(errCode, errDesc);
        }
        wrapper.reset();
        btOp.unregisterBluetoothCallback(mEventCallback);
        if (errCode == 13) {
            onCancel(uiHandler, 0);
        } else {
            onStop(uiHandler, errCode, errDesc);
        }
        // Both pending timeouts are removed so neither fires after the task has ended.
        uiHandler.removeMessages(MSG_DELETE_DEVICE_TIMEOUT);
        uiHandler.removeMessages(MSG_REMOVE_HISTORY_TIMEOUT);
    }

    /**
     * Log labels for the values of state and removeStatus; any other value prints as its number.
     */
    private static String printRemoveState(int state) {
        switch (state) {
            case STATE_IDLE:
                return "STATE_IDLE(0)";
            case STATE_REMOVE_DEVICE:
                return "STATE_REMOVE_DEVICE(1)";
            case STATE_REMOVE_MAPPED_DEVICE:
                return "STATE_REMOVE_MAPPED_DEVICE(2)";
            case STATE_REMOVE_HISTORY:
                return "STATE_REMOVE_HISTORY(3)";
        }
        return ConnectUtil.formatString("Unknown State(%d)", state);
    }

    private static String printState(int state) {
        switch (state) {
            case STATUS_NONE:
                return "STATUS_NONE(0)";
            case STATUS_DISCONNECT_TRANSFER:
                return "STATUS_DISCONNECT_TRANSFER(1)";
            case STATUS_DISCONNECT_CLASSIC:
                return "STATUS_DISCONNECT_CLASSIC(2)";
            case STATUS_UNBOUND_DEVICE:
                return "STATUS_UNBOUND_DEVICE(3)";
        }
        return ConnectUtil.formatString("Unknown State(%d)", state);
    }
}
