/*
 * Runs a two-speaker, push-to-talk conversation translator. Holding the A or B button posts work
 * to a background handler thread, which starts an RTASR session and a recorder whose audio buffers
 * are streamed into that session; speaker A speaks the source language into the target language,
 * and speaker B uses the pair reversed. Session results go to the view model's chat list, which is
 * observed and shown in the RecyclerView, and a final result can trigger automatic TTS playback.
 * The UI thread, the handler thread and the RTASR callbacks share nowRole, mRTASR and isTranslate.
 * Each language choice is saved to SpUtil under the keys ct_lang_in and ct_lang_out.
 */
package com.selviro.ai.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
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
import com.selviro.ai.databinding.ActivityConvTranslationBinding;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.ui.adapter.ChatListAdapter;
import com.selviro.ai.ui.adapter.LanguageListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.AudioRecordUtil;
import com.selviro.ai.util.AudioUtil;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.ai.viewmodel.ConvTransViewModel;

import java.util.List;

public class ConvTranslationActivity extends BaseActivity<ActivityConvTranslationBinding> {

    private ConvTransViewModel viewModel;

    private ChatListAdapter chatListAdapter;
    /**
     * Number of items seen at the last list update, so the list scrolls only when items are added
     * or removed, not when an existing item changes, for example its play state.
     */
    private int lastItemCount = 0;
    private AudioRecordUtil audioRecordUtil;

    /**
     * Speaker currently holding a talk button, or null when nobody holds one; the touch handlers
     * start only when it is null and stop only the role that holds, so only one speaker records at
     * a time.
     */
    private Role nowRole;
    /**
     * Volatile because it is set on the handler thread in startRTASR and cleared from RTASR
     * callbacks.
     */
    private volatile boolean isTranslate = false;
    /**
     * Chosen pair shown in the UI and persisted; A speaks srcLanguage into tranLanguage.
     */
    private String srcLanguage = "cn";
    private String tranLanguage = "en";
    private String tempSrcLanguage = "cn";
    private String tempTranLanguage = "en";
    /**
     * Current session; created and cleared on the handler thread but read from the recorder
     * callback and endSession, so readers copy it to a local before use.
     */
    private RTASR mRTASR;

    /**
     * Every recording and session start and stop is posted here, so they run in order off the main
     * thread; started in initData, quit in onDestroy.
     */
    private final HandlerThread handlerThread = new HandlerThread(TAG);
    private Handler handler;
    private String lastSid;
    /**
     * elapsedRealtime of the last accepted stop; TALK_INTERVAL (ms) is the minimum gap that
     * startASR and stopASR require after it.
     */
    private long lastTalkEndTime;
    private final long TALK_INTERVAL = 1000;

