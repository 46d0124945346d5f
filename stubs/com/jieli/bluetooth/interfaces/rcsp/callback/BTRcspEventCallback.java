// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.List;

/** RCSPController's events, on the main thread. Every method does nothing unless overridden. */
public class BTRcspEventCallback {

    public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {
    }

    public void onDiscoveryStatus(boolean bStart, boolean bNeedUpdate) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
    }

    /** 1 connected, 0 disconnected, 2 connection failed. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onBondStatus(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnect) {
    }

    /** A command the device sent on its own: 0xFF CustomCmd, 0xC2 NotifyAdvInfoCmd, or others. */
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg message) {
    }

    /** Every piece of raw data received from the connected device. */
    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void onDeviceSettingsInfo(BluetoothDevice device, int functionMask, ADVInfoResponse info) {
    }

    public void onBatteryChange(BluetoothDevice device, BatteryInfo info) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo info) {
    }

    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo info) {
    }

    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {
    }

    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info) {
    }

    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo info) {
    }
}
