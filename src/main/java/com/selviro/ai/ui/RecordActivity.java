/*
 * Runs a live recording and transcription screen whose source and target language codes come from
 * the launching intent. A RecordViewModel supplies transcribed segments, elapsed time and a level
 * value, and this screen turns taps into start, pause, resume, save and stop calls on it. The
 * headset device from AiOpenInterface gets its speaker opened with this activity as listener when
 * the view is set up, and muted on destroy; its single click acts like a tap on the control
 * button. Saving pauses the recording, asks for a name, then stops it and opens
 * RecordSummaryActivity with the saved id. While recognition runs, leaving by the back button or
 * system back asks for confirmation first.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.base.interfaces.KY03Interface;
import com.selviro.ai.AiOpenInterface;
import com.selviro.ai.R;
import com.selviro.ai.databinding.AiActivityRecordBinding;
import com.selviro.ai.openinterface.IKY03Device;
import com.selviro.ai.ui.adapter.RecordPartListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.EditDialogFragment;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.DateUtil;
import com.selviro.ai.util.DebounceListener;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.ai.viewmodel.RecordViewModel;

/**
 * AI录音转写页面
 */
public class RecordActivity extends BaseActivity<AiActivityRecordBinding> implements KY03Interface {
    /**
     * One dialog instance is shared by the leave-confirmation and the short-recording message; the
     * isAdded checks let only one show at a time, and each show call overwrites the other's texts
     * and handlers.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private final EditDialogFragment editDialogFragment = new EditDialogFragment();
    private RecordPartListAdapter recordPartListAdapter;
    private RecordViewModel recordViewModel;

    /**
     * Copied from the intent in initData and later passed to startRecord; getStringExtra yields
     * null for a missing extra, so these can be null.
     */
    private String transLang, srclang;

