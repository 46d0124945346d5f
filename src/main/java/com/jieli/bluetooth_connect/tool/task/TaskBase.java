/*
 * Base for tasks that report to a TaskObserver. Subclasses implement execute, abort and
 * isTaskRunning, and report their lifecycle through onStart, onStop and onCancel, which update the
 * running flag and then call the observer. Context and device lookups go through BluetoothCore's
 * context.
 */
package com.jieli.bluetooth_connect.tool.task;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.jieli.bluetooth_connect.impl.BluetoothCore;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

/**
 * 任务基类. onStart/onStop/onCancel call the observer at once on the calling thread, whatever the
 * handler: a task that ends inside execute() has then reported before TaskManager checks whether to
 * wait for it.
 */
public abstract class TaskBase {
    protected final String tag = getClass().getSimpleName();
    private final int id;
    private final String name;
    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    protected volatile boolean isRunning;
    /**
     * Each callback reads this into a local once, so if another thread sets it to null between the
     * check and the call, no null dereference can occur.
     */
    protected volatile TaskObserver observer;

    public TaskBase(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public abstract void execute(TaskObserver observer);

    public abstract boolean abort();

    public abstract boolean isTaskRunning();

    protected void onStart(Handler handler) {
        isRunning = true;
        TaskObserver o = observer;
        if (o != null) o.onStart();
    }

    /**
     * The flag is cleared before notifying, so it already reads false while the observer runs;
     * onCancel does the same.
     */
    protected void onStop(Handler handler, int code, String msg) {
        isRunning = false;
        TaskObserver o = observer;
        if (o != null) o.onStop(code, msg);
    }

    protected void onCancel(Handler handler, int reason) {
        isRunning = false;
        TaskObserver o = observer;
        if (o != null) o.onCancel(reason);
    }

    protected Context getContext() {
        return BluetoothCore.getContext();
    }

    protected BluetoothDevice getRemoteDevice(String address) {
        return BluetoothUtil.getRemoteDevice(getContext(), address);
    }

    protected String printBtDeviceInfo(BluetoothDevice device) {
        return BluetoothUtil.printBtDeviceInfo(getContext(), device, false);
    }
}
