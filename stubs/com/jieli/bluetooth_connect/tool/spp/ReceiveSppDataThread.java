// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.tool.spp;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Reads one SPP socket until it closes. No caller here consumes SPP data, so what arrives is drained.
 */
public class ReceiveSppDataThread extends Thread {
    private final UUID uuid;
    private final BluetoothSocket socket;
    private volatile boolean running = true;

    public ReceiveSppDataThread(UUID uuid, BluetoothSocket socket) {
        super("ReceiveSppDataThread");
        this.uuid = uuid;
        this.socket = socket;
    }

    public UUID getUuid() {
        return uuid;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            while (running && in.read(buffer) >= 0) {
                // drained
            }
        } catch (IOException ignored) {
            // socket closed
        }
    }

    public void stopThread() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        interrupt();
    }
}
