/*
 * Connects SDKUtils to the simulated headset on three paths, picked by PID: -1 for custom BLE, 2
 * for LanXun and 3 for JieLi, as the test names give them. Each test waits on the main looper for
 * the listener's flag and then checks battery levels. Those levels come either as a MessageEvent
 * of type 1007 carrying a DeviceInfo, or in the comm manager's DevicePower LiveData. setUp
 * registers the test on the default EventBus, so onEvent gathers every posted MessageEvent.
 * tearDown calls HeadsetRig.stop to drop the link and reset the shared singletons before the test
 * unregisters.
 */
package com.selviro.suoaiheadset.other.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sim.headset.BleSide;
import sim.headset.SimulatedHeadset;

/** SDKUtils.connect on each Bluetooth path to the simulated headset, then a battery report as the app sees it. */
@RunWith(RobolectricTestRunner.class)
public class SDKUtilsPathsTest {

    /**
     * Every MessageEvent posted while the test is registered, in arrival order; batteryEvent
     * searches it.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    /**
     * Set only by the listener's onConnected; the idleUntil lambdas poll it between looper runs.
     */
    private boolean connected;

    private final SDKUtils.ConnectListener listener = new SDKUtils.ConnectListener() {
        @Override
        public void onConnected() {
            connected = true;
        }

        // A failed connect is not recorded; it only shows as idleUntil running out and the
        // assertTrue failing.
        @Override
        public void onConnectFailed() {
        }
    };

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        HeadsetRig.stop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    private DeviceInfo batteryEvent() {
        for (MessageEvent event : events) {
            // The first type 1007 event wins, so a later battery report in the same test is not
            // seen here.
            if (event.type == 1007) {
                return (DeviceInfo) event.data;
            }
        }
        return null;
    }

    @Test
    public void customBleSleepEarbudsReportBatteryAsEvent1007() {
        // start grants the permissions and turns Bluetooth and location on before connect, which
        // needs them.
        SimulatedHeadset headset = HeadsetRig.start(-1);
        SDKUtils.getInstance().connect(HeadsetRig.deviceOf(headset), listener);
        // idleUntil runs the looper in 50 ms steps until the flag is set or 3000 ms have passed,
        // and returns false on timeout.
        assertTrue(HeadsetRig.idleUntil(() -> connected, 3000));
        // On this path the live link is looked up by the headset's BLE address.
        assertTrue(SDKUtils.getInstance().isConnect(headset.bleMac));

        // The simulated BLE side sends a battery report on its own; the test requests nothing.
        BleSide.get().reportBattery();
        assertTrue(HeadsetRig.idleUntil(() -> batteryEvent() != null, 2000));
        assertEquals(headset.leftBattery, batteryEvent().getLeftBattery());
        assertEquals(headset.rightBattery, batteryEvent().getRightBattery());
    }

    @Test
    public void lanXunEarbudsAnswerThePowerRequestAfterConnect() {
        SimulatedHeadset headset = HeadsetRig.start(2);
        // The LanXun path needs the classic address bonded first; without it connect is not
        // expected to succeed.
        HeadsetRig.bond(headset.classicMac);
        SDKUtils.getInstance().connect(HeadsetRig.deviceOf(headset), listener);
        // This path gets 5000 ms, more than the 3000 ms of the BLE path.
        assertTrue(HeadsetRig.idleUntil(() -> connected, 5000));

        // onConnected sends the default info request; its power reply lands in the comm manager's LiveData.
        assertTrue(HeadsetRig.idleUntil(
                () -> SDKUtils.getInstance().getDeviceCommManager().getDevicePower().getValue() != null, 3000));
        // After idleUntil the LiveData holds the reply to the info request sent on connect.
        DevicePower power = SDKUtils.getInstance().getDeviceCommManager().getDevicePower().getValue();
        assertEquals(headset.leftBattery, power.getLeftSidePower().getPowerLevel());
        assertEquals(headset.rightBattery, power.getRightSidePower().getPowerLevel());
    }

    @Test
    public void jieLiEarbudsReportSettingsBatteryAsEvent1007() {
        // No bond here; the JieLi path connects from the scanned DeviceInfo alone.
        SimulatedHeadset headset = HeadsetRig.start(3);
        SDKUtils.getInstance().connect(HeadsetRig.deviceOf(headset), listener);
        assertTrue(HeadsetRig.idleUntil(() -> connected, 5000));

        // On connection SDKUtils reads the device settings; their battery attribute comes back as 1007.
        assertTrue(HeadsetRig.idleUntil(() -> batteryEvent() != null, 3000));
        assertEquals(headset.leftBattery, batteryEvent().getLeftBattery());
        // Unlike the BLE path, this report also carries the case level.
        assertEquals(headset.caseBattery, batteryEvent().getCaseBattery());
    }
}
