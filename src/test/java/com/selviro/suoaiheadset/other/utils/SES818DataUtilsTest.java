/*
 * Feeds hand-built replies to the BTB818 custom commands into SES818DataUtils' static parsers and
 * checks the decoded light state, volume, Bluetooth mode and reset result, including replies that
 * are too short. Every reply starts with its command byte, so values are read from index 1 on.
 */
package com.selviro.suoaiheadset.other.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selviro.suoaiheadset.other.bean.Ses818LightInfo;
import com.selviro.suoaiheadset.other.enums.ColorSelectorEnum;
import com.selviro.suoaiheadset.other.enums.LightModeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** BTB818 custom-command replies: command byte, then values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SES818DataUtilsTest {

    @Test
    public void lightInfoIsParsedFromEightBytes() {
        // Byte 1 set means the light is on, the 3 in byte 2 is expected to decode as
        // LIGHT_AUDIO_SPECTRUM, byte 3 zero means a preset colour, and the last of the eight
        // bytes, 80, is the brightness.
        Ses818LightInfo info = SES818DataUtils.parseLightInfo(
                new byte[]{0x0B, 0x01, 0x03, 0x00, (byte) 203, 92, (byte) 255, 80});
        assertTrue(info.isOpen());
        assertEquals(LightModeEnum.LIGHT_AUDIO_SPECTRUM, info.getLightMode());
        assertEquals(SES818DataUtils.ColorMode.PRESET_COLOR, info.getColorMode());
        assertEquals(ColorSelectorEnum.COLOR_3, info.getColorSelector());
        assertEquals(80, info.getBrightness());
    }

    @Test
    public void customColourKeepsTheRawBytesAsSigned() {
        Ses818LightInfo info = SES818DataUtils.parseLightInfo(new byte[]{0x0B, 0x00, 0x01, 0x01, 1, 2, (byte) 200, 10});
        assertFalse(info.isOpen());
        // Byte 3 set to 1 makes the colour custom, so no preset selector is returned.
        assertEquals(SES818DataUtils.ColorMode.CUSTOM_COLOR, info.getColorMode());
        assertNull(info.getColorSelector());
        // Bytes 4 to 6 come back signed, so 200 as a Java byte becomes 200 - 256 = -56.
        assertArrayEquals(new int[]{1, 2, -56}, info.getTempRgb());
    }

    @Test
    public void lightInfoShorterThanEightBytesIsRejected() {
        // Seven bytes, one short of the eight needed, give null rather than a partly filled
        // object.
        assertNull(SES818DataUtils.parseLightInfo(new byte[]{0x0B, 0x01, 0x03, 0x00, 1, 2, 3}));
    }

    @Test
    public void volumeAndBluetoothModeComeFromTheSecondByte() {
        assertEquals(12, SES818DataUtils.parseVolume(new byte[]{0x0D, 12}));
        // A reply holding only the command byte yields 0 instead of throwing.
        assertEquals(0, SES818DataUtils.parseVolume(new byte[]{0x0D}));
        assertEquals(SES818DataUtils.BluetoothMode.VOICE_CARD, SES818DataUtils.parseBluetoothMode(new byte[]{0x0E, 1}));
        // A value with no matching mode, such as 5, gives null.
        assertNull(SES818DataUtils.parseBluetoothMode(new byte[]{0x0E, 5}));
    }

    @Test
    public void resetSucceedsOnlyWithOne() {
        assertTrue(SES818DataUtils.parseResetDeviceResult(new byte[]{0x0C, 1}));
        assertFalse(SES818DataUtils.parseResetDeviceResult(new byte[]{0x0C, 0}));
        // A missing result byte counts as failure, like an explicit 0.
        assertFalse(SES818DataUtils.parseResetDeviceResult(new byte[]{0x0C}));
    }
}
