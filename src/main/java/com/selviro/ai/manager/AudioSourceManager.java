package com.selviro.ai.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Routes the module's audio. With a Bluetooth headset connected over HFP, recording and playback
 * go through the headset (SCO); otherwise through the phone. SettingsManager's broadcast
 * preference picks the output: 0 automatic, 1 always the phone speaker, 2 the headset when
 * connected. setTempEnable(true) allows SCO whatever the preference until it is cleared.
 */
public class AudioSourceManager {

    public static final int OUTPUT_AUTO = 0;
    public static final int OUTPUT_SPEAKER = 1;
    public static final int OUTPUT_EARPHONE = 2;

    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private boolean tempEnable;
    private boolean scoStarted;

    private static final class SingleTon {
        private static final AudioSourceManager instance = new AudioSourceManager();
    }

    public static AudioSourceManager getInstance() {
        return SingleTon.instance;
    }

    private AudioSourceManager() {
    }

    public void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Asks other apps to pause while speech plays.
     */
    public synchronized void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (focusRequest == null) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANT)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .build();
        }
        audioManager.requestAudioFocus(focusRequest);
    }

    public synchronized void abandonAudioFocus() {
        if (audioManager != null && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
    }

    /**
     * Whether a Bluetooth headset is connected for calls (HFP/SCO).
     */
    public boolean isHfpConnected() {
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends audio to the headset when one is connected and the preference allows it, otherwise
     * back to the phone.
     */
    public synchronized void autoSwitchOutput() {
        if (useHeadset()) {
            startSco();
        } else {
            stopSco();
        }
    }

    public synchronized void setTempEnable(boolean enable) {
        tempEnable = enable;
    }

    /**
     * Opens the SCO link for headset recording and playback; does nothing without a headset or
     * when the preference keeps audio on the phone.
     */
    public synchronized void startSco() {
        if (audioManager == null || scoStarted || !useHeadset()) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        scoStarted = true;
    }

    public synchronized void stopSco() {
        if (audioManager == null || !scoStarted) {
            return;
        }
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        scoStarted = false;
    }

    private boolean useHeadset() {
        if (!isHfpConnected()) {
            return false;
        }
        if (tempEnable) {
            return true;
        }
        if (!SettingsManager.getInstance().isEnableAudioOutputSettings()) {
            return true;
        }
        return SettingsManager.getInstance().getBroadcastPreference() != OUTPUT_SPEAKER;
    }
}
