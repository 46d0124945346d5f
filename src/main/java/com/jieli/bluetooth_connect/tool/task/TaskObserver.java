/*
 * Receives a task's start, its progress, its cancel reason and its final stop code with a message.
 */
package com.jieli.bluetooth_connect.tool.task;

/**
 * 任务观察者
 */
public interface TaskObserver {

    void onStart();

    void onProgress(int progress);

    void onCancel(int reason);

    void onStop(int errCode, String msg);
}