    @Override
    protected AiActivityRecordBinding getViewBinding() {
        return AiActivityRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        //设置页面常亮，避免休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recordPartListAdapter = new RecordPartListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(recordPartListAdapter);
        binding.rvContent.setHasFixedSize(true);

        // The device can be absent; then no speaker call is made and this activity is not
        // registered as its listener.
        IKY03Device ky03Device = AiOpenInterface.getInstance().getKy03Device();
        if (ky03Device != null) {
            ky03Device.openSpeaker(2,this);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String srclang = intent.getStringExtra("src_lang");
        String transLang = intent.getStringExtra("dest_lang");
        LogUtil.info(TAG, "srclang:" + srclang);
        LogUtil.info(TAG, "transLang:" + transLang);
        this.transLang = transLang;
        this.srclang = srclang;
        recordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        // A null or empty list shows the no-record placeholder instead of the list; the list is
        // submitted either way, and a non-null list scrolls toward its size so the newest segment
        // comes into view.
        recordViewModel.getRecordPartListLiveData().observe(this, recordTaskList -> {
            if (recordTaskList == null || recordTaskList.isEmpty()) {
                binding.rvContent.setVisibility(View.INVISIBLE);
                binding.llNoRecord.setVisibility(View.VISIBLE);
            } else {
                binding.rvContent.setVisibility(View.VISIBLE);
                binding.llNoRecord.setVisibility(View.INVISIBLE);
            }
            recordPartListAdapter.submitList(recordTaskList);
            if (recordTaskList != null) {
                binding.rvContent.smoothScrollToPosition(recordTaskList.size());
            }
        });

        recordViewModel.getRecordDurationLiveData().observe(this, duration -> {
            LogUtil.debug(TAG, "duration:" + duration);
            binding.tvRecordTime.setText(DateUtil.convertMillisecondsToHHMMSS(duration));
        });

        // While paused the lowest level image is shown whatever the value; otherwise below 50
        // gives level 0, 50 to under 60 level 1, 60 to under 70 level 2, and 70 or more level 3,
        // e.g. 65 shows level 2.
        recordViewModel.getDbValueLiveData().observe(this, db -> {
            if (recordViewModel.isPause()) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                return;
            }
            if (db < 50) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
            } else if (db >= 50 && db < 60) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
            } else if (db >= 60 && db < 70) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
            } else {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
            }
        });
    }

    @Override
    protected void initListener() {
        // The callback is created enabled and tied to this activity's lifecycle, so every system
        // back press goes through handleOnBackPressed instead of closing the screen directly.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        binding.ivBack.setOnClickListener(view -> {
            if (recordViewModel.isRTASRRunning()) {
                showRecordingDialog();
            } else {
                finish();
            }
        });

        // Three-way toggle on the view model state: not running starts with the stored language
        // pair, running and paused resumes, running and not paused pauses; the matching UI switch
        // follows each call.
        binding.ivControl.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                if (recordViewModel.isRTASRRunning()) { //录音中
                    if (recordViewModel.isPause()) { //已暂停，则恢复录音
                        recordViewModel.resumeRecord();
                        switchOnResumeUI();
                    } else { //未暂停，则暂停录音
                        recordViewModel.pauseRecord();
                        switchOnPauseUI();
                    }
                } else { //未开始录音，则启动录音
                    recordViewModel.startRecord(srclang, transLang);
                    switchOnStartUI();
                }

            }
        });

        binding.llSave.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                // A recording judged too short is only reported; otherwise it is paused before the
                // name dialog opens, so no audio is captured while the user types.
                if (recordViewModel.isRecordTooShort()) { //录音时长太短
                    showMsgDialog(getString(R.string.record_too_short));
                    return;
                }
                recordViewModel.pauseRecord(); //先暂停
                switchOnPauseUI();//切换UI
                showRecordNameDialog();
            }
        });
    }

    /**
     * Hides the placeholder as soon as recording starts, before any segment arrives, and reveals
     * the save and control areas.
     */
    private void switchOnStartUI() {
        binding.llNoRecord.setVisibility(View.INVISIBLE);
        binding.tvRecordMsg.setText(R.string.recording_recognition);
        binding.llSave.setVisibility(View.VISIBLE);
        binding.llControl.setVisibility(View.VISIBLE);
        binding.ivControl.setImageResource(R.drawable.ai_ic_record_stop);
        binding.tvControl.setText(R.string.pause);
    }

    /**
     * Hides save again and turns the control back into a start button, as after a fresh open.
     */
    private void switchOnStopUI() {
        binding.tvRecordMsg.setText(R.string.click_start_record);
        binding.llSave.setVisibility(View.GONE);
        binding.llControl.setVisibility(View.VISIBLE);
        binding.ivControl.setImageResource(R.drawable.ai_ic_resume);
        binding.tvControl.setText(R.string.ai_start);
    }

    /**
     * Changes only the message and control; the save area stays visible so a paused recording can
     * still be saved.
     */
    private void switchOnPauseUI() {
        binding.tvRecordMsg.setText(R.string.pause);
        binding.ivControl.setImageResource(R.drawable.ai_ic_resume);
        binding.tvControl.setText(R.string.ai_continue);
    }

    private void switchOnResumeUI() {
        binding.tvRecordMsg.setText(R.string.recording_recognition);
        binding.ivControl.setImageResource(R.drawable.ai_ic_record_stop);
        binding.tvControl.setText(R.string.pause);
    }

    /**
     * Confirm only finishes the activity; cancel leaves recording as it was.
     */
    private void showRecordingDialog() {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setMsg(getString(R.string.record_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Confirm hands the name to saveData, then stops recording and resets the UI right after
     * saveData returns, without waiting for its callback; the callback opens the summary with the
     * new id and closes this screen. Cancel leaves the recording paused, to be resumed from the
     * control button.
     */
    private void showRecordNameDialog() {
        if (editDialogFragment.isAdded()) {
            return;
        }
        editDialogFragment.setTitle(getString(R.string.record_name));
        editDialogFragment.setHintText(getString(R.string.please_input_record_name));
        editDialogFragment.setOnDialogClick(new EditDialogFragment.OnDialogClick() {

            @Override
            public void onConfirm(String text) {
                recordViewModel.saveData(text, id -> {
                    LogUtil.debug(TAG, "数据已保存 id = " + id);
                    jumpRecordDetailActivity(id);
                    finish();
                });
                recordViewModel.stopRecord();
                switchOnStopUI();
            }

            @Override
            public void onCancel() {

            }
        });
        editDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * The id goes in as a long extra under the key "id".
     */
    private void jumpRecordDetailActivity(long id) {
        Intent intent = new Intent(this, RecordSummaryActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Both setShowCancel calls run and the later false is the one left set, so only the confirm
     * button is offered; both handlers are empty, so tapping does nothing more here.
     */
    private void showMsgDialog(String msg) {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Same rule as the back button: confirm while recognition runs, otherwise finish.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (recordViewModel.isRTASRRunning()) {
                showRecordingDialog();
            } else {
                finish();
            }
        }
    };

    /**
     * Mutes the same speaker channel that initView opened, with no listener this time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IKY03Device ky03Device = AiOpenInterface.getInstance().getKy03Device();
        if (ky03Device != null) {
            ky03Device.muteSpeaker(2,null);
        }
    }

    /**
     * Routed through performClick so a headset click passes the same debounce and
     * start/pause/resume logic as a screen tap.
     */
    @Override
    public void onSingleClick() {
        binding.ivControl.performClick();
    }

    /**
     * Long clicks from the device are ignored.
     */
    @Override
    public void onLongClick() {

    }
}
