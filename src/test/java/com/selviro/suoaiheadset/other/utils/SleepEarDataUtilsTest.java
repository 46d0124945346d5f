/*
 * Checks the frames SleepEarDataUtils builds for the sleep earbuds and its parsing of their
 * replies, both with hand-made bytes and in round trips through the simulated earbuds. Every
 * MessageEvent posted on the default EventBus is collected, and parsed results are read from the
 * latest event of a given type. The sim.headset.pid property is set to -1 and the simulated
 * headset reset around each test, and CRCs are checked against an independent CRC-16/CCITT-FALSE
 * written here.
 */
package com.selviro.suoaiheadset.other.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sim.headset.BleSide;
import sim.headset.SimulatedHeadset;

/** Sleep earbud frames: FE, sn, cmd LE16, 01 00 00, length LE16, payload, CRC-16/CCITT-FALSE LE. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepEarDataUtilsTest {

    /**
     * 16-bit Bluetooth UUIDs fff0 and fff1 in the Bluetooth base UUID; writes to this service and
     * characteristic reach the simulated earbuds.
     */
    private static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000fff1-0000-1000-8000-00805f9b34fb";

    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        System.setProperty("sim.headset.pid", "-1");
        SimulatedHeadset.reset();
        // Registering makes onEvent receive every MessageEvent posted during the test; tearDown
        // unregisters so the default bus drops this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("sim.headset.pid");
        SimulatedHeadset.reset();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * The last match is kept, so the newest event of the type wins; null when none was posted.
     */
    private MessageEvent lastEvent(int type) {
        MessageEvent found = null;
        for (MessageEvent event : events) {
            if (event.type == type) {
                found = event;
            }
        }
        return found;
    }

    /**
     * Starts at 0xFFFF with polynomial 0x1021, most significant bit first and no final XOR; the
     * mask after each byte drops bits shifted past 16.
     */
    private static int ccittFalse(byte[] b, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    private static byte[] payloadOf(byte[] frame) {
        // Skips the 9 header bytes (FE, sn, two command bytes, three fixed bytes, two length
        // bytes) and the 2 CRC bytes at the end.
        return Arrays.copyOfRange(frame, 9, frame.length - 2);
    }

    @Test
    public void batteryQueryIsInfoCommandWithCcittFalseCrc() {
        byte[] frame = SleepEarDataUtils.getBatteryData();
        // 9 header bytes, a 2-byte payload and 2 CRC bytes make 13; bytes 2 to 10 hold command
        // 0x0010, the fixed 01 00 00, length 0x0002 and payload 01 00.
        assertEquals(13, frame.length);
        assertEquals((byte) 0xFE, frame[0]);
        assertArrayEquals(new byte[]{0x10, 0x00, 0x01, 0x00, 0x00, 0x02, 0x00, 0x01, 0x00}, Arrays.copyOfRange(frame, 2, 11));
        // The CRC covers bytes 0 to 10 and is stored low byte first.
        assertEquals(ccittFalse(frame, 11), (frame[11] & 0xFF) | (frame[12] & 0xFF) << 8);
    }

    @Test
    public void sequenceCountsToFifteenWithFlagClear() {
        int previous = SleepEarDataUtils.getDateData()[1];
        for (int i = 0; i < 20; i++) {
            int sn = SleepEarDataUtils.getDateData()[1];
            // The sequence byte wraps from 15 to 0, and 20 calls make sure the wrap is crossed.
            assertEquals((previous + 1) % 16, sn);
            previous = sn;
        }
    }

    @Test
    public void keyPayloadCarriesEarActionAndFunction() {
        // The payload ends with the entries 02 01 03 and 03 01 07, which carry the action 3 and
        // function 7 passed in.
        assertArrayEquals(new byte[]{0x00, 0x09, 0x01, 0x01, 0x02, 0x02, 0x01, 0x03, 0x03, 0x01, 0x07},
                payloadOf(SleepEarDataUtils.setKeyData(false, 3, 7)));
    }

    @Test
    public void nameIsSentAsUtf8() {
        byte[] frame = SleepEarDataUtils.setDeviceName("睡眠");
        byte[] name = "睡眠".getBytes(StandardCharsets.UTF_8);
        assertEquals(0x2B, frame[2]);
        // The length field holds the UTF-8 byte count of the name, not its character count.
        assertEquals(name.length, frame[7]);
        assertArrayEquals(name, payloadOf(frame));
        assertEquals(0, SleepEarDataUtils.setDeviceName("").length);
    }

    @Test
    public void batteryReplyKeepsLowSevenBits() {
        DeviceInfo info = new DeviceInfo();
        // Only the low seven bits of each level count, so 0xE4 (228) becomes 100, while 0x32 and
        // 0x14 give 50 and 20.
        SleepEarDataUtils.onReceiveData(new byte[]{(byte) 0xFE, 0, 0x10, 0, 1, 0, 0, 5, 0,
                0x01, 0x03, (byte) 0xE4, 0x32, 0x14, 0, 0}, info);
        assertEquals(100, info.getLeftBattery());
        assertEquals(50, info.getRightBattery());
        assertEquals(20, info.getCaseBattery());
        assertEquals(info, lastEvent(1007).data);
    }

    @Test
    public void frameOfElevenBytesIsIgnored() {
        DeviceInfo info = new DeviceInfo();
        info.setLeftBattery(33);
        // Eleven bytes are just header and CRC with no payload: the info keeps its value and no
        // event is posted.
        SleepEarDataUtils.onReceiveData(new byte[]{(byte) 0xFE, 0, 0x10, 0, 1, 0, 0, 0, 0, 0, 0}, info);
        assertEquals(33, info.getLeftBattery());
        assertTrue(events.isEmpty());
    }

    @Test
    public void earbudsAnswerBatteryQuery() {
        SimulatedHeadset headset = SimulatedHeadset.get();
        DeviceInfo info = new DeviceInfo();
        for (byte[] answer : BleSide.get().onWrite(SERVICE, WRITE, SleepEarDataUtils.getBatteryData())) {
            SleepEarDataUtils.onReceiveData(answer, info);
        }
        assertEquals(headset.leftBattery, info.getLeftBattery());
        assertEquals(headset.rightBattery, info.getRightBattery());
        assertEquals(headset.caseBattery, info.getCaseBattery());
    }

    @Test
    public void ancSetOnEarbudsIsReadBack() {
        BleSide earbuds = BleSide.get();
        // The answer to the set command is not parsed; only the answers to the following query
        // decide the reported mode.
        earbuds.onWrite(SERVICE, WRITE, SleepEarDataUtils.setAncModeData(true));
        for (byte[] answer : earbuds.onWrite(SERVICE, WRITE, SleepEarDataUtils.getAncModeData())) {
            SleepEarDataUtils.onReceiveData(answer, new DeviceInfo());
        }
        assertEquals(SleepEarDataUtils.SwitchMode.ON, lastEvent(1044).data);
    }

    @Test
    public void earbudsKeyReplyIsReported() {
        DeviceInfo info = new DeviceInfo();
        for (byte[] answer : BleSide.get().onWrite(SERVICE, WRITE, SleepEarDataUtils.getKeySettingData())) {
            SleepEarDataUtils.onReceiveData(answer, info);
        }
        assertEquals(info, lastEvent(1045).data);
    }
}
