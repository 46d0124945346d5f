/*
 * Keeps the latest value the device reported for each info tag in its own MutableLiveData, exposed
 * read-only through one getter per value. The constructor pairs each tag with a payload handler
 * class and a setter through the inherited registerDeviceInfoCallback. Every tag except key
 * settings stores its decoded value as is. Key settings are merged into the map already held, so a
 * partial report keeps the other keys. resetDeviceStatus nulls every value and may be called from
 * any thread. The setters registered here use setValue, which LiveData accepts only on the main
 * thread.
 */
package com.selviro.suoaiheadset.other.sdk.abmate;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.BooleanPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.ByteValuePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.DevicePowerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.EqSettingPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.IntValuePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.KeySettingsPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.EqSetting;

import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the last value the device reported for each info tag (in replies and in notifications)
 * as LiveData. All values are null until reported and again after resetDeviceStatus. The max
 * packet size (tag -1) is left to whoever registers for it.
 */
public class DefaultDeviceCommManager extends DeviceCommManager {

    /**
     * Raw auth bytes, stored as delivered; AuthInfo turns them into fields.
     */
    private final MutableLiveData<byte[]> authInfo = new MutableLiveData<>();
    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<EqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> deviceKeySettings = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGainNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceBassEngineStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceSoundEffect3d = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceDualDevice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceTwsConnected = new MutableLiveData<>();

    public DefaultDeviceCommManager() {
        // Each registration names the tag, the handler class that decodes its payload, and the
        // consumer that receives the decoded value; a later report for the same tag replaces the
        // stored value.
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_AUTH, BytesPayloadHandler.class, authInfo::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, devicePower::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_FIRMWARE_VERSION, IntValuePayloadHandler.class,
                deviceFirmwareVersion::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_EQ_SETTINGS, EqSettingPayloadHandler.class,
                deviceEqSetting::setValue);
        // Key settings go through onKeySettings rather than a plain setter, because a report may
        // cover only some keys and replacing the map would drop the others.
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_KEY_SETTINGS, KeySettingsPayloadHandler.class,
                this::onKeySettings);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_ANC_MODE, ByteValuePayloadHandler.class, deviceAncMode::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_ANC_GAIN, ByteValuePayloadHandler.class, deviceAncGain::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_ANC_GAIN_NUM, ByteValuePayloadHandler.class,
                deviceAncGainNum::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_WORK_MODE, ByteValuePayloadHandler.class, deviceWorkMode::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_BASS_ENGINE, BooleanPayloadHandler.class,
                deviceBassEngineStatus::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_SOUND_EFFECT_3D, BooleanPayloadHandler.class,
                deviceSoundEffect3d::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_DUAL_DEVICE, BooleanPayloadHandler.class,
                deviceDualDevice::setValue);
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_TWS_CONNECTED, BooleanPayloadHandler.class,
                deviceTwsConnected::setValue);
    }

    /** A report may name only some keys; they are merged into the known ones. */
    private void onKeySettings(Map<Integer, Integer> keys) {
        // A null report is ignored, so the map already published stays as it was.
        if (keys == null) {
            return;
        }
        // A fresh map is built each time, so the map already handed to observers is never changed
        // in place. TreeMap keeps keys in ascending order.
        Map<Integer, Integer> merged = new TreeMap<>();
        Map<Integer, Integer> known = deviceKeySettings.getValue();
        if (known != null) {
            merged.putAll(known);
        }
        // Reported keys are applied last, so they overwrite known ones. For example, known {1=2,
        // 2=3} and report {2=5} give {1=2, 2=5}. After a reset the known map is null, so the
        // result is just the report.
        merged.putAll(keys);
        deviceKeySettings.setValue(merged);
    }

    /** Clears every reported value, from any thread. */
    public void resetDeviceStatus() {
        // Clears every field the constructor registers, so stale readings from one device do not
        // show for the next. A new field needs a line here as well.
        clear(authInfo);
        clear(devicePower);
        clear(deviceFirmwareVersion);
        clear(deviceEqSetting);
        clear(deviceKeySettings);
        clear(deviceAncMode);
        clear(deviceAncGain);
        clear(deviceAncGainNum);
        clear(deviceWorkMode);
        clear(deviceBassEngineStatus);
        clear(deviceSoundEffect3d);
        clear(deviceDualDevice);
        clear(deviceTwsConnected);
    }

    private static <T> void clear(MutableLiveData<T> data) {
        // setValue throws when called off the main thread. From other threads postValue is used
        // instead, so observers get the null only when the main thread runs it, not before this
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(null);
        } else {
            data.postValue(null);
        }
    }

    /** The raw auth info; parse it with AuthInfo. */
    public LiveData<byte[]> getAuthInfo() {
        return authInfo;
    }

    public LiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    /** Packed 0x00MMmmrr. */
    public LiveData<Integer> getDeviceFirmwareVersion() {
        // For example, 0x00010203 has major 1, minor 2 and revision 3.
        return deviceFirmwareVersion;
    }

    public LiveData<EqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    /** Key (see KeyRequest) to function. */
    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceKeySettings;
    }

    /** 0 off, 1 noise cancelling, 2 transparency. */
    public LiveData<Integer> getDeviceAncMode() {
        return deviceAncMode;
    }

    public LiveData<Integer> getDeviceAncGain() {
        return deviceAncGain;
    }

    /** The highest noise-cancelling level. */
    public LiveData<Integer> getDeviceAncGainNum() {
        // The current level from getDeviceAncGain is meant to lie within this count.
        return deviceAncGainNum;
    }

    /** 0 normal, 1 game. */
    public LiveData<Integer> getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public LiveData<Boolean> getDeviceBassEngineStatus() {
        return deviceBassEngineStatus;
    }

    public LiveData<Boolean> getDeviceSoundEffect3d() {
        return deviceSoundEffect3d;
    }

    public LiveData<Boolean> getDeviceDualDevice() {
        return deviceDualDevice;
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceTwsConnected;
    }
}
