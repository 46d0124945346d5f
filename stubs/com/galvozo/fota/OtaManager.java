// Stand-in for the earbuds SDK's firmware update (com.galvozo.fota), which no registry serves: only what this app calls.
package com.galvozo.fota;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Firmware update over the earbuds link. prepareToUpdate offers the image (command 0xA0:
 * firmware version LE32, size LE32) and the device accepts or refuses it; startOTA then sends the
 * image in packets (command 0xA1: offset LE32, data), one at a time, each after the previous one
 * was acknowledged. The device reports pause, continue, finish and errors through command 0xA3,
 * which must be routed to this manager (it is the notification callback).
 */
public class OtaManager implements DeviceCommManager.NotificationCallback<Integer> {

    public static final byte CMD_OTA_INFO = (byte) 0xA0;
    public static final byte CMD_OTA_DATA = (byte) 0xA1;
    public static final byte CMD_OTA_STATE = (byte) 0xA3;

    public static final int STATE_PAUSE = 1;
    public static final int STATE_CONTINUE = 2;
    public static final int STATE_FINISH = 3;
    /** Reported through onOtaError when a packet stays unacknowledged after every retry. */
    public static final int ERROR_NO_RESPONSE = 1;

    private static final int MAX_RETRIES = 3;
    private static final int OFFSET_SIZE = 4;

    public interface RequestDelegate {
        void sendRequest(Request request);

        void sendRequest(Request request, DeviceCommManager.RequestCallback callback);
    }

    public interface EventListener {
        void onOtaAllowUpdate(boolean allowUpdate);

        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaError(int error);
    }

    public interface RetryCallback {
        void beforeRetryCallback();
    }

    private static final class OtaRequest extends Request {
        private final byte[] payload;

        OtaRequest(byte command, byte[] payload) {
            super(command);
            this.payload = payload;
        }

        @Override
        protected byte[] getPreGeneratedPayload() {
            return payload;
        }

        @Override
        protected void generatePayload() {
        }
    }

    private final RequestDelegate requestDelegate;
    private final EventListener eventListener;
    private RetryCallback retryCallback;

    private byte[] otaData;
    private int firmwareVersion;
    private int packetSize = DeviceCommManager.DEFAULT_MAX_PACKET_SIZE;
    private boolean readyToUpdate;
    private boolean updating;
    private boolean paused;
    private int offset;
    private int retries;
    private int progress;
    /** Bumped on start and cancel, so answers to packets of an earlier run are ignored. */
    private int run;

    public OtaManager(RequestDelegate requestDelegate, EventListener eventListener) {
        this.requestDelegate = requestDelegate;
        this.eventListener = eventListener;
    }

    /** Largest request payload; each packet carries packetSize - 4 bytes of the image. */
    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public void setOtaData(byte[] otaData) {
        this.otaData = otaData;
        this.readyToUpdate = false;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void prepareToUpdate() {
        readyToUpdate = false;
        if (otaData == null || otaData.length == 0) {
            eventListener.onOtaAllowUpdate(false);
            return;
        }
        byte[] payload = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(firmwareVersion).putInt(otaData.length).array();
        requestDelegate.sendRequest(new OtaRequest(CMD_OTA_INFO, payload), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                readyToUpdate = Boolean.TRUE.equals(result);
                eventListener.onOtaAllowUpdate(readyToUpdate);
            }

            @Override
            public void onTimeout(Request request) {
                eventListener.onOtaAllowUpdate(false);
            }
        });
    }

    public boolean isReadyToUpdate() {
        return readyToUpdate && otaData != null;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void startOTA() {
        if (!isReadyToUpdate() || updating) {
            return;
        }
        run++;
        updating = true;
        paused = false;
        offset = 0;
        retries = 0;
        progress = -1;
        eventListener.onOtaStart();
        sendNextPacket();
    }

    private void sendNextPacket() {
        if (!updating || paused || offset >= otaData.length) {
            return;
        }
        final int packetRun = run;
        final int packetOffset = offset;
        final int length = Math.min(Math.max(1, packetSize - OFFSET_SIZE), otaData.length - packetOffset);
        byte[] payload = ByteBuffer.allocate(OFFSET_SIZE + length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(packetOffset).put(otaData, packetOffset, length).array();
        requestDelegate.sendRequest(new OtaRequest(CMD_OTA_DATA, payload), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                if (packetRun != run || !updating) {
                    return;
                }
                retries = 0;
                offset = packetOffset + length;
                int percent = (int) (offset * 100L / otaData.length);
                if (percent != progress) {
                    progress = percent;
                    eventListener.onOtaProgress(percent);
                }
                sendNextPacket();
            }

            @Override
            public void onTimeout(Request request) {
                if (packetRun != run || !updating) {
                    return;
                }
                if (retries < MAX_RETRIES) {
                    retries++;
                    if (retryCallback != null) {
                        retryCallback.beforeRetryCallback();
                    }
                    sendNextPacket();
                } else {
                    updating = false;
                    eventListener.onOtaError(ERROR_NO_RESPONSE);
                }
            }
        });
    }

    @Override
    public void onNotification(Integer state) {
        if (state == null || !updating) {
            return;
        }
        if (state == STATE_PAUSE) {
            paused = true;
            eventListener.onOtaPause();
        } else if (state == STATE_CONTINUE) {
            if (paused) {
                paused = false;
                eventListener.onOtaContinue();
                sendNextPacket();
            }
        } else if (state == STATE_FINISH) {
            updating = false;
            readyToUpdate = false;
            eventListener.onOtaFinish();
        } else if (state >= 0x80) {
            updating = false;
            eventListener.onOtaError(state);
        }
    }

    /** Stops sending; the device keeps what it has received. */
    public void cancelOTA() {
        run++;
        updating = false;
        paused = false;
    }

    public void reset() {
        cancelOTA();
        otaData = null;
        readyToUpdate = false;
        firmwareVersion = 0;
        offset = 0;
    }
}
