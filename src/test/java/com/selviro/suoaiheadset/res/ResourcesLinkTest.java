/*
 * Inflates generated bindings and a plain layout under the app theme, and reads strings and
 * resource entry names, to check that the R classes of the app and of its library modules point at
 * the resources actually packaged.
 */
package com.selviro.suoaiheadset.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;


import com.google.android.material.tabs.TabLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.AboutActivityBinding;
import com.selviro.suoaiheadset.databinding.DeviceListActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** R, the resources apk and the AAR classes agree: layouts inflate under the app's theme, strings resolve. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLinkTest {

    /**
     * The AppTheme wrapper matters because Material widgets such as TabLayout check for an
     * AppCompat theme when they are inflated.
     */
    private final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void bindingsInflateUnderTheAppTheme() {
        LayoutInflater inflater = LayoutInflater.from(themed);
        AboutActivityBinding about = AboutActivityBinding.inflate(inflater);
        assertNotNull(about.tvVersion);
        DeviceListActivityBinding list = DeviceListActivityBinding.inflate(inflater);
        assertNotNull(list.getRoot());
        View whiteNoise = inflater.inflate(R.layout.fragment_white_noise, null);
        // findViewById gives null for an absent id, so the instanceof check also fails when the
        // view is missing.
        assertTrue(whiteNoise.findViewById(R.id.tab_layout) instanceof TabLayout);
    }

    @Test
    public void stringsResolve() {
        assertEquals("Headset", themed.getString(R.string.app_name));
        // The app name read through a library module's R must equal the app's own, so both ids
        // resolve to one packaged string.
        assertEquals(themed.getString(R.string.app_name), themed.getString(com.selviro.ai.R.string.app_name));
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseStringsResolve() {
        String name = themed.getString(R.string.app_name);
        // Under the zh qualifier the name must contain at least one Han code point; the name
        // itself serves as the failure message.
        assertTrue(name, name.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN));
    }

    @Test
    public void pinnedIdsOfTheAfterSaleModuleNameTheirResources() {
        Context app = RuntimeEnvironment.getApplication();
        // Each pinned id from the after-sale module must name the entry of the same name, so a
        // shifted id shows up as a different entry name.
        assertEquals("black", app.getResources().getResourceEntryName(com.selviro.ysappsystemlib.R.color.black));
        assertEquals("app_name", app.getResources().getResourceEntryName(com.selviro.ysappsystemlib.R.string.app_name));
        assertEquals("Theme.AppAfterSaleSystemDemo",
                app.getResources().getResourceEntryName(com.selviro.ysappsystemlib.R.style.Theme_AppAfterSaleSystemDemo));
        assertEquals("network_security_config",
                app.getResources().getResourceEntryName(com.selviro.ysappsystemlib.R.xml.network_security_config));
    }
}
