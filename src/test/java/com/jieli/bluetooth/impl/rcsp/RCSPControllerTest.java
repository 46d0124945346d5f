/*
 * Drives the shared RCSPController singleton against a simulated headset under Robolectric. setUp
 * sets the simulated headset's pid and MAC as system properties, resets it, initialises the
 * controller, registers a callback that records connection statuses, connects and runs the main
 * looper so the connection finishes. Each test then reads or writes settings and runs the looper
 * again so replies arrive. tearDown disconnects, removes the callback and clears the properties,
 * because the singleton and the simulator outlive a single test.
 */
package com.jieli.bluetooth.impl.rcsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sim.headset.RcspSide;
import sim.headset.SimulatedHeadset;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RCSPControllerTest {
    /**
     * Used both for the simulated headset's property and for the remote device, so the two must
     * match.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /**
     * A singleton, so callbacks and connections persist between tests unless tearDown undoes them.
     */
    private final RCSPController controller = RCSPController.getInstance();
    private final List<Integer> connections = new ArrayList<>();
    private final BTRcspEventCallback events = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Only the status is kept; tests compare the whole list.
            connections.add(status);
        }
    };
    private BluetoothDevice device;

    @Before
    public void setUp() {
        // The properties are in place before reset, init and connect run.
        System.setProperty("sim.headset.pid", "3");
        System.setProperty("sim.headset.mac", MAC);
        SimulatedHeadset.reset();
        RCSPController.init(RuntimeEnvironment.getApplication(), BluetoothOption.createDefaultOption());
        controller.addBTRcspEventCallback(events);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        controller.connectDevice(device);
        // Connection work runs on the main looper; idling runs it so each test starts after the
        // connection step.
        idle();
    }

    @After
    public void tearDown() {
        // Disconnect and idle come before removing the callback, so the next test's list is not
        // touched by this test's disconnect.
        controller.disconnectDevice(device);
        idle();
        controller.removeBTRcspEventCallback(events);
        System.clearProperty("sim.headset.pid");
        System.clearProperty("sim.headset.mac");
        SimulatedHeadset.reset();
    }

    @Test
    public void connectsAfterAuthAndReadsTheHeadsetsBatteries() {
        // Exactly one connection event, with status 1, arrived during setUp.
        assertEquals(Collections.singletonList(1), connections);
        assertEquals("V_0.1.2", controller.getDeviceInfo().getVersionName());

        List<ADVInfoResponse> replies = new ArrayList<>();
        controller.getDeviceSettingsInfo(device, -1, callback(replies));
        idle();

        // get(0) throws if no reply was delivered during idle.
        ADVInfoResponse info = replies.get(0);
        assertEquals(80, info.getLeftDeviceQuantity());
        assertEquals(75, info.getRightDeviceQuantity());
        assertEquals(60, info.getChargingBinQuantity());
        assertEquals(1, info.getWorkModel());
    }

    @Test
    public void workModelWriteChangesTheHeadset() {
        List<Integer> results = new ArrayList<>();
        // Writes the value {2} to setting 5; the callback collects the Integer result, expected to
        // be 0.
        controller.modifyDeviceSettingsInfo(device, 5, new byte[]{2}, callback(results));
        idle();

        assertEquals(Collections.singletonList(0), results);
        // Reads the simulator's side to confirm the headset changed, not only that a reply came
        // back.
        assertEquals(2, RcspSide.get().workModel);
    }

    /**
     * onSuccess also requires a non-null message, and onError throws, so any error reply fails the
     * test.
     */
    private static <T> OnRcspActionCallback<T> callback(List<T> sink) {
        return new OnRcspActionCallback<T>() {
            @Override
            public void onSuccess(BluetoothDevice device, T message) {
                assertNotNull(message);
                sink.add(message);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                throw new AssertionError(error.toString());
            }
        };
    }

    /**
     * Runs every task due on the main looper, which is how posted Bluetooth work and callbacks are
     * delivered in these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
