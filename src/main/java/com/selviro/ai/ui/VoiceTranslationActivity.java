/*
 * Runs a hold-to-talk voice translation screen. Pressing the talk area starts microphone capture
 * and a real-time recognition-and-translation session, and releasing it stops both. Results arrive
 * in rtasrCallBack, which passes source text and translation to the view model, and the view
 * model's LiveData list drives the conversation RecyclerView. Session start and stop run on one
 * background handler thread, audio chunks arrive through the recorder callback and results through
 * the session callbacks, so mRTASR and isTranslate are read across threads. The language pair is
 * kept in preferences and copied into the temp fields that configure each session and label its
 * results.
 */
package com.selviro.ai.ui;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.constant.LanguageSide;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.databinding.ActivityVoiceTranslationBinding;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.ui.adapter.LanguageListAdapter;
import com.selviro.ai.ui.adapter.VoiceTransListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.AudioRecordUtil;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.ai.viewmodel.VoiceTransViewModel;

import java.util.List;

public class VoiceTranslationActivity extends BaseActivity<ActivityVoiceTranslationBinding> {
    private VoiceTransViewModel viewModel;
    private VoiceTransListAdapter voiceTransListAdapter;

    // 讯飞听见 ASR
    private RTASR mRTASR;
    /**
     * Sends raw microphone buffers to the current session through readByte and reports loudness
     * for the level icon.
     */
    private AudioRecordUtil audioRecordUtil;

    // 是否在翻译
    private volatile boolean isTranslate = false;

    // 真实的 源语言 目标语言
    private String srcLanguage = "cn";
    /**
     * Saved choice, changed only by the language popups and the swap button, which are disabled
     * while the talk area is held.
     */
    private String tranLanguage = "en";

    // 临时的 源语言 目标语言
    private String tempSrcLanguage = "cn";
    /**
     * Languages last given to changeASRLanguage; startRTASR configures the session from these, and
     * the result callback tags stored messages and spoken output with them.
     */
    private String tempTranLanguage = "en";

    /**
     * Speaker stored with each message; reset to A on every press of the talk area.
     */
    private Role nowRole = Role.A;

    /**
     * Serializes session creation, recorder start and stop, and session teardown off the UI
     * thread, in the order they were posted.
     */
    private final HandlerThread handlerThread = new HandlerThread(TAG);
    private Handler handler;
    /**
     * Minimum milliseconds between the last accepted stop and the next start or stop; see startASR
     * and stopASR.
     */
    private final long TALK_INTERVAL = 1000;
    private long lastTalkEndTime;

    // 最近一次识别结果的 sid
    private String lastSid;

