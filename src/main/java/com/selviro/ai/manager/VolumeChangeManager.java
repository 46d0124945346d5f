package com.selviro.ai.manager;

import android.content.Context;
import android.media.AudioManager;

/**
 * Changes the media volume, as the voice assistant's volume tasks ask.
 */
public class VolumeChangeManager {

    private final AudioManager audioManager;

    public VolumeChangeManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * @param direction AudioManager.ADJUST_RAISE or ADJUST_LOWER
     * @param flags     AudioManager.FLAG_* such as FLAG_SHOW_UI
     */
    public void adjustVolume(int direction, int flags) {
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        }
    }
}
