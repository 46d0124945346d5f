/*
 * Holds one UUID's connection state and its receive thread. The setters return this, so a state
 * and a thread can be set in one chained call. The uuid is fixed at construction, and the state
 * starts at 0.
 */
package com.jieli.bluetooth_connect.bean.spp;

import com.jieli.bluetooth_connect.tool.spp.ReceiveSppDataThread;

import java.util.UUID;

/**
 * One SPP channel of a device: its state (0 none, 1 connecting, 2 connected) and receive thread.
 */
public class UUIDState {
    private final UUID uuid;
    private int state;
    private ReceiveSppDataThread recvThread;

    public UUIDState(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getState() {
        return state;
    }

    public UUIDState setState(int state) {
        this.state = state;
        return this;
    }

    public ReceiveSppDataThread getRecvThread() {
        return recvThread;
    }

    public UUIDState setRecvThread(ReceiveSppDataThread recvThread) {
        this.recvThread = recvThread;
        return this;
    }
}
