/*
 * Chat screen that sends typed or spoken questions to AIChatViewModel and shows the conversation
 * as a list. Holding stvHoldToSpeak starts the view-model's speech recognition and a local
 * elapsed-time display; when recognition data arrives with state 0, its text is asked as a
 * question. Each question adds a question item and a placeholder answer item whose ids come from
 * one clock reading. When an answer ends, TTS plays if auto broadcast is on. When a KY03 device is
 * present, its speaker is opened here and muted on destroy, and its long-click presses or releases
 * hold-to-speak through FlexibleTouchSimulator.
 */
package com.selviro.ai.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.base.interfaces.KY03Interface;
import com.iflytek.sparkchain.core.LLM;
import com.selviro.ai.AiOpenInterface;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.databinding.ActivityAiChatBinding;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.openinterface.IKY03Device;
import com.selviro.ai.ui.adapter.AIChatListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.DateUtil;
import com.selviro.ai.util.DebounceListener;
import com.selviro.ai.util.FlexibleTouchSimulator;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.ai.viewmodel.AIChatViewModel;

import java.util.List;

public class AIChatActivity extends BaseActivity<ActivityAiChatBinding> implements KY03Interface {

    /**
     * One dialog instance is reused; showDeleteDialog checks isAdded so it is never shown twice at
     * once.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    private int token = 0;
    private LLM llm;

    private AIChatViewModel viewModel;
    private AIChatListAdapter aiChatListAdapter;
    private FlexibleTouchSimulator flexibleTouchSimulator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that each list change posts the same Runnable.
     */
    private final Runnable scrollToEndTask = this::scrollToEnd;
    private long startRecordTime;
    /**
     * Reposts itself every 1000 ms and shows the time since startRecordTime; the chain ends when
     * stopASR removes it, or when startRecordTime is 0 or binding is null.
     */
    private final Runnable refreshTimeTask = new Runnable() {
        @Override
        public void run() {
            if (startRecordTime == 0 || binding == null) {
                return;
            }
            long currentRecordTime = System.currentTimeMillis() - startRecordTime;
            binding.tvTime.setText(DateUtil.convertMillisecondsToMMSS(currentRecordTime));
            mainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected ActivityAiChatBinding getViewBinding() {
        return ActivityAiChatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        aiChatListAdapter = new AIChatListAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(aiChatListAdapter);
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);

        // The speaker is opened and the simulator is created only when a device exists, so without
        // a device onLongClick does nothing.
        IKY03Device ky03Device = AiOpenInterface.getInstance().getKy03Device();
        if (ky03Device != null) {
            ky03Device.openSpeaker(IKY03Device.PAGE_AI_ANSWERS, this);
            flexibleTouchSimulator = new FlexibleTouchSimulator(binding.stvHoldToSpeak);
        }
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(AIChatViewModel.class);
        viewModel.getAiChatListLiveData().observe(this, new Observer<List<AIChatListItem>>() {
            @Override
            public void onChanged(List<AIChatListItem> aiChatListItems) {
                aiChatListAdapter.submitList(aiChatListItems);
                // Each list change schedules a scroll to the last item 100 ms later.
                mainHandler.postDelayed(scrollToEndTask, 100);
            }
        });
        // sid identifies the answer that just finished, and it is passed on for TTS.
        viewModel.getAiChatEndLiveData().observe(this, sid -> {
            if (SettingsManager.getInstance().isAutoBroadcast()) {
                startPlayTTS(sid);
            }
        });
        viewModel.getAiChatListItemPlayStateChangeLiveData().observe(this, aiChatListItem -> {
            // A null item passes a null sid to the adapter.
            aiChatListAdapter.updateItemPlayState(aiChatListItem == null ? null : aiChatListItem.getSid());
        });

        viewModel.getAsrDataLiveData().observe(this, asrData -> {
            // Data with state 0 stops the timer and the view-model's recognition, then sends the
            // recognized text as a question.
            if (asrData.getState() == 0) {
                stopASR();
                viewModel.stopASR();
                startChat(asrData.getText());
            }
        });
        viewModel.fetchCacheList();
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivClear.setOnClickListener(v -> showDeleteDialog());

        binding.ivSend.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                Editable editText = binding.etInput.getText();
                if (editText == null || StringUtil.isNullOrEmpty(editText.toString())) {
                    ToastUtil.showToast(AIChatActivity.this, getString(R.string.please_input_chat));
                    return;
                }
                // Any voice input is stopped and the screen is switched back to text mode before
                // the typed question is sent.
                viewModel.stopASR();
                stopASR();
                stopASRUI();
                startChat(editText.toString());
            }
        });
        binding.stvHoldToSpeak.setOnTouchListener((v, event) -> {
            // While a chat is running, touches are refused; returning false on ACTION_DOWN means
            // the rest of that gesture is not delivered here.
            if (viewModel.isChatting()) {
                LogUtil.error(TAG, "session not finished");
                ToastUtil.showToast(this, getString(R.string.ai_running_tip));
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any earlier recognition is stopped before a new one starts.
                    viewModel.stopASR();
                    startASR();
                    viewModel.startASR();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing only stops the local timer and hides the panel; the view-model's
                    // recognition keeps running until it reports state 0.
                    stopASR();
                    binding.llListen.setVisibility(View.GONE);
                    return true;
            }
            return false;
        });
        binding.ivListen.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                // The selected state of ivListen records which input mode is showing, and each
                // click switches to the other mode.
                if (binding.ivListen.isSelected()) {
                    stopASRUI();
                } else {
                    startASRUI();
                }
            }
        });
        binding.lavListen.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                // This stops the timer and restores text input; it does not call
                // viewModel.stopASR.
                stopASR();
                stopASRUI();
            }
        });
    }

    /**
     * 开始播报语音
     *
     * @param sid 对话记录id
     */
    private void startPlayTTS(String sid) {
        LogUtil.debug(TAG, "startPlayTTS--->" + "开始语音播报" + sid);
        // Recognition is stopped before the answer is spoken.
        viewModel.stopASR();
        viewModel.playTTS(sid);
    }

    /**
     * 开始问答
     *
     * @param text 问答内容
     */
    private void startChat(String text) {
        // A new question is refused while the previous chat has not finished.
        if (viewModel.isChatting()) {
            LogUtil.error(TAG, "session not finished");
            ToastUtil.showToast(this, getString(R.string.ai_running_tip));
            return;
        }
        // One clock reading for both ids: read twice, a tick in between made them equal.
        long now = System.currentTimeMillis();
        // Example: now 1000 and a text hash of 42 give answer id "1043" and question id "1042", so
        // the answer id is always the question id plus 1.
        String sid = String.valueOf(now + 1 + text.hashCode());
        boolean chatResult = viewModel.chat(sid, text);
        // The items are added and the input is cleared only when the view model accepts the chat;
        // otherwise the typed text stays in the box.
        if (chatResult) {
            String aSid = String.valueOf(now + text.hashCode());
            // 0：提问内容，1：回答内容
            viewModel.addNewMsg(aSid, 0, text);
            viewModel.addNewMsg(sid, 1, getString(R.string.generating_content));
            binding.etInput.setText("");
        }
    }

    /**
     * 开启ASR
     */
    private void startASR() {
        startRecordTime = System.currentTimeMillis();
        // Removing the task before posting keeps a single timer chain running.
        mainHandler.removeCallbacks(refreshTimeTask);
        mainHandler.post(refreshTimeTask);
        binding.llListen.setVisibility(View.VISIBLE);
    }

    private void startASRUI() {
        binding.etInput.setEnabled(false);
        binding.ivListen.setSelected(true);
        binding.etInput.setVisibility(View.GONE);
        binding.stvHoldToSpeak.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭ASR
     */
    private void stopASR() {
        // This only stops the timer; startRecordTime keeps its value.
        mainHandler.removeCallbacks(refreshTimeTask);
    }

    private void stopASRUI() {
        binding.etInput.setEnabled(true);
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        binding.etInput.setVisibility(View.VISIBLE);
        binding.stvHoldToSpeak.setVisibility(View.GONE);
    }

    /**
     * 清空记录
     */
    private void clearHistory() {
        viewModel.clearCacheList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The chat history is saved each time the screen stops, and the screen returns to
        // text-input mode.
        viewModel.saveCacheList();
        stopASR();
        stopASRUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IKY03Device ky03Device = AiOpenInterface.getInstance().getKy03Device();
        if (ky03Device != null) {
            // No callback is passed when muting.
            ky03Device.muteSpeaker(IKY03Device.PAGE_AI_ANSWERS, null);
            if (flexibleTouchSimulator != null) {
                // Releases any simulated press that may still be held.
                flexibleTouchSimulator.endPress();
            }
        }
    }

    @Override
    public void onSingleClick() {

    }

    @Override
    public void onLongClick() {
        if (flexibleTouchSimulator != null) {
            // Long-click toggles the press: the first one starts holding, and the next one
            // releases.
            if (!binding.stvHoldToSpeak.isPressed()) {
                flexibleTouchSimulator.startPress();
            } else {
                flexibleTouchSimulator.endPress();
            }
        }
    }

    /**
     * 滑动到最底部
     */
    private void scrollToEnd() {
        // Posted to the UI thread, and skipped when binding is already null.
        runOnUiThread(() -> {
            if (binding != null) {
                binding.rvConv.scrollToPosition(aiChatListAdapter.getItemCount() - 1);
            }
        });
    }

    private void showDeleteDialog() {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Confirming clears the history through the view model; cancelling does nothing.
                clearHistory();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }
}
