/*
 * Drives DefaultDeviceCommManager with hand-built frames. Its comm delegate appends each outgoing
 * frame to sent, so tests read exactly what would reach the headset. Replies and notifications
 * pass through handleData and land in the manager's LiveData for power, ANC, EQ, keys and work
 * mode. Completions and timeouts are gathered by one shared callback. Timeouts run on the main
 * looper, so tests move Robolectric's clock to trigger them. The last test links the manager to
 * ABEarbuds on the simulated headset for a full round trip.
 */
package com.selviro.suoaiheadset.other.sdk.abmate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.models.DevicePower;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import sim.headset.LanXunSide;
import sim.headset.SimulatedHeadset;

/** Frames: seq, type (1 request, 2 response, 3 notification, 4 error), command, LE16 length, payload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultDeviceCommManagerTest {

    /**
     * Rebuilt in setUp, so each test's sequence numbers start from 0.
     */
    private DefaultDeviceCommManager manager;
    private final List<byte[]> sent = new ArrayList<>();
    private final List<Object> completed = new ArrayList<>();
    private final List<Request> timedOut = new ArrayList<>();

    /**
     * Each test pairs its sendRequest with this callback, so completed and timedOut count only
     * that test's requests.
     */
    private final DeviceCommManager.RequestCallback callback = new DeviceCommManager.RequestCallback() {
        @Override
        public void onComplete(Request request, Object result) {
            completed.add(result);
        }

        @Override
        public void onTimeout(Request request) {
            timedOut.add(request);
        }
    };

    /**
     * Only the low byte of the length goes in byte 3, and byte 4 stays 0, so payloads up to 255
     * bytes fit. Example: frame(0, 1, 0x20, 0x01, 0) gives 00 01 20 02 00 01 00.
     */
    private static byte[] frame(int seq, int type, int command, int... payload) {
        byte[] frame = new byte[5 + payload.length];
        frame[0] = (byte) seq;
        frame[1] = (byte) type;
        frame[2] = (byte) command;
        frame[3] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            // The byte cast wraps values over 127, so 0xFA is stored as -6.
            frame[5 + i] = (byte) payload[i];
        }
        return frame;
    }

    @Before
    public void setUp() {
        manager = new DefaultDeviceCommManager();
        // Each framed request reaches the delegate as one byte array, which is appended in send
        // order.
        manager.setCommDelegate(sent::add);
    }

    @Test
    public void requestIsFramedWithSequenceTypeCommandAndLength() {
        manager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
        manager.sendRequest(new DeviceInfoRequest((byte) -6));
        // The first request gets sequence 0 and type 1; power is asked for with info byte 0x01
        // followed by a 0.
        assertArrayEquals(frame(0, 1, 0x20, 0x01, 0), sent.get(0));
        // The second request takes sequence 1, and the byte -6 goes out as 0xFA.
        assertArrayEquals(frame(1, 1, 0x20, 0xFA, 0), sent.get(1));
    }

    @Test
    public void powerReplyUpdatesDevicePowerAndCompletesTheRequest() {
        manager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower(), callback);
        // Type 2 with sequence 0 answers the pending request. The payload is entry 0x01, length 3,
        // then left 80, right 75 and case 60.
        manager.handleData(frame(0, 2, 0x20, 0x01, 3, 80, 75, 60));
        DevicePower power = manager.getDevicePower().getValue();
        assertEquals(80, power.getLeftSidePower().getPowerLevel());
        assertEquals(75, power.getRightSidePower().getPowerLevel());
        assertEquals(60, power.getCasePower().getPowerLevel());
        assertEquals(1, completed.size());
    }

    @Test
    public void powerWithoutCaseByteHasNoCasePower() {
        // A notification with a length-2 power entry leaves out the case byte, so the case power
        // is null rather than 0.
        manager.handleData(frame(0, 3, 0x20, 0x01, 2, 50, 40));
        assertNull(manager.getDevicePower().getValue().getCasePower());
    }

    @Test
    public void ancNotificationUpdatesModeLevelAndLevels() {
        // One notification carries three id, length, value entries (0x06, 0x07 and 0x08), and each
        // sets its own LiveData.
        manager.handleData(frame(7, 3, 0x20, 0x06, 1, 2, 0x07, 1, 3, 0x08, 1, 5));
        assertEquals(Integer.valueOf(2), manager.getDeviceAncMode().getValue());
        assertEquals(Integer.valueOf(3), manager.getDeviceAncGain().getValue());
        assertEquals(Integer.valueOf(5), manager.getDeviceAncGainNum().getValue());
    }

    @Test
    public void eqReplyGivesModeAndSignedGains() {
        // Entry 0x04 of length 11 holds the mode (6) and then ten gains, which stay signed bytes.
        manager.handleData(frame(0, 3, 0x20, 0x04, 11, 6, -3, -2, -1, 0, 1, 2, 3, 4, 5, 6));
        assertEquals(6, manager.getDeviceEqSetting().getValue().getMode());
        assertArrayEquals(new byte[]{-3, -2, -1, 0, 1, 2, 3, 4, 5, 6},
                manager.getDeviceEqSetting().getValue().getGains());
    }

    @Test
    public void keyReportsMergeIntoTheKnownKeys() {
        // Key reports are key, value pairs; this one gives key 1 the value 1 and key 2 the value
        // 1.
        manager.handleData(frame(0, 3, 0x20, 0x05, 4, 1, 1, 2, 1));
        // The second report adds key 3 and keeps keys 1 and 2, so reports merge instead of
        // replacing the map.
        manager.handleData(frame(1, 3, 0x20, 0x05, 2, 3, 5));
        Map<Integer, Integer> expected = new TreeMap<>();
        expected.put(1, 1);
        expected.put(2, 1);
        expected.put(3, 5);
        // Map.equals compares entries only, so the TreeMap matches whatever Map type the LiveData
        // holds.
        assertEquals(expected, manager.getDeviceKeySettings().getValue());
    }

    @Test
    public void unansweredRequestTimesOutAfterThreeSeconds() {
        manager.sendRequest(new DeviceInfoRequest((byte) -1), callback);
        // At 2999 ms no timeout has fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(2999, TimeUnit.MILLISECONDS);
        assertTrue(timedOut.isEmpty());
        // One more millisecond reaches 3000 ms, and the pending request times out exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(1, timedOut.size());
    }

    @Test
    public void errorReplyGoesToTheErrorHandlerNotTheCallback() {
        List<Integer> errors = new ArrayList<>();
        manager.setResponseErrorHandler(errors::add);
        manager.sendRequest(new DeviceInfoRequest((byte) -1), callback);
        // Type 4 carries error code 2, which goes to the error handler; the pending request's
        // callback gets no result.
        manager.handleData(frame(0, 4, 0x20, 2));
        assertEquals(1, errors.size());
        assertEquals(Integer.valueOf(2), errors.get(0));
        assertTrue(completed.isEmpty());
    }

    @Test
    public void resetDeviceStatusClearsReportedValues() {
        // Entry 0x09 sets the work mode to 1 before the reset.
        manager.handleData(frame(0, 3, 0x20, 0x09, 1, 1));
        manager.resetDeviceStatus();
        // After resetDeviceStatus the LiveData holds null, not its last reported value.
        assertNull(manager.getDeviceWorkMode().getValue());
    }

    @Test
    public void eqSetOnTheSimulatedHeadsetComesBackAsItsNotification() {
        // The reset gives the simulated headset its default state, so its sides start without this
        // test's earlier changes.
        SimulatedHeadset.reset();
        SimulatedHeadset headset = SimulatedHeadset.get();
        ABEarbuds earbuds = new ABEarbuds(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(headset.bleMac),
                false, headset.classicMac);
        // Bytes from the simulated headset go into handleData. This closes the loop: manager, then
        // earbuds write, then simulated side, then reply, then manager.
        earbuds.setDataDelegate(new com.galvozo.devicemanager.models.ABDevice.DataDelegate() {
            @Override
            public void onReceiveData(byte[] data) {
                manager.handleData(data);
            }

            @Override
            public void onWriteData(byte[] data) {
            }
        });
        earbuds.connect();
        // The delegate is swapped after connect, so requests from here on are written to the
        // earbuds instead of to sent.
        manager.setCommDelegate(earbuds);

        byte[] gains = {1, 2, 3, 4, 5, -5, -4, -3, -2, -1};
        manager.sendRequest(EqRequest.PresetEqRequest((byte) 7, gains), callback);
        // Idling delivers the posted reply; without it completed would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, completed.size());
        // The headset side stored mode 7, and the manager's LiveData matches it, showing both ends
        // agree.
        assertEquals(7, LanXunSide.get().eqMode);
        assertEquals(7, manager.getDeviceEqSetting().getValue().getMode());
        assertArrayEquals(gains, manager.getDeviceEqSetting().getValue().getGains());
        // Releasing the earbuds ends the link, so the next test does not share it.
        earbuds.release();
    }
}
