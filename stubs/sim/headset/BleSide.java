// Stand-in for the headset's own BLE side: the custom GATT protocols of the products that SDKUtils reaches over
// FastBle (PIDs -1, 48, 51, 55, 61, 64). It parses the frames the app writes, keeps the state they read and change,
// and answers in the same formats. Two protocols ride on this link but have their headset side elsewhere: RCSP on
// the JieLi box (51, 55; every frame that is not a box frame) and JieLi OTA on the pens (any service but the pen's
// own); they are handed to the links registered with setRcspLink and setOtaLink.
package sim.headset;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class BleSide {

    /** The app's end of a link: the FastBle stand-in while connected. */
    public interface Listener {
        /** A notification from the headset; a null service means every subscription. */
        void onNotify(String serviceUuid, byte[] value);

        void onLinkLost();
    }

    /** The headset side of a protocol carried over this link; returns the frames it answers with. */
    public interface Link {
        List<byte[]> onData(byte[] data);
    }

    private static final String SLEEP_EAR_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String NZ05_SERVICE = "6e40fc00-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String PEN_SERVICE = "0000ae20-0000-1000-8000-00805f9b34fb";
    private static final int DEFAULT_MTU = 23;

    private static BleSide sInstance;
    private static volatile Link sRcspLink;
    private static volatile Link sOtaLink;

    /** The side of the current headset; a new one after SimulatedHeadset.reset(). */
    public static synchronized BleSide get() {
        SimulatedHeadset headset = SimulatedHeadset.get();
        if (sInstance == null || sInstance.headset != headset) {
            sInstance = new BleSide(headset);
        }
        return sInstance;
    }

    public static void setRcspLink(Link link) {
        sRcspLink = link;
    }

    public static void setOtaLink(Link link) {
        sOtaLink = link;
    }

    public final SimulatedHeadset headset;

    /** Largest MTU the headset accepts. */
    public volatile int maxMtu = 512;
    /** Pens only: the headset runs its loader, so the pen service is missing and only OTA is served. */
    public volatile boolean upgradeMode;
    /** Firmware version: sleep earbuds (info type 0x20) and pens (report 0x0B). */
    public volatile String firmwareVersion;

    // Sleep earbuds (-1)
    public volatile boolean ancOn;
    /** 0 Bluetooth, 1 local audio. */
    public volatile int bluetoothMode;
    public volatile int defaultBluetoothMode;
    public volatile boolean touchLock;
    public volatile int sleepAutoSwitch;
    /** Key functions by ear (1 left, 2 right) and action (2 double, 3 triple click). */
    public final int[][] keyFunctions = new int[3][4];
    /** Prompt tones by type, on or off. */
    public final Map<Integer, Boolean> tones = Collections.synchronizedMap(new TreeMap<>());

    // NZ05 (48)
    /** Four ASCII characters. */
    public volatile String caseVersion = "1.02";
    /** 0 off, 1 noise cancelling, 2 transparency. */
    public volatile int ancMode;
    /** Game (low latency) mode; NZ05 and JieLi box. */
    public volatile boolean gameMode;

    // JieLi box (51, 55)
    public final byte[] boxVersion = {1, 2, 3};
    public volatile int eqIndex;
    public final byte[] eqGains = new byte[10];

    // Recording pens (61, 64)
    /** Year, month, day, hour, minute, second of the last time sync, or null. */
    public volatile int[] clock;
    public volatile int totalKb = 8 * 1024 * 1024;
    public volatile int mic1 = 5;
    public volatile int mic2 = 5;
    /** Two bytes, or null when no password is set and any password passes. */
    public volatile byte[] password;
    /** Recording state as the app's OperateState: 0 running, 1 paused, 2 stopped. */
    public volatile int recordState = 2;
    private final List<PenFile> files = new ArrayList<>();

    private Listener listener;
    private int mtu = DEFAULT_MTU;
    private String otaService;
    private int sequence;

    private BleSide(SimulatedHeadset headset) {
        this.headset = headset;
        firmwareVersion = isPen() ? "V1.1.6" : "V1.0.0";
        resetKeys();
    }

    /** One recording on the pen. */
    public static final class PenFile {
        /** At most 18 ASCII characters. */
        public final String name;
        public final int seconds;
        public final byte[] data;

        public PenFile(String name, int seconds, byte[] data) {
            this.name = name;
            this.seconds = seconds;
            this.data = data;
        }
    }

    public synchronized void addFile(PenFile file) {
        files.add(file);
    }

    public synchronized List<PenFile> getFiles() {
        return new ArrayList<>(files);
    }

    // ---- link ----

    public synchronized void onConnected(Listener listener) {
        this.listener = listener;
        mtu = DEFAULT_MTU;
    }

    public synchronized void onDisconnected(Listener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
        mtu = DEFAULT_MTU;
    }

    /** Returns the MTU agreed: the lower of the request and maxMtu. */
    public synchronized int onMtu(int requested) {
        mtu = Math.min(requested, maxMtu);
        return mtu;
    }

    public synchronized boolean hasService(String serviceUuid) {
        if (!isBle()) {
            return false;
        }
        String own = ownService();
        if (own == null) {
            return true;
        }
        if (own.equalsIgnoreCase(serviceUuid)) {
            return !(isPen() && upgradeMode);
        }
        return isPen();
    }

    /** One written packet; returns the notifications that answer it, on the same service. */
    public synchronized List<byte[]> onWrite(String serviceUuid, String characteristicUuid, byte[] value) {
        if (value == null || value.length == 0 || !hasService(serviceUuid)) {
            return new ArrayList<>();
        }
        if (isBox()) {
            return isBoxFrame(value) ? onBoxFrame(value) : relay(sRcspLink, value);
        }
        if (!ownService().equalsIgnoreCase(serviceUuid)) {
            otaService = serviceUuid;
            return relay(sOtaLink, value);
        }
        switch (headset.pid) {
            case -1:
                return onSleepEarFrame(value);
            case 48:
                return onNz05Frame(value);
            default:
                return onPenFrame(value);
        }
    }

    /** Sends a notification on the product's own service (every subscription on the JieLi box). */
    public void push(byte[] value) {
        Listener target;
        synchronized (this) {
            target = listener;
        }
        if (target != null) {
            target.onNotify(ownService(), value);
        }
    }

    /** Sends a notification on the service the OTA link was last written on. */
    public void pushOta(byte[] value) {
        Listener target;
        String service;
        synchronized (this) {
            target = listener;
            service = otaService;
        }
        if (target != null && service != null) {
            target.onNotify(service, value);
        }
    }

    /** The headset reports its batteries by itself, in its product's format. */
    public void reportBattery() {
        int left = headset.leftBattery & 0x7F;
        int right = headset.rightBattery & 0x7F;
        int box = headset.caseBattery & 0x7F;
        switch (headset.pid) {
            case -1:
                push(sleepEarFrame(0x11, nextSequence() & 0x0F, new byte[]{1, 3, (byte) left, (byte) right, (byte) box}));
                break;
            case 48:
                push(new byte[]{(byte) 0xFB, 0x03, 0x03, 0x00, (byte) left, (byte) right});
                push(new byte[]{(byte) 0x94, (byte) box});
                break;
            case 51:
            case 55:
                push(boxFrame(0x01A4, nextSequence(), new byte[]{(byte) box, (byte) left, (byte) right}));
                break;
            case 61:
            case 64:
                push(penFrame(new byte[]{0x00, 0x04, (byte) left}));
                break;
            default:
                break;
        }
    }

    /** Pens: a recording started or stopped on the pen itself (its button), reported with the file's name. */
    public void reportRecording(String fileName, boolean started) {
        recordState = started ? 0 : 2;
        push(penFrame(started ? ByteBuffer.allocate(20).put((byte) 0x01).put((byte) 0x06).put(name18(fileName)).array()
                : new byte[]{0x01, 0x08}));
    }

    /** The headset drops the link, as when it goes out of range. */
    public void dropLink() {
        Listener target;
        synchronized (this) {
            target = listener;
        }
        if (target != null) {
            target.onLinkLost();
        }
    }

    private boolean isBle() {
        int pid = headset.pid;
        return pid == -1 || pid == 48 || isBox() || isPen();
    }

    private boolean isBox() {
        return headset.pid == 51 || headset.pid == 55;
    }

    private boolean isPen() {
        return headset.pid == 61 || headset.pid == 64;
    }

    /** The product's own GATT service; null on the JieLi box, whose service carries RCSP too. */
    private String ownService() {
        switch (headset.pid) {
            case -1:
                return SLEEP_EAR_SERVICE;
            case 48:
                return NZ05_SERVICE;
            case 61:
            case 64:
                return PEN_SERVICE;
            default:
                return null;
        }
    }

    private static List<byte[]> relay(Link link, byte[] value) {
        List<byte[]> answers = link == null ? null : link.onData(value);
        return answers == null ? new ArrayList<>() : answers;
    }

    private synchronized int nextSequence() {
        return sequence++ & 0xFFFF;
    }

    // ---- sleep earbuds (-1): FE, sn, cmd LE16, 01 00 00, len LE16, payload, CRC-16/CCITT-FALSE LE ----

    private List<byte[]> onSleepEarFrame(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        if (f.length < 11 || f[0] != (byte) 0xFE || u16le(f, 7) != f.length - 11
                || u16le(f, f.length - 2) != crc16(f, f.length - 2, 0xFFFF)) {
            return out;
        }
        int cmd = u16le(f, 2);
        int sn = (f[1] & 0x0F) | 0x80;
        byte[] p = Arrays.copyOfRange(f, 9, f.length - 2);
        int type = p.length > 0 ? p[0] : -1;
        int value = p.length > 2 ? p[2] & 0xFF : -1;
        switch (cmd) {
            case 0x10:
                for (int i = 0; i + 1 < p.length; i += 2 + (p[i + 1] & 0xFF)) {
                    byte[] info = sleepEarInfo(p[i]);
                    if (info != null) {
                        out.add(sleepEarFrame(0x10, sn, info));
                    }
                }
                break;
            case 0x2C:
                if (p.length > 0) {
                    ancOn = p[0] == 1;
                }
                break;
            case 0x41:
                if (type == 1) {
                    out.add(sleepEarFrame(cmd, sn, new byte[]{1, 1, (byte) bluetoothMode}));
                } else if (type == 2 && value >= 0) {
                    bluetoothMode = value;
                } else if (type == 3 && value >= 0) {
                    defaultBluetoothMode = value;
                }
                break;
            case 0x22: {
                int ear = -1;
                int action = -1;
                int function = -1;
                for (int i = 2; i + 2 < p.length; i += 2 + (p[i + 1] & 0xFF)) {
                    if (p[i] == 1) {
                        ear = p[i + 2];
                    } else if (p[i] == 2) {
                        action = p[i + 2];
                    } else if (p[i] == 3) {
                        function = p[i + 2] & 0xFF;
                    }
                }
                if (ear >= 1 && ear <= 2 && action >= 2 && action <= 3 && function >= 0) {
                    keyFunctions[ear][action] = function;
                }
                break;
            }
            case 0x49:
                if (type == 1) {
                    out.add(sleepEarFrame(cmd, sn, new byte[]{1, 1, (byte) (touchLock ? 1 : 0)}));
                } else if (type == 2) {
                    touchLock = !touchLock;
                } else if (type == 3) {
                    resetKeys();
                }
                break;
            case 0x2B:
                headset.deviceName = new String(p, StandardCharsets.UTF_8);
                break;
            case 0x4A:
                if (type == 1 && p.length >= 2) {
                    int n = (p.length - 2) / 2;
                    ByteBuffer answer = ByteBuffer.allocate(2 + 3 * n).put((byte) 1).put((byte) n);
                    for (int i = 0; i < n; i++) {
                        int tone = p[2 + 2 * i];
                        Boolean on = tones.get(tone);
                        answer.put((byte) tone).put((byte) 1).put((byte) (on == null || on ? 1 : 0));
                    }
                    out.add(sleepEarFrame(cmd, sn, answer.array()));
                } else if (type == 2) {
                    for (int i = 2; i + 2 < p.length; i += 3) {
                        tones.put((int) p[i], p[i + 2] == 1);
                    }
                }
                break;
            case 0x50:
                if (type == 1) {
                    out.add(sleepEarFrame(cmd, sn, new byte[]{1, 1, (byte) sleepAutoSwitch}));
                } else if (type == 2 && value >= 0) {
                    sleepAutoSwitch = value;
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** The TLV that answers an info query, or null for types the earbuds do not report. */
    private byte[] sleepEarInfo(byte type) {
        switch (type) {
            case 0x01:
                return new byte[]{1, 3, (byte) (headset.leftBattery & 0x7F), (byte) (headset.rightBattery & 0x7F),
                        (byte) (headset.caseBattery & 0x7F)};
            case 0x0A:
                return new byte[]{0x0A, 1, (byte) (ancOn ? 1 : 0)};
            case 0x05: {
                ByteBuffer keys = ByteBuffer.allocate(2 + 4 * 9).put((byte) 0x05).put((byte) (4 * 9));
                for (int ear = 1; ear <= 2; ear++) {
                    for (int action = 2; action <= 3; action++) {
                        keys.put(new byte[]{1, 1, (byte) ear, 2, 1, (byte) action, 3, 1, (byte) keyFunctions[ear][action]});
                    }
                }
                return keys.array();
            }
            case 0x20: {
                byte[] text = firmwareVersion.getBytes(StandardCharsets.US_ASCII);
                ByteBuffer version = ByteBuffer.allocate(2 + text.length).put((byte) 0x20).put((byte) text.length);
                return version.put(text).array();
            }
            default:
                return null;
        }
    }

    /** Double click plays or pauses, triple click switches noise cancelling, on both ears. */
    private void resetKeys() {
        for (int ear = 1; ear <= 2; ear++) {
            keyFunctions[ear][2] = 0x01;
            keyFunctions[ear][3] = 0x07;
        }
    }

    static byte[] sleepEarFrame(int cmd, int sn, byte[] payload) {
        ByteBuffer frame = ByteBuffer.allocate(11 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 0xFE).put((byte) sn).putShort((short) cmd).put((byte) 1).put((byte) 0).put((byte) 0);
        frame.putShort((short) payload.length).put(payload);
        frame.putShort((short) crc16(frame.array(), frame.position(), 0xFFFF));
        return frame.array();
    }

    // ---- NZ05 (48): one-byte queries; the earbuds report their state as FB, sub, len, 00, values ----

    private List<byte[]> onNz05Frame(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        int cmd = f[0] & 0xFF;
        if (cmd == 0x03 && f.length == 2 && f[1] == 0x00) {
            // Asked for its functions, the headset reports the state of each: batteries, ANC, game mode.
            out.add(new byte[]{(byte) 0xFB, 0x03, 0x03, 0x00,
                    (byte) (headset.leftBattery & 0x7F), (byte) (headset.rightBattery & 0x7F)});
            out.add(new byte[]{(byte) 0xFB, 0x05, 0x02, 0x00, (byte) ancMode});
            out.add(new byte[]{(byte) 0xFB, 0x07, 0x02, 0x00, (byte) (gameMode ? 1 : 0)});
        } else if (cmd == 0x14 && f.length == 1) {
            out.add(new byte[]{(byte) 0x94, (byte) (headset.caseBattery & 0x7F)});
        } else if (cmd == 0x1F && f.length == 1) {
            byte[] text = Arrays.copyOf(caseVersion.getBytes(StandardCharsets.US_ASCII), 4);
            out.add(new byte[]{(byte) 0x9F, text[0], text[1], text[2], text[3]});
        }
        return out;
    }

    // ---- JieLi box (51, 55): 11 00 cmd16 len16 seq16 xor, data; answers 01 00 with the same layout ----

    private static boolean isBoxFrame(byte[] f) {
        return f.length >= 9 && f[0] == 0x11 && f[1] == 0x00 && u16be(f, 4) == f.length - 9
                && f[8] == xor(f, 8);
    }

    private List<byte[]> onBoxFrame(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        int cmd = u16be(f, 2);
        int seq = u16be(f, 6);
        byte[] data = Arrays.copyOfRange(f, 9, f.length);
        switch (cmd) {
            case 0x004E:
                out.add(boxFrame(cmd, seq, new byte[]{0, boxVersion[0], boxVersion[1], boxVersion[2],
                        (byte) headset.leftBattery, 0, 0, 0, (byte) headset.rightBattery, (byte) headset.caseBattery}));
                break;
            case 0x006C:
                out.add(boxFrame(cmd, seq, new byte[]{(byte) (gameMode ? 1 : 0)}));
                break;
            case 0x006B:
                if (data.length >= 1) {
                    gameMode = data[0] == 1;
                }
                out.add(boxFrame(cmd, seq, new byte[]{(byte) (data.length >= 1 ? 0 : 1)}));
                break;
            case 0x0054: {
                byte[] eq = new byte[11];
                eq[0] = (byte) eqIndex;
                System.arraycopy(eqGains, 0, eq, 1, 10);
                out.add(boxFrame(cmd, seq, eq));
                break;
            }
            case 0x0053:
                if (data.length == 11) {
                    eqIndex = data[0];
                    System.arraycopy(data, 1, eqGains, 0, 10);
                }
                out.add(boxFrame(cmd, seq, new byte[]{(byte) (data.length == 11 ? 0 : 1)}));
                break;
            default:
                break;
        }
        return out;
    }

    static byte[] boxFrame(int cmd, int seq, byte[] data) {
        byte[] frame = new byte[9 + data.length];
        frame[0] = 0x01;
        frame[1] = 0x00;
        frame[2] = (byte) (cmd >> 8);
        frame[3] = (byte) cmd;
        frame[4] = (byte) (data.length >> 8);
        frame[5] = (byte) data.length;
        frame[6] = (byte) (seq >> 8);
        frame[7] = (byte) seq;
        frame[8] = xor(frame, 8);
        System.arraycopy(data, 0, frame, 9, data.length);
        return frame;
    }

    // ---- recording pens (61, 64): 5A, seq, CRC-16/XMODEM LE over (len LE16, data), len LE16, data ----

    private List<byte[]> onPenFrame(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        if (f.length < 8 || f[0] != 0x5A || u16le(f, 4) != f.length - 6
                || u16le(f, 2) != crc16(Arrays.copyOfRange(f, 4, f.length), f.length - 4, 0)) {
            return out;
        }
        int type = f[6];
        int cmd = f[7] & 0xFF;
        ByteBuffer args = ByteBuffer.wrap(f, 8, f.length - 8).slice();
        if (type == 0x00) {
            if (cmd == 0x00 && args.remaining() >= 7) {
                args.order(ByteOrder.LITTLE_ENDIAN);
                int year = args.getShort() & 0xFFFF;
                clock = new int[]{year, args.get(), args.get(), args.get(), args.get(), args.get()};
                // Once its clock is set, the pen reports battery, storage and firmware version.
                out.add(penFrame(new byte[]{0x00, 0x04, (byte) (headset.leftBattery & 0x7F)}));
                out.add(penFrame(ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
                        .put((byte) 0x00).put((byte) 0x02).putInt(usedKb()).putInt(totalKb).array()));
                byte[] version = firmwareVersion.getBytes(StandardCharsets.US_ASCII);
                out.add(penFrame(ByteBuffer.allocate(2 + version.length).put((byte) 0x00).put((byte) 0x0B)
                        .put(version).array()));
            } else if (cmd == 0x1E && args.remaining() >= 2) {
                byte[] given = {args.get(), args.get()};
                int result = password == null || Arrays.equals(password, given) ? 0 : 2;
                out.add(penFrame(new byte[]{0x00, 0x1E, (byte) result}));
            } else if (cmd == 0x11 && args.remaining() >= 1) {
                mic1 = args.get();
            } else if (cmd == 0x13 && args.remaining() >= 1) {
                mic2 = args.get();
            }
        } else if (type == 0x01) {
            if (cmd == 0x03 && args.remaining() >= 1) {
                recordState = args.get();
                out.add(penFrame(new byte[]{0x01, 0x04, (byte) recordState}));
            }
        } else if (type == 0x02) {
            if (cmd == 0x02 && args.remaining() >= 24) {
                int offset = args.getInt();
                export(name(args), offset, out);
            } else if (cmd == 0x08 && args.remaining() >= 4) {
                int count = args.order(ByteOrder.LITTLE_ENDIAN).getInt();
                boolean deleted = false;
                for (int i = 0; i < count && args.remaining() >= 20; i++) {
                    deleted |= remove(name(args));
                }
                if (deleted) {
                    out.add(penFrame(new byte[]{0x02, 0x22}));
                }
            } else if (cmd == 0x20 && args.remaining() >= 8) {
                args.order(ByteOrder.LITTLE_ENDIAN);
                out.add(fileList(args.getInt(), args.getInt()));
            }
        }
        return out;
    }

    /** Start report with the name, the data in pieces that fit the MTU, then the result (0 done, 1 no such file, 2 bad offset). */
    private void export(String name, int offset, List<byte[]> out) {
        PenFile file = find(name);
        if (file == null) {
            out.add(penFrame(new byte[]{0x02, 0x05, 0x01}));
            return;
        }
        if (offset < 0 || offset > file.data.length) {
            out.add(penFrame(new byte[]{0x02, 0x05, 0x02}));
            return;
        }
        out.add(penFrame(ByteBuffer.allocate(20).put((byte) 0x02).put((byte) 0x03).put(name18(file.name)).array()));
        int piece = Math.max(1, Math.min(256, mtu - 3 - 8));
        for (int from = offset; from < file.data.length; from += piece) {
            byte[] chunk = Arrays.copyOfRange(file.data, from, Math.min(file.data.length, from + piece));
            out.add(penFrame(ByteBuffer.allocate(2 + chunk.length).put((byte) 0x02).put((byte) 0x04).put(chunk).array()));
        }
        out.add(penFrame(new byte[]{0x02, 0x05, 0x00}));
    }

    /** Records index..index+size-1: count LE32, then time LE32, size LE32, name (18 bytes) and 2 spare bytes each. */
    private byte[] fileList(int index, int size) {
        int from = Math.max(0, Math.min(index, files.size()));
        int to = Math.max(from, Math.min(files.size(), from + Math.max(0, size)));
        ByteBuffer list = ByteBuffer.allocate(6 + 28 * (to - from)).order(ByteOrder.LITTLE_ENDIAN);
        list.put((byte) 0x02).put((byte) 0x21).putInt(to - from);
        for (PenFile file : files.subList(from, to)) {
            list.putInt(file.seconds).putInt(file.data.length).put(name18(file.name)).putShort((short) 0);
        }
        return penFrame(list.array());
    }

    private int usedKb() {
        int kb = 0;
        for (PenFile file : files) {
            kb += (file.data.length + 1023) / 1024;
        }
        return kb;
    }

    private PenFile find(String name) {
        for (PenFile file : files) {
            if (file.name.equals(name)) {
                return file;
            }
        }
        return null;
    }

    private boolean remove(String name) {
        for (Iterator<PenFile> it = files.iterator(); it.hasNext(); ) {
            if (it.next().name.equals(name)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Reads a 20-byte, zero-padded name. */
    private static String name(ByteBuffer buffer) {
        byte[] raw = new byte[20];
        buffer.get(raw);
        int end = 0;
        while (end < raw.length && raw[end] != 0) {
            end++;
        }
        return new String(raw, 0, end, StandardCharsets.US_ASCII);
    }

    private static byte[] name18(String name) {
        return Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 18);
    }

    private byte[] penFrame(byte[] data) {
        ByteBuffer body = ByteBuffer.allocate(2 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        body.putShort((short) data.length).put(data);
        ByteBuffer frame = ByteBuffer.allocate(6 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 0x5A).put((byte) nextSequence());
        frame.putShort((short) crc16(body.array(), body.capacity(), 0)).put(body.array());
        return frame.array();
    }

    // ---- helpers ----

    private static int u16le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int u16be(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | (b[at + 1] & 0xFF);
    }

    private static byte xor(byte[] b, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= b[i];
        }
        return x;
    }

    /** CRC-16, polynomial 0x1021, no reflection: init 0xFFFF is CCITT-FALSE, init 0 is XMODEM. */
    static int crc16(byte[] b, int length, int init) {
        int crc = init;
        for (int i = 0; i < length; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