    /**
     * One dialog instance serves both the delete and the recording prompts; each show method
     * returns early while it is already added, so it is never shown twice.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    @Override
    protected ActivityConvTranslationBinding getViewBinding() {
        return ActivityConvTranslationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        chatListAdapter = new ChatListAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(chatListAdapter);
        // Item animations are off, so the frequent in-place updates from streamed results redraw
        // rows without animating them.
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // The thread must be started before its looper is read, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // init language
        initLanguage();
        // init viewmodel
        viewModel = new ViewModelProvider(this).get(ConvTransViewModel.class);
        viewModel.getChatListLiveData().observe(this, chatListItems -> {
            chatListAdapter.submitList(chatListItems);
            int itemCount = chatListItems.size();
            if (lastItemCount != itemCount) {
                lastItemCount = itemCount;
                // Scrolls only when the count changed; in-place updates leave the scroll position
                // alone.
                binding.rvConv.smoothScrollToPosition(itemCount);
            }
        });
        audioRecordUtil = new AudioRecordUtil();
        audioRecordUtil.setOnRecordListener(new AudioRecordUtil.OnRecordListener() {
            @Override
            public void isStart() {
            }

            @Override
            public void isEnd() {
            }

            @Override
            public void readByte(byte[] bytes, int readLen) {
                // Null or empty buffers are skipped before anything is written to the session.
                if (bytes == null) {
                    return;
                }
                if (bytes.length == 0){
                    return;
                }

                // Local copy, because stopASR can set mRTASR to null on the handler thread between
                // the check and the write.
                RTASR rtasr = mRTASR;
                // Audio read while TTS is playing is dropped, so playback is not fed into
                // recognition; audio read while no session exists is dropped too.
                if (rtasr == null || TTSManager.getInstance().isTts()) {
                    return;
                }
                rtasr.write(bytes);
            }

            @Override
            public void onDecibelReport(double dB) {
                if (binding == null) {
                    return;
                }
                // The level icon is updated on the UI thread. Example: 55 dB is not below 50 but
                // is below 60, so level 1; 70 dB or more gives level 3.
                runOnUiThread(() -> {
                    if (dB < 50) {
                        binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    } else if (dB < 60) {
                        binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    } else if (dB < 70) {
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
        // Registered with this activity as owner, so it handles system back the same way ivBack
        // does.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        binding.ivBack.setOnClickListener(view -> {
            // If recording is in progress, ask whether to exit
            if (audioRecordUtil != null && audioRecordUtil.isRecording()) {
                showRecordingDialog();
            } else {
                finish();
            }
        });
        binding.ivTalkA.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWN starts A only when nobody holds a button; ACTION_UP stops only if A
                // is the holder, so B's release cannot end A's turn.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (nowRole == null) {
                            // Stops any playing translation before recording begins.
                            TTSManager.getInstance().stopTTS();
                            startRoleAASR();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (nowRole == Role.A) {
                            stopRoleAASR();
                        }
                        break;
                }
                return true; // Return true to indicate the event has been handled
            }
        });
        // Same logic as A with the roles swapped; B's session runs in the reversed direction.
        binding.ivTalkB.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (nowRole == null) {
                            TTSManager.getInstance().stopTTS();
                            startRoleBASR();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (nowRole == Role.B) {
                            stopRoleBASR();
                        }
                        break;
                }
                return true; // Return true to indicate the event has been handled
            }
        });
        binding.ivChange.setOnClickListener(view -> {
            exchangeLanguage();
        });
        binding.llLanguageIn.setOnClickListener(view -> {
            showLanguagePop(view, LanguageSide.SRC);
        });
        binding.llLanguageOut.setOnClickListener(view -> {
            showLanguagePop(view, LanguageSide.OUT);
        });
        binding.ivClear.setOnClickListener(view -> {
            showDeleteDialog();
        });

        // Play and stop buttons of a chat row.
        chatListAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onPlay(ChatListItem chatListItem) {
                if (SettingsManager.getInstance().isConvTranAutoChange() && chatListItem.getRole() != Role.A) {
                    Role targetRole = Role.B;
                }
                //play tts
                TTSManager.getInstance().addTTSCallbackListener(new TTSManager.TTSCallbackListener() {
                    @Override
                    public void onPlayStart() {
                        viewModel.setChatListItemPlayState(chatListItem.getId(), true);
                    }

                    @Override
                    public void onPlayEnd() {
                        TTSManager.getInstance().removeTTSCallbackListener(this);
                        viewModel.setChatListItemPlayState(chatListItem.getId(), false);
                    }
                });
                // Speaks the translated text in that row's translation language.
                TTSManager.getInstance().playTTSNoQueue(chatListItem.getTrans(), chatListItem.getTransLang());
            }

            @Override
            public void onStop(ChatListItem chatListItem) {
                TTSManager.getInstance().stopTTS();
            }
        });
    }

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // If recording is in progress, ask whether to exit
            if (audioRecordUtil != null && audioRecordUtil.isRecording()) {
                showRecordingDialog();
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the output choice follows device changes made while the
        // screen was away.
        AudioSourceManager.getInstance().autoSwitchOutput();
    }

    /**
     * The UI changes are posted to the UI thread, while nowRole is set right away. It must be set
     * before startASR, because startRTASR reads nowRole on the handler thread to tag the session's
     * messages.
     */
    private synchronized void startRoleAASR() {
        runOnUiThread(() -> {
            binding.lavTalkA.setVisibility(View.VISIBLE);
            binding.ivTalkA.setImageResource(R.drawable.ai_ic_talk_pressed);
            // disable
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            // disable B
            binding.ivTalkB.setEnabled(false);
            binding.ivTalkB.setAlpha(0.35f);
            binding.tvLanguageB.setAlpha(0.35f);
            // clear disable
            binding.ivClear.setAlpha(0.35f);
            binding.ivClear.setEnabled(false);
            // voice level
            binding.ivVoiceLevel.setVisibility(View.VISIBLE);
        });
        nowRole = Role.A;
        // A's direction: spoken srcLanguage, translated into tranLanguage.
        changeASRLanguage(srcLanguage, tranLanguage);
        startASR();
    }

