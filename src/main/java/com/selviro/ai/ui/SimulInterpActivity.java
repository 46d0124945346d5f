/*
 * Runs a live interpretation screen: the user picks a source and target language code, starts and
 * stops recording, and the list of results produced by SimulInterpViewModel is shown in a
 * RecyclerView. The language pair is kept in SpUtil under "si_lang_in" and "si_lang_out", read
 * once in initData and written on every change or swap. The start/stop button decides what to do
 * from viewModel.isRTASRRunning(), while back, swap and language pickers are gated on
 * viewModel.isRecording(). Across the lifecycle, initView opens the device speaker, onResume picks
 * an audio source, onStop caches the list, and onDestroy stops TTS, mutes the speaker and stops
 * SCO.
 */
package com.selviro.ai.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.hjq.base.interfaces.KY03Interface;
import com.selviro.ai.AiOpenInterface;
import com.selviro.ai.R;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.constant.LanguageSide;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.databinding.ActivitySimulInterpBinding;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.AuthManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.openinterface.IKY03Device;
import com.selviro.ai.ui.adapter.LanguageListAdapter;
import com.selviro.ai.ui.adapter.SimulInterpListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.ActivityUtil;
import com.selviro.ai.util.DateUtil;
import com.selviro.ai.util.DebounceListener;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.ai.viewmodel.SimulInterpViewModel;

import java.util.List;

/**
 * Implements KY03Interface so that a single click reported by the KY03 device can drive the same
 * start/stop action as the on-screen button.
 */
public class SimulInterpActivity extends BaseActivity<ActivitySimulInterpBinding> implements KY03Interface {

    private SimulInterpViewModel viewModel;
    private SimulInterpListAdapter simulInterpListAdapter;

    // 源语言
    private String srcLanguage = "cn";
    // 目标语言
    private String tranLanguage = "en";

    /**
     * Set only when recording starts while it is still 0, and reset to 0 after saving, so pausing
     * and resuming keep the first start time of the current session.
     */
    private long startRecordTime;

    /**
     * A single dialog instance is reused; showRecordingDialog checks isAdded so repeated back
     * presses do not show it twice.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    /**
     * Starts from the saved auto-broadcast setting, is flipped by ivAutoPlay, and is pushed to the
     * view model each time it changes.
     */
    private boolean isAutoPlay;

    @Override
    protected ActivitySimulInterpBinding getViewBinding() {
        return ActivitySimulInterpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        simulInterpListAdapter = new SimulInterpListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(simulInterpListAdapter);
        // 关闭动画
        binding.rvContent.setItemAnimator(null);


        // 打开喇叭模式
        IKY03Device iky03Device = AiOpenInterface.getInstance().getKy03Device();
        // When no device object is returned, the speaker is not opened and the screen still works.
        if (iky03Device != null) {
            iky03Device.openSpeaker(3, this);
        }
    }

    @Override
    protected void initData() {
        initLanguage();

        // 自动播放
        isAutoPlay = SettingsManager.getInstance().isAutoBroadcast();
        binding.ivAutoPlay.setImageResource(isAutoPlay ? R.drawable.ai_ic_speakered : R.drawable.ic_recording_play);

        // Obtained through ViewModelProvider, so the same view model and its LiveData survive a
        // configuration change of this activity.
        viewModel = new ViewModelProvider(this).get(SimulInterpViewModel.class);
        viewModel.setAutoPlay(isAutoPlay);

        // An empty or null list shows the tip text and hides the save button, so nothing empty can
        // be saved from the UI.
        viewModel.getSimulInterpListLiveData().observe(this, simulInterpLists -> {
            if (simulInterpLists != null && !simulInterpLists.isEmpty()) {
                binding.ivSave.setVisibility(View.VISIBLE);
                binding.tvTip.setVisibility(View.GONE);
            } else {
                binding.ivSave.setVisibility(View.INVISIBLE);
                binding.tvTip.setVisibility(View.VISIBLE);
            }
            simulInterpListAdapter.submitList(simulInterpLists);
            // Scrolls to position size(), for example 5 for five items, so the view follows the
            // newest entry as results arrive; a null list only clears the adapter.
            if (null != simulInterpLists) {
                binding.rvContent.smoothScrollToPosition(simulInterpLists.size());
            }
        });

        // 录音时间
        viewModel.getRecordTimeLiveData().observe(this, ms -> {
            binding.tvRecordTime.setText(DateUtil.convertMillisecondsToHHMMSS(ms));
        });


        // 加载缓存
        viewModel.fetchCacheList();
        viewModel.fetchCacheRecordTime();
    }

