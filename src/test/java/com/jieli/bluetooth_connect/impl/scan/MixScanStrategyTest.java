/*
 * Each bit of the MixScanStrategy argument selects a parser, as these tests show: 0 reports every
 * device, 1 matches a flag in the manufacturer data, 2 the hash advert, 4 the OTA advert and 8
 * classic results only. Combined bits try each selected parser, and -1 accepts the OTA, hash and
 * flagged adverts. ble feeds a BLE advert, classic an empty advert marked as a classic result.
 */
package com.jieli.bluetooth_connect.impl.scan;

import static com.jieli.bluetooth_connect.impl.scan.HashScanStrategyTest.HASH;
import static com.jieli.bluetooth_connect.impl.scan.OtaScanStrategyTest.OTA_V1;
import static com.jieli.bluetooth_connect.impl.scan.OtaScanStrategyTest.adv;
import static com.jieli.bluetooth_connect.impl.scan.OtaScanStrategyTest.device;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MixScanStrategyTest {
    /**
     * Starts 10 20, so it is neither an OTA nor a hash advert; it is accepted only through the
     * "SUO" flag or mode 0.
     */
    private static final byte[] FLAGGED = {0x10, 0x20, 'S', 'U', 'O', 0x30};
    private static final byte[] NO_ADV = new byte[0];

    private static BleScanMessage ble(MixScanStrategy strategy, byte[] manufacturerData) {
        return strategy.parseData(device(), adv(manufacturerData), -60, true);
    }

    private static BleScanMessage classic(MixScanStrategy strategy) {
        // The final false marks the result as classic, with an empty advert.
        return strategy.parseData(device(), NO_ADV, -60, false);
    }

    @Test
    public void zeroReportsEveryDevice() {
        MixScanStrategy strategy = new MixScanStrategy(0);
        assertNotNull(ble(strategy, FLAGGED));
        assertNotNull(classic(strategy));
    }

    @Test
    public void bit4ParsesOtaAdvertsOnly() {
        MixScanStrategy strategy = new MixScanStrategy(4);
        assertTrue(ble(strategy, OTA_V1).isOTA());
        // With only bit 4 set the hash advert and classic results are rejected.
        assertNull(ble(strategy, HASH));
        assertNull(classic(strategy));
    }

    @Test
    public void bit2ParsesHashAdvertsOnly() {
        MixScanStrategy strategy = new MixScanStrategy(2);
        assertFalse(ble(strategy, HASH).isOTA());
        assertNull(ble(strategy, OTA_V1));
    }

    @Test
    public void bit1MatchesTheFlagInManufacturerData() {
        // The flag "SUO" is found inside FLAGGED's manufacturer data; OTA_V1 does not contain it.
        MixScanStrategy strategy = new MixScanStrategy(1, new ScanStrategy.Param().setFlag("SUO"));
        assertNotNull(ble(strategy, FLAGGED));
        assertNull(ble(strategy, OTA_V1));
    }

    @Test
    public void bit8ReportsClassicResultsOnly() {
        MixScanStrategy strategy = new MixScanStrategy(8);
        assertNotNull(classic(strategy));
        assertNull(ble(strategy, FLAGGED));
    }

    @Test
    public void combinedBitsTryEachStrategy() {
        // 4 | 2 is 6: OTA and hash adverts pass, classic results do not.
        MixScanStrategy strategy = new MixScanStrategy(4 | 2);
        assertTrue(ble(strategy, OTA_V1).isOTA());
        assertNotNull(ble(strategy, HASH));
        assertNull(classic(strategy));
    }

    @Test
    public void minusOneUsesTheJieLiStrategy() {
        MixScanStrategy strategy = new MixScanStrategy(-1, new ScanStrategy.Param().setFlag("SUO"));
        assertTrue(ble(strategy, OTA_V1).isOTA());
        assertNotNull(ble(strategy, HASH));
        assertNotNull(ble(strategy, FLAGGED));
        // Unlike 0, -1 still rejects manufacturer data that matches no parser and lacks the flag.
        assertNull(ble(strategy, new byte[]{0x10, 0x20}));
    }
}
