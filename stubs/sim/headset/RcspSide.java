// The simulated headset's JieLi RCSP side: it answers, from the bytes alone, what the RCSP stand-ins
// in stubs/com/jieli send (RCSPController, WatchManager's TransferTask, the jl_bt_ota upgrade), and keeps
// the state those commands read and write. It parses the packets itself and uses no app class.
package sim.headset;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * Each app-side transport opens a {@link Channel} and writes the app's bytes into it; the headset's
 * bytes go back through the transport's {@link Link}. RCSPController opens one per connection;
 * frames relayed by BleSide get one each for RCSP and for the upgrade ({@link #serveBle}). A channel first takes the auth exchange
 * (00 + 16-byte challenge, answered 01 + the first 16 bytes of its SHA-256; then 02 "pass"), and
 * only then RCSP packets.
 * <p>
 * Packet: FE DC BA, flag (0x80 command, 0x40 response wanted), op, body length (2 bytes, big
 * endian), body, EF. Command body: sn + parameters. Response body: status + sn + data.
 * Ops: 03 device info; 04 read settings; 05 write a setting; 06/07/08 noise modes; 09/0A EQ;
 * 30 storage list; 31-34 file transfer; E1-E4 firmware upgrade; FF custom data (echoed back as
 * FF packets from the headset, see {@link #onCustom}); pushed by the headset: C2 battery, C4
 * settings changed. Settings: 0 battery, 1 name, 2 keys, 5 work model.
 */
public final class RcspSide {

    /** The app-side end of one channel. */
    public interface Link {
        /** Bytes the headset sends, one whole packet (or auth message) per call. */
        void send(byte[] data);

        /** The headset dropped the link. */
        void closed();
    }

    private static final int FLAG_COMMAND = 0x80;
    private static final int FLAG_NEED_RESPONSE = 0x40;

    private static final int OP_TARGET_INFO = 0x03;
    private static final int OP_GET_SETTINGS = 0x04;
    private static final int OP_SET_SETTING = 0x05;
    private static final int OP_VOICE_MODES = 0x06;
    private static final int OP_VOICE_MODE = 0x07;
    private static final int OP_SET_VOICE_MODE = 0x08;
    private static final int OP_EQ = 0x09;
    private static final int OP_SET_EQ = 0x0A;
    private static final int OP_STORAGE_INFO = 0x30;
    private static final int OP_FILE_START = 0x31;
    private static final int OP_FILE_DATA = 0x32;
    private static final int OP_FILE_END = 0x33;
    private static final int OP_FILE_CANCEL = 0x34;
    private static final int OP_NOTIFY_ADV_INFO = 0xC2;
    private static final int OP_SETTINGS_CHANGED = 0xC4;
    private static final int OP_OTA_START = 0xE1;
    private static final int OP_OTA_DATA = 0xE2;
    private static final int OP_OTA_END = 0xE3;
    private static final int OP_OTA_CANCEL = 0xE4;
    private static final int OP_CUSTOM = 0xFF;

    private static final int ATTR_BATTERY = 0;
    private static final int ATTR_NAME = 1;
    private static final int ATTR_KEYS = 2;
    private static final int ATTR_WORK_MODEL = 5;

    public static final int STATUS_OK = 0;
    public static final int STATUS_BAD_PARAM = 1;
    public static final int STATUS_UNKNOWN_OP = 2;
    public static final int STATUS_CHECK_FAILED = 3;
    public static final int STATUS_FAILED = 4;

    public static final int STORAGE_TYPE_FLASH = 2;
    public static final int STORAGE_HANDLER = 0x0102;
    private static final int FILE_BLOCK_SIZE = 256;
    private static final int OTA_BLOCK_SIZE = 512;

    public static final int OTA_IDLE = 0;
    public static final int OTA_RECEIVING = 1;
    public static final int OTA_DONE = 2;
    public static final int OTA_FAILED = 3;

    private static final int WALLPAPER_PREPARE = 0;
    private static final int WALLPAPER_DATA = 1;
    private static final int WALLPAPER_DONE = 2;

    private static RcspSide sInstance;

    private final SimulatedHeadset mHeadset;
    private final List<Channel> mChannels = new ArrayList<>();
    private int mSn;

    /** Firmware version reported in the device info, and the one a finished upgrade installs. */
    public volatile String versionName = "V_0.1.2";
    public volatile String upgradeVersionName = "V_0.1.3";
    /** 0 off, 1 noise cancelling, 2 transparency. */
    public final int[] voiceModes = {0, 1, 2};
    public volatile int voiceMode = 0;
    /** 1 normal, 2 game. */
    public volatile int workModel = 1;
    /** Key settings as {key (1 left, 2 right), action (1..5), function}. */
    public final List<int[]> keySettings = Collections.synchronizedList(new ArrayList<int[]>());
    public volatile int eqMode = 0;
    public final byte[] eqGains = new byte[10];
    /** The seven preset EQs: flat, pop, dance, classical, jazz, slow, bass. */
    public final byte[][] eqPresets = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {-1, 1, 3, 4, 3, 1, 0, -1, -1, -1},
            {4, 3, 1, 0, 0, -1, 0, 1, 3, 4},
            {3, 2, 1, 0, 0, 0, -1, -1, -2, -3},
            {2, 1, 0, 1, -1, -1, 0, 1, 2, 3},
            {-2, -1, 0, 1, 2, 2, 1, 0, -1, -2},
            {6, 5, 3, 1, 0, 0, 0, 0, 0, 0},
    };
    /** Box and SES818 custom settings, by header byte: the last payload set for it. */
    public final Map<Integer, byte[]> customSettings = new ConcurrentHashMap<>();
    /** Wallpapers received through custom header 05, by image type. */
    public final Map<Integer, byte[]> wallpapers = new ConcurrentHashMap<>();
    /** Files stored through the file transfer, by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public volatile int otaState = OTA_IDLE;
    public volatile int otaExpected;
    public volatile int otaReceived;
    /** When 0..100, the upgrade fails once that share of the image has arrived. */
    public volatile int otaFailAtPercent = -1;

    private int mOtaCrc;
    private final ByteArrayOutputStream mOtaData = new ByteArrayOutputStream();
    private boolean mFileReceiving;
    private String mFileName;
    private int mFileSize;
    private int mFileCrc;
    private final ByteArrayOutputStream mFileData = new ByteArrayOutputStream();
    private int mWallpaperPhase = WALLPAPER_DONE;
    private int mWallpaperType;
    private int mWallpaperLength;
    private final ByteArrayOutputStream mWallpaperData = new ByteArrayOutputStream();

    private RcspSide(SimulatedHeadset headset) {
        mHeadset = headset;
        for (int key = 1; key <= 2; key++) {
            for (int action = 1; action <= 4; action++) {
                keySettings.add(new int[]{key, action, action});
            }
        }
        System.arraycopy(eqPresets[0], 0, eqGains, 0, eqGains.length);
    }

    /** The RCSP side of the current {@link SimulatedHeadset}; a new one after SimulatedHeadset.reset(). */
    public static synchronized RcspSide get() {
        SimulatedHeadset headset = SimulatedHeadset.get();
        if (sInstance == null || sInstance.mHeadset != headset) {
            sInstance = new RcspSide(headset);
        }
        return sInstance;
    }

    /** Opens a channel for a link to the given address, or null when it is not this headset's. */
    public synchronized Channel open(String mac, Link link) {
        if (link == null || !mHeadset.isAddress(mac)) return null;
        Channel channel = new Channel(link);
        mChannels.add(channel);
        return channel;
    }

    /** Pushes the battery levels (C2) to every authenticated channel. */
    public void notifyBattery() {
        broadcast(OP_NOTIFY_ADV_INFO, new byte[]{(byte) mHeadset.leftBattery, (byte) mHeadset.rightBattery, (byte) mHeadset.caseBattery});
    }

    /** The work model changes on the headset itself (a button); it tells the app with C4. */
    public void changeWorkModel(int model) {
        workModel = model;
        broadcast(OP_SETTINGS_CHANGED, new byte[0]);
    }

    /** Pushes custom data (FF) the headset sends on its own, e.g. {01, status} or {02, 0|1}. */
    public void pushCustom(byte[] data) {
        broadcast(OP_CUSTOM, data.clone());
    }

    /**
     * Makes this side answer what BleSide relays: RCSP on the JieLi box (PIDs 51, 55) and the JieLi
     * upgrade on the pens (61, 64). Answers go back as BleSide's return value; what the headset
     * sends on its own goes out as BLE notifications.
     */
    public static void serveBle() {
        BleSide.setRcspLink(new BleBridge(false));
        BleSide.setOtaLink(new BleBridge(true));
    }

    /** The headset drops every link. */
    public void dropLinks() {
        List<Channel> dropped;
        synchronized (this) {
            dropped = new ArrayList<>(mChannels);
            mChannels.clear();
            for (Channel channel : dropped) {
                channel.mOpen = false;
            }
        }
        for (Channel channel : dropped) {
            channel.mLink.closed();
        }
    }

    private static boolean startsPacket(byte[] data) {
        return (data[0] & 0xFF) == 0xFE && (data.length < 2 || (data[1] & 0xFF) == 0xDC)
                && (data.length < 3 || (data[2] & 0xFF) == 0xBA);
    }

    private static boolean isAuthMessage(byte[] data) {
        return (data.length == 17 && data[0] == 0x00)
                || (data.length == 5 && data[0] == 0x02 && data[1] == 'p' && data[2] == 'a' && data[3] == 's' && data[4] == 's');
    }

    /** One link from the app. */
    public final class Channel {
        private final Link mLink;
        private volatile boolean mOpen = true;
        private boolean mAuthed;
        private byte[] mBuffer = new byte[0];

        private Channel(Link link) {
            mLink = link;
        }

        public boolean isAuthed() {
            return mAuthed;
        }

        /** Bytes from the app; the answers go out through the Link before this returns. */
        public void write(byte[] data) {
            List<byte[]> out = new ArrayList<>();
            synchronized (RcspSide.this) {
                if (!mOpen || !mHeadset.responsive || data == null || data.length == 0) return;
                if (mBuffer.length == 0 && !startsPacket(data)) {
                    onAuthMessage(data, out);
                } else {
                    receive(data, out);
                }
            }
            for (byte[] packet : out) {
                mLink.send(packet);
            }
        }

        public void close() {
            synchronized (RcspSide.this) {
                mOpen = false;
                mChannels.remove(this);
            }
        }

        private void onAuthMessage(byte[] data, List<byte[]> out) {
            if (data.length == 17 && data[0] == 0x00) {
                mAuthed = false;
                byte[] answer = new byte[17];
                answer[0] = 0x01;
                System.arraycopy(sha256(Arrays.copyOfRange(data, 1, 17)), 0, answer, 1, 16);
                out.add(answer);
            } else if (isAuthMessage(data)) {
                mAuthed = true;
            }
        }

        private void receive(byte[] data, List<byte[]> out) {
            byte[] buf = Arrays.copyOf(mBuffer, mBuffer.length + data.length);
            System.arraycopy(data, 0, buf, mBuffer.length, data.length);
            int pos = 0;
            while (buf.length - pos >= 8) {
                if ((buf[pos] & 0xFF) != 0xFE || (buf[pos + 1] & 0xFF) != 0xDC || (buf[pos + 2] & 0xFF) != 0xBA) {
                    pos++;
                    continue;
                }
                int end = pos + 8 + (((buf[pos + 5] & 0xFF) << 8) | (buf[pos + 6] & 0xFF));
                if (buf.length < end) break;
                if ((buf[end - 1] & 0xFF) != 0xEF) {
                    pos++;
                    continue;
                }
                onPacket(buf[pos + 3] & 0xFF, buf[pos + 4] & 0xFF, Arrays.copyOfRange(buf, pos + 7, end - 1), out);
                pos = end;
            }
            mBuffer = Arrays.copyOfRange(buf, pos, buf.length);
        }

        private void onPacket(int flag, int op, byte[] body, List<byte[]> out) {
            // Responses to the headset's own packets need nothing; nothing runs before auth.
            if ((flag & FLAG_COMMAND) == 0 || !mAuthed || body.length < 1) return;
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            List<byte[]> after = new ArrayList<>();
            int status = handle(op, Arrays.copyOfRange(body, 1, body.length), reply, after);
            if ((flag & FLAG_NEED_RESPONSE) != 0) {
                byte[] data = reply.toByteArray();
                byte[] response = new byte[2 + data.length];
                response[0] = (byte) status;
                response[1] = body[0];
                System.arraycopy(data, 0, response, 2, data.length);
                out.add(packet(0, op, response));
            }
            out.addAll(after);
        }
    }

    /** Answers one command: returns the status, writes the reply data, and queues packets to send after it. */
    private int handle(int op, byte[] p, ByteArrayOutputStream reply, List<byte[]> after) {
        switch (op) {
            case OP_TARGET_INFO: {
                byte[] version = versionName.getBytes(StandardCharsets.UTF_8);
                reply.write(version.length);
                reply.write(version, 0, version.length);
                writeVoiceModes(reply);
                return STATUS_OK;
            }
            case OP_GET_SETTINGS: {
                int mask = p.length >= 4 ? readInt(p, 0) : -1;
                writeInt(reply, mask);
                if ((mask & (1 << ATTR_BATTERY)) != 0) {
                    attribute(reply, ATTR_BATTERY, new byte[]{(byte) mHeadset.leftBattery, (byte) mHeadset.rightBattery, (byte) mHeadset.caseBattery});
                }
                if ((mask & (1 << ATTR_KEYS)) != 0) {
                    attribute(reply, ATTR_KEYS, keyBytes());
                }
                if ((mask & (1 << ATTR_WORK_MODEL)) != 0) {
                    attribute(reply, ATTR_WORK_MODEL, new byte[]{(byte) workModel});
                }
                return STATUS_OK;
            }
            case OP_SET_SETTING:
                reply.write(p.length < 1 ? STATUS_BAD_PARAM : applySetting(p[0] & 0xFF, Arrays.copyOfRange(p, 1, p.length)));
                return STATUS_OK;
            case OP_VOICE_MODES:
                writeVoiceModes(reply);
                return STATUS_OK;
            case OP_VOICE_MODE:
                reply.write(voiceMode);
                return STATUS_OK;
            case OP_SET_VOICE_MODE:
                if (p.length != 1 || !hasVoiceMode(p[0] & 0xFF)) return STATUS_BAD_PARAM;
                voiceMode = p[0] & 0xFF;
                after.add(command(OP_VOICE_MODE, new byte[]{(byte) voiceMode}));
                return STATUS_OK;
            case OP_EQ:
                writeEq(reply, eqMode, eqGains);
                reply.write(eqPresets.length);
                for (int i = 0; i < eqPresets.length; i++) {
                    writeEq(reply, i, eqPresets[i]);
                }
                return STATUS_OK;
            case OP_SET_EQ: {
                if (p.length != 2 + eqGains.length || (p[1] & 0xFF) != eqGains.length) return STATUS_BAD_PARAM;
                eqMode = p[0] & 0xFF;
                System.arraycopy(p, 2, eqGains, 0, eqGains.length);
                ByteArrayOutputStream eq = new ByteArrayOutputStream();
                writeEq(eq, eqMode, eqGains);
                after.add(command(OP_EQ, eq.toByteArray()));
                return STATUS_OK;
            }
            case OP_STORAGE_INFO:
                reply.write(1);
                reply.write(STORAGE_TYPE_FLASH);
                writeInt(reply, STORAGE_HANDLER);
                reply.write(1);
                return STATUS_OK;
            case OP_FILE_START:
                return fileStart(p, reply);
            case OP_FILE_DATA:
                return fileData(p);
            case OP_FILE_END:
                return fileEnd();
            case OP_FILE_CANCEL:
                mFileReceiving = false;
                return STATUS_OK;
            case OP_OTA_START:
                return otaStart(p, reply);
            case OP_OTA_DATA:
                return otaData(p);
            case OP_OTA_END:
                return otaEnd();
            case OP_OTA_CANCEL:
                if (otaState == OTA_RECEIVING) otaState = OTA_IDLE;
                return STATUS_OK;
            case OP_CUSTOM:
                for (byte[] data : onCustom(p)) {
                    after.add(command(OP_CUSTOM, data));
                }
                return STATUS_OK;
            default:
                return STATUS_UNKNOWN_OP;
        }
    }

    /** Applies a setting; returns the result byte, 0 when applied. */
    private int applySetting(int type, byte[] value) {
        switch (type) {
            case ATTR_NAME:
                if (value.length < 1 || value.length > 32) return STATUS_BAD_PARAM;
                mHeadset.deviceName = new String(value, StandardCharsets.UTF_8);
                return STATUS_OK;
            case ATTR_KEYS:
                if (value.length % 3 != 0) return STATUS_BAD_PARAM;
                synchronized (keySettings) {
                    keySettings.clear();
                    for (int i = 0; i < value.length; i += 3) {
                        keySettings.add(new int[]{value[i] & 0xFF, value[i + 1] & 0xFF, value[i + 2] & 0xFF});
                    }
                }
                return STATUS_OK;
            case ATTR_WORK_MODEL:
                if (value.length != 1 || (value[0] != 1 && value[0] != 2)) return STATUS_BAD_PARAM;
                workModel = value[0];
                return STATUS_OK;
            default:
                return STATUS_UNKNOWN_OP;
        }
    }

    /**
     * Custom data of the boxes (PIDs 25, 65) and SES818 (75). Header 05 is the wallpaper upload.
     * Any other header: {h, FF} asks for the value last set under h (default {h, 0}); anything else
     * sets it. Either way the headset reports the value back under the same header.
     */
    private List<byte[]> onCustom(byte[] data) {
        List<byte[]> replies = new ArrayList<>();
        if (data.length == 0) return replies;
        int header = data[0] & 0xFF;
        if (header == 0x05) {
            replies.add(onWallpaper(data));
        } else if (data.length == 2 && (data[1] & 0xFF) == 0xFF) {
            byte[] value = customSettings.get(header);
            replies.add(value != null ? value.clone() : new byte[]{data[0], 0});
        } else {
            customSettings.put(header, data.clone());
            replies.add(data.clone());
        }
        return replies;
    }

    /**
     * The wallpaper upload: {05, 00, type, 00, length (3 bytes), CRC high, CRC low} with the CRC
     * over its first 7 bytes, then {05, up to 256 bytes, CRC high, CRC low} with the CRC over the
     * image bytes, then {05} to finish. The CRC is CRC-16/KERMIT. Each step is answered
     * {05, step (0 prepare, 1 data, 2 done), 1 ok or 0 refused, 0, 0, 0}.
     */
    private byte[] onWallpaper(byte[] d) {
        int step;
        boolean ok;
        if (d.length == 1) {
            step = WALLPAPER_DONE;
            ok = mWallpaperPhase == WALLPAPER_DATA && mWallpaperData.size() == mWallpaperLength;
            if (ok) {
                wallpapers.put(mWallpaperType, mWallpaperData.toByteArray());
            }
            mWallpaperPhase = WALLPAPER_DONE;
        } else if (mWallpaperPhase != WALLPAPER_DATA) {
            step = WALLPAPER_PREPARE;
            ok = d.length == 9 && d[1] == 0 && crc16Kermit(d, 0, 7) == (((d[7] & 0xFF) << 8) | (d[8] & 0xFF));
            if (ok) {
                mWallpaperPhase = WALLPAPER_DATA;
                mWallpaperType = d[2] & 0xFF;
                mWallpaperLength = ((d[4] & 0xFF) << 16) | ((d[5] & 0xFF) << 8) | (d[6] & 0xFF);
                mWallpaperData.reset();
            }
        } else {
            step = WALLPAPER_DATA;
            int length = d.length - 3;
            ok = length > 0 && mWallpaperData.size() + length <= mWallpaperLength
                    && crc16Kermit(d, 1, length) == (((d[d.length - 2] & 0xFF) << 8) | (d[d.length - 1] & 0xFF));
            if (ok) {
                mWallpaperData.write(d, 1, length);
            }
        }
        return new byte[]{0x05, (byte) step, (byte) (ok ? 1 : 0), 0, 0, 0};
    }

    private int fileStart(byte[] p, ByteArrayOutputStream reply) {
        if (p.length < 14 || p.length < 14 + (p[13] & 0xFF)) return STATUS_BAD_PARAM;
        int size = readInt(p, 5);
        if (readInt(p, 0) != STORAGE_HANDLER || size <= 0) return STATUS_BAD_PARAM;
        mFileName = new String(p, 14, p[13] & 0xFF, StandardCharsets.UTF_8);
        mFileSize = size;
        mFileCrc = readInt(p, 9);
        mFileData.reset();
        mFileReceiving = true;
        reply.write(FILE_BLOCK_SIZE >> 8);
        reply.write(FILE_BLOCK_SIZE & 0xFF);
        return STATUS_OK;
    }

    private int fileData(byte[] p) {
        if (!mFileReceiving || p.length < 4 || readInt(p, 0) != mFileData.size()
                || mFileData.size() + p.length - 4 > mFileSize) {
            return STATUS_BAD_PARAM;
        }
        mFileData.write(p, 4, p.length - 4);
        return STATUS_OK;
    }

    private int fileEnd() {
        if (!mFileReceiving) return STATUS_BAD_PARAM;
        mFileReceiving = false;
        byte[] data = mFileData.toByteArray();
        if (data.length != mFileSize || crc32(data) != mFileCrc) return STATUS_CHECK_FAILED;
        files.put(mFileName, data);
        return STATUS_OK;
    }

    private int otaStart(byte[] p, ByteArrayOutputStream reply) {
        if (p.length < 8 || readInt(p, 0) <= 0) return STATUS_BAD_PARAM;
        otaExpected = readInt(p, 0);
        mOtaCrc = readInt(p, 4);
        otaReceived = 0;
        mOtaData.reset();
        otaState = OTA_RECEIVING;
        reply.write(OTA_BLOCK_SIZE >> 8);
        reply.write(OTA_BLOCK_SIZE & 0xFF);
        return STATUS_OK;
    }

    private int otaData(byte[] p) {
        if (otaState != OTA_RECEIVING || p.length < 4 || readInt(p, 0) != otaReceived
                || otaReceived + p.length - 4 > otaExpected) {
            return STATUS_BAD_PARAM;
        }
        mOtaData.write(p, 4, p.length - 4);
        otaReceived = mOtaData.size();
        int failAt = otaFailAtPercent;
        if (failAt >= 0 && otaReceived * 100L >= (long) failAt * otaExpected) {
            otaState = OTA_FAILED;
            return STATUS_FAILED;
        }
        return STATUS_OK;
    }

    private int otaEnd() {
        if (otaState != OTA_RECEIVING) return STATUS_BAD_PARAM;
        if (otaReceived != otaExpected || crc32(mOtaData.toByteArray()) != mOtaCrc) {
            otaState = OTA_FAILED;
            return STATUS_CHECK_FAILED;
        }
        otaState = OTA_DONE;
        versionName = upgradeVersionName;
        return STATUS_OK;
    }

    private void broadcast(int op, byte[] params) {
        List<Channel> targets = new ArrayList<>();
        byte[] packet;
        synchronized (this) {
            packet = command(op, params);
            for (Channel channel : mChannels) {
                if (channel.mOpen && channel.mAuthed) {
                    targets.add(channel);
                }
            }
        }
        for (Channel channel : targets) {
            channel.mLink.send(packet);
        }
    }

    /** A packet the headset sends on its own, without asking for a response. */
    private synchronized byte[] command(int op, byte[] params) {
        byte[] body = new byte[1 + params.length];
        body[0] = (byte) mSn;
        mSn = (mSn + 1) & 0xFF;
        System.arraycopy(params, 0, body, 1, params.length);
        return packet(FLAG_COMMAND, op, body);
    }

    private static byte[] packet(int flag, int op, byte[] body) {
        byte[] packet = new byte[8 + body.length];
        packet[0] = (byte) 0xFE;
        packet[1] = (byte) 0xDC;
        packet[2] = (byte) 0xBA;
        packet[3] = (byte) flag;
        packet[4] = (byte) op;
        packet[5] = (byte) (body.length >> 8);
        packet[6] = (byte) body.length;
        System.arraycopy(body, 0, packet, 7, body.length);
        packet[packet.length - 1] = (byte) 0xEF;
        return packet;
    }

    private boolean hasVoiceMode(int mode) {
        for (int m : voiceModes) {
            if (m == mode) return true;
        }
        return false;
    }

    private void writeVoiceModes(ByteArrayOutputStream out) {
        out.write(voiceModes.length);
        for (int mode : voiceModes) {
            out.write(mode);
        }
    }

    private byte[] keyBytes() {
        synchronized (keySettings) {
            byte[] bytes = new byte[keySettings.size() * 3];
            for (int i = 0; i < keySettings.size(); i++) {
                int[] key = keySettings.get(i);
                bytes[i * 3] = (byte) key[0];
                bytes[i * 3 + 1] = (byte) key[1];
                bytes[i * 3 + 2] = (byte) key[2];
            }
            return bytes;
        }
    }

    private static void writeEq(ByteArrayOutputStream out, int mode, byte[] gains) {
        out.write(mode);
        out.write(gains.length);
        out.write(gains, 0, gains.length);
    }

    private static void attribute(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(type);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >> 24);
        out.write(value >> 16);
        out.write(value >> 8);
        out.write(value);
    }

    private static int crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }

    /** CRC-16/KERMIT: polynomial 0x1021 reflected (0x8408), initial 0, no final XOR. */
    private static int crc16Kermit(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A channel carried by BleSide, opened on the first bytes and again after a reset or a drop. */
    private static final class BleBridge implements BleSide.Link, Link {
        private final boolean mOta;
        private RcspSide mSide;
        private Channel mChannel;
        private List<byte[]> mAnswers;

        BleBridge(boolean ota) {
            mOta = ota;
        }

        @Override
        public synchronized List<byte[]> onData(byte[] data) {
            RcspSide side = get();
            if (mChannel == null || mSide != side || !mChannel.mOpen) {
                mSide = side;
                mChannel = side.open(side.mHeadset.bleMac, this);
            }
            List<byte[]> answers = new ArrayList<>();
            if (mChannel == null) return answers;
            mAnswers = answers;
            try {
                mChannel.write(data);
            } finally {
                mAnswers = null;
            }
            return answers;
        }

        @Override
        public void send(byte[] data) {
            synchronized (this) {
                if (mAnswers != null) {
                    mAnswers.add(data);
                    return;
                }
            }
            if (mOta) {
                BleSide.get().pushOta(data);
            } else {
                BleSide.get().push(data);
            }
        }

        @Override
        public void closed() {
            synchronized (this) {
                mChannel = null;
            }
            BleSide.get().dropLink();
        }
    }
}
