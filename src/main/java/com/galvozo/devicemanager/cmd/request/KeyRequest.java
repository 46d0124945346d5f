/*
 * Builds a device-setting request that binds one key gesture to a function code. Each static
 * factory fixes the gesture byte from one of the KEY_ constants and takes the function byte from
 * the caller. The private constructor packs the two into a two-byte array, which getTlvObjectMap
 * sends under the key-settings tag, the same tag DeviceInfoRequest reads key settings with. A
 * request carries one gesture, so changing several gestures takes one request each.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.Collections;
import java.util.Map;

/**
 * Assigns a function to one key gesture. The value is the pair key, function; keys are 1/2 left
 * and right single tap, 3/4 double, 5/6 triple, 7/8 long press, 9/0x0A four presses, and
 * 0x0B/0x0C/0x0D single, double and long press of a centre key.
 */
public class KeyRequest extends TlvRequest {

    /**
     * Gesture codes run from 0x01 to 0x0D. Odd codes up to 0x09 are left-side gestures and even
     * codes up to 0x0A are right-side gestures; 0x0B to 0x0D belong to the centre key.
     */
    public static final byte KEY_LEFT_SINGLE_TAP = 0x01;
    public static final byte KEY_RIGHT_SINGLE_TAP = 0x02;
    public static final byte KEY_LEFT_DOUBLE_TAP = 0x03;
    public static final byte KEY_RIGHT_DOUBLE_TAP = 0x04;
    public static final byte KEY_LEFT_TRIPLE_TAP = 0x05;
    public static final byte KEY_RIGHT_TRIPLE_TAP = 0x06;
    public static final byte KEY_LEFT_LONG_PRESS = 0x07;
    public static final byte KEY_RIGHT_LONG_PRESS = 0x08;
    public static final byte KEY_LEFT_FOUR_PRESS = 0x09;
    public static final byte KEY_RIGHT_FOUR_PRESS = 0x0A;
    public static final byte KEY_CENTER_SINGLE_PRESS = 0x0B;
    public static final byte KEY_CENTER_DOUBLE_PRESS = 0x0C;
    public static final byte KEY_CENTER_LONG_PRESS = 0x0D;

    /**
     * Always two bytes: index 0 is the gesture and index 1 is the function. For example,
     * LeftDoubleTapKeyRequest((byte) 5) yields {0x03, 0x05}.
     */
    private final byte[] keyFunction;

    /**
     * Private, so every gesture byte comes from a factory and therefore from one of the constants
     * above; the function byte is not range-checked.
     */
    private KeyRequest(byte key, byte function) {
        super(Command.DEVICE_SETTING);
        this.keyFunction = new byte[]{key, function};
    }

    public static KeyRequest LeftSingleTapKeyRequest(byte function) {
        return new KeyRequest(KEY_LEFT_SINGLE_TAP, function);
    }

    public static KeyRequest RightSingleTapKeyRequest(byte function) {
        return new KeyRequest(KEY_RIGHT_SINGLE_TAP, function);
    }

    public static KeyRequest LeftDoubleTapKeyRequest(byte function) {
        return new KeyRequest(KEY_LEFT_DOUBLE_TAP, function);
    }

    public static KeyRequest RightDoubleTapKeyRequest(byte function) {
        return new KeyRequest(KEY_RIGHT_DOUBLE_TAP, function);
    }

    public static KeyRequest LeftTripleTapKeyRequest(byte function) {
        return new KeyRequest(KEY_LEFT_TRIPLE_TAP, function);
    }

    public static KeyRequest RightTripleTapKeyRequest(byte function) {
        return new KeyRequest(KEY_RIGHT_TRIPLE_TAP, function);
    }

    public static KeyRequest LeftLongPressKeyRequest(byte function) {
        return new KeyRequest(KEY_LEFT_LONG_PRESS, function);
    }

    public static KeyRequest RightLongPressKeyRequest(byte function) {
        return new KeyRequest(KEY_RIGHT_LONG_PRESS, function);
    }

    public static KeyRequest LeftFourPressKeyRequest(byte function) {
        return new KeyRequest(KEY_LEFT_FOUR_PRESS, function);
    }

    public static KeyRequest RightFourPressKeyRequest(byte function) {
        return new KeyRequest(KEY_RIGHT_FOUR_PRESS, function);
    }

    public static KeyRequest CenterSinglePressKeyRequest(byte function) {
        return new KeyRequest(KEY_CENTER_SINGLE_PRESS, function);
    }

    public static KeyRequest CenterDoublePressKeyRequest(byte function) {
        return new KeyRequest(KEY_CENTER_DOUBLE_PRESS, function);
    }

    public static KeyRequest CenterLongPressKeyRequest(byte function) {
        return new KeyRequest(KEY_CENTER_LONG_PRESS, function);
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        // The field array itself goes into the map, and it is never changed after the constructor.
        return Collections.singletonMap(DeviceInfoRequest.INFO_KEY_SETTINGS, (Object) keyFunction);
    }
}
