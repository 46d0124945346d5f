/*
 * Robolectric tests of the equalizer screen. Each test opens a simulated device by PID through
 * DeviceScreens and taps an EQ slot. It then checks the mode and gain bytes the simulated side
 * received (LanXunSide or RcspSide) and what DBUtils keeps as current or custom EQ. The
 * gain-mapping tests share sendCustom, which stores a curve and sends it, so each product's
 * mapping is read straight off the returned byte array. The box test first has its presets read
 * from the device, then sees the device's current EQ selected when the screen opens.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.MAC;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.enter;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.EqInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sim.headset.LanXunSide;
import sim.headset.RcspSide;

/** J13: presets and custom EQs, kept in greenDAO and sent on each path with its value mapping. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {

    /**
     * Goes from the device home of the given PID through its EQ row. The home must exist before
     * next can return the screen the tap started.
     */
    private static EqualizerActivity openEq(int pid) {
        click(open(pid), R.id.layout_eq);
        return next(EqualizerActivity.class);
    }

    /** A custom curve saved as the screen saves one, with these gains, then sent by a tap on its slot. */
    private static byte[] sendCustom(int pid, Float... gains) {
        // Built as the screen builds a custom entry for the shared MAC, so it appears in the first
        // custom slot.
        EqInfo custom = MyUtils.generateCustomEqInfo(MAC, "Mine", 0);
        // Bands not given stay 0, so the curve always has ten values; more than ten gains would
        // throw on set.
        List<Float> values = new ArrayList<>(Collections.nCopies(10, 0f));
        for (int i = 0; i < gains.length; i++) {
            values.set(i, gains[i]);
        }
        custom.setValues(values);
        // Stored before the screen opens, so the screen finds the curve when it loads its slots.
        DBUtils.saveEq(custom);
        EqualizerActivity eq = openEq(pid);
        click(eq, R.id.layout_eq_custom_1);
        // The side must have switched to mode 6 before its raw gain bytes are returned.
        assertEquals(6, LanXunSide.get().eqMode);
        return LanXunSide.get().eqGains;
    }

    @Test
    public void lanXunPresetIsSentSelectedAndKept() {
        EqualizerActivity eq = openEq(62);
        // Index 2 of the preset list is the pop entry; the mode sent below equals that index.
        EqInfo pop = DBUtils.getPresetEqList(MAC).get(2);
        click(eq, R.id.ll_eq_pop);
        assertEquals(2, LanXunSide.get().eqMode);
        // Preset gains reach the headset through the same float-to-byte conversion used here for
        // the expected value.
        assertArrayEquals(MyUtils.float2ByteArray(pop.getValues()), LanXunSide.get().eqGains);
        assertTrue(eq.findViewById(R.id.stv_eq_pop).isSelected());
        assertEquals(pop.getName(), DBUtils.getCurrentEq(MAC).getName());
    }

    @Test
    public void atMostTwoCustomEqsAreAddedAndKept() {
        EqualizerActivity eq = openEq(62);
        // Each add slot opens a name prompt that enter answers; after two, both add slots are
        // hidden, so no third curve can be added.
        click(eq, R.id.layout_eq_add_1);
        enter("First");
        click(eq, R.id.layout_eq_add_2);
        enter("Second");
        assertEquals("Second", ((TextView) eq.findViewById(R.id.stv_eq_custom_2)).getText().toString());
        List<EqInfo> custom = DBUtils.getCustomEqList(MAC);
        assertEquals(2, custom.size());
        assertEquals(View.GONE, eq.findViewById(R.id.layout_eq_add_1).getVisibility());
        assertEquals(View.GONE, eq.findViewById(R.id.layout_eq_add_2).getVisibility());
    }

    @Test
    public void customGainsGoAsTheyAreOnOtherLanXunPids() {
        // Gains are truncated toward zero: 3.6 becomes 3, -2.5 becomes -2, and whole gains pass
        // unchanged.
        assertArrayEquals(new byte[]{7, -7, 3, -2, 0, 0, 0, 0, 0, 0}, sendCustom(62, 7f, -7f, 3.6f, -2.5f));
    }

    @Test
    public void the5656ChipsGetGainsAsUnsignedSteps() {
        // The expected bytes are 8 plus the truncated gain, held within 0 to 15: 9 gives 15, -9
        // gives 0, 3.6 gives 11, -2.5 gives 6 and a flat band gives 8.
        assertArrayEquals(new byte[]{15, 0, 11, 6, 8, 8, 8, 8, 8, 8}, sendCustom(40, 9f, -9f, 3.6f, -2.5f));
    }

    @Test
    public void gk61GainsAreClampedToFiveDecibels() {
        // Truncated gains are held within -5 to 5: 7 gives 5, -6.2 gives -5, 4.7 gives 4 and -2.5
        // gives -2.
        assertArrayEquals(new byte[]{5, -5, 4, -2, 0, 0, 0, 0, 0, 0}, sendCustom(35, 7f, -6.2f, 4.7f, -2.5f));
    }

    @Test
    public void jieLiPresetGoesThroughConfigEqInfo() {
        EqualizerActivity eq = openEq(24);
        // Index 4 is the dance preset; on the JieLi path it is recorded by RcspSide with mode 4.
        EqInfo dance = DBUtils.getPresetEqList(MAC).get(4);
        click(eq, R.id.ll_eq_dance);
        assertEquals(4, RcspSide.get().eqMode);
        assertArrayEquals(MyUtils.float2ByteArray(dance.getValues()), RcspSide.get().eqGains);
    }

    @Test
    public void boxReadsItsPresetsAndTheCurrentOneFromTheDevice() {
        DeviceActivity home = open(25);
        // SearchActivity saves a new box once it is connected: its presets are read from it then.
        MyUtils.saveCurrentDevice(SDKUtils.getInstance().getDeviceInfo());
        // Lets the queued reads from the box finish before the stored presets are checked.
        DeviceScreens.idle();
        List<EqInfo> presets = DBUtils.getPresetEqList(MAC);
        assertEquals(8, presets.size());
        // Each stored preset holds exactly the gain bytes the box reported for it.
        assertArrayEquals(RcspSide.get().eqPresets[2], MyUtils.float2ByteArray(presets.get(2).getValues()));

        // The box answers custom setting 0x09 with value 3, which the screen shows as the slow
        // preset, index 3 of the list, and stores as current.
        RcspSide.get().customSettings.put(0x09, new byte[]{0x09, 3});
        click(home, R.id.layout_eq);
        EqualizerActivity eq = next(EqualizerActivity.class);
        assertTrue(eq.findViewById(R.id.stv_eq_slow).isSelected());
        assertEquals(presets.get(3).getName(), DBUtils.getCurrentEq(MAC).getName());
    }
}
