// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The manufacturer data (company id 47138, 0xB822) that the earbuds advertise:
 * type (1 = earbuds), agent id, brand id, product id (signed LE16), classic address (6 bytes, in
 * display order), licence (1-byte length, UTF-8), name (1-byte length, UTF-8).
 */
public class DeviceBeacon {

    public static final int TYPE_EARBUDS = 1;

    private final int agentId;
    private final int brandId;
    private final int productId;
    private final String license;
    private final String name;

    protected DeviceBeacon(int agentId, int brandId, int productId, String license, String name) {
        this.agentId = agentId;
        this.brandId = brandId;
        this.productId = productId;
        this.license = license;
        this.name = name;
    }

    public static boolean isDeviceBeacon(byte[] data) {
        return parse(data) != null;
    }

    /** The beacon in data, or null if data is not one. */
    public static DeviceBeacon getDeviceBeacon(byte[] data) {
        return parse(data);
    }

    private static DeviceBeacon parse(byte[] data) {
        if (data == null || data.length < 13 || data[0] != TYPE_EARBUDS) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        buffer.get();
        int agentId = buffer.get() & 0xFF;
        int brandId = buffer.get() & 0xFF;
        int productId = buffer.getShort();
        byte[] mac = new byte[6];
        buffer.get(mac);
        String license = readString(buffer);
        String name = license == null ? null : readString(buffer);
        if (name == null) {
            return null;
        }
        StringBuilder address = new StringBuilder();
        for (byte b : mac) {
            if (address.length() > 0) {
                address.append(':');
            }
            address.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return new EarbudsBeacon(agentId, brandId, productId, license, name, address.toString());
    }

    private static String readString(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            return null;
        }
        int length = buffer.get() & 0xFF;
        if (buffer.remaining() < length) {
            return null;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public int getAgentId() {
        return agentId;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getProductId() {
        return productId;
    }

    public String getLicense() {
        return license;
    }

    public String getName() {
        return name;
    }
}
