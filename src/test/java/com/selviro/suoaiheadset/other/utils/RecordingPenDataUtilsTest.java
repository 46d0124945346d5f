/*
 * Checks RecordingPenDataUtils in both directions. Builders make frames with 0x5A, a sequence
 * byte, the CRC at bytes 2 and 3, the length at 4 and 5, and the data from byte 6. onReceiveData
 * turns pen frames into DeviceInfo fields and EventBus MessageEvents: 1007 for battery, 1034 for
 * the password result and 1021 for the file list. setUp pins the simulated headset to PID 61 and
 * registers the test on EventBus; tearDown undoes both. The last test asks BleSide's pen for its
 * file list and feeds every reply back through the parser.
 */
package com.selviro.suoaiheadset.other.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selviro.suoaiheadset.other.bean.AudioInfo;
import com.selviro.suoaiheadset.other.bean.AudioListInfo;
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

/** Pen frames: 5A, sequence, CRC-16/XMODEM (LE) over length and data, length (LE), data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordingPenDataUtilsTest {

    /**
     * BleSide.onWrite takes this service and characteristic to reach the pen's write handler.
     */
    private static final String PEN_SERVICE = "0000ae20-0000-1000-8000-00805f9b34fb";
    private static final String PEN_WRITE = "0000ae21-0000-1000-8000-00805f9b34fb";

    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        System.setProperty("sim.headset.pid", "61");
        SimulatedHeadset.reset();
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
     * Skips the 6 header bytes: marker, sequence, two CRC bytes and two length bytes.
     */
    private static byte[] dataOf(byte[] frame) {
        return Arrays.copyOfRange(frame, 6, frame.length);
    }

    /**
     * Returns the last matching event, so a later event of the same type replaces an earlier one.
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

    @Test
    public void crcIsXmodem() {
        // 0x31C3 is the standard CRC-16/XMODEM check value for the ASCII digits 1 to 9.
        assertEquals(0x31C3, RecordingPenDataUtils.calculate("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void frameCarriesCrcOfLengthAndDataThenLengthAndData() {
        byte[] frame = RecordingPenDataUtils.setMic1(7);
        // 9 bytes are the 6 header bytes plus data 00 11 07; the length field reads 03 00 in
        // little-endian.
        assertEquals(9, frame.length);
        assertEquals(0x5A, frame[0]);
        // XMODEM of 03 00 00 11 07 is 0xAE77
        assertArrayEquals(new byte[]{0x77, (byte) 0xAE, 0x03, 0x00, 0x00, 0x11, 0x07}, Arrays.copyOfRange(frame, 2, 9));
    }

    @Test
    public void sequenceRunsUpAndRepeatsFfAtEveryWrap() {
        // 600 calls cover at least two wraps of a cycle that runs 0 to FF and then FF again.
        int[] seq = new int[600];
        for (int i = 0; i < seq.length; i++) {
            // Each getBattery call uses up one sequence number; masking with 0xFF reads it
            // unsigned.
            seq[i] = RecordingPenDataUtils.getBattery()[1] & 0xFF;
        }
        int doubles = 0;
        for (int i = 1; i < seq.length; i++) {
            // After any value except FF, the next one must be one higher.
            if (seq[i - 1] != 0xFF) {
                assertEquals(seq[i - 1] + 1, seq[i]);
            } else if (seq[i] == 0xFF) {
                doubles++;
                if (i + 1 < seq.length) {
                    assertEquals(0, seq[i + 1]);
                }
            } else {
                // An FF that is not repeated goes straight to 0.
                assertEquals(0, seq[i]);
            }
        }
        assertTrue(doubles >= 2);
    }

    @Test
    public void emptiedBuilderSendsHeaderOnly() {
        // The length is 00 00, and XMODEM starts from 0, so its CRC over two zero bytes is also 0;
        // this gives four zero bytes.
        byte[] frame = RecordingPenDataUtils.getCapacity();
        assertEquals(6, frame.length);
        assertArrayEquals(new byte[]{0, 0, 0, 0}, Arrays.copyOfRange(frame, 2, 6));
    }

    @Test
    public void exportRequestCarriesOffsetAndZeroPaddedName() {
        byte[] data = dataOf(RecordingPenDataUtils.requestExportFile("20240102030405.mp3"));
        // 26 bytes: command 02 02, a four-byte zero offset, then the 18 name bytes zero-padded to
        // a 20-byte field.
        byte[] expected = new byte[26];
        expected[0] = 0x02;
        expected[1] = 0x02;
        System.arraycopy("20240102030405.mp3".getBytes(StandardCharsets.US_ASCII), 0, expected, 6, 18);
        assertArrayEquals(expected, data);
    }

    @Test
    public void deleteCarriesLittleEndianCountThenNames() {
        byte[] data = dataOf(RecordingPenDataUtils.deleteFile("a", "b"));
        // 46 is 2 command bytes, a 4-byte count and two 20-byte name fields, so 'b' begins at 6 +
        // 20 = 26.
        assertEquals(46, data.length);
        assertArrayEquals(new byte[]{0x02, 0x08, 0x02, 0x00, 0x00, 0x00, 'a'}, Arrays.copyOf(data, 7));
        assertEquals('b', data[26]);
    }

    @Test
    public void fileInfoRequestIsLittleEndianIndexAndSize() {
        // Index 12 and size 6 each go out as four little-endian bytes: 0C 00 00 00 and 06 00 00
        // 00.
        assertArrayEquals(new byte[]{0x02, 0x20, 0x0C, 0, 0, 0, 0x06, 0, 0, 0},
                dataOf(RecordingPenDataUtils.getDeviceNFileInfo(12, 6)));
    }

    @Test
    public void batteryReportSetsBothSides() {
        DeviceInfo info = new DeviceInfo();
        // Data 00 04 is followed by one level, 87, which is written to both the left and right
        // battery before event 1007 is posted.
        RecordingPenDataUtils.onReceiveData(new byte[]{0x5A, 0, 0, 0, 3, 0, 0x00, 0x04, 87}, info);
        assertEquals(87, info.getLeftBattery());
        assertEquals(87, info.getRightBattery());
        assertEquals(info, lastEvent(1007).data);
    }

    @Test
    public void capacityReportIsKilobytesShownInGigabytes() {
        DeviceInfo info = new DeviceInfo();
        // The data after 00 02 is two little-endian words: 0x00180000 = 1572864 and 0x00800000 =
        // 8388608.
        RecordingPenDataUtils.onReceiveData(new byte[]{0x5A, 0, 0, 0, 10, 0, 0x00, 0x02,
                0x00, 0x00, 0x18, 0x00, 0x00, 0x00, (byte) 0x80, 0x00}, info);
        // Both values are divided by 1024 twice: 1572864 gives 1.5 used and 8388608 gives 8 total.
        assertEquals(1.5f, info.getUseCapacity(), 0.0001f);
        assertEquals(8f, info.getTotalCapacity(), 0.0001f);
    }

    @Test
    public void passwordReplyBecomesResult() {
        // Data 00 1E with status 02 is posted as event 1034 carrying the enum value instead of the
        // raw byte.
        RecordingPenDataUtils.onReceiveData(new byte[]{0x5A, 0, 0, 0, 3, 0, 0x00, 0x1E, 0x02}, new DeviceInfo());
        assertEquals(RecordingPenDataUtils.PasswordAuthResult.PWD_AUTH_ERROR, lastEvent(1034).data);
    }

    @Test
    public void penAnswersFileListQueryWithItsRecordings() {
        BleSide pen = BleSide.get();
        // 75 shows as the duration 1:15, and the 3000-byte content becomes the file size.
        pen.addFile(new BleSide.PenFile("20240102030405.mp3", 75, new byte[3000]));
        pen.addFile(new BleSide.PenFile("20240102040000.mp3", 5, new byte[10]));
        // onWrite returns the pen's reply frames for the query, and each one goes through the
        // parser in order.
        for (byte[] answer : pen.onWrite(PEN_SERVICE, PEN_WRITE, RecordingPenDataUtils.getDeviceNFileInfo(0, 6))) {
            RecordingPenDataUtils.onReceiveData(answer, new DeviceInfo());
        }
        AudioListInfo list = (AudioListInfo) lastEvent(1021).data;
        assertEquals(2, list.getFileCount());
        // The list keeps the order in which the files were added, and getDate formats the name's
        // leading digits.
        AudioInfo first = list.getFileList().get(0);
        assertTrue(first.compareFileName("20240102030405.mp3"));
        assertEquals(3000, first.getFileSize());
        assertEquals("1:15", first.getFormatTime());
        assertEquals("2024-01-02 03:04:05", first.getDate());
    }
}
