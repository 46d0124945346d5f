/*
 * Static helpers over the platform AudioManager. They route output between speaker, Bluetooth SCO
 * and earpiece in communication mode, simulate media-button presses to control playback in other
 * apps, and take or release audio focus. Each method looks up AudioManager from the given Context
 * on every call. The shared state is pausedListener: the listener-taking pauseMusic overload
 * records it, and resumeMusic abandons it together with the shared no-op listener, so resumeMusic
 * is the counterpart of that overload. stopMusic takes transient focus under the no-op listener
 * and plays a silent clip.
 */
package com.selviro.ai.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.selviro.ai.R;

/**
 * 音频工具类
 */
public class AudioUtil {
    /**
     * The shared no-op listener is what resumeMusic abandons, together with the listener last
     * passed to the pauseMusic overload with a caller-supplied listener.
     */
    private static final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        // 不处理音频焦点状态改变
    };

    /**
     * Holds only the most recent listener passed to pauseMusic(Context, listener); a second call
     * overwrites it, and resumeMusic clears it after abandoning focus.
     */
    private static AudioManager.OnAudioFocusChangeListener pausedListener;

    /**
     * 切换到扬声器（免提）
     * 通话模式
     *
     * @param context
     */
    public static void changeToSpeaker(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sets communication mode, then turns off the Bluetooth SCO link before enabling
        // speakerphone, so output is not left on a Bluetooth headset.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // 关闭蓝牙音频路由
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // 切换到扬声器
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 切换到耳机
     *
     * @param context 应用上下文
     */
    public static void changeToHeadset(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Starts the SCO link and marks it on with speakerphone off, so communication audio is
        // sent to the Bluetooth headset.
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 切换到听筒播放
     *
     * @param context
     */
    public static void changeToReceiver(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With speakerphone off in communication mode, output stays on the earpiece; the SCO state
        // is not changed here.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * 切换到普通模式
     *
     * @param context 上下文实例
     */
    public static void changeToNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only resets the mode; the speakerphone and SCO settings made by the other methods are
        // left as they were.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * 是否有线耳机
     */
    public static boolean isWiredHeadsetOn(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    /**
     * 是否有蓝牙通道
     */
    public static boolean isBluetoothA2dpOn(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isBluetoothA2dpOn();
    }

    /**
     * 自动选择播放通道
     *
     * @param context
     */
    public static void choiceAudioModel(Context context) {
        // Checks a wired headset first, then Bluetooth A2DP, and falls back to the speaker. For
        // example, with both a wired headset and A2DP connected the wired branch wins and
        // changeToReceiver runs.
        if (isWiredHeadsetOn(context)) {
            changeToReceiver(context);
        } else if (isBluetoothA2dpOn(context)) {
            changeToHeadset(context);
        } else {
            changeToSpeaker(context);
        }
    }

    /**
     * 获取音频焦点以暂停音乐
     *
     * @param context 上下文实例
     */
    public static void pauseMusic(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        // 获取AudioManager
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Stored before the request so that resumeMusic can later abandon focus held under this
        // same listener.
        pausedListener = listener;
        // 请求音频焦点
        audioManager
                .requestAudioFocus(
                        listener,
                        // 使用STREAM_MUSIC设置播放媒体流
                        AudioManager.STREAM_MUSIC,
                        // 请求永久焦点，这意味着你将接管声音焦点而不是与其他应用程序共享它
                        AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 繼續播放音樂
     *
     * @param context 上下文
     */
    public static void playMusic(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 模擬按下MEDIA_PLAY按鍵
        KeyEvent keyEvent = new KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_PLAY);
        KeyEvent keyEvent1 = new KeyEvent(
                KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_MEDIA_PLAY);
        // DOWN is sent before UP so receivers see one complete key press; pauseMusic, nextMusic
        // and previousMusic use the same pair pattern.
        audioManager.dispatchMediaKeyEvent(keyEvent);
        audioManager.dispatchMediaKeyEvent(keyEvent1);
    }

    /**
     * 暂停播放当前媒体（模拟媒体键）
     *
     * @param context 应用上下文
     */
    public static void pauseMusic(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 模拟MEDIA_PAUSE按键事件
        KeyEvent pauseEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        KeyEvent pauseRelease = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
        // 发送媒体事件
        audioManager.dispatchMediaKeyEvent(pauseEvent);
        audioManager.dispatchMediaKeyEvent(pauseRelease);
    }

    /**
     * 下一首音乐（模拟媒体键）
     *
     * @param context 应用上下文
     */
    public static void nextMusic(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 模拟MEDIA_NEXT按键事件
        KeyEvent nextEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        KeyEvent nextRelease = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        // 发送媒体事件
        audioManager.dispatchMediaKeyEvent(nextEvent);
        audioManager.dispatchMediaKeyEvent(nextRelease);
    }

    /**
     * 上一首音乐（模拟媒体键）
     *
     * @param context 应用上下文
     */
    public static void previousMusic(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 模拟MEDIA_PREVIOUS按键事件
        KeyEvent nextEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        KeyEvent nextRelease = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        // 发送媒体事件
        audioManager.dispatchMediaKeyEvent(nextEvent);
        audioManager.dispatchMediaKeyEvent(nextRelease);
    }

    /**
     * 放弃音频焦点以恢复音乐
     *
     * @param context 上下文实例
     */
    public static void resumeMusic(Context context) {
        // 获取AudioManager
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 在音频焦点变化的情况下
        // 这里不处理音频焦点变化，因为我们简单地丢弃了(放弃音频焦点)
        // 放弃音频焦点
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        // Abandons focus held by the listener saved by pauseMusic and then clears it, so a repeat
        // resumeMusic call abandons only the no-op listener.
        if (pausedListener != null) {
            audioManager.abandonAudioFocus(pausedListener);
            pausedListener = null;
        }
    }

    /**
     * 停止当前播放的音乐
     *
     * @param context 上下文实例
     */
    public static void stopMusic(Context context) {
        // 获取AudioManager实例
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 先检查是否有音频正在播放
        if (!audioManager.isMusicActive()) return;
        // A silent raw clip is played after transient focus is taken, so other media players get a
        // focus loss. The clip is not looped, so playback completes.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.silence); // silence为res/raw下的静音资源文件
        mediaPlayer.setLooping(false);
        // 创建 AudioFocusRequest 并请求暂时性音频焦点
        AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA) // 设置为媒体用途，适用于音乐、语音通知等音频内容
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 根据内容类型设置，这里是音乐
                        .build())
                .setWillPauseWhenDucked(true) // 当被降低音量（ducked）时，是否应该暂停播放
                .setAcceptsDelayedFocusGain(true) // 是否接受延迟的焦点获取
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build();

        // 请求音频焦点
        audioManager.requestAudioFocus(focusRequest);
        // 播放静音资源
        mediaPlayer.start();
        // Attached after start, this callback is the only place the player is stopped and
        // released. resumeMusic abandons the same no-op listener used in this focus request.
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.stop();
            mediaPlayer.release();
        });
    }
}