    private synchronized void stopRoleAASR() {
        runOnUiThread(() -> {
            binding.lavTalkA.setVisibility(View.GONE);
            binding.ivTalkA.setImageResource(R.drawable.ai_ic_talk_normal);
            // enable
            binding.llLanguageSelect.setAlpha(1f);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            // enable B
            binding.ivTalkB.setEnabled(true);
            binding.ivTalkB.setAlpha(1f);
            binding.tvLanguageB.setAlpha(1f);
            // clear enable
            binding.ivClear.setAlpha(1f);
            binding.ivClear.setEnabled(true);
            // voice level
            binding.ivVoiceLevel.setVisibility(View.INVISIBLE);
        });
        // Cleared immediately so a new press is accepted; the matching UI reset is posted.
        nowRole = null;
        stopASR();
    }

    private void startRoleBASR() {
        runOnUiThread(() -> {
            binding.lavTalkB.setVisibility(View.VISIBLE);
            binding.ivTalkB.setImageResource(R.drawable.ai_ic_talk_pressed);
            // disable
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            // disable A
            binding.ivTalkA.setEnabled(false);
            binding.ivTalkA.setAlpha(0.35f);
            binding.tvLanguageA.setAlpha(0.35f);
            // voice level
            binding.ivVoiceLevel.setVisibility(View.VISIBLE);
        });
        nowRole = Role.B;
        // Reversed pair. Example: src cn and tran en give B a session with lang en and targetLang
        // cn.
        changeASRLanguage(tranLanguage, srcLanguage);
        startASR();
    }

