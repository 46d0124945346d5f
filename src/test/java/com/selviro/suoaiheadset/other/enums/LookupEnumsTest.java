/*
 * Checks two enum lookups. A colour is found from three Java bytes, and a colour above 127 arrives
 * negative. Each colour constant's stored RGB matches its colour resource. A light mode is found
 * by its command number. Both lookups return null when nothing matches.
 */
package com.selviro.suoaiheadset.other.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookupEnumsTest {

    @Test
    public void colourIsFoundFromSignedBytes() {
        // 203 arrives as the signed byte -53
        assertEquals(ColorSelectorEnum.COLOR_3,
                ColorSelectorEnum.findColorSelectorEnumByRgbValue((byte) 203, (byte) 92, (byte) 255));
        // No constant holds the triple 1, 2, 3, so the lookup answers null rather than a nearest
        // colour.
        assertNull(ColorSelectorEnum.findColorSelectorEnumByRgbValue((byte) 1, (byte) 2, (byte) 3));
    }

    @Test
    public void eachColourResourceShowsItsRgbValue() {
        for (ColorSelectorEnum value : ColorSelectorEnum.values()) {
            int[] rgb = value.rgbValue;
            // Color.rgb packs an opaque ARGB int, so the resource must be fully opaque to compare
            // equal; the constant's name is the failure message, so a mismatch names its constant.
            assertEquals(value.name(), Color.rgb(rgb[0], rgb[1], rgb[2]),
                    RuntimeEnvironment.getApplication().getColor(value.colorRes));
        }
    }

    @Test
    public void lightModeIsFoundByCommand() {
        assertEquals(LightModeEnum.LIGHT_AUDIO_SPECTRUM, LightModeEnum.findLightModeEnumByCommand(3));
        // Command 6 matches no light mode here, so the lookup must return null instead of
        // throwing.
        assertNull(LightModeEnum.findLightModeEnumByCommand(6));
    }
}
