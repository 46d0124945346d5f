/*
 * Shared base for this package's Bluetooth helpers. Its constructor requires BluetoothCore to be
 * initialized, and the option, context, device lookup and device printing all delegate to
 * BluetoothCore or BluetoothUtil. Subclasses use the handler helpers to run work on the main
 * thread and to keep one pending timeout message per what code. The checkBtEnvIsInvalid overloads
 * all end in one check: device, then connect permission, then whether Bluetooth is on.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.bluetooth_connect.util.JL_Log;

class BluetoothBase {

    protected final String TAG = this.getClass().getSimpleName();

    //蓝牙操作超时 时间
    protected static final int OPERATION_TIMEOUT = 6000;

    public BluetoothBase() {
        // Fails fast, so no subclass can reach the shared context or option before
        // BluetoothCore#init has run.
        if (!BluetoothCore.isInit()) {
            throw new RuntimeException("Not initialized. Please call BluetoothCore#init method at first.");
        }
        JL_Log.d(TAG, "init", "clazz : " + this);
    }

    public BluetoothOption getBluetoothOption() {
        return BluetoothCore.getOption();
    }

    public Context getContext(){
        return BluetoothCore.getContext();
    }

    /**
     * 是否拒绝连接权限
     * @return 是否拒绝权限
     */
    protected boolean isBtConnectPermissionDenied(){
        return !ConnectUtil.isHasConnectPermission(getContext());
    }

    /**
     * 是否拒绝扫描权限
     * @return 是否拒接权限
     */
    protected boolean isBtScanPermissionDenied(){
        return !ConnectUtil.isHasScanPermission(getContext());
    }
    /**
     * 运行到主线程
     * @param handler
     * @param runnable
     */
    protected void runOnMainThread(Handler handler, Runnable runnable) {
        if (null == runnable) return;
        // Comparing thread ids lets a caller already on the main thread run the task at once;
        // otherwise it is queued on the given handler and runs on that handler's looper thread.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * 执行任务的延时
     * @param handler
     * @param what 任务的唯一值
     * @param obj 任务需要的参数
     * @param delay 延时时间
     */
    protected void executeTimeoutTask(Handler handler, int what, BluetoothDevice obj, long delay) {
        // Dropping any queued message with the same what restarts the timeout, so at most one
        // stays pending per what. Two calls 1000 ms apart with delay 6000 leave a single message,
        // firing 6000 ms after the second call.
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, obj);
        // A delay of zero or less sends the message at once rather than delayed.
        if (delay > 0) {
            handler.sendMessageDelayed(message, delay);
        } else {
            handler.sendMessage(message);
        }
    }
    /**
     * 移除任务
     * @param handler
     * @param what
     */
    protected void removeTimeoutTask(Handler handler, int what) {
        handler.removeMessages(what);
    }

    protected BluetoothDevice getRemoteDevice(String address){
        return BluetoothUtil.getRemoteDevice(getContext(), address);
    }

    protected String printDeviceInfo(BluetoothDevice device, boolean isDetail){
        return BluetoothUtil.printBtDeviceInfo(getContext(), device, isDetail);
    }

    protected String printDeviceInfo(BluetoothDevice device){
        return printDeviceInfo(device, true);
    }

    protected boolean checkBtEnvIsInvalid(String tag, BluetoothDevice device){
        return checkBtEnvIsInvalid(tag, false, device);
    }
    protected boolean checkBtEnvIsInvalid(String tag, boolean isSkipBt, BluetoothDevice device){
        // A null device is reported invalid before any permission or adapter check.
        if(null == device) {
            JL_Log.w(TAG, tag, "Invalid device.");
            return true;
        }
        return checkBtEnvIsInvalid(tag, isSkipBt);

    }

    protected boolean checkBtEnvIsInvalid(String tag){
        return checkBtEnvIsInvalid(tag, false);
    }
    /**
     * 检查权限
     * @param tag
     * @param isSkipBt 是否跳过蓝牙开关检查
     * @return 蓝牙环境是否无效
     */
    protected boolean checkBtEnvIsInvalid(String tag, boolean isSkipBt){
        // Permission is checked before the adapter state, and isSkipBt skips only the on/off
        // check, never this one.
        if (isBtConnectPermissionDenied()) {
            JL_Log.w(TAG, tag, "Missing Bluetooth Connect Permission.");
            return true;
        }
        if (!isSkipBt && !BluetoothUtil.isBluetoothEnable()) {
            JL_Log.w(TAG, tag, "Bluetooth is off.");
            return true;
        }
        return false;
    }
}
