/*
 * Holds one reconnect attempt for a device address, with its connect way, timeout, result callback
 * and start time. Every setter returns the same instance so calls can be chained. Equality and
 * hashing use only the address, so two tasks for the same address count as duplicates in sets or
 * in list lookups whatever their other fields are.
 */
package com.jieli.bluetooth_connect.bean.reconnect;

import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;

import java.util.Objects;

/**
 * 重连任务
 */
public class ReconnectTask {
    /**
     * 待重连的设备地址
     */
    private String address;
    /**
     * Stays 0 until setConnectWay is called, since the constructor does not set it.
     */
    private int connectWay;
    /**
     * 任务超时时间
     */
    private long taskTimeout;
    /**
     * May stay null; only setCallback assigns it.
     */
    private OnHistoryRecordCallback callback;
    /**
     * 任务开始时间
     */
    private long startTime;

    public ReconnectTask(String address) {
        // The default timeout is 30 * 1000 = 30000, and setTaskTimeout can replace it.
        this.taskTimeout = 30 * 1000;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public ReconnectTask setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getConnectWay() {
        return connectWay;
    }

    public ReconnectTask setConnectWay(int connectWay) {
        this.connectWay = connectWay;
        return this;
    }

    public long getTaskTimeout() {
        return taskTimeout;
    }

    public ReconnectTask setTaskTimeout(long taskTimeout) {
        this.taskTimeout = taskTimeout;
        return this;
    }

    public OnHistoryRecordCallback getCallback() {
        return callback;
    }

    public ReconnectTask setCallback(OnHistoryRecordCallback callback) {
        this.callback = callback;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public ReconnectTask setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain ReconnectTask.
        if (o == null || getClass() != o.getClass()) return false;
        ReconnectTask that = (ReconnectTask) o;
        // Only the address is compared, so two tasks with null addresses are also equal.
        return Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, so equal tasks always share a hash code.
        return Objects.hash(address);
    }

    @Override
    public String toString() {
        return "ReconnectTask{" +
                "address='" + address + '\'' +
                ", connectWay=" + connectWay +
                ", taskTimeout=" + taskTimeout +
                ", callback=" + callback +
                ", startTime=" + startTime +
                '}';
    }
}
