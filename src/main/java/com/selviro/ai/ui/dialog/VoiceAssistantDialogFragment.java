/*
 * Shows a bottom-anchored voice assistant dialog that listens through real-time speech
 * recognition, then either hands a recognized command to its listener or sends the utterance to a
 * text-generation LLM whose streamed reply is spoken by TTS. Recorder bytes reach the recognizer
 * only while recognition runs and neither the LLM nor TTS is busy. A final recognition result is
 * matched against the task manager, and an unmatched one becomes a chat prompt. Recognizer start
 * and stop run on one single-thread executor so they stay ordered, timers run on a private
 * HandlerThread, and delayed task delivery uses the main looper.
 */
package com.selviro.ai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.databinding.DialogVoiceAssistantBinding;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.manager.VoiceAssistantTaskManager;
import com.selviro.ai.util.AudioPlayer;
import com.selviro.ai.util.AudioRecordUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 智能助手弹窗
 */
public class VoiceAssistantDialogFragment extends DialogFragment {
    private static final String TAG = "VoiceAssistantDialogFragment";

    private DialogVoiceAssistantBinding binding;

    private OnDialogListener onDialogListener;

    /**
     * Guards startRTASR against opening a second session; cleared when the session reports status
     * 3, on a recognizer error, or when start fails.
     */
    private volatile boolean isTranslate = false;                // 当前是否处于识别状态
    /**
     * Gates whether recorder bytes are written to the recognizer; volatile because it is read on
     * the recorder callback thread and written on the executor and recognizer callback threads.
     */
    private volatile boolean isRTASRRunning = false;

    private RTASR mRTASR;
    private String srcLanguage = "cn";

    private LLM llm;
    private boolean isLLMWorking = false;
    /**
     * Inactivity timeout of 60 000 ms, restarted on resume, on each non-empty LLM chunk, on each
     * final recognition result and on wakeupAgain.
     */
    private static final long DISMISS_TIME = 60 * 1000;
    /**
     * Character threshold of the accumulated reply before streamed text starts being spoken chunk
     * by chunk.
     */
    private static final int LLM_WORD_LINE = 15;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread handlerThread = new HandlerThread(TAG);
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Conversation number passed to arun and echoed back as usrContext; incremented before each
     * request so results of an older request can be told apart.
     */
    private int token = 0;
    private final StringBuilder llmTextSb = new StringBuilder();
    /**
     * Runs on the HandlerThread; the isAdded check skips dismissing a fragment that is no longer
     * attached.
     */
    private final Runnable dismissTask = () -> {
        if (isAdded()) {
            dismiss();
        }
    };
    /**
     * True once the first spoken part of the current reply, the whole buffer past the threshold,
     * has been sent to TTS.
     */
    private boolean isPlayHeader;
    private boolean isPlayWelcome;

    LLMCallbacks llmCallbacks = new LLMCallbacks() {
        /**
         * 星火LLM返回结果
         * @param usrContext  本次对话的序号
         */
        @Override
        public void onLLMResult(LLMResult llmResult, Object usrContext) {
            // Drops results belonging to an earlier request, for example after wakeupAgain stopped
            // a chat and a new one started with a higher token.
            if (token != (int) usrContext) {
                return;
            }
            LogUtil.debug(TAG, "onLLMResult sid:" + llmResult.getSid());
            String content = llmResult.getContent();
            LogUtil.error(TAG, "onLLMResult:" + content);
            int status = llmResult.getStatus();
            if (!StringUtil.isNullOrEmpty(content)) {
                llmTextSb.append(content);
                // Worked example with threshold 15: chunks of 10, 8 and 5 characters give buffer
                // lengths 10 (nothing spoken), 18 (header flag set, all 18 spoken) and 23 (only
                // the new 5-character chunk spoken).
                if (llmTextSb.length() > LLM_WORD_LINE && isPlayHeader) {
                    TTSManager.getInstance().playTTS(content, srcLanguage);
                } else if (llmTextSb.length() > LLM_WORD_LINE && !isPlayHeader) {
                    isPlayHeader = true;
                    TTSManager.getInstance().playTTS(llmTextSb.toString(), srcLanguage);
                } else if (!(llmTextSb.length() > LLM_WORD_LINE) && status == 2) {
                    TTSManager.getInstance().playTTS(llmTextSb.toString(), srcLanguage);
                }
                startDismissTask();
            }
            if (status == 2) {
                LogUtil.error(TAG, "completionTokens:" + llmResult.getCompletionTokens() + "promptTokens:" + llmResult.getPromptTokens() + "totalTokens:" + llmResult.getTotalTokens());
                // Covers a final status-2 result with empty content: if nothing was spoken yet,
                // the buffered short reply is played here.
                if (StringUtil.isNullOrEmpty(content) && !isPlayHeader && llmTextSb.length() > 0) {
                    TTSManager.getInstance().playTTS(llmTextSb.toString(), srcLanguage);
                }
                // Clearing this reopens the audio gate in readByte and lets startChat accept the
                // next question.
                isLLMWorking = false;
            }
        }

        /**
         * 星火LLM事件
         */
        @Override
        public void onLLMEvent(LLMEvent llmEvent, Object usrContext) {
            LogUtil.debug(TAG, "onLLMEvent\n");
            Log.w(TAG, "onLLMEvent: " + llmEvent.getEventID() + " " + llmEvent.getEventMsg());
        }

        /**
         * 星火LLM异常错误
         */
        @Override
        public void onLLMError(LLMError llmError, Object usrContext) {
            LogUtil.debug(TAG, "onLLMError\n");
            LogUtil.debug(TAG, "onLLMError sid:" + llmError.getSid());
            LogUtil.error(TAG, "errCode:" + llmError.getErrCode() + "errDesc:" + llmError.getErrMsg());
            // Resetting the flag on error keeps startChat and the recorder gate from staying
            // blocked.
            isLLMWorking = false;
        }
    };