    /**
     * One reused dialog instance; showDeleteDialog checks isAdded before showing it again.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    @Override
    protected ActivityVoiceTranslationBinding getViewBinding() {
        return ActivityVoiceTranslationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);

        voiceTransListAdapter = new VoiceTransListAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(voiceTransListAdapter);
        // No item animator, so list updates appear without change animations.
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // The thread must be started before getLooper() so the handler has a looper; startASR,
        // stopASR and onDestroy post their work to it.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Loaded before any session can start, so the first press uses the saved pair.
        initLanguage();

        viewModel = new ViewModelProvider(this).get(VoiceTransViewModel.class);

        viewModel.getChatListLiveData().observe(this, conversationList -> {
            // An empty list shows the no-record placeholder. Otherwise the new list is submitted
            // and scrolled to its end so the latest exchange is visible.
            if (conversationList.isEmpty()) {
                binding.llNoRecord.setVisibility(View.VISIBLE);
                binding.rvConv.setVisibility(View.INVISIBLE);
            } else {
                binding.llNoRecord.setVisibility(View.INVISIBLE);
                binding.rvConv.setVisibility(View.VISIBLE);
                voiceTransListAdapter.submitList(conversationList);
                binding.rvConv.smoothScrollToPosition(conversationList.size());
            }
        });

        audioRecordUtil = new AudioRecordUtil();
        audioRecordUtil.setOnRecordListener(new AudioRecordUtil.OnRecordListener() {
            @Override
            public void readByte(byte[] audioData, int readLen) {
                if (audioData == null || audioData.length == 0) {
                    return;
                }

                // Local copy because the handler thread can set mRTASR to null between the check
                // and the write; chunks that arrive with no session are dropped.
                RTASR rtasr = mRTASR;
                if (rtasr != null) {
                    rtasr.write(audioData);
                }
            }

            @Override
            public void isStart() {

            }

            @Override
            public void isEnd() {

            }

            @Override
            public void onDecibelReport(double decibel) {
                // Reports can arrive after the binding is gone, and views are only touched on the
                // UI thread.
                if (binding == null) {
                    return;
                }

                runOnUiThread(() -> {
                    // Four icon levels in 10 dB bands: below 50 is level 0, 50 up to 60 is level
                    // 1, 60 up to 70 is level 2, and 70 or more is level 3. A reading of 63 shows
                    // level 2.
                    if (decibel < 50) {
                        binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    } else if (decibel < 60) {
                        binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    } else if (decibel < 70) {
                        binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                    } else {
                        binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());

        // Returning true for every event, including DOWN, keeps this view receiving the rest of
        // the gesture, so UP or CANCEL always reaches stopRecordAndASR.
        binding.llTalk.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 类似 on_mouse_down 回调
                    startRecordAndASR();
                    break;
                case MotionEvent.ACTION_UP: // 类似 on_mouse_up 回调
                    stopRecordAndASR();
                    break;
                case MotionEvent.ACTION_MOVE: // 类似 on_mouse_move 回调
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopRecordAndASR();
                    break;
            }

            return true;
        });

        binding.ivChange.setOnClickListener(v -> exchangeLanguage());
        binding.llLanguageIn.setOnClickListener(v -> showLanguagePop(v, LanguageSide.SRC));
        binding.llLanguageOut.setOnClickListener(v -> showLanguagePop(v, LanguageSide.OUT));

        binding.ivClear.setOnClickListener(v -> showDeleteDialog());

        // Tapping a row speaks its translated text in that row's target language.
        voiceTransListAdapter.setOnItemClickListener(item -> TTSManager.getInstance().playTTS(item.getTrans(), item.getTransLang()));
    }

    /**
     * Restores the controls dimmed by startRecordAndASR and then ends the session. The controls
     * are reset even when stopASR skips the stop because of the talk interval.
     */
    private void stopRecordAndASR() {
        binding.ivVoiceLevel.setVisibility(View.INVISIBLE);
        binding.llLanguageSelect.setAlpha(1f);
        binding.llLanguageIn.setEnabled(true);
        binding.llLanguageOut.setEnabled(true);
        binding.ivChange.setEnabled(true);
        binding.llTalk.setAlpha(1f);

        stopASR();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 自动切换音频输出通道
        AudioSourceManager.getInstance().autoSwitchOutput();
    }

    /**
     * Dims and disables the language controls so the pair cannot change mid-talk. It then copies
     * the saved pair into the temp fields before starting, so the new session uses that pair.
     */
    private void startRecordAndASR() {
        binding.ivVoiceLevel.setVisibility(View.VISIBLE);
        binding.llLanguageSelect.setAlpha(0.35f);
        binding.llLanguageIn.setEnabled(false);
        binding.llLanguageOut.setEnabled(false);
        binding.ivChange.setEnabled(false);
        binding.llTalk.setAlpha(0.35f);

        nowRole = Role.A;
        changeASRLanguage(srcLanguage, tranLanguage);
        startASR();
    }

    private void startASR() {
        // A press within TALK_INTERVAL of the last accepted stop is ignored. lastTalkEndTime
        // starts at 0, so the first press always passes.
        if (SystemClock.elapsedRealtime() - lastTalkEndTime < TALK_INTERVAL) {
            return;
        }

        LogUtil.debug(TAG, "startASR");

        // The session is created before the recorder starts, so the first audio chunks have a
        // session to receive them.
        handler.post(() -> {
            startRTASR();
            audioRecordUtil.startRecord();
        });
    }

