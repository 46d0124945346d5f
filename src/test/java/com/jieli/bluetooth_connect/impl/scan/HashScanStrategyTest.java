/*
 * Tests HashScanStrategy.parseData on adverts built with OtaScanStrategyTest.adv. Seven bytes with
 * a matching check byte are accepted, six more bytes are read as the reversed classic address, and
 * short data, a wrong check byte or an advert with no manufacturer data give null. HASH is shared
 * with MixScanStrategyTest.
 */
package com.jieli.bluetooth_connect.impl.scan;

import static com.jieli.bluetooth_connect.impl.scan.OtaScanStrategyTest.adv;
import static com.jieli.bluetooth_connect.impl.scan.OtaScanStrategyTest.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HashScanStrategyTest {

    /** vid, pid, uid, check byte (low byte of their sum), then the classic address 11:22:33:44:55:66 reversed. */
    static final byte[] HASH = {(byte) 0xD6, 0x05, 0x02, 0x00, 0x01, 0x00, (byte) 0xDE,
            0x66, 0x55, 0x44, 0x33, 0x22, 0x11};

    private BleScanMessage parse(byte[] manufacturerData) {
        return new HashScanStrategy().parseData(device(), adv(manufacturerData), -50, true);
    }

    @Test
    public void sevenBytesWithMatchingCheckAreAccepted() {
        // Only the first seven bytes: no address bytes follow, so no classic address is reported.
        BleScanMessage message = parse(Arrays.copyOf(HASH, 7));
        assertFalse(message.isOTA());
        assertNull(message.getEdrAddr());
    }

    @Test
    public void classicAddressIsReadWhenPresent() {
        assertEquals("11:22:33:44:55:66", parse(HASH).getEdrAddr());
    }

    @Test
    public void dataShorterThanSevenBytesIsRejected() {
        assertNull(parse(Arrays.copyOf(HASH, 6)));
    }

    @Test
    public void wrongCheckByteIsRejected() {
        byte[] data = HASH.clone();
        // The sum D6 + 05 + 02 + 00 + 01 + 00 is DE; raising the check byte to DF no longer
        // matches.
        data[6]++;
        assertNull(parse(data));
    }

    @Test
    public void advertWithoutManufacturerDataIsRejected() {
        // These three bytes are only the flags structure, with no 0xFF manufacturer record.
        assertNull(new HashScanStrategy().parseData(device(), new byte[]{0x02, 0x01, 0x06}, -50, true));
    }
}