    @Override
    protected void initListener() {
        // Back presses go through onBackPressedCallback, which applies the same recording check as
        // the back icon.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        binding.ivBack.setOnClickListener(v -> {
            if (viewModel.isRecording()) {
                showRecordingDialog();
            } else {
                finish();
            }
        });

        // 交换语言
        binding.ivChange.setOnClickListener(v -> {
            if (viewModel.isRecording()) {
                ToastUtil.showToast(this, getString(R.string.please_stop_record));
                return;
            }
            exchangeLanguage();
        });

        // 选择源语言
        binding.llLanguageIn.setOnClickListener(v -> {
            if (viewModel.isRecording()) {
                ToastUtil.showToast(this, getString(R.string.please_stop_record));
                return;
            }
            showLanguagePop(v, LanguageSide.SRC);
        });

        // 选择目标语言
        binding.llLanguageOut.setOnClickListener(v -> {
            if (viewModel.isRecording()) {
                ToastUtil.showToast(this, getString(R.string.please_stop_record));
                return;
            }
            showLanguagePop(v, LanguageSide.OUT);
        });

        // 跳转到列表界面
        binding.ivList.setOnClickListener(v -> {
            ActivityUtil.jump(this, SimulInterpListActivity.class);
        });


        // The toggle is keyed on isRTASRRunning, so one button both pauses and resumes
        // recognition; after a pause the language controls become usable again.
        DebounceListener startOrEndListener = new DebounceListener() {

            @Override
            protected void onClick() {
                if (viewModel.isRTASRRunning()) {
                    // 暂停语音识别
                    switchToStartRecordUI();
                    stopASR();
                } else {
                    // 停止语音播放
                    TTSManager.getInstance().stopTTS();

                    switchToEndRecordUI();
                    // 开始语音识别
                    if (startRecordTime == 0) {
                        startRecordTime = System.currentTimeMillis();
                    }
                    startASR();
                }
            }
        };

        binding.ivStartOrEnd.setOnClickListener(startOrEndListener);


        // 保存
        binding.ivSave.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                // 停止语音播放
                TTSManager.getInstance().stopTTS();
                // Recognition is paused before saving, so saveList works on a list that is no
                // longer growing.
                if (viewModel.isRTASRRunning()) {
                    // 暂停
                    switchToStartRecordUI();
                    stopASR();
                }
                viewModel.saveList();
                ToastUtil.showToast(SimulInterpActivity.this, getString(R.string.saved));
                // Clearing the start time lets the next recording after a save take a fresh start
                // time.
                startRecordTime = 0L;
            }
        });

        // 播放控制
        binding.ivAutoPlay.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                isAutoPlay = !isAutoPlay;
                binding.ivAutoPlay.setImageResource(isAutoPlay ? R.drawable.ai_ic_speakered : R.drawable.ic_recording_play);
                viewModel.setAutoPlay(isAutoPlay);
                if (isAutoPlay) {
                    ToastUtil.showToast(SimulInterpActivity.this, getString(R.string.automatic_broadcast_on));
                } else {
                    // Turning auto-play off also stops whatever TTS is currently playing; turning
                    // it on does not replay earlier results.
                    TTSManager.getInstance().stopTTS();
                    ToastUtil.showToast(SimulInterpActivity.this, getString(R.string.automatic_broadcast_off));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The PID is compared as the string "65"; only that PID takes the temporary-enable path,
        // and every other PID lets the manager choose an output.
        if (String.valueOf(65).equals(AuthManager.getInstance().getPid())) {
            // PID 为 65 时临时启用音源
            AudioSourceManager.getInstance().setTempEnable(true);
        } else {
            // 自动切换到可用音源
            AudioSourceManager.getInstance().autoSwitchOutput();
        }
    }


    @Override
    public void onSingleClick() {
        // performClick reuses the start/stop DebounceListener, so the device click follows exactly
        // the same branch as a tap on the screen.
        binding.ivStartOrEnd.performClick();
    }

    @Override
    public void onLongClick() {

    }


    /**
     * Puts the screen into the recording state: language controls and the list entry are dimmed
     * and disabled, and the button and texts switch to "end recording". It is wrapped in
     * runOnUiThread, so callers on any thread can use it.
     */
    private void switchToEndRecordUI() {
        runOnUiThread(() -> {
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            binding.ivList.setAlpha(0.35f);
            binding.ivList.setEnabled(false);

            binding.ivStartOrEnd.setImageResource(R.drawable.ai_ic_reocrd);
            binding.tvRecordMsg.setText(R.string.click_end_record);
            binding.tvTip.setText(R.string.recording_recognition);
        });
    }

    /**
     * Reverses switchToEndRecordUI, restoring full alpha, re-enabling the language and list
     * controls, and showing the start-recording prompts.
     */
    private void switchToStartRecordUI() {
        runOnUiThread(() -> {
            binding.llLanguageSelect.setAlpha(1f);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            binding.ivList.setAlpha(1f);
            binding.ivList.setEnabled(true);
            binding.ivStartOrEnd.setImageResource(R.drawable.ai_ic_mic);
            binding.tvRecordMsg.setText(R.string.click_start_record);
            binding.tvTip.setText(R.string.please_start_recording);
        });
    }

    /**
     * 开启语音识别
     */
    private void startASR() {
        LogUtil.debug(TAG, "startASR");
        // SCO is started before the view model begins recording, with the current source and
        // target codes.
        AudioSourceManager.getInstance().startSco();
        // 开始录音识别
        viewModel.startRecord(this.srcLanguage, this.tranLanguage);
    }


    /**
     * 关闭语音识别
     */
    private void stopASR() {
        LogUtil.debug(TAG, "stopASR");
        // Stops SCO first, then tells the view model to stop recording, in the reverse order of
        // startASR.
        AudioSourceManager.getInstance().stopSco();
        viewModel.stopRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Caching on every stop is what lets fetchCacheList restore the session when the screen is
        // opened again.
        viewModel.saveCacheList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 停止语音播放
        TTSManager.getInstance().stopTTS();

        // 关闭喇叭模式
        IKY03Device iky03Device = AiOpenInterface.getInstance().getKy03Device();
        if (iky03Device != null) {
            iky03Device.muteSpeaker(3, null);
        }

        // stopSco runs while the temporary-enable flag is set, and the flag is then cleared
        // whichever branch onResume took.
        AudioSourceManager.getInstance().setTempEnable(true);
        AudioSourceManager.getInstance().stopSco();
        // 关闭临时启用
        AudioSourceManager.getInstance().setTempEnable(false);
    }

    /**
     * Falls back to "cn" and "en" when nothing has been stored yet, the same values the fields
     * start with.
     */
    private void initLanguage() {
        this.srcLanguage = SpUtil.getInstance().getString("si_lang_in", "cn");
        this.tranLanguage = SpUtil.getInstance().getString("si_lang_out", "en");

        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
    }

    private void saveLanguage() {
        SpUtil.getInstance().putString("si_lang_in", this.srcLanguage);
        SpUtil.getInstance().putString("si_lang_out", this.tranLanguage);
    }

    /**
     * Swaps the two codes and persists both, so the swapped pair is also what the next launch
     * reads.
     */
    private void exchangeLanguage() {
        String l = srcLanguage;
        srcLanguage = tranLanguage;
        tranLanguage = l;
        saveLanguage();

        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
    }

    /**
     * Updates only the chosen side's label, but saveLanguage always writes both keys.
     */
    private void changeLanguage(LanguageSide languageSide, String lang) {
        if (languageSide == LanguageSide.SRC) {
            srcLanguage = lang;
            binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        } else {
            tranLanguage = lang;
            binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
        }
        saveLanguage();
    }

    /**
     * Builds a new bubble popup on every call. A picked item dismisses it and applies the code to
     * the side that opened it.
     */
    private void showLanguagePop(View anchorView, LanguageSide languageSide) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = BubblePopupHelper.create(this, bubbleLayout);
        RecyclerView rvContent = bubbleLayout.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter();
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(languageListAdapter);

        // These are the shared items of LanguageConstant.LANGUAGE_LIST, so their select flags are
        // overwritten on each open; if no item matches the current code, none is marked selected.
        List<LanguageListItem> languageListItems = LanguageConstant.LANGUAGE_LIST;
        String curLang = languageSide == LanguageSide.SRC ? srcLanguage : tranLanguage;
        for (LanguageListItem languageListItem : languageListItems) {
            if (languageListItem.getLang().equals(curLang)) {
                languageListItem.setIsSelect(true);
            } else {
                languageListItem.setIsSelect(false);
            }
        }
        languageListAdapter.submitList(languageListItems);
        languageListAdapter.setOnItemClickListener(item -> {
            popupWindow.dismiss();
            changeLanguage(languageSide, item.getLang());
        });

        int[] location = new int[2];
        anchorView.getLocationInWindow(location); // 核心定位代码
        bubbleLayout.setArrowDirection(ArrowDirection.TOP);
        // The arrow sits 65dp in for the target-language popup and 12dp in for the source-language
        // popup.
        int arrowPosition = languageSide == LanguageSide.OUT ? DisplayUtil.dpToPx(this, 65) : DisplayUtil.dpToPx(this, 12);
        bubbleLayout.setArrowPosition(arrowPosition);
        // The popup's top-left is placed at the anchor's left edge in window coordinates and
        // directly below it, at the anchor's top plus its height.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());

    }

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (viewModel.isRecording()) {
                showRecordingDialog();
            } else {
                finish();
            }
        }
    };

    private void showRecordingDialog() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.record_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Confirming finishes without calling stopASR; the cleanup in onDestroy then stops
                // TTS, the speaker and SCO.
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
