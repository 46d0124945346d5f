/*
 * Drives a sleep-sound screen that plays one of ten bundled raw audio tracks through the static
 * player in AppConstant, shows its progress and runs an optional countdown that pauses playback at
 * zero. The chosen track, play mode, countdown switch and remaining seconds are persisted through
 * MyUtils, and initData restores them. setWhiteNoise is the common path for a track change: it
 * updates the views and then either calls startMusic (stop, initPlaySource, start) or only
 * upDateTime. updateProgress then polls the player every second and, near the end of a track,
 * moves to another track or restarts the current one according to the play mode. The countdown
 * runnable reposts itself on timeHandler once a second while timeCount is positive.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.widget.view.SwitchButton;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.ui.dialog.InputTimeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SleepActivity extends AppActivity {

    private ImageView iv_noise_show_1;
    private ImageView iv_noise_show_2;
    private ImageView iv_noise_show_3;

    private LinearLayout layout_seekbar;
    private RangeSeekBar sb_steps;
    private ImageView iv_noise_play;
    private ImageView iv_noise_repetition;

    private TextView tv_show_time;

    private SwitchButton switch_count_time;

    private TextView tv_noise_left_time;
    private TextView tv_noise_right_time;
    private TextView tv_noise_title;

    private ProgressBar pb_ota_progress;
    /**
     * Wrap bound for next and previous, matching the indexes 1 to 10 that initPlaySource maps to
     * tracks.
     */
    private final int musicSize = 10;
    private Handler timeHandler = new Handler();
    /**
     * Remaining countdown in seconds; setShutTime stores minutes times 60, and the runnable takes
     * one off per tick.
     */
    private int timeCount = 0;
    /**
     * Each tick takes one second off, shows it and saves it so a reopened screen resumes from the
     * remaining value. On the tick that reaches zero it pauses the player and still reposts, and
     * the next tick takes the else branch and ends the chain. Example: timeCount 2 gives 1, then 0
     * with a pause, then the chain stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (timeCount > 0) {
                timeCount--;
                LogUtils.d("shut_time", timeCount, MyUtils.upTimeFormatted(timeCount));
                tv_show_time.setText(MyUtils.upTimeFormatted(timeCount));
                if (timeCount < 1) {
                    if (AppConstant.mediaPlayer != null && AppConstant.mediaPlayer.isPlaying()) {
                        AppConstant.mediaPlayer.pause();
                    }
                    // After the pause this shows the play icon, and it also does so when no player
                    // exists.
                    iv_noise_play.setImageResource(AppConstant.mediaPlayer != null && AppConstant.mediaPlayer.isPlaying() ? R.mipmap.ic_noise_pause : R.mipmap.ic_noise_play);
                }
                MyUtils.saveAutoShut(timeCount);
                timeHandler.postDelayed(this, 1000);

            } else {
                timeHandler.removeCallbacks(runnable);

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.sleep_activity;
    }

    @Override
    protected void initView() {
        iv_noise_show_1 = findViewById(R.id.iv_noise_show_1);
        iv_noise_show_2 = findViewById(R.id.iv_noise_show_2);
        iv_noise_show_3 = findViewById(R.id.iv_noise_show_3);
        layout_seekbar = findViewById(R.id.layout_seekbar);
        sb_steps = findViewById(R.id.sb_steps);
        iv_noise_play = findViewById(R.id.iv_noise_play);
        iv_noise_repetition = findViewById(R.id.iv_noise_repetition);
        tv_show_time = findViewById(R.id.tv_show_time);
        tv_noise_left_time = findViewById(R.id.tv_noise_left_time);
        tv_noise_right_time = findViewById(R.id.tv_noise_right_time);
        tv_noise_title = findViewById(R.id.tv_noise_title);
        pb_ota_progress = findViewById(R.id.pb_ota_progress);

        switch_count_time = findViewById(R.id.switch_count_time);
        // Unchecking sends (byte) -1, which setShutTime reads as 255, its off value, so the saved
        // time is reset to 0 and "0min" is shown before the pending tick is removed.
        switch_count_time.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                layout_seekbar.setVisibility(View.VISIBLE);
            } else {
                layout_seekbar.setVisibility(View.GONE);
                setShutTime((byte) -1);
                timeHandler.removeCallbacks(runnable);
            }
            MyUtils.saveShutDownTime(checked);
            return true;
        });

        sb_steps.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.d("seekbar_data", view.getLeftSeekBar().getProgress());

                // Only the exact stops 0, 25, 50, 75 and 100 act: they give 15, 30, 60 and 90
                // minutes, or a dialog for a custom value. Any other progress does nothing.
                if (view.getLeftSeekBar().getProgress() == 0) {
                    setShutTime((byte) 15);
                } else if (view.getLeftSeekBar().getProgress() == 25) {
                    setShutTime((byte) 30);
                } else if (view.getLeftSeekBar().getProgress() == 50) {
                    setShutTime((byte) 60);
                } else if (view.getLeftSeekBar().getProgress() == 75) {
                    setShutTime((byte) 90);
                } else if (view.getLeftSeekBar().getProgress() == 100) {
                    showEditTime();
                }

            }
        });


        // These seven controls all go through the overridden setOnClickListener, so they share the
        // no-double-click listener.
        setOnClickListener(
                R.id.iv_noise_play,
                R.id.iv_noise_repetition,
                R.id.iv_noise_next,
                R.id.iv_noise_previous,
                R.id.iv_noise_evening,
                R.id.iv_noise_afternoon,
                R.id.iv_noise_wave
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // stop releases the shared player and abandons audio focus when the device disconnects.
        if (messageEvent != null && messageEvent.type == EventUtils.DEVICE_DISCONNECT) {
            stop();
        }
    }

    @Override
    protected void initData() {
        //初始化
        if (AppConstant.mediaPlayer != null) AppConstant.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        switch_count_time.setChecked(MyUtils.readShutDownTime());
        layout_seekbar.setVisibility(MyUtils.readShutDownTime() ? View.VISIBLE : View.GONE);
        // With isPlay false, this starts playback only when there is no player or the existing
        // player is idle. Otherwise it only refreshes duration, focus and progress.
        setWhiteNoise(MyUtils.readCurrentWhiteNoise(), false);
        setRepetition(MyUtils.readCurrentPlayMode());

        if (switch_count_time.isChecked()) {
            // The raw stored seconds are shown only until the first tick, which startDownTime
            // posts at once, replaces them with formatted text.
            tv_show_time.setText(String.valueOf(MyUtils.readAutoShut()));
            startDownTime();
        } else {
            tv_show_time.setText("0min");
        }

    }

    /**
     * The runnable is posted without delay, so the first second comes off at once. A caller that
     * may already have a tick queued must remove it first, as setShutTime does, or two chains
     * would count down together.
     */
    private void startDownTime() {
        timeCount = MyUtils.readAutoShut();
        timeHandler.post(runnable);

    }


    /**
     * Overridden so that every id gets the shared listener instead of the base class handling.
     */
    @Override
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Guards every control on this screen against repeated taps.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_noise_play:
                    // 音频播放或者暂停
                    if (AppConstant.mediaPlayer != null) {
                        if (AppConstant.mediaPlayer.isPlaying()) {
                            AppConstant.mediaPlayer.pause();
                        } else {
                            AppConstant.mediaPlayer.start();
                            // updateProgress ends its chain when the player is not playing, so
                            // each resume starts a new poll.
                            new Handler().postDelayed(() -> updateProgress(), 1000);
                        }
                        iv_noise_play.setImageResource(AppConstant.mediaPlayer.isPlaying() ? R.mipmap.ic_noise_pause : R.mipmap.ic_noise_play);
                    }

                    break;
                case R.id.iv_noise_repetition:
                    // 重复播放
                    int currentPlaymode = MyUtils.readCurrentPlayMode();
                    // Play mode cycles through 1 to 10: for example 10 becomes 11 and wraps to 1.
                    int repetition = ++currentPlaymode;
                    if (repetition > 10) {
                        repetition = 1;
                    }
                    setRepetition(repetition);
                    break;
                case R.id.iv_noise_next:
                    // 下一首
                    playMusicNext(MyUtils.readCurrentPlayMode());
                    break;
                case R.id.iv_noise_previous:
                    // 上一首
                    playMusicPrevious(MyUtils.readCurrentPlayMode());
                    break;
                case R.id.iv_noise_evening:
                    // 夕阳
                    if (AppConstant.mediaPlayer != null) {
                        // The current player is released before the preset is forced to play.
                        if (AppConstant.mediaPlayer.isPlaying()) stop();
                    }
                    setWhiteNoise(1, true);
                    break;
                case R.id.iv_noise_afternoon:
                    // 烛阳
                    if (AppConstant.mediaPlayer != null) {
                        if (AppConstant.mediaPlayer.isPlaying()) stop();
                    }
                    setWhiteNoise(2, true);
                    break;
                case R.id.iv_noise_wave:
                    // 海浪
                    if (AppConstant.mediaPlayer != null) {
                        if (AppConstant.mediaPlayer.isPlaying()) stop();
                    }
                    setWhiteNoise(3, true);
                    break;
            }

        }
    };


    /**
     * Only one of the three preview images shows for indexes 1 to 3, and indexes 4 to 10 hide all
     * three. The index is saved before playback, so readCurrentWhiteNoise elsewhere sees the new
     * track. A new player starts when none exists, when the existing one is idle or when isPlay
     * forces it; otherwise only duration, focus and progress are refreshed.
     */
    private void setWhiteNoise(int index, boolean isPlay) {
        iv_noise_show_1.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        iv_noise_show_2.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        iv_noise_show_3.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        iv_noise_play.setImageResource(R.mipmap.ic_noise_pause);
        pb_ota_progress.setProgress(0);
        tv_noise_title.setText(getString(MyUtils.getWhiteTitle(index)));
        MyUtils.saveCurrentWhiteNoise(index);


        if (AppConstant.mediaPlayer == null || !AppConstant.mediaPlayer.isPlaying() || isPlay) {
            startMusic(index);
        } else {
            upDateTime();
        }

    }

    /**
     * 播放音乐
     *
     * @param i
     */
    private void startMusic(int i) {
        // stop releases any existing player and sets the field to null, so initPlaySource has to
        // assign a new player for the index before start is called.
        if (AppConstant.mediaPlayer == null) {
            AppConstant.mediaPlayer = new MediaPlayer();
        }
        if (AppConstant.mediaPlayer != null) {
            stop();
        }

        initPlaySource(i);

        //player是MediaPlayer对象
        AppConstant.mediaPlayer.start();


        upDateTime();


        // Releases the player when a track ends.
        AppConstant.mediaPlayer.setOnCompletionListener(mediaPlayer -> stop());
    }

    /**
     * Looping is off, so the end of a track is left to updateProgress and the completion listener.
     * A new transient focus request is built on each call, and stop abandons the most recent one.
     * The progress bar's maximum is the duration in milliseconds.
     */
    private void upDateTime() {
        AppConstant.mediaPlayer.setLooping(false);
        pb_ota_progress.setMax(AppConstant.mediaPlayer.getDuration());


        if (audioManager == null) {
            audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // AudioFocusRequest needs API level 26 or later; changes in focus go to mListener on
        // mHandler.
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(attributes)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(mListener, mHandler)
                .build();


        audioManager.requestAudioFocus(audioFocusRequest);

        tv_noise_right_time.setText(MyUtils.getTimeFormatted(AppConstant.mediaPlayer.getDuration()));

        new Handler().postDelayed(this::updateProgress, 1000);
    }

    /**
     * Maps indexes 1 to 10 to raw resources. MediaPlayer.create returns a player that is already
     * prepared, or null when it fails.
     */
    private void initPlaySource(int i) {
        if (i == 1) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.evening);
        }

        if (i == 2) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.afternoon);
        }
        if (i == 3) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.wave);
        }
        if (i == 4) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_fly);
        }
        if (i == 5) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_sleep);
        }
        if (i == 6) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_hypnosis);
        }
        if (i == 7) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_sea);
        }
        if (i == 8) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_bird);
        }
        if (i == 9) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_rale);
        }
        if (i == 10) {
            AppConstant.mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.music_bonfire);
        }

    }

    /**
     * Reschedules itself every second only while the player is playing. The check uses the last
     * progress it set, so the switch comes on the first tick after the position passes duration
     * minus 2000 ms. Example: with a duration of 60000, progress 58500 is at or above 58000, so
     * the track changes. Modes 1 and 3 go to playMusicNext, and every other mode restarts the
     * current track.
     */
    private void updateProgress() {
        if (AppConstant.mediaPlayer == null) return;
        if (pb_ota_progress.getProgress() < AppConstant.mediaPlayer.getDuration() - 2000) {
            if (AppConstant.mediaPlayer.isPlaying()) {
                int currentPosition = AppConstant.mediaPlayer.getCurrentPosition();
                pb_ota_progress.setProgress(currentPosition);
                tv_noise_left_time.setText(MyUtils.getTimeFormatted(currentPosition));
                new Handler().postDelayed(this::updateProgress, 1000);
            }
        } else {
            if (AppConstant.mediaPlayer.isPlaying()) {

                int mCurrentMode = MyUtils.readCurrentPlayMode();
                if (mCurrentMode == 1 || mCurrentMode == 3) {
                    playMusicNext(mCurrentMode);
                } else {
                    pb_ota_progress.setProgress(0);
                    // 重新播放
                    startMusic(MyUtils.readCurrentWhiteNoise());
                }
            }
        }

    }

    /**
     * Modes 1 and 9 step forward in order, and any other mode picks at random, which may pick the
     * current track again. Example: current 10 gives 11, which is above musicSize, so it wraps to
     * 1.
     */
    private void playMusicNext(int mCurrentMode) {
        int currentWhite = MyUtils.readCurrentWhiteNoise();
        int max = 10;
        int min = 1;
        int range = max - min + 1;

        int next = 1;
        if (mCurrentMode == 1 || mCurrentMode == 9) {
            next = currentWhite + 1;
        } else {
            // Math.random is in [0, 1); multiplied by 10 it truncates to 0 to 9, and adding min
            // gives 1 to 10.
            int mode = (int) (Math.random() * range) + min;
            next = mode;
        }

        setWhiteNoise(next > musicSize ? 1 : next, true);

    }

    /**
     * In sequential order, track 1 gives 0, which wraps to musicSize, that is track 10.
     */
    private void playMusicPrevious(int mCurrentMode) {
        int currentWhite = MyUtils.readCurrentWhiteNoise();
        int max = 10;
        int min = 1;
        int range = max - min + 1;

        int pre = 1;
        if (mCurrentMode == 1 || mCurrentMode == 9) {
            pre = currentWhite - 1;
        } else {
            int mode = (int) (Math.random() * range) + min;
            pre = mode;
        }
        setWhiteNoise(pre < 1 ? musicSize : pre, true);
    }

    /**
     * Mode 1 shows the order icon, mode 2 the single icon and any other mode the round icon. The
     * mode is saved in every case.
     */
    private void setRepetition(int i) {

        switch (i) {
            case 1:
                iv_noise_repetition.setImageResource(R.mipmap.ic_noise_order);
                break;
            case 2:
                iv_noise_repetition.setImageResource(R.mipmap.ic_noise_single);
                break;
            default:
                iv_noise_repetition.setImageResource(R.mipmap.ic_noise_round);
                break;
        }
        MyUtils.saveCurrentPlayMode(i);


    }


    /**
     * The regex matches whole numbers from 0 to 254, so 255, the off value in setShutTime, is not
     * matched.
     */
    private void showEditTime() {
        new InputTimeDialog.Builder(this)
                .setTitle(R.string.edit_shut_time)
                .setHint(R.string.edit_shut_time_hint)
                // 设置指定的正则
                .setInputRegex("^(?:25[0-4]|2[0-4][0-9]|[01]?[0-9]{1,2})$")
                // 显示最大文本数字
                .setMaxLength(20)
                .setCancelable(false)
                .setListener((dialog, text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        dialog.dismiss();
                        // After the byte cast setShutTime masks with 0xff, so 200 becomes (byte)
                        // -56 and reads back as 200. An entry of 0 saves 0 seconds, and the
                        // countdown ends on its first tick.
                        setShutTime((byte) Integer.parseInt(text));
                    }
                })
                .show();
    }

    /**
     * The byte is read as unsigned, and 255 means off. Example: 90 minutes gives 5400 seconds. The
     * queued tick is removed before startDownTime so that only one countdown chain runs.
     */
    private void setShutTime(byte time) {
        int realTime = ((time & 0xff) * 60);
        if (realTime == 255 * 60) {
            MyUtils.saveAutoShut(0);
            tv_show_time.setText("0min");
        } else {
            timeHandler.removeCallbacks(runnable);
            MyUtils.saveAutoShut(realTime);
            tv_show_time.setText((time & 0xff) + "min");
            startDownTime();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown from touching views after destroy; the shared player is left as it
        // is.
        timeHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    AudioFocusRequest audioFocusRequest;
    AudioManager audioManager;
    /**
     * Delivers focus-change callbacks on the main looper; handleMessage adds nothing of its own.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Releases the player and sets the field to null, so the next playback has to create a new
     * one. Focus is abandoned only when a player existed, and exceptions are printed, not thrown.
     */
    private void stop() {

        try {
            if (AppConstant.mediaPlayer != null) {
                if (AppConstant.mediaPlayer.isPlaying()) {
                    AppConstant.mediaPlayer.stop();
                }
                AppConstant.mediaPlayer.release();
                AppConstant.mediaPlayer = null;

                if (audioManager != null && audioFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes in focus are ignored, so this code never pauses playback when another app takes
     * focus.
     */
    AudioManager.OnAudioFocusChangeListener mListener = i -> {

    };

}
