/*
 * Tracks the SPP link to one Bluetooth device, with one state object per UUID. Each state may own
 * a receive thread. setConnection creates a state on demand and drops it again when the state
 * becomes 0. Dropping a state also stops its thread, so the map and the running threads stay in
 * step. isSppConnected looks for a state 2 with a connected socket, and isSppConnecting looks for
 * any state 1. reset returns the device to its initial state, including the bonding, UUID-wait and
 * in-use flags.
 */
package com.jieli.bluetooth_connect.bean.spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.jieli.bluetooth_connect.tool.spp.ReceiveSppDataThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * SPP设备
 */
public class SppDevice {
    private final BluetoothDevice device;
    private final SppConnectParam param;
    /**
     * A UUID missing from this map is read as state 0 by getConnection.
     */
    private final Map<UUID, UUIDState> uuidStateMap = new HashMap<>();
    /**
     * Order matters: getConnectingUUID returns the first entry, or null when the list is empty.
     */
    private final List<UUID> connectingUUIDs = new ArrayList<>();
    /**
     * 等待设备配对完成标记。
     */
    private boolean isWaitingBoundState;
    /**
     * 等待设备返回SPP指令端点标记。
     */
    private boolean isWaitingUUID;

    /**
     * 使用中标记。
     */
    private boolean isUsing;

    public SppDevice(BluetoothDevice device, SppConnectParam param) {
        this.device = device;
        this.param = param;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public SppConnectParam getParam() {
        return param;
    }

    public int getConnection(UUID uuid){
        UUIDState state = getUUIDState(uuid);
        // No entry means no state is tracked for the UUID, and this is reported as 0.
        if(null == state) return 0;
        return state.getState();
    }

    public SppDevice setConnection(UUID uuid, int connectState) {
        UUIDState state = getUUIDState(uuid);
        if(null == state) {
            state = new UUIDState(uuid);
            uuidStateMap.put(uuid, state);
        }
        if (state.getState() != connectState) {
            state.setState(connectState);
            // Setting 0 removes the entry entirely, which also stops its receive thread, so a
            // disconnected UUID keeps no thread alive.
            if (connectState == 0) {
                removeUUIDState(uuid);
            }
        }
        return this;
    }

    public Map<UUID, UUIDState> getUuidStateMap() {
        return uuidStateMap;
    }

    public List<UUID> getConnectingUUIDList() {
        return connectingUUIDs;
    }

    public boolean isWaitingBoundState() {
        return isWaitingBoundState;
    }

    public SppDevice setWaitingBoundState(boolean waitingBoundState) {
        isWaitingBoundState = waitingBoundState;
        return this;
    }

    public boolean isWaitingUUID() {
        return isWaitingUUID;
    }

    public SppDevice setWaitingUUID(boolean waitingUUID) {
        isWaitingUUID = waitingUUID;
        return this;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public SppDevice setUsing(boolean using) {
        isUsing = using;
        return this;
    }

    public void reset() {
        // The keys are copied first because removeUUIDState changes the map, and removing while
        // iterating the live key set would throw ConcurrentModificationException.
        Set<UUID> uuidSet = new HashSet<>(uuidStateMap.keySet());
        for (UUID uuid : uuidSet){
            removeUUIDState(uuid);
        }
        connectingUUIDs.clear();
        isWaitingBoundState = false;
        isWaitingUUID = false;
        isUsing = false;
    }

    public UUID getConnectingUUID() {
        return  connectingUUIDs.isEmpty() ? null : connectingUUIDs.get(0);
    }

    /**
     * The thread is attached only when a state already exists for its UUID, so setConnection must
     * be called first, or the thread is silently ignored.
     */
    public void setReceiveSppDataThread(ReceiveSppDataThread receiveSppDataThread) {
        if (null == receiveSppDataThread) return;
        UUIDState state = getUUIDState(receiveSppDataThread.getUuid());
        if (null == state) return;
        state.setRecvThread(receiveSppDataThread);
    }

    public boolean isSppConnected() {
        for(UUIDState state : uuidStateMap.values()){
            // Only state 2 counts, and its thread's socket must also report connected. Example: a
            // UUID at state 2 with no thread yet gives false.
            if (state.getState() != 2) {
                continue;
            }
            ReceiveSppDataThread thread = state.getRecvThread();
            if(null != thread && thread.getSocket().isConnected()){
                return true;
            }
        }
        return false;
    }

    public boolean isSppConnecting() {
        for(UUIDState state : uuidStateMap.values()){
            if (state.getState() == 1) {
                return true;
            }
        }
        return false;
    }

    public BluetoothSocket getSocket(UUID uuid){
        UUIDState state = getUUIDState(uuid);
        if(null == state) return null;
        ReceiveSppDataThread thread = state.getRecvThread();
        if(null == thread) return null;
        // Returns null when the UUID has no state or no thread has been attached yet.
        return thread.getSocket();
    }

    private UUIDState getUUIDState(UUID uuid){
        if(null == uuid) return null;
        return uuidStateMap.get(uuid);
    }

    private void removeUUIDState(UUID uuid){
        if(null == uuid) return;
        // The entry leaves the map before its thread is stopped and its state reset to 0, so
        // anyone still holding this UUIDState sees it detached.
        UUIDState state = uuidStateMap.remove(uuid);
        if(null == state) return;
        ReceiveSppDataThread recvThread = state.getRecvThread();
        if(null != recvThread){
            recvThread.stopThread();
        }
        state.setRecvThread(null).setState(0);
    }

    @Override
    public String toString() {
        return "SppDevice{" +
                "device=" + device +
                ", param=" + param +
                ", connectedUUIDs=" + uuidStateMap.keySet() +
                ", isWaitingBoundState=" + isWaitingBoundState +
                ", isWaitingUUID=" + isWaitingUUID +
                ", isUsing=" + isUsing +
                '}';
    }
}