    /**
     * Callbacks to the host: onItemClick gets 0, 1 or 2 for the three jump views, onListenEnd gets
     * a matched task, and onDismiss fires whenever the dialog closes.
     */
    public interface OnDialogListener {
        void onItemClick(int clickType);

        void onListenEnd(VoiceAssistantTask tasks);

        void onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Both null checks return early, so the layout below is applied only when a dialog window
        // exists.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom edge at full width, with height following its content.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        ThemeUtil.setStatusBarLightMode(window, true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(builder);
        Dialog dialog = builder.create();
        // The content view is inflated into the builder before create(), so binding is ready
        // before any later lifecycle step uses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new LLM instance with fresh callbacks is built on every resume, before recognition
        // starts and can trigger startChat.
        setLLMConfig();
        audioPlayer.startPlayer();
        if (isPlayWelcome) {
            TTSManager.getInstance().playTTS("我是小助手，有什么可以帮助你", "cn", 50);
        }
        // Recognition is started asynchronously on the executor; the dismiss timer is armed right
        // away, without waiting for it.
        startASR();
        startDismissTask();
    }

    /**
     * Removing first means the 60-second countdown restarts rather than stacking several pending
     * dismissals.
     */
    private void startDismissTask() {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, DISMISS_TIME);
    }

    private void stopDismissTask() {
        handler.removeCallbacks(dismissTask);
    }

    private void initCommonStyle(AlertDialog.Builder builder) {
        binding = DialogVoiceAssistantBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        // Each jump view dismisses first, then reports its index to the listener if one is set.
        binding.tvJump1.setOnClickListener(view -> {
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onItemClick(0);
            }
        });
        binding.tvJump2.setOnClickListener(view -> {
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onItemClick(1);
            }
        });
        binding.tvJump3.setOnClickListener(view -> {
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onItemClick(2);
            }
        });
    }

    public void setOnDialogListener(OnDialogListener onDialogClick) {
        onDialogListener = onDialogClick;
    }

    /**
     * Called for every close path, including taps outside, jump clicks and the inactivity timer.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onDialogListener) {
            onDialogListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared before cleanup so late task deliveries in notifyTask return
        // early.
        onDialogListener = null;
        isPlayWelcome = false;
        stopDismissTask();
        handler.removeCallbacks(wakeupAgainTask);
        audioPlayer.stopPlayer();
        // Stopping chat, TTS and recognition is queued on the same executor as startASR, so it
        // runs after any pending start.
        singleThreadExecutor.execute(() -> {
            stopChat();
            TTSManager.getInstance().stopTTS();
            stopASR();
        });
    }

    public void setPlayWelcome(boolean isPlay) {
        isPlayWelcome = isPlay;
    }

    /**
     * Recognizer session opens before the recorder starts, so early bytes find a session; readByte
     * still drops them until isRTASRRunning is set.
     */
    private void startASR() {
        singleThreadExecutor.execute(() -> {
            startRTASR();
            audioRecordUtil.startRecord();
        });
    }

    /**
     * Recorder stops first so no more bytes are written while the session closes; an exception
     * from stop is logged and the reference is still cleared.
     */
    private void stopASR() {
        audioRecordUtil.stopRecord();
        if (mRTASR != null) {
            try {
                mRTASR.stop();
            } catch (Exception e) {
                LogUtil.error(TAG, "stopASR ERROR " + e.getMessage());
            }
            mRTASR = null;
        }
    }

    private void startRTASR() {
        // Returns without a new session while the previous one has not ended.
        if (isTranslate) {
            return;
        }
        isTranslate = true;
        mRTASR = new RTASR(Key.getIflyRtasrKey());
        mRTASR.registerCallbacks(new RTASRCallbacks() {
            @Override
            public void onResult(RTASR.RtAsrResult rtAsrResult, Object usrTag) {
                LogUtil.debug("SparkChain", "-----------------------------------");
                LogUtil.debug("SparkChain", "data:" + rtAsrResult.getData());
                LogUtil.debug("SparkChain", "RawResult:" + rtAsrResult.getRawResult());
                LogUtil.debug("SparkChain", "data status:" + rtAsrResult.getStatus());
                LogUtil.debug("SparkChain", "src:" + rtAsrResult.getTransResult().getSrc());
                LogUtil.debug("SparkChain", "dst:" + rtAsrResult.getTransResult().getDst());
                LogUtil.debug("SparkChain", "transstatus:" + rtAsrResult.getTransResult().getStatus());
                LogUtil.debug("SparkChain", "sid:" + rtAsrResult.getSid());
                LogUtil.debug("SparkChain", "tag:" + usrTag);
                LogUtil.debug("SparkChain", "-----------------------------------");
                int status = rtAsrResult.getStatus();
                String data = rtAsrResult.getData();
                // Status above zero updates the on-screen text, trimmed of leading punctuation and
                // spaces, on the UI thread.
                if (status > 0 && isAdded()) {
                    String text = StringUtil.removeLeadingPunctuationAndSpaces(data);
                    requireActivity().runOnUiThread(() -> binding.tvContentTip.setText(text));
                }
                // On status 2 the text is either matched to a task or, when no task matches and
                // the fragment is attached, sent to the LLM; either way the timeout restarts.
                if (status == 2) {
                    VoiceAssistantTask task = VoiceAssistantTaskManager.getInstance().getTask(data);
                    if (task == null) {
                        if (isAdded()) {
                            startChat(data);
                        }
                    } else {
                        task.setContent(data);
                        // Task code 5 only closes the dialog; any other task is delivered to the
                        // listener after 1000 ms on the main looper.
                        if (task.getTaskCode() == 5) {
                            dismiss();
                        } else {
                            mainHandler.postDelayed(() -> notifyTask(task), 1000);
                        }
                    }
                    startDismissTask();
                }
                // Status 3 ends the session and clears both flags, so a later startASR can open a
                // new one.
                if (status == 3) {
                    isTranslate = false;
                    isRTASRRunning = false;
                    LogUtil.info(TAG, "isEnd");
                }
            }

            @Override
            public void onError(RTASR.RtAsrError rtAsrError, Object usrTag) {
                LogUtil.debug("SparkChain", "errorcode:" + rtAsrError.getCode());
                LogUtil.debug("SparkChain", "errortag:" + usrTag);
                // An error clears both flags as well, which lets wakeupAgainTask restart
                // recognition.
                isTranslate = false;
                isRTASRRunning = false;
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }
        });
        mRTASR.lang(srcLanguage);
        LogUtil.info(TAG, "lang = " + srcLanguage);
        // A return of 0 opens the audio gate; any other value resets both flags so a retry is
        // possible.
        int ret = mRTASR.start(TAG);
        LogUtil.debug("SparkChain", "mRTASR.start ret:" + ret);
        if (ret == 0) {
            isRTASRRunning = true;
        } else {
            isRTASRRunning = false;
            isTranslate = false;
        }
    }

    /**
     * Returns without dismissing when there is no task or no listener; otherwise closes the dialog
     * and then reports the task.
     */
    private void notifyTask(VoiceAssistantTask task) {
        if (task == null) {
            return;
        }
        if (onDialogListener == null) {
            return;
        }
        dismiss();
        onDialogListener.onListenEnd(task);
    }

    //配置星火Spark LLM大模型
    private void setLLMConfig() {
        LogUtil.debug(TAG, "setLLMConfig");
        LLMConfig llmConfig = LLMConfig.builder()
                .domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        // The window memory, sized 5, is handed to the factory together with the config.
        Memory memory = Memory.windowMemory(5);
        this.llm = LLMFactory.textGeneration(llmConfig, memory);
        this.llm.registerLLMCallbacks(llmCallbacks);
    }

    //调用大模型
    private boolean startChat(String data) {
        // Returns false without sending when no LLM is configured, a reply is still in progress,
        // the text is empty, or arun returns non-zero.
        if (null == llm) {
            LogUtil.error(TAG, "startChat failed,please setLLMConfig before!");
            return false;
        }
        if (isLLMWorking) {
            LogUtil.error(TAG, "session not finished");
            return false;
        }
        if (data == null || TextUtils.isEmpty(data)) {
            return false;
        }
        // The address is read from settings for every question but appended only when
        // isNeedAddLocation matches.
        String addLocation = " 当前位置：" + SettingsManager.getInstance().getSimpleLocation().getAddressStr();
        String userMsg = "简略回答: " + data;
        if (isNeedAddLocation(data)) {
            userMsg = "简略回答: " + data + addLocation;
        }
        LogUtil.debug(TAG, "用户输入：" + userMsg);
        //写入提问内容
        int ret = llm.arun(userMsg, ++token);
        // On failure the buffer and header flag keep their earlier values, since the reset below
        // runs only after a successful send.
        if (0 != ret) {
            LogUtil.error(TAG, "SparkChain failed:\n" + ret);
            isLLMWorking = false;
            return false;
        }
        // Clears the previous reply so the threshold logic in onLLMResult counts from zero for the
        // new answer.
        llmTextSb.setLength(0);
        isPlayHeader = false;
        isLLMWorking = true;
        return true;
    }

    //中止LLM大模型对话
    private void stopChat() {
        // Returns quietly when no LLM exists; otherwise stops it and reopens the audio gate.
        if (null == llm) {
            LogUtil.error(TAG, "startChat failed,please setLLMConfig before!");
            return;
        }
        LogUtil.error(TAG, "stopChat");
        llm.stop();
        isLLMWorking = false;
    }

    /**
     * Plays the greeting and restarts recognition only when no session is feeding audio.
     */
    private final Runnable wakeupAgainTask = () -> {
        TTSManager.getInstance().playTTS("我是小助手，有什么可以帮助你", "cn", 50);
        if (!isRTASRRunning) {
            startASR();
        }
    };

    /**
     * Ignored when detached; otherwise cancels the current answer and its speech, then restarts
     * the timeout.
     */
    public void wakeupAgain() {
        if (!isAdded()) {
            return;
        }
        stopChat();
        TTSManager.getInstance().stopTTS();
        startDismissTask();

        // Replacing any pending run coalesces repeated calls within 500 ms into a single greeting.
        handler.removeCallbacks(wakeupAgainTask);
        handler.postDelayed(wakeupAgainTask, 500);
    }

    //判断用户输入是否问天气，如果属于询问天气，需要补充当前位置
    private boolean isNeedAddLocation(String userMsg) {
        // A plain substring check, so any utterance containing the word matches, wherever it
        // appears.
        return userMsg.contains("天气");
    }

    /**
     * Backed by the private HandlerThread looper; runs the dismiss and wakeup tasks off the main
     * thread.
     */
    private final Handler handler;

    /**
     * Registers the recorder listener, then starts the HandlerThread, which must run before its
     * looper can back the handler.
     */
    public VoiceAssistantDialogFragment() {
        audioRecordUtil.setOnRecordListener(new AudioRecordUtil.OnRecordListener() {
            @Override
            public void isStart() {
            }

            @Override
            public void readByte(byte[] bytes, int readLen) {
                if (bytes == null || bytes.length == 0) {
                    return;
                }
                // Both busy checks are read on each buffer, so audio is dropped while an answer is
                // being generated or spoken.
                boolean llmIdle = !isLLMWorking;
                boolean ttsIdle = !TTSManager.getInstance().isTts();
                // 仅在识别运行且大模型与语音播报都空闲时送入音频
                RTASR rtasr = mRTASR;
                // The session is read into a local once, so a stopASR on the executor that clears
                // the field cannot change it between the check and the write.
                if (rtasr == null || !isRTASRRunning || !llmIdle || !ttsIdle) {
                    return;
                }
                rtasr.write(bytes);
            }

            @Override
            public void onDecibelReport(double db) {
            }

            @Override
            public void isEnd() {
            }
        });
        // getLooper waits for the thread to prepare its looper, so the handler is valid once the
        // constructor returns.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Instance initializers run before the constructor body whatever their position, so both
     * objects exist when the constructor registers the listener.
     */
    private final AudioPlayer audioPlayer = new AudioPlayer();
    private final AudioRecordUtil audioRecordUtil = new AudioRecordUtil();
}
