/*
 * Tests OtaScanStrategy.parseData and supplies the adv and device helpers that the hash and mix
 * scan tests import. Version 1 adverts need the full field list, version 0 only the address;
 * short, truncated or wrongly flagged data gives null.
 */
package com.jieli.bluetooth_connect.impl.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OtaScanStrategyTest {

    /** vid D6 05, "JLOTA" reversed, version 1, address 11:22:33:44:55:66 reversed, uid, pid, type/version, count. */
    static final byte[] OTA_V1 = {(byte) 0xD6, 0x05, 'A', 'T', 'O', 'L', 'J', 0x01,
            0x66, 0x55, 0x44, 0x33, 0x22, 0x11, 0x01, 0x00, 0x02, 0x00, 0x23, 0x01};

    static byte[] adv(byte[] manufacturerData) {
        // Three bytes of flags structure plus a two-byte header (length, type) come before the
        // data, hence five extra bytes.
        byte[] adv = new byte[manufacturerData.length + 5];
        adv[0] = 0x02; // flags structure first
        adv[1] = 0x01;
        adv[2] = 0x06;
        // The record length counts the type byte plus the data, so 20 data bytes give 21.
        adv[3] = (byte) (manufacturerData.length + 1);
        // 0xFF marks manufacturer-specific data.
        adv[4] = (byte) 0xFF;
        System.arraycopy(manufacturerData, 0, adv, 5, manufacturerData.length);
        return adv;
    }

    static BluetoothDevice device() {
        // The scanning device's address differs from the one inside the adverts, so a reported
        // address must come from the advert data.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
    }

    private BleScanMessage parse(byte[] manufacturerData) {
        return new OtaScanStrategy().parseData(device(), adv(manufacturerData), -50, true);
    }

    @Test
    public void version1AdvertGivesOtaMessageWithItsBleAddress() {
        BleScanMessage message = parse(OTA_V1);
        assertTrue(message.isOTA());
        assertEquals("11:22:33:44:55:66", message.getOtaBleAddress());
    }

    @Test
    public void version0AdvertNeedsOnlyTheAddress() {
        // The first 14 bytes are vid (2), flag (5), version (1) and address (6); the version is
        // then set to 0.
        byte[] v0 = Arrays.copyOf(OTA_V1, 14);
        v0[7] = 0x00;
        BleScanMessage message = parse(v0);
        assertTrue(message.isOTA());
        assertEquals("11:22:33:44:55:66", message.getOtaBleAddress());
    }

    @Test
    public void dataShorterThanVidFlagAndVersionIsRejected() {
        // Seven bytes hold the vid and flag but no version byte.
        assertNull(parse(Arrays.copyOf(OTA_V1, 7)));
    }

    @Test
    public void truncatedVersion1AdvertIsRejected() {
        // Dropping only the last byte is enough to reject a version 1 advert.
        assertNull(parse(Arrays.copyOf(OTA_V1, OTA_V1.length - 1)));
    }

    @Test
    public void otherFlagIsRejected() {
        byte[] other = OTA_V1.clone();
        // Index 2 is the first flag byte, 'A' of the reversed flag.
        other[2] = 'X';
        assertNull(parse(other));
    }
}
