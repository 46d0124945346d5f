// Stand-in for the headset's LanXun (earbuds SDK) side: answers the frames the earbuds link carries, from its own state.
package sim.headset;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Frames: seq, type (1 request, 2 response, 3 notification, 4 error with a 1-byte code), command,
 * payload length (LE16), payload. Commands: 0x20 device info (request: tags with empty values;
 * reply and notification: tag, length, value), 0x21 settings (tags with new values; an empty
 * response, then a 0x20 notification of the new values), 0xA0 update offer (version LE32, size
 * LE32; reply [1] accepts), 0xA1 update data (offset LE32, bytes; empty response), 0xA3 update
 * state notification ([1] pause, [2] continue, [3] finished, [0x80..] error).
 */
public final class LanXunSide {

    /** The app's end of the link. */
    public interface Link {
        void onFrame(byte[] frame);

        void onClosed();
    }

    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final int TYPE_NOTIFICATION = 3;
    public static final int TYPE_ERROR = 4;

    public static final int CMD_DEVICE_INFO = 0x20;
    public static final int CMD_DEVICE_SETTING = 0x21;
    public static final int CMD_OTA_INFO = 0xA0;
    public static final int CMD_OTA_DATA = 0xA1;
    public static final int CMD_OTA_STATE = 0xA3;

    public static final int INFO_POWER = 0x01;
    public static final int INFO_FIRMWARE_VERSION = 0x02;
    public static final int INFO_NAME = 0x03;
    public static final int INFO_EQ = 0x04;
    public static final int INFO_KEY_SETTINGS = 0x05;
    public static final int INFO_ANC_MODE = 0x06;
    public static final int INFO_ANC_GAIN = 0x07;
    public static final int INFO_ANC_GAIN_NUM = 0x08;
    public static final int INFO_WORK_MODE = 0x09;
    public static final int INFO_BASS_ENGINE = 0x0A;
    public static final int INFO_SOUND_EFFECT_3D = 0x0B;
    public static final int INFO_DUAL_DEVICE = 0x0C;
    public static final int INFO_TWS_CONNECTED = 0x0D;
    public static final int INFO_AI_KEY = 0x1F;
    public static final int INFO_AUTH = 0xFA;
    public static final int INFO_MAX_PACKET_SIZE = 0xFF;

    public static final int OTA_PAUSE = 1;
    public static final int OTA_CONTINUE = 2;
    public static final int OTA_FINISH = 3;

    public static final int ERROR_UNSUPPORTED = 1;
    public static final int ERROR_BAD_VALUE = 2;
    public static final int ERROR_OTA_STATE = 3;

    /** The PIDs that SDKUtils sends down this path. */
    private static final int[] LANXUN_PIDS = {1, 2, 5, 7, 17, 18, 19, 21, 23, 26, 27, 28, 29, 30, 31, 32, 33, 34,
            35, 36, 37, 40, 41, 43, 46, 47, 49, 50, 52, 54, 56, 57, 58, 59, 60, 62, 63, 66, 67, 68, 70, 71, 72, 73,
            74, 76, 77, 78, 79};

    private static LanXunSide sInstance;

    public final SimulatedHeadset headset;

    public volatile int cid = 8888;
    public volatile int maxPacketSize = 512;
    /** Packed 0x00MMmmrr. */
    public volatile int firmwareVersion = 0x000003;
    public volatile int ancMode;
    public volatile int ancGain = 3;
    public volatile int ancGainNum = 5;
    public volatile int workMode;
    public volatile boolean bassEngine;
    public volatile boolean soundEffect3d;
    public volatile boolean dualDevice;
    public volatile boolean twsConnected = true;
    public volatile int eqMode;
    public final byte[] eqGains = new byte[10];
    /** Key (1 to 0x0D) to function. Guarded by this. */
    public final Map<Integer, Integer> keys = new TreeMap<>();

    public volatile boolean allowOta = true;
    /** When at least 0, the update fails with otaErrorCode once this share has arrived. */
    public volatile int otaFailAtPercent = -1;
    public volatile int otaErrorCode = 0x81;

