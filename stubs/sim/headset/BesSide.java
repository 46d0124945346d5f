// Stand-in for the headset's BES upgrade service (PID 54), reached over SPP: it answers the app's BesOtaService
// frames (command, length LE16, payload) with its version, takes the offered image in acknowledged packets and
// checks it against the offered size and CRC-32. serve() runs it on a pair of streams, such as the two ends of the
// RFCOMM socket that the run harness bridges.
package sim.headset;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public final class BesSide {

    private static BesSide sInstance;

    /** The side of the current headset; a new one after SimulatedHeadset.reset(). */
    public static synchronized BesSide get() {
        SimulatedHeadset headset = SimulatedHeadset.get();
        if (sInstance == null || sInstance.headset != headset) {
            sInstance = new BesSide(headset);
        }
        return sInstance;
    }

    public final SimulatedHeadset headset;
    /** Reported as is, e.g. "00.6.18.". */
    public volatile String version = "00.6.18.";
    /** Refuses offers while either earbud is below this charge. */
    public volatile int minBattery = 20;

    private int expectedSize = -1;
    private int expectedCrc;
    private ByteArrayOutputStream image;
    private byte[] installed;

    private BesSide(SimulatedHeadset headset) {
        this.headset = headset;
    }

    /** The last image that passed its check, or null. */
    public synchronized byte[] getInstalledImage() {
        return installed;
    }

    /** Answers frames read from fromApp on toApp, on a daemon thread, until either stream closes. */
    public void serve(InputStream fromApp, OutputStream toApp) {
        Thread thread = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(fromApp);
                while (true) {
                    int cmd = in.readUnsignedByte();
                    int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    if (!headset.responsive) {
                        continue;
                    }
                    for (byte[] answer : onFrame(cmd, payload)) {
                        toApp.write(answer);
                    }
                    toApp.flush();
                }
            } catch (IOException e) {
                synchronized (this) {
                    image = null;
                    expectedSize = -1;
                }
            }
        }, "BesSide");
        thread.setDaemon(true);
        thread.start();
    }

    /** One frame from the app; returns the whole frames that answer it. */
    public synchronized List<byte[]> onFrame(int cmd, byte[] payload) {
        List<byte[]> out = new ArrayList<>();
        ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        switch (cmd) {
            case 0x01:
                out.add(frame(0x81, version.getBytes(StandardCharsets.US_ASCII)));
                break;
            case 0x02: {
                boolean charged = headset.leftBattery >= minBattery && headset.rightBattery >= minBattery;
                if (payload.length >= 8 && in.getInt(0) > 0 && charged) {
                    expectedSize = in.getInt(0);
                    expectedCrc = in.getInt(4);
                    image = new ByteArrayOutputStream();
                    out.add(frame(0x82, new byte[]{0}));
                } else {
                    out.add(frame(0x82, new byte[]{1}));
                }
                break;
            }
            case 0x03:
                if (image != null && payload.length >= 4 && in.getInt(0) == image.size()) {
                    image.write(payload, 4, payload.length - 4);
                }
                if (image != null) {
                    out.add(frame(0x83, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(image.size()).array()));
                }
                break;
            case 0x04: {
                boolean good = false;
                if (image != null) {
                    byte[] received = image.toByteArray();
                    CRC32 crc = new CRC32();
                    crc.update(received);
                    good = received.length == expectedSize && (int) crc.getValue() == expectedCrc;
                    if (good) {
                        installed = received;
                    }
                }
                image = null;
                expectedSize = -1;
                out.add(frame(0x84, new byte[]{(byte) (good ? 0 : 1)}));
                break;
            }
            case 0x05:
                image = null;
                expectedSize = -1;
                break;
            default:
                break;
        }
        return out;
    }

    private static byte[] frame(int cmd, byte[] payload) {
        return ByteBuffer.allocate(3 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) cmd).putShort((short) payload.length).put(payload).array();
    }
}
