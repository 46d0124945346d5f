package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Command;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Asks the device for the values of some info tags; each tag goes out with an empty value. The
 * same tags name the values in the reply, in device notifications and in setting requests.
 */
public class DeviceInfoRequest extends TlvRequest {

    public static final byte INFO_POWER = 0x01;
    public static final byte INFO_FIRMWARE_VERSION = 0x02;
    public static final byte INFO_NAME = 0x03;
    public static final byte INFO_EQ_SETTINGS = 0x04;
    public static final byte INFO_KEY_SETTINGS = 0x05;
    public static final byte INFO_ANC_MODE = 0x06;
    public static final byte INFO_ANC_GAIN = 0x07;
    public static final byte INFO_ANC_GAIN_NUM = 0x08;
    public static final byte INFO_WORK_MODE = 0x09;
    public static final byte INFO_BASS_ENGINE = 0x0A;
    public static final byte INFO_SOUND_EFFECT_3D = 0x0B;
    public static final byte INFO_DUAL_DEVICE = 0x0C;
    public static final byte INFO_TWS_CONNECTED = 0x0D;
    public static final byte INFO_AUTH = -6;
    public static final byte INFO_MAX_PACKET_SIZE = -1;

    private final Set<Byte> tags = new LinkedHashSet<>();

    private DeviceInfoRequest() {
        super(Command.DEVICE_INFO);
    }

    public DeviceInfoRequest(byte tag) {
        this();
        tags.add(tag);
    }

    /** No tags yet; add them with the require methods. */
    public static DeviceInfoRequest simpleInfoRequest() {
        return new DeviceInfoRequest();
    }

    /** Everything the app shows, asked for once after the connection is authorised. */
    public static DeviceInfoRequest defaultInfoRequest() {
        return simpleInfoRequest()
                .requireDevicePower()
                .requireFirmwareVersion()
                .requireEqSettings()
                .requireKeySettings()
                .requireAncMode()
                .requireAncGain()
                .requireWorkMode()
                .requireBassEngine()
                .requireSoundEffect3d()
                .requireTwsConnected();
    }

    /**
     * For the 5656C earbuds (PID 36): only noise control and the TWS state; their screens ask for
     * power, work mode, EQ, keys and firmware version themselves.
     */
    public static DeviceInfoRequest defaultInfo5656CRequest() {
        return simpleInfoRequest()
                .requireAncMode()
                .requireTwsConnected();
    }

    public DeviceInfoRequest requireDevicePower() {
        return require(INFO_POWER);
    }

    public DeviceInfoRequest requireFirmwareVersion() {
        return require(INFO_FIRMWARE_VERSION);
    }

    public DeviceInfoRequest requireEqSettings() {
        return require(INFO_EQ_SETTINGS);
    }

    public DeviceInfoRequest requireKeySettings() {
        return require(INFO_KEY_SETTINGS);
    }

    public DeviceInfoRequest requireAncMode() {
        return require(INFO_ANC_MODE);
    }

    /** The noise-cancelling level and the number of levels. */
    public DeviceInfoRequest requireAncGain() {
        require(INFO_ANC_GAIN);
        return require(INFO_ANC_GAIN_NUM);
    }

    public DeviceInfoRequest requireWorkMode() {
        return require(INFO_WORK_MODE);
    }

    public DeviceInfoRequest requireBassEngine() {
        return require(INFO_BASS_ENGINE);
    }

    public DeviceInfoRequest requireSoundEffect3d() {
        return require(INFO_SOUND_EFFECT_3D);
    }

    public DeviceInfoRequest requireDualDevice() {
        return require(INFO_DUAL_DEVICE);
    }

    public DeviceInfoRequest requireTwsConnected() {
        return require(INFO_TWS_CONNECTED);
    }

    private DeviceInfoRequest require(byte tag) {
        tags.add(tag);
        // A payload generated before this tag was added would leave it out.
        this.preGeneratedPayload = null;
        return this;
    }

    @Override
    protected Map<Byte, Object> getTlvObjectMap() {
        Map<Byte, Object> map = new HashMap<>();
        for (Byte tag : tags) {
            map.put(tag, emptyByteArray());
        }
        return map;
    }
}
