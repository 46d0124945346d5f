/*
 * Checks the command byte and exact payload bytes built by each request class. Device-info
 * requests use command 0x20 and list tags each followed by a zero length byte; setting requests
 * use 0x21 and write tag, length, value. assertSetting checks both parts of a setting request at
 * once, and tagLengths turns a payload into a tag-to-length map where the tag order cannot be
 * relied on.
 */
package com.galvozo.devicemanager.cmd.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galvozo.devicemanager.cmd.Request;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Each request's command and payload, byte by byte. Setting requests use command 0x21. */
public class RequestPayloadTest {

    /**
     * Both the command and the whole payload must match, so an extra or missing byte fails.
     */
    private static void assertSetting(byte[] expected, Request request) {
        assertEquals(0x21, request.getCommand());
        assertArrayEquals(expected, request.getPayload());
    }

    /** Tag to value, for payloads whose tag order is HashMap order. */
    private static Map<Integer, Integer> tagLengths(byte[] payload) {
        Map<Integer, Integer> tags = new HashMap<>();
        // Each step skips the two header bytes plus the value length, e.g. {1, 0, 9, 0} reads tag
        // 1 at offset 0 and tag 9 at offset 2; the loop stops when fewer than two bytes remain.
        for (int i = 0; i + 1 < payload.length; i += 2 + (payload[i + 1] & 0xFF)) {
            // The length byte is stored, not the value, and a repeated tag keeps only its last
            // length, so a repeat lowers the map's size.
            tags.put(payload[i] & 0xFF, payload[i + 1] & 0xFF);
        }
        return tags;
    }

    @Test
    public void deviceInfoRequestAsksForOneTagWithAnEmptyValue() {
        // The tag (byte) -1 is 0xFF and is written back unchanged, followed by a zero length.
        DeviceInfoRequest request = new DeviceInfoRequest((byte) -1);
        assertEquals(0x20, request.getCommand());
        assertArrayEquals(new byte[]{-1, 0}, request.getPayload());
    }

    @Test
    public void requireAfterTheFirstPayloadAddsTheTag() {
        DeviceInfoRequest request = DeviceInfoRequest.simpleInfoRequest().requireDevicePower();
        assertArrayEquals(new byte[]{1, 0}, request.getPayload());
        // getPayload has already been called once; calling require afterwards still appends tag 9,
        // so the payload reflects the tags at each call.
        request.requireWorkMode();
        assertArrayEquals(new byte[]{1, 0, 9, 0}, request.getPayload());
    }

    @Test
    public void ancGainRequiresTheLevelAndTheNumberOfLevels() {
        byte[] payload = DeviceInfoRequest.simpleInfoRequest().requireAncGain().getPayload();
        // One require call adds two tags, 7 and then 8.
        assertArrayEquals(new byte[]{7, 0, 8, 0}, payload);
    }

    @Test
    public void defaultInfoRequestAsksForEveryShownValue() {
        Map<Integer, Integer> tags = tagLengths(DeviceInfoRequest.defaultInfoRequest().getPayload());
        // Eleven entries, each with length 0, so any extra tag or missing tag fails the size
        // check.
        assertEquals(11, tags.size());
        for (int tag : new int[]{1, 2, 4, 5, 6, 7, 8, 9, 0x0A, 0x0B, 0x0D}) {
            assertEquals(Integer.valueOf(0), tags.get(tag));
        }
    }

    @Test
    public void the5656CRequestAsksOnlyForNoiseControlAndTws() {
        Map<Integer, Integer> tags = tagLengths(DeviceInfoRequest.defaultInfo5656CRequest().getPayload());
        assertEquals(2, tags.size());
        assertEquals(Integer.valueOf(0), tags.get(0x06));
        assertEquals(Integer.valueOf(0), tags.get(0x0D));
    }

    @Test
    public void ancModeRequest() {
        // Each single-value setting is tag, length 1, value; here tag 0x06 carries the value 2.
        assertSetting(new byte[]{0x06, 1, 2}, new AncModeRequest((byte) 2));
    }

    @Test
    public void ancGainRequest() {
        assertSetting(new byte[]{0x07, 1, 4}, new AncGainRequest((byte) 4));
    }

    @Test
    public void workModeRequest() {
        assertSetting(new byte[]{0x09, 1, 1}, new WorkModeRequest((byte) 1));
    }

    @Test
    public void bassEngineRequest() {
        // true is written as 1 and false as 0.
        assertSetting(new byte[]{0x0A, 1, 1}, BassEngineRequest.enableRequest(true));
        assertSetting(new byte[]{0x0A, 1, 0}, BassEngineRequest.enableRequest(false));
    }

    @Test
    public void soundEffect3dRequest() {
        assertSetting(new byte[]{0x0B, 1, 1}, new SoundEffect3dRequest(true));
    }

    @Test
    public void dualDeviceRequest() {
        assertSetting(new byte[]{0x0C, 1, 0}, new DualDeviceRequest(false));
    }

    @Test
    public void bluetoothNameRequestSendsUtf8() {
        // Two characters encode to three UTF-8 bytes, 'A' then C3 A9, and the length byte counts
        // bytes, giving 3.
        assertSetting(new byte[]{0x03, 3, 'A', (byte) 0xC3, (byte) 0xA9}, new BluetoothNameRequest("A\u00e9"));
    }

    @Test
    public void eqRequestSendsModeThenSignedGains() {
        byte[] gains = {-12, -1, 0, 1, 2, 3, 4, 5, 6, 12};
        // Length 11 is the mode byte 6 plus ten gains; negative gains keep their two's-complement
        // byte, so -12 stays -12.
        assertSetting(new byte[]{0x04, 11, 6, -12, -1, 0, 1, 2, 3, 4, 5, 6, 12},
                EqRequest.PresetEqRequest((byte) 6, gains));
    }

    @Test
    public void keyRequestsSendKeyThenFunction() {
        Request[] requests = {
                KeyRequest.LeftSingleTapKeyRequest((byte) 9), KeyRequest.RightSingleTapKeyRequest((byte) 9),
                KeyRequest.LeftDoubleTapKeyRequest((byte) 9), KeyRequest.RightDoubleTapKeyRequest((byte) 9),
                KeyRequest.LeftTripleTapKeyRequest((byte) 9), KeyRequest.RightTripleTapKeyRequest((byte) 9),
                KeyRequest.LeftLongPressKeyRequest((byte) 9), KeyRequest.RightLongPressKeyRequest((byte) 9),
                KeyRequest.LeftFourPressKeyRequest((byte) 9), KeyRequest.RightFourPressKeyRequest((byte) 9),
                KeyRequest.CenterSinglePressKeyRequest((byte) 9), KeyRequest.CenterDoublePressKeyRequest((byte) 9),
                KeyRequest.CenterLongPressKeyRequest((byte) 9)};
        for (int i = 0; i < requests.length; i++) {
            // The key id is the array position plus one, left single tap 1 through center long
            // press 13, followed by the function 9 under length 2.
            assertSetting(new byte[]{0x05, 2, (byte) (i + 1), 9}, requests[i]);
        }
    }
}
