/*
 * Shows one saved recording: its name, a playable audio file, the list of transcript parts and a
 * summary. All of these are fed by a RecordSummaryViewModel whose LiveData values are written into
 * the views by observers set up in initData. initData then loads the record named by the intent's
 * id. Summarizing, playback, renaming and deleting each start from a button. The MediaPlayer is
 * created on the first play tap and freed on delete and destroy.
 */
package com.selviro.ai.ui;

import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.ai.R;
import com.selviro.ai.databinding.AiActivityRecordSummaryBinding;
import com.selviro.ai.ui.adapter.RecordPartListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.EditDialogFragment;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.DateUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.ai.viewmodel.RecordSummaryViewModel;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;

import java.io.IOException;

/**
 * One saved recording (extra "id", long): its name (editable), audio playback, transcript and
 * summary. The summary is asked for with the summarize button and kept with the record.
 */
public class RecordSummaryActivity extends BaseActivity<AiActivityRecordSummaryBinding> {

    private RecordSummaryViewModel viewModel;
    private RecordPartListAdapter recordPartListAdapter;
    /**
     * Both dialogs are single instances reused for every show; the isAdded checks below keep each
     * from being shown twice at once.
     */
    private final EditDialogFragment editDialogFragment = new EditDialogFragment();
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    /**
     * Null until the first play tap and again after releasePlayer; togglePlay uses null to choose
     * between creating a player and pausing or resuming the existing one.
     */
    private MediaPlayer mediaPlayer;
    private String audioFilePath;
    /**
     * Blocks a new summary request while one is running; it is set in onStart and cleared in
     * onSuccess or onFail.
     */
    private boolean isSummarizing;

    @Override
    protected AiActivityRecordSummaryBinding getViewBinding() {
        return AiActivityRecordSummaryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        recordPartListAdapter = new RecordPartListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(recordPartListAdapter);
        binding.tvSummary.setText(R.string.ai_no_summary);
        // Play stays disabled until the audio path observer reports a non-empty path.
        binding.ivPlay.setEnabled(false);
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(RecordSummaryViewModel.class);
        viewModel.getRecordNameLiveData().observe(this, name -> binding.tvRecordName.setText(name));
        viewModel.getRecordPartListLiveData().observe(this, list -> recordPartListAdapter.submitList(list));
        viewModel.getSummaryLiveData().observe(this, summary -> binding.tvSummary.setText(summary));
        viewModel.getAudioFilePathLiveData().observe(this, path -> {
            audioFilePath = path;
            binding.ivPlay.setEnabled(!StringUtil.isNullOrEmpty(path));
        });
        // An intent without an "id" extra yields -1, which is passed to the view model unchanged.
        viewModel.setId(getIntent().getLongExtra("id", -1L));
        viewModel.fetchRecordInfo();
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivPlay.setOnClickListener(v -> togglePlay());
        binding.tvSummaryStart.setOnClickListener(v -> startSummary());
        binding.ivEditName.setOnClickListener(v -> showEditNameDialog());
        binding.ivDelete.setOnClickListener(v -> showDeleteDialog());
    }

    private void startSummary() {
        if (isSummarizing) return;
        // Without transcript text there is nothing to summarize, so a toast is shown and no
        // request is made.
        if (StringUtil.isNullOrEmpty(viewModel.getOriginText())) {
            ToastUtil.showToast(this, getString(R.string.ai_no_record));
            return;
        }
        viewModel.textSummary(new RecordSummaryViewModel.SummaryCallback() {
            @Override
            public void onStart() {
                // Each callback posts its work with runOnUiThread, so the flag and the views are
                // only touched on the UI thread.
                runOnUiThread(() -> {
                    isSummarizing = true;
                    binding.tvSummary.setText(R.string.ai_summarizing);
                });
            }

            @Override
            public void onEstimatedCost(int time) {
                // The estimate arrives in milliseconds and is shown in whole seconds, at least 1.
                // For example, 2500 ms shows 2, while 400 ms gives 0 and is raised to 1.
                runOnUiThread(() -> binding.tvSummary.setText(getString(R.string.ai_summary_estimated, Math.max(1, time / 1000))));
            }

            @Override
            public void onSuccess() {
                // onSuccess sets no text; the summary view changes only through the summary
                // observer or the other callbacks.
                runOnUiThread(() -> isSummarizing = false);
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(() -> {
                    isSummarizing = false;
                    // The failure text replaces the progress message, and clearing the flag lets
                    // the user tap to try again.
                    binding.tvSummary.setText(getString(R.string.ai_summary_failed, msg));
                });
            }
        });
    }

    private void togglePlay() {
        // An existing player is toggled: it pauses when playing, otherwise it starts, which after
        // completion plays again from the beginning.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.ivPlay.setImageResource(android.R.drawable.ic_media_play);
            } else {
                mediaPlayer.start();
                binding.ivPlay.setImageResource(android.R.drawable.ic_media_pause);
            }
            return;
        }
        if (StringUtil.isNullOrEmpty(audioFilePath)) return;
        // On the first play a new player is built and prepared asynchronously. Playback, the
        // duration text and the pause icon all start in the prepared listener.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.setOnPreparedListener(mp -> {
                binding.tvPlayTime.setText(DateUtil.convertMillisecondsToHHMMSS(mp.getDuration()));
                mp.start();
                binding.ivPlay.setImageResource(android.R.drawable.ic_media_pause);
            });
            // On completion the player is kept, so the next tap goes through the start branch
            // above.
            mediaPlayer.setOnCompletionListener(mp -> binding.ivPlay.setImageResource(android.R.drawable.ic_media_play));
            // Returning true marks the error as handled, so the completion listener is not called.
            // The player is released so the next tap builds a new one.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                LogUtil.error(TAG, "play error " + what + ", " + extra);
                releasePlayer();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            LogUtil.error(TAG, "play error " + e.getMessage());
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding.ivPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    private void showEditNameDialog() {
        if (editDialogFragment.isAdded()) return;
        editDialogFragment.setTitle(getString(R.string.record_name));
        editDialogFragment.setHintText(getString(R.string.please_input_record_name));
        editDialogFragment.setOnDialogClick(new EditDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(String text) {
                // Empty names are ignored; an accepted name is shown at once rather than waiting
                // for the name observer.
                if (StringUtil.isNullOrEmpty(text)) return;
                viewModel.editRecordName(text);
                binding.tvRecordName.setText(text);
            }

            @Override
            public void onCancel() {
            }
        });
        editDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showDeleteDialog() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // The player is freed before the record is deleted and the screen closes.
                releasePlayer();
                viewModel.deleteRecord();
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses playback but keeps the player, so tapping play after returning
        // resumes from the same position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            binding.ivPlay.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }
}