    private Link link;
    private int notificationSeq;
    private int otaExpected;
    private ByteArrayOutputStream otaReceived;
    private boolean otaPaused;

    private LanXunSide(SimulatedHeadset headset) {
        this.headset = headset;
        keys.put(1, 1);
        keys.put(2, 1);
        keys.put(3, 3);
        keys.put(4, 4);
        keys.put(5, 5);
        keys.put(6, 5);
        keys.put(7, 7);
        keys.put(8, 7);
    }

    /** The side of the current headset; a new one after SimulatedHeadset.reset(). */
    public static synchronized LanXunSide get() {
        SimulatedHeadset headset = SimulatedHeadset.get();
        if (sInstance == null || sInstance.headset != headset) {
            sInstance = new LanXunSide(headset);
        }
        return sInstance;
    }

    public static boolean isLanXunPid(int pid) {
        return Arrays.binarySearch(LANXUN_PIDS, pid) >= 0;
    }

    /** Accepts a link to the headset's classic or BLE address when its PID takes this path. */
    public synchronized boolean connect(String address, Link link) {
        if (!headset.isAddress(address) || !isLanXunPid(headset.pid)) {
            return false;
        }
        this.link = link;
        return true;
    }

    public synchronized void disconnect(Link link) {
        if (this.link == link) {
            this.link = null;
        }
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    /** The headset drops the link, as when it goes out of range. */
    public void dropLink() {
        Link old;
        synchronized (this) {
            old = link;
            link = null;
        }
        if (old != null) {
            old.onClosed();
        }
    }

    /** A frame from the app. */
    public synchronized void onFrame(Link from, byte[] frame) {
        if (from != link || !headset.responsive || frame.length < 5 || frame[1] != TYPE_REQUEST) {
            return;
        }
        int seq = frame[0] & 0xFF;
        int cmd = frame[2] & 0xFF;
        int length = (frame[3] & 0xFF) | ((frame[4] & 0xFF) << 8);
        if (frame.length < 5 + length) {
            return;
        }
        byte[] payload = Arrays.copyOfRange(frame, 5, 5 + length);
        switch (cmd) {
            case CMD_DEVICE_INFO:
                send(seq, TYPE_RESPONSE, cmd, info(parseTlv(payload).keySet()));
                break;
            case CMD_DEVICE_SETTING:
                onSetting(seq, payload);
                break;
            case CMD_OTA_INFO:
                onOtaInfo(seq, payload);
                break;
            case CMD_OTA_DATA:
                onOtaData(seq, payload);
                break;
            default:
                send(seq, TYPE_ERROR, cmd, new byte[]{ERROR_UNSUPPORTED});
        }
    }

    private void onSetting(int seq, byte[] payload) {
        Map<Integer, byte[]> tlv = parseTlv(payload);
        if (tlv.isEmpty()) {
            send(seq, TYPE_ERROR, CMD_DEVICE_SETTING, new byte[]{ERROR_BAD_VALUE});
            return;
        }
        for (Map.Entry<Integer, byte[]> entry : tlv.entrySet()) {
            if (!isValidSetting(entry.getKey(), entry.getValue())) {
                send(seq, TYPE_ERROR, CMD_DEVICE_SETTING, new byte[]{ERROR_BAD_VALUE});
                return;
            }
        }
        for (Map.Entry<Integer, byte[]> entry : tlv.entrySet()) {
            applySetting(entry.getKey(), entry.getValue());
        }
        send(seq, TYPE_RESPONSE, CMD_DEVICE_SETTING, new byte[0]);
        send(nextNotificationSeq(), TYPE_NOTIFICATION, CMD_DEVICE_INFO, info(tlv.keySet()));
    }

    private boolean isValidSetting(int tag, byte[] v) {
        switch (tag) {
            case INFO_NAME:
                return v.length > 0;
            case INFO_EQ:
                return v.length == 1 + eqGains.length;
            case INFO_KEY_SETTINGS:
                if (v.length == 0 || v.length % 2 != 0) {
                    return false;
                }
                for (int i = 0; i < v.length; i += 2) {
                    if (v[i] < 1 || v[i] > 0x0D) {
                        return false;
                    }
                }
                return true;
            case INFO_ANC_MODE:
                return v.length == 1 && v[0] >= 0 && v[0] <= 2;
            case INFO_ANC_GAIN:
                return v.length == 1 && v[0] >= 0 && v[0] <= ancGainNum;
            case INFO_WORK_MODE:
                return v.length == 1 && (v[0] == 0 || v[0] == 1);
            case INFO_BASS_ENGINE:
            case INFO_SOUND_EFFECT_3D:
            case INFO_DUAL_DEVICE:
                return v.length == 1;
            default:
                return false;
        }
    }

    private void applySetting(int tag, byte[] v) {
        switch (tag) {
            case INFO_NAME:
                headset.deviceName = new String(v, StandardCharsets.UTF_8);
                break;
            case INFO_EQ:
                eqMode = v[0] & 0xFF;
                System.arraycopy(v, 1, eqGains, 0, eqGains.length);
                break;
            case INFO_KEY_SETTINGS:
                for (int i = 0; i < v.length; i += 2) {
                    keys.put(v[i] & 0xFF, v[i + 1] & 0xFF);
                }
                break;
            case INFO_ANC_MODE:
                ancMode = v[0];
                break;
            case INFO_ANC_GAIN:
                ancGain = v[0];
                break;
            case INFO_WORK_MODE:
                workMode = v[0];
                break;
            case INFO_BASS_ENGINE:
                bassEngine = v[0] != 0;
                break;
            case INFO_SOUND_EFFECT_3D:
                soundEffect3d = v[0] != 0;
                break;
            case INFO_DUAL_DEVICE:
                dualDevice = v[0] != 0;
                break;
            default:
        }
    }

    /** The current values of the given tags, as TLV; unknown tags are left out. */
    private byte[] info(Iterable<Integer> tags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int tag : tags) {
            byte[] value = value(tag);
            if (value != null) {
                out.write(tag);
                out.write(value.length);
                out.write(value, 0, value.length);
            }
        }
        return out.toByteArray();
    }

