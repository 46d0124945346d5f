/*
 * Opens the settings screen from the device list and checks its rows: the version label, three
 * rows that each start BrowserActivity with a web address, the language choice that restarts the
 * app into the device list, and the map row showing the current device's location. nextUrl takes
 * one intent off the application's started-activity queue per call. Because of that, each click is
 * checked before the next one.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.MAC;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.click;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.list;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.next;
import static com.selviro.suoaiheadset.ui.activity.DeviceScreens.pickNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** J25 app settings from the device list, and J24 the saved device on the map. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks the settings icon on the screen returned by DeviceScreens.list() and returns the
     * SettingActivity that click started.
     */
    private static SettingActivity openSettings() {
        click(list(), R.id.iv_setting);
        return next(SettingActivity.class);
    }

    /**
     * Each call consumes the next started intent, which must target BrowserActivity. It returns
     * the first String extra that starts with "http", whatever its key, and fails the test if
     * there is none.
     */
    private static String nextUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // Extras are matched by value, so the key the settings screen uses does not matter; if
        // several values start with "http", the first found in key-set order is returned.
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value instanceof String && ((String) value).startsWith("http")) {
                return (String) value;
            }
        }
        throw new AssertionError("no url");
    }

    @Test
    public void pagesAndVersion() {
        SettingActivity settings = openSettings();
        assertEquals(AppConfig.getVersionName(), ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        click(settings, R.id.layout_about);
        assertEquals("https://www.vendor.example/about", nextUrl());
        // These two rows are compared with the addresses MyUtils builds, not with fixed strings.
        click(settings, R.id.layout_use_explain);
        assertEquals(MyUtils.getUserAgreement(), nextUrl());
        click(settings, R.id.layout_privacy);
        assertEquals(MyUtils.getPrivacyPolicyUrl(), nextUrl());
    }

    @Test
    public void languageChoiceIsKeptAndRestartsIntoTheDeviceList() {
        SettingActivity settings = openSettings();
        click(settings, R.id.layout_language_select);
        // Picking the next language in the list is expected to select Chinese; the result is
        // compared through MultiLanguages.equalsLanguage rather than Locale.equals.
        pickNext(R.id.recycler_view);
        assertTrue(MultiLanguages.equalsLanguage(MultiLanguages.getAppLanguage(), Locale.CHINESE));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK, checked by masking the flag
        // bits.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void mapShowsTheSavedDevicesLastLocation() {
        // As LocationUtils keeps the last fix of a device.
        DeviceInfo device = new DeviceInfo();
        // Only the name, PID, both addresses, the location text, the coordinates and a last time
        // of now are filled in.
        device.setName("Headset-62");
        device.setPID(62);
        device.setClassicsAddress(MAC);
        device.setBleAddress(DeviceScreens.BLE_MAC);
        device.setLocation("1 Harbour Road");
        device.setLatitude("22.28");
        device.setLongitude("114.16");
        device.setLastTime(System.currentTimeMillis());
        // The device is saved and made current before settings open, so the map screen can find it
        // as the current device.
        DBUtils.saveDevice(device);
        MyUtils.saveCurrentDevice(device);

        click(openSettings(), R.id.layout_map);
        MapActivity map = next(MapActivity.class);
        assertNotNull(map);
        // The location label must show the saved location text unchanged.
        assertEquals("1 Harbour Road", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
    }
}