    private void stopASR() {
        long nowTime = SystemClock.elapsedRealtime();
        // A stop is accepted and recorded only if it comes at least one second after the previous
        // accepted stop. Example: a stop is accepted at 5000 ms; a press at 5600 is ignored by
        // startASR and its release at 5900 is ignored here; a press at 6200 starts normally and a
        // release at 7300 stops.
        if (nowTime - lastTalkEndTime < TALK_INTERVAL) {
            return;
        } else {
            lastTalkEndTime = nowTime;
        }

        LogUtil.debug(TAG, "stopASR");

        handler.post(() -> {
            // The recorder stops first so no more chunks are written. A failure in stop is only
            // logged, and the reference is cleared either way so the next start builds a new
            // session.
            audioRecordUtil.stopRecord();
            if (mRTASR != null) {
                try {
                    mRTASR.stop();
                } catch (Exception e) {
                    LogUtil.error(TAG, "stopASR ERROR " + e.getMessage());
                }
                mRTASR = null;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the conversation every time the screen leaves view, not only when it finishes.
        viewModel.saveChatList();
    }

    @Override
    protected void onDestroy() {
        TTSManager.getInstance().stopTTS();
        audioRecordUtil.stopRecord();
        // Teardown goes through the handler so it runs after any start or stop already queued.
        // quitSafely still runs messages that are already due, so this stop runs before the thread
        // ends.
        handler.post(() -> {
            if (mRTASR != null) {
                mRTASR.stop();
                mRTASR = null;
            }
        });
        handlerThread.quitSafely();
        super.onDestroy();
    }

    private void initLanguage() {
        // Keys shared with saveLanguage; "cn" and "en" are used when nothing was saved.
        srcLanguage = SpUtil.getInstance().getString("vt_lang_in", "cn");
        tranLanguage = SpUtil.getInstance().getString("vt_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
    }

    private void saveLanguage() {
        SpUtil.getInstance().putString("vt_lang_in", srcLanguage);
        SpUtil.getInstance().putString("vt_lang_out", tranLanguage);
    }

    private void exchangeLanguage() {
        // Swaps the pair, so cn to en becomes en to cn. The new pair is then applied to any live
        // session, saved, and shown on both labels.
        String temp = srcLanguage;
        srcLanguage = tranLanguage;
        tranLanguage = temp;

        changeASRLanguage(srcLanguage, tranLanguage);
        saveLanguage();

        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
    }

    /**
     * Replaces one side of the pair; any side other than SRC sets the target language.
     */
    private void changeLanguage(LanguageSide side, String language) {
        if (side == LanguageSide.SRC) {
            srcLanguage = language;
            binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        } else {
            tranLanguage = language;
            binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
        }

        changeASRLanguage(srcLanguage, tranLanguage);
        saveLanguage();
    }

    /**
     * Always records the pair for the next startRTASR; a session that is already running also gets
     * the new languages at once.
     */
    private void changeASRLanguage(String srcLanguage, String tranLanguage) {
        tempSrcLanguage = srcLanguage;
        tempTranLanguage = tranLanguage;
        RTASR rtasr = mRTASR;
        if (rtasr != null) {
            LogUtil.info(TAG, "changeASRLanguage " + srcLanguage + " " + tranLanguage);
            rtasr.lang(srcLanguage);
            rtasr.targetLang(tranLanguage);
        }
    }


    /**
     * The session calls onResult for each partial or final piece. Status 2 on the recognition part
     * or the translation part marks the last chunk of a sentence, and recognition status 3 marks
     * the end of the whole session.
     */
    RTASRCallbacks rtasrCallBack = new RTASRCallbacks() {
        @Override
        public void onResult(RTASR.RtAsrResult rtAsrResult, Object usrTag) {
            String sid = rtAsrResult.getSid();

            LogUtil.debug("SparkChain", "-----------------------------------");
            LogUtil.debug("SparkChain", "data:" + rtAsrResult.getData());
            LogUtil.debug("SparkChain", "RawResult:" + rtAsrResult.getRawResult());

            LogUtil.debug("SparkChain", "data status:" + rtAsrResult.getStatus());
            LogUtil.debug("SparkChain", "src:" + rtAsrResult.getTransResult().getSrc());
            LogUtil.debug("SparkChain", "dst:" + rtAsrResult.getTransResult().getDst());
            LogUtil.debug("SparkChain", "transstatus:" + rtAsrResult.getTransResult().getStatus());
            LogUtil.debug("SparkChain", "sid:" + sid);
            LogUtil.debug("SparkChain", "tag:" + usrTag);
            LogUtil.debug("SparkChain", "-----------------------------------");

            int asrResultStatus = rtAsrResult.getStatus();
            int transResultStatus = rtAsrResult.getTransResult().getStatus();

            // Source text and translation are stored through separate addNewMsg calls. Each call
            // passes the same sid and an empty string for the other half.
            if (asrResultStatus == 2) {//源语种 最后一块结果
                viewModel.addNewMsg(sid, rtAsrResult.getData(), tempSrcLanguage, "", tempTranLanguage, nowRole);
            }
            // An empty sid does not overwrite the last known one, so the status 3 step can still
            // look up the stored item.
            if (!StringUtil.isNullOrEmpty(sid)) {
                lastSid = sid;
            }

            if (transResultStatus == 2) {//翻译目标 最后一块结果
                viewModel.addNewMsg(sid, "", tempSrcLanguage, rtAsrResult.getTransResult().getDst(), tempTranLanguage, nowRole);
            }

            // Auto-broadcast speaks the translation stored for lastSid.
            if (asrResultStatus == 3) {//源语种 全部完成
                // Clearing the flag lets the next startRTASR build a session; if no item matches
                // lastSid, nothing is played.
                isTranslate = false;
                LogUtil.info(TAG, "isEnd");

                if (SettingsManager.getInstance().isAutoBroadcast()) {
                    ChatListItem chatListItem = viewModel.getChatListItem(lastSid);
                    if (chatListItem != null) {
                        TTSManager.getInstance().playTTS(chatListItem.getTrans(), tempTranLanguage);
                    }
                }
            }
        }

        @Override
        public void onError(RTASR.RtAsrError rtAsrError, Object usrTag) {
            LogUtil.debug("SparkChain", "errorcode:" + rtAsrError.getCode());
            LogUtil.debug("SparkChain", "errortag:" + (String) usrTag);
            // An error also clears the flag, so the next press creates a fresh session.
            isTranslate = false;
        }

        // 以下为开始识别和结束识别，非必要情况无需关注
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }
    };

    /**
     * Runs on the handler thread. A new session is built unless one is running; a stopped session
     * still awaiting its status 3 or error does not block it.
     */
    private void startRTASR() {
        if (isTranslate && mRTASR != null) {
            return;
        }

        isTranslate = true;

        mRTASR = new RTASR(Key.getIflyRtasrKey());
        mRTASR.registerCallbacks(rtasrCallBack);
        mRTASR.transType("normal");  //设置队列策略，normal:等待式入队， force: 强制入队（可能破坏上一队列），drop: 尝试，可能入队失败
        mRTASR.transStrategy(2);  //设置翻译策略，1：只出目标语种，2：出源语种，出目标语种

        mRTASR.lang(tempSrcLanguage);  //设置识别语种
        mRTASR.targetLang(tempTranLanguage);  //设置目标语种
        LogUtil.info(TAG, "lang = " + tempSrcLanguage + " targetLang = " + tempTranLanguage);

        // TAG comes back as usrTag in the callbacks. A non-zero return code releases the session.
        int ret = mRTASR.start(TAG);  //开始STT

        LogUtil.debug("SparkChain", "mRTASR.start ret:" + ret);
        if (ret != 0) {
            mRTASR = null;
            isTranslate = false;
        }
    }

    private void showLanguagePop(View v, LanguageSide languageSide) {
        // Builds a bubble popup that lists the languages and marks the current one for this side.
        // Choosing a language dismisses the popup and applies it through changeLanguage.
        BubbleLayout bubbleView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = BubblePopupHelper.create(this, bubbleView);
        RecyclerView rvContent = bubbleView.findViewById(R.id.rv_content);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter();
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setAdapter(languageListAdapter);

        // 更新语言选中状态
        List<LanguageListItem> languageList = LanguageConstant.LANGUAGE_LIST;
        String selectLanguage = languageSide == LanguageSide.SRC ? srcLanguage : tranLanguage;
        // Selection flags are written onto the shared LANGUAGE_LIST items, so each opening resets
        // every flag to match this side.
        for (LanguageListItem item : languageList) {
            if (item.getLang().equals(selectLanguage)) {
                item.setIsSelect(true);
            } else {
                item.setIsSelect(false);
            }
        }
        languageListAdapter.submitList(languageList);

        languageListAdapter.setOnItemClickListener(item -> {
            popupWindow.dismiss();
            changeLanguage(languageSide, item.getLang());
        });
        int offsetX = 0;
        // The popup is placed directly under the view, at its window position plus its height. A
        // view at y 300 with height 120 puts the popup top at 420. The arrow sits 65 dp in for the
        // target side and 12 dp in for the source side.
        int offsetY = v.getHeight();
        int[] location = new int[2];
        v.getLocationInWindow(location);
        bubbleView.setArrowDirection(ArrowDirection.TOP);
        float dp = languageSide == LanguageSide.OUT ? 65f : 12f;
        float arrowPosition = DisplayUtil.dpToPx(this, dp);
        bubbleView.setArrowPosition(arrowPosition); // 设置箭头位置

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY);
    }

    private void showDeleteDialog() {
        // Showing a fragment that is already added would fail, so repeat taps while the dialog is
        // open are ignored.
        if (msgDialogFragment.isAdded()) {
            return;
        }

        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Confirm clears the whole conversation; cancel does nothing.
                viewModel.clearChatList();
            }

            @Override
            public void onCancel() {
            }
        });

        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }


}