    private byte[] value(int tag) {
        switch (tag) {
            case INFO_POWER:
                return new byte[]{(byte) headset.leftBattery, (byte) headset.rightBattery, (byte) headset.caseBattery};
            case INFO_FIRMWARE_VERSION:
                return le(firmwareVersion, 4);
            case INFO_NAME:
                return headset.deviceName.getBytes(StandardCharsets.UTF_8);
            case INFO_EQ:
                byte[] eq = new byte[1 + eqGains.length];
                eq[0] = (byte) eqMode;
                System.arraycopy(eqGains, 0, eq, 1, eqGains.length);
                return eq;
            case INFO_KEY_SETTINGS:
                byte[] pairs = new byte[keys.size() * 2];
                int i = 0;
                for (Map.Entry<Integer, Integer> key : keys.entrySet()) {
                    pairs[i++] = (byte) (int) key.getKey();
                    pairs[i++] = (byte) (int) key.getValue();
                }
                return pairs;
            case INFO_ANC_MODE:
                return new byte[]{(byte) ancMode};
            case INFO_ANC_GAIN:
                return new byte[]{(byte) ancGain};
            case INFO_ANC_GAIN_NUM:
                return new byte[]{(byte) ancGainNum};
            case INFO_WORK_MODE:
                return new byte[]{(byte) workMode};
            case INFO_BASS_ENGINE:
                return new byte[]{(byte) (bassEngine ? 1 : 0)};
            case INFO_SOUND_EFFECT_3D:
                return new byte[]{(byte) (soundEffect3d ? 1 : 0)};
            case INFO_DUAL_DEVICE:
                return new byte[]{(byte) (dualDevice ? 1 : 0)};
            case INFO_TWS_CONNECTED:
                return new byte[]{(byte) (twsConnected ? 1 : 0)};
            case INFO_AUTH:
                byte[] license = headset.license.getBytes(StandardCharsets.UTF_8);
                byte[] auth = new byte[4 + license.length];
                System.arraycopy(le(cid, 2), 0, auth, 0, 2);
                System.arraycopy(le(headset.pid, 2), 0, auth, 2, 2);
                System.arraycopy(license, 0, auth, 4, license.length);
                return auth;
            case INFO_MAX_PACKET_SIZE:
                return le(maxPacketSize, 2);
            default:
                return null;
        }
    }

