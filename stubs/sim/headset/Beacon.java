// Stand-in for the headset's BLE advertisement: the beacon bytes the simulated headset advertises.
package sim.headset;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Manufacturer data under company id 47138 (0xB822): type 1 (earbuds), agent id, brand id,
 * product id (signed LE16), classic address (6 bytes, display order), licence (1-byte length,
 * UTF-8), name (1-byte length, UTF-8).
 */
public final class Beacon {

    public static final int MANUFACTURER_ID = 47138;
    public static final int TYPE_EARBUDS = 1;
    public static final int AGENT_ID = 0;
    public static final int BRAND_ID = 9;

    private Beacon() {
    }

    /** The headset's own beacon: agent 0, brand 9, its PID, classic address, licence and name. */
    public static byte[] manufacturerData(SimulatedHeadset headset) {
        return manufacturerData(AGENT_ID, BRAND_ID, headset.pid, headset.classicMac, headset.license,
                headset.deviceName);
    }

    public static byte[] manufacturerData(int agentId, int brandId, int pid, String classicMac, String license,
                                          String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(TYPE_EARBUDS);
        out.write(agentId);
        out.write(brandId);
        out.write(pid);
        out.write(pid >> 8);
        String[] parts = classicMac.split(":");
        if (parts.length != 6) {
            throw new IllegalArgumentException("not a MAC address: " + classicMac);
        }
        for (String part : parts) {
            out.write(Integer.parseInt(part, 16));
        }
        writeString(out, license);
        writeString(out, name);
        return out.toByteArray();
    }

    /**
     * A whole advertisement (AD structures: flags, then the manufacturer data with its company id),
     * as a scan record carries it.
     */
    public static byte[] advertisement(byte[] manufacturerData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(manufacturerData.length + 3);
        out.write(0xFF);
        out.write(MANUFACTURER_ID & 0xFF);
        out.write(MANUFACTURER_ID >> 8);
        out.write(manufacturerData, 0, manufacturerData.length);
        return out.toByteArray();
    }

    public static byte[] advertisement(SimulatedHeadset headset) {
        return advertisement(manufacturerData(headset));
    }

    private static void writeString(ByteArrayOutputStream out, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 255) {
            throw new IllegalArgumentException("longer than 255 bytes: " + value);
        }
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
