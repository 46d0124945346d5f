/*
 * Plays the app's bundled opening sound on a loop at full media volume and puts the volume back
 * when stopped. play first calls stop, then init creates a fresh player, requests transient audio
 * focus and hooks completion to stop. After starting, play saves the current music volume and
 * raises it to maximum. stop restores the saved volume if playback had begun, releases the player
 * and gives up focus. One shared instance holds the player, focus request and saved volume, so
 * repeated play calls replace the player rather than add a second one.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.Utils;
import com.selviro.suoaiheadset.R;

public class MediaPlayUtils {
    MediaPlayer mMediaPlayer;
    AudioManager audioManager;
    /**
     * True only between a fully successful play and the next stop, so stop restores the volume
     * only when play raised it.
     */
    boolean isPlay;


    private static com.selviro.suoaiheadset.other.utils.MediaPlayUtils mediaPlayUtils;

    public static com.selviro.suoaiheadset.other.utils.MediaPlayUtils getInstance() {
        if (mediaPlayUtils == null) {
            mediaPlayUtils = new com.selviro.suoaiheadset.other.utils.MediaPlayUtils();
        }
        return mediaPlayUtils;
    }


    public void play(){
        try {
            // A player still running is released and the volume it saved is put back first.
            stop();
            init();
            mMediaPlayer.start();
            // Any exception in these steps is caught and printed, leaving isPlay false so stop
            // will not restore a volume.
            setMaxVolume();
            isPlay = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mMediaPlayer != null) {
                // A value of -1 means no volume has been saved yet.
                if (currentMediaVolume != -1 && isPlay) {
                    setVolume(currentMediaVolume);
                }
                isPlay = false;
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                // The player is released on every stop, so init must create a new one before the
                // next start.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (audioManager != null && audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init(){
        // mAudioManager is fetched on every init and handles the volume calls; audioManager is
        // fetched once and handles focus.
        mAudioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.opening);
        // While looping is on, the player restarts at the end, so the completion listener below
        // does not fire.
        mMediaPlayer.setLooping(true);

        if (audioManager == null) {
            audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        }
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                        AudioAttributes.CONTENT_TYPE_MUSIC).build()).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(
                true).setOnAudioFocusChangeListener(mListener, mHandler).build();
        // Playback goes ahead whatever result this focus request returns.
        audioManager.requestAudioFocus(audioFocusRequest);

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // 监听播放结束
            @Override
            public void onCompletion(MediaPlayer mp) {

                stop();
            }
        });
    }

    AudioFocusRequest audioFocusRequest;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Focus changes arrive on the main thread through mHandler; this listener ignores them, so
     * losing focus does not pause the sound.
     */
    AudioManager.OnAudioFocusChangeListener mListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    AudioManager mAudioManager;
    /**
     * Music volume saved by setMaxVolume before it raises the volume; -1 until the first play.
     */
    int currentMediaVolume = -1;

    private void setMaxVolume(){
        // 获取系统最大音量
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量
        currentMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        setVolume(maxVolume);
    }

    private void setVolume(int value){
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

}