    private void onOtaInfo(int seq, byte[] payload) {
        if (payload.length < 8) {
            send(seq, TYPE_ERROR, CMD_OTA_INFO, new byte[]{ERROR_BAD_VALUE});
            return;
        }
        int size = readLe32(payload, 4);
        boolean accept = allowOta && size > 0;
        otaExpected = accept ? size : 0;
        otaReceived = accept ? new ByteArrayOutputStream() : null;
        otaPaused = false;
        send(seq, TYPE_RESPONSE, CMD_OTA_INFO, new byte[]{(byte) (accept ? 1 : 0)});
    }

    private void onOtaData(int seq, byte[] payload) {
        if (otaReceived == null || otaPaused || payload.length < 4
                || readLe32(payload, 0) != otaReceived.size()
                || otaReceived.size() + payload.length - 4 > otaExpected) {
            send(seq, TYPE_ERROR, CMD_OTA_DATA, new byte[]{ERROR_OTA_STATE});
            return;
        }
        otaReceived.write(payload, 4, payload.length - 4);
        send(seq, TYPE_RESPONSE, CMD_OTA_DATA, new byte[0]);
        int received = otaReceived.size();
        if (otaFailAtPercent >= 0 && received * 100L / otaExpected >= otaFailAtPercent) {
            otaReceived = null;
            sendOtaState(otaErrorCode);
        } else if (received == otaExpected) {
            sendOtaState(OTA_FINISH);
        }
    }

    /** The headset pauses a running update. */
    public synchronized void pauseOta() {
        otaPaused = true;
        sendOtaState(OTA_PAUSE);
    }

    public synchronized void continueOta() {
        otaPaused = false;
        sendOtaState(OTA_CONTINUE);
    }

    /** The image bytes received so far, or null when no update was accepted or it failed. */
    public synchronized byte[] getOtaReceived() {
        return otaReceived == null ? null : otaReceived.toByteArray();
    }

    private void sendOtaState(int state) {
        send(nextNotificationSeq(), TYPE_NOTIFICATION, CMD_OTA_STATE, new byte[]{(byte) state});
    }

    /** Pushes the current values of the given info tags, as the headset does when they change. */
    public synchronized void notifyInfo(Integer... tags) {
        send(nextNotificationSeq(), TYPE_NOTIFICATION, CMD_DEVICE_INFO, info(Arrays.asList(tags)));
    }

    public synchronized void setTwsConnected(boolean connected) {
        twsConnected = connected;
        notifyInfo(INFO_TWS_CONNECTED);
    }

    /** A press of the AI key: the 8-byte notification that SDKUtils turns into event 1018. */
    public synchronized void pressAiKey() {
        send(nextNotificationSeq(), TYPE_NOTIFICATION, CMD_DEVICE_INFO, new byte[]{INFO_AI_KEY, 1, 1});
    }

    private int nextNotificationSeq() {
        int seq = notificationSeq;
        notificationSeq = (notificationSeq + 1) & 0xFF;
        return seq;
    }

    private void send(int seq, int type, int cmd, byte[] payload) {
        if (link == null) {
            return;
        }
        byte[] frame = new byte[5 + payload.length];
        frame[0] = (byte) seq;
        frame[1] = (byte) type;
        frame[2] = (byte) cmd;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        link.onFrame(frame);
    }

    private static Map<Integer, byte[]> parseTlv(byte[] payload) {
        Map<Integer, byte[]> tlv = new LinkedHashMap<>();
        int i = 0;
        while (i + 2 <= payload.length) {
            int length = payload[i + 1] & 0xFF;
            if (i + 2 + length > payload.length) {
                break;
            }
            tlv.put(payload[i] & 0xFF, Arrays.copyOfRange(payload, i + 2, i + 2 + length));
            i += 2 + length;
        }
        return tlv;
    }

    private static byte[] le(int value, int size) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    private static int readLe32(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16)
                | ((data[offset + 3] & 0xFF) << 24);
    }
}