    private void stopRoleBASR() {
        runOnUiThread(() -> {
            binding.lavTalkB.setVisibility(View.GONE);
            binding.ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);
            // enable
            binding.llLanguageSelect.setAlpha(1f);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            // enable A
            binding.ivTalkA.setEnabled(true);
            binding.ivTalkA.setAlpha(1f);
            binding.tvLanguageA.setAlpha(1f);
            // voice level
            binding.ivVoiceLevel.setVisibility(View.INVISIBLE);
        });
        nowRole = null;
        stopASR();
    }


    /**
     * Debounce: with the last stop at 5000 ms, a press at 5600 ms gives 600 < 1000, so no session
     * or recording starts.
     */
    private void startASR() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTalkEndTime < TALK_INTERVAL) {
            return;
        }
        LogUtil.debug(TAG, "startASR");
        // The session is created before recording begins, so the first buffers read already have a
        // session to write to.
        handler.post(() -> {
            startRTASR();
            // Stops other audio playback before recording starts.
            AudioUtil.stopMusic(ContextUtil.getAppContext());
            audioRecordUtil.startRecord();
        });
    }

    private void stopASR() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTalkEndTime < TALK_INTERVAL) {
            return;
        }
        // Only accepted stops update the time, so a rejected stop does not extend the window.
        lastTalkEndTime = now;
        LogUtil.debug(TAG, "stopASR");
        handler.post(() -> {
            // Recording stops first so no more buffers reach the session, then mRTASR is cleared.
            // The stopped session can still deliver results, which endSession matches by identity.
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
        // Saves the chat list every time the activity stops, not only when it is destroyed.
        viewModel.saveChatList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop is posted before quitSafely; quitSafely still runs messages that are already
        // due, so a posted stop is executed.
        stopASR();
        handlerThread.quitSafely();
        // stop tts
        TTSManager.getInstance().stopTTS();
    }

    //region language
    private void initLanguage() {
        // Defaults are cn and en when nothing has been saved yet.
        srcLanguage = SpUtil.getInstance().getString("ct_lang_in", "cn");
        tranLanguage = SpUtil.getInstance().getString("ct_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
        binding.tvLanguageA.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageB.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
    }

    private void saveLanguage() {
        SpUtil.getInstance().putString("ct_lang_in", srcLanguage);
        SpUtil.getInstance().putString("ct_lang_out", tranLanguage);
    }

    /**
     * Swaps both sides, for example cn and en become en and cn. changeASRLanguage applies the new
     * pair to a live session, or stores it for the next one, and the swap is persisted.
     */
    private void exchangeLanguage() {
        // Exchange
        String temp = srcLanguage;
        srcLanguage = tranLanguage;
        tranLanguage = temp;
        changeASRLanguage(srcLanguage, tranLanguage);
        saveLanguage();
        // display
        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
        binding.tvLanguageA.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageB.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
    }

    /**
     * Changes one side only and keeps the other. Like exchangeLanguage, it resets the pending
     * direction to A's order and saves both values.
     */
    private void changeLanguage(LanguageSide languageSide, String selectedLanguage) {
        if (languageSide == LanguageSide.SRC) {
            srcLanguage = selectedLanguage;
            binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
            binding.tvLanguageA.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        } else {
            tranLanguage = selectedLanguage;
            binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
            binding.tvLanguageB.setText(LanguageConstant.getLanguageStr(this, tranLanguage));
        }
        changeASRLanguage(srcLanguage, tranLanguage);
        saveLanguage();
    }

    private void changeASRLanguage(String srcLanguage, String tranLanguage) {
        // These hold the direction of the current or next session. Role B uses the pair reversed.
        // They configure a new RTASR, which labels its messages with the pair it started with.
        tempSrcLanguage = srcLanguage;
        tempTranLanguage = tranLanguage;
        // Local copy, because the handler thread can replace or clear mRTASR concurrently.
        RTASR rtasr = mRTASR;
        if (rtasr != null) {
            LogUtil.info(TAG, "changeASRLanguage " + srcLanguage + " " + tranLanguage);
            rtasr.lang(srcLanguage);
            rtasr.targetLang(tranLanguage);
        }
    }
    //endregion language

    private void startRTASR() {
        // Only one running recognition session at a time; a stopped session still awaiting its
        // final results does not block a new one. The flag is cleared only when results reach
        // status 3, on onError, or when start() fails.
        if (isTranslate && mRTASR != null) {
            return;
        }
        // Set before the session exists, so readers see a translation in progress from this point.
        isTranslate = true;
        mRTASR = new RTASR(Key.getIflyRtasrKey());
        // Captured at creation so this session's callbacks label messages with its own speaker and
        // language pair, even after nowRole or the temp pair changes for a later session.
        RTASR session = mRTASR;
        Role role = nowRole;
        String sessionSrcLanguage = tempSrcLanguage;
        String sessionTranLanguage = tempTranLanguage;
        mRTASR.registerCallbacks(new RTASRCallbacks() {
            @Override
            public void onResult(RTASR.RtAsrResult result, Object usrTag) {
                String sid = result.getSid();
                LogUtil.debug("SparkChain", "-----------------------------------");
                LogUtil.debug("SparkChain", "data:" + result.getData());
                LogUtil.debug("SparkChain", "RawResult:" + result.getRawResult());
                LogUtil.debug("SparkChain", "data status:" + result.getStatus());
                LogUtil.debug("SparkChain", "src:" + result.getTransResult().getSrc());
                LogUtil.debug("SparkChain", "dst:" + result.getTransResult().getDst());
                LogUtil.debug("SparkChain", "transstatus:" + result.getTransResult().getStatus());
                LogUtil.debug("SparkChain", "sid:" + sid);
                LogUtil.debug("SparkChain", "tag:" + usrTag);
                LogUtil.debug("SparkChain", "-----------------------------------");
                // status belongs to the recognized text and status1 to the translation. Each
                // positive status adds a message with the same sid: one carries only the source
                // text, the other only the translated text.
                int status = result.getStatus();
                int status1 = result.getTransResult().getStatus();
                if (status > 0) {
                    viewModel.addNewMsg(sid, result.getData(), sessionSrcLanguage, "", sessionTranLanguage, role, status);
                }
                if (status1 > 0) {
                    viewModel.addNewMsg(sid, "", sessionSrcLanguage, result.getTransResult().getDst(), sessionTranLanguage, role, status1);
                }
                // Keeps the last non-empty sid so the finished message can be looked up for
                // playback.
                if (!StringUtil.isNullOrEmpty(sid)) {
                    lastSid = sid;
                }
                // Status 3 is handled as the session's final result.
                if (status == 3) {
                    LogUtil.info(TAG, "isEnd");
                    endSession(session, role);
                    // translation end, broadcast the translation unless a speaker is holding:
                    // their audio would be dropped while it plays
                    if (SettingsManager.getInstance().isAutoBroadcast() && nowRole == null) {
                        // Looks up the item by the last non-empty sid; playback happens only if it
                        // exists.
                        ChatListItem chatListItem = viewModel.getChatListItem(lastSid);
                        if (chatListItem != null) {
                            if (SettingsManager.getInstance().isConvTranAutoChange() && chatListItem.getRole() != Role.A) {
                                Role targetRole = Role.B;
                            }
                            //play tts
                            TTSManager.getInstance().addTTSCallbackListener(new TTSManager.TTSCallbackListener() {
                                @Override
                                public void onPlayStart() {
                                    viewModel.setChatListItemPlayState(chatListItem.getId(), true);
                                }

                                @Override
                                public void onPlayEnd() {
                                    TTSManager.getInstance().removeTTSCallbackListener(this);
                                    viewModel.setChatListItemPlayState(chatListItem.getId(), false);
                                }
                            });
                            TTSManager.getInstance().playTTSNoQueue(chatListItem.getTrans(), chatListItem.getTransLang());
                        }
                    }
                }
            }

            @Override
            public void onError(RTASR.RtAsrError error, Object usrTag) {
                LogUtil.debug("SparkChain", "errorcode:" + error.getCode());
                LogUtil.debug("SparkChain", "errortag:" + (String) usrTag);
                // An error ends the session the same way a final result does.
                endSession(session, role);
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }
        });
        // Configured before start; the pair read here is the same one captured for the callbacks.
        mRTASR.transType("normal");
        mRTASR.transStrategy(2);
        mRTASR.lang(tempSrcLanguage);
        mRTASR.targetLang(tempTranLanguage);

        LogUtil.info(TAG, "lang = " + tempSrcLanguage + " targetLang = " + tempTranLanguage);
        // A non-zero return is treated as failure: the flag is cleared and the holding speaker's
        // UI is reset, which also posts a stop that clears mRTASR.
        int ret = mRTASR.start(TAG);
        LogUtil.debug("SparkChain", "mRTASR.start ret:" + ret);
        if (ret != 0) {
            isTranslate = false;
            if (role == Role.A) {
                stopRoleAASR();
            } else if (role == Role.B) {
                stopRoleBASR();
            }
        }
    }

    /**
     * A session's final result or error. A late end of a stopped session leaves a newer session
     * alone; otherwise the flag is cleared and the UI of the speaker who started it is reset,
     * unless the other speaker is holding.
     */
    private void endSession(RTASR session, Role role) {
        // Example: session S1 stops (mRTASR becomes null) and S2 starts; S1's final result then
        // finds mRTASR == S2 and returns. If no newer session exists, mRTASR is null and the end
        // is handled.
        if (mRTASR != null && mRTASR != session) {
            return;
        }
        isTranslate = false;
        // Example: A's session ends while B is holding, so nowRole is B and A's reset is skipped
        // to avoid re-enabling controls during B's turn.
        if (role == Role.A && nowRole != Role.B) {
            stopRoleAASR();
        } else if (role == Role.B && nowRole != Role.A) {
            stopRoleBASR();
        }
    }

    /**
     * Builds a bubble popup listing the languages for one side, anchored below the tapped view.
     */
    private void showLanguagePop(View anchorView, LanguageSide languageSide) {
        // Inflate the custom bubble layout
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow bubblePopupWindow = BubblePopupHelper.create(this, bubbleLayout);
        //region init rv
        RecyclerView rv_content = bubbleLayout.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter();
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(languageListAdapter);

        // Marks the entry equal to this side's current code as selected and clears the rest; the
        // flags are set on the items of the shared LANGUAGE_LIST itself.
        List<LanguageListItem> languageList = LanguageConstant.LANGUAGE_LIST;
        String lang = languageSide == LanguageSide.SRC ? srcLanguage : tranLanguage;
        for (LanguageListItem languageListItem : languageList) {
            if (languageListItem.getLang().equals(lang)) {
                languageListItem.setIsSelect(true);
            } else {
                languageListItem.setIsSelect(false);
            }
        }
        languageListAdapter.submitList(languageList);
        // Choosing an entry closes the popup, then applies, shows and saves the new language.
        languageListAdapter.setOnItemClickListener(LanguageListItem -> {
            bubblePopupWindow.dismiss();
            changeLanguage(languageSide, LanguageListItem.getLang());
        });
        //endregion init rv

        // Calculate the position to show the bubble popup
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        bubbleLayout.setArrowDirection(ArrowDirection.TOP);

        // The arrow sits 65 dp along the bubble for the target side and 12 dp for the source side.
        float delta = languageSide == LanguageSide.OUT ? 65 : 12;
        bubbleLayout.setArrowPosition(DisplayUtil.dpToPx(this, delta));
        // Display the bubble popup near the clicked button
        bubblePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());
    }

    /**
     * Asks for confirmation before clearing the whole conversation.
     */
    private void showDeleteDialog() {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        String title = getString(R.string.tip);
        msgDialogFragment.setTitle(title);

        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));

        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Clears the chat list through the view model, which the observer then shows.
                viewModel.clearChatList();
                ToastUtil.showToast(ConvTranslationActivity.this, getString(R.string.delete_success));
            }

            @Override
            public void onCancel() {
            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Shown from back or the back arrow while recording; confirming finishes the activity, and
     * onDestroy stops recording.
     */
    private void showRecordingDialog() {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        String title = getString(R.string.tip);
        msgDialogFragment.setTitle(title);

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


}
