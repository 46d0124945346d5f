/*
 * Runs the AI home screen, which opens feature screens behind microphone and Bluetooth permission
 * checks and keeps a wake-word listener that pops up the voice assistant dialog. initView and a
 * DEVICE_AI_DATA_1 event start SDK setup on a worker thread. That thread writes the keyword file,
 * registers ivwResponseListener and sets isIVWInit before calling startIVW. onResume calls
 * startIVW, and onStop and onDestroy call stopRecord, so microphone capture follows the activity's
 * foreground life. While recording, recordListener hands each PCM buffer to dealAudio, which
 * writes it in 320-byte pieces to the engine handle. A wake result opens the dialog, and
 * dealVoiceAssistantTask dispatches the task the dialog reports back.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiResponse;
import com.iflytek.aikit.core.AiStatus;
import com.iflytek.aikit.core.LogLvl;
import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.R;
import com.selviro.ai.api.CommonApi;
import com.selviro.ai.constant.VoiceAssistantTaskType;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.databinding.ActivityHomeAiBinding;
import com.selviro.ai.event.EventUtils;
import com.selviro.ai.event.MessageEvent;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.AuthManager;
import com.selviro.ai.manager.LoginManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.manager.VolumeChangeManager;
import com.selviro.ai.ui.adapter.RoleListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.LoadingDialogFragment;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.ui.dialog.PermissionHintDialogFragment;
import com.selviro.ai.ui.dialog.VoiceAssistantDialogFragment;
import com.selviro.ai.util.ActivityUtil;
import com.selviro.ai.util.AudioRecordUtil;
import com.selviro.ai.util.AudioUtil;
import com.selviro.ai.util.DebounceListener;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.NetworkUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.ai.viewmodel.AIViewModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIHomeActivity extends BaseActivity<ActivityHomeAiBinding> {
    /**
     * Shared by the connection tip and both auth dialogs; each show method returns early while it
     * is attached, so only the first caller's text and callbacks appear.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    /**
     * Kept apart from msgDialogFragment so a permission prompt can appear while a connection tip
     * is up; showPermissionDialog replaces its OnDialogClick on every show.
     */
    private final MsgDialogFragment perMsgDialogFragment = new MsgDialogFragment();
    private final LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    private final PermissionHintDialogFragment perHintDialogFragment = new PermissionHintDialogFragment();
    /**
     * One instance is reused for every wake-up; while it is attached, showVoiceAssistantDialog
     * calls wakeupAgain on it instead of showing a second copy.
     */
    private final VoiceAssistantDialogFragment voiceAssistantDialogFragment = new VoiceAssistantDialogFragment();
    private RoleListAdapter roleListAdapter;
    private AIViewModel viewModel;
    /**
     * Set only at the end of initIVWSDK, after the keyword file and listeners are in place;
     * startIVW and stopRecord check it so no session is started or ended before setup. Nothing
     * here resets it to false.
     */
    private boolean isIVWInit = false;
    // 唤醒文件路径
    private String keywordPath;
    /**
     * Both paths are filled by initIVWSDK under the app files directory. keyword2File writes the
     * text file, and loadData hands the text path to the engine's loadData and the .bin path to
     * preProcess.
     */
    private String keywordBinPath;
    // 唤醒句柄
    private AiHandle aiHandle;
    /**
     * Data-set index for the keyword text. loadData registers the file under the current value and
     * specifyDataSet selects it. preRecord increments it only after start succeeds, so each later
     * session loads under a new index (0, then 1, and so on).
     */
    private int index = 0;
    /**
     * Configured by initIVWSDK; startRecord and stopRecord are synchronized around it.
     */
    private final AudioRecordUtil audioRecordUtil = new AudioRecordUtil();

    private VolumeChangeManager volumeChangeManager;

    /**
     * Registered by initIVWSDK for the wake-word ability; only onResult acts, and onError and
     * onEvent are empty.
     */
    final private AiListener ivwResponseListener = new AiListener() {
        @Override
        public void onResult(int handleID, List<AiResponse> outputData, Object usrContext) {
            LogUtil.debug(TAG, "onResult:" + "handleID:" + handleID + ",size:" + outputData.size());
            // Each value is decoded with the platform default charset only for logging. Any entry
            // keyed func_wake_up or func_pre_wakeup opens the dialog with the welcome prompt, so a
            // pre-wake-up hit triggers it too; entries with a null value are skipped.
            if (outputData.size() > 0) {
                for (int i = 0; i < outputData.size(); i++) {
                    String key = outputData.get(i).getKey();
                    byte[] valueBytes = outputData.get(i).getValue();
                    if (valueBytes != null) {
                        String resultStr = new String(valueBytes);
                        if (key.equals("func_wake_up") || key.equals("func_pre_wakeup")) {
                            LogUtil.debug(TAG, "onResult: " + key + ": " + "\n " + resultStr);
                            showVoiceAssistantDialog(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int handleID, int ret, String message, Object usrContext) {

        }

        @Override
        public void onEvent(int handleID, int event, List<AiResponse> eventData, Object usrContext) {

        }
    };
    /**
     * Bridges AudioRecordUtil to the engine: only readByte does work, and the start, end and
     * decibel callbacks are empty.
     */
    private final AudioRecordUtil.OnRecordListener recordListener = new AudioRecordUtil.OnRecordListener() {
        @Override
        public void isStart() {

        }

        @Override
        public void readByte(byte[] bytes, int readSize) {
            if (bytes == null || bytes.length == 0) {
                return;
            }
            // The aiHandle field is read at call time and passed by value, so dealAudio checks and
            // uses one handle for the whole buffer even if stopRecord clears the field meanwhile.
            // When no handle is set, dealAudio drops the buffer.
            dealAudio(bytes, aiHandle);
        }

        @Override
        public void isEnd() {

        }

        @Override
        public void onDecibelReport(double decibel) {

        }
    };

    @Override
    protected ActivityHomeAiBinding getViewBinding() {
        return ActivityHomeAiBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Transparent status bar with dark icons; FLAG_KEEP_SCREEN_ON stops the display from
        // timing out while this window is shown.
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.ivBack.setVisibility(SettingsManager.getInstance().isShowHomeBack() ? View.VISIBLE : View.GONE);
        // Created here because both the click handler in initListener and the LiveData observer in
        // initData use it.
        roleListAdapter = new RoleListAdapter();


        // The record-summary entry is shown only when the authorized pid is "61" or "64";
        // otherwise it keeps its layout visibility.
        if (String.valueOf(61).equals(AuthManager.getInstance().getPid()) || String.valueOf(64).equals(AuthManager.getInstance().getPid())) {
            binding.llRecordSummary.setVisibility(View.VISIBLE);
        }

        // Starts SDK and wake-word setup on a worker thread, with a loading dialog covering the
        // wait.
        initKDXFSDK();
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(AIViewModel.class);
        volumeChangeManager = new VolumeChangeManager(this);
        // Each emitted role list replaces the adapter contents; with this activity as owner,
        // updates stop once it is destroyed.
        viewModel.getAiRoleListLiveData().observe(this, aiRoleList -> roleListAdapter.submitList(aiRoleList));

        // Matched by the unregister in onDestroy; onMessageEvent is delivered on the main thread.
        EventBus.getDefault().register(this);

        // A start_type extra of 1 goes straight to the recording list after the permission and
        // readiness checks and finishes this screen. If permission is refused, onEnd does nothing
        // and the home screen stays.
        if (getIntent().getIntExtra("start_type", 0) == 1) {
            getPer(new IPerCallback() {
                @Override
                public void onGranted() {
                    if (isConditionNotReady()) return;
                    ActivityUtil.jump(AIHomeActivity.this, RecordListActivity.class);
                    finish();
                }

                @Override
                public void onEnd() {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Re-runs SDK setup only while isVisible is true; otherwise the event is ignored.
        if (event.type == EventUtils.DEVICE_AI_DATA_1) {
            if (isVisible) {
                initKDXFSDK();
            }
        }
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.srlAiTextTranslation.setOnClickListener(v -> ActivityUtil.jump(this, MachineTranslationActivity.class));
        // Same permission gate as getPer, but with no hint overlay and no onEnd path. On API level
        // 31 and above, BLUETOOTH_CONNECT is needed besides RECORD_AUDIO, and after a grant the
        // screen opens straight from the request result.
        binding.srlAiDialogueTranslation.setOnClickListener(v -> {
            List<String> objectsList;
            boolean hasBt = false;
            if (Build.VERSION.SDK_INT > 30) {
                objectsList = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
                hasBt = true;
            } else {
                objectsList = List.of("android.permission.RECORD_AUDIO");
            }

            if (PermissionX.isGranted(this, "android.permission.RECORD_AUDIO") && (!hasBt || PermissionX.isGranted(this, "android.permission.BLUETOOTH_CONNECT"))) {
                ActivityUtil.jump(this, ConvTranslationActivity.class);
            } else {
                showPermissionDialog(getString(R.string.voice_assistant_permission_prompt), new MsgDialogFragment.OnDialogClick() {
                    @Override
                    public void onConfirm() {
                        PermissionX.init(AIHomeActivity.this)
                                .permissions(objectsList)
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) ActivityUtil.jump(AIHomeActivity.this, ConvTranslationActivity.class);
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Same gate, leading to SimulInterpActivity.
        binding.srlAiInterpretation.setOnClickListener(v -> {
            List<String> objectsList;
            boolean hasBt = false;
            if (Build.VERSION.SDK_INT > 30) {
                objectsList = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
                hasBt = true;
            } else {
                objectsList = List.of("android.permission.RECORD_AUDIO");
            }

            if (PermissionX.isGranted(this, "android.permission.RECORD_AUDIO") && (!hasBt || PermissionX.isGranted(this, "android.permission.BLUETOOTH_CONNECT"))) {
                ActivityUtil.jump(this, SimulInterpActivity.class);
            } else {
                showPermissionDialog(getString(R.string.voice_assistant_permission_prompt), new MsgDialogFragment.OnDialogClick() {
                    @Override
                    public void onConfirm() {
                        PermissionX.init(AIHomeActivity.this)
                                .permissions(objectsList)
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) ActivityUtil.jump(AIHomeActivity.this, SimulInterpActivity.class);
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Same gate, leading to AIChatActivity.
        binding.srlAiAnswers.setOnClickListener(v -> {
            List<String> objectsList;
            boolean hasBt = false;
            if (Build.VERSION.SDK_INT > 30) {
                objectsList = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
                hasBt = true;
            } else {
                objectsList = List.of("android.permission.RECORD_AUDIO");
            }

            if (PermissionX.isGranted(this, "android.permission.RECORD_AUDIO") && (!hasBt || PermissionX.isGranted(this, "android.permission.BLUETOOTH_CONNECT"))) {
                ActivityUtil.jump(this, AIChatActivity.class);
            } else {
                showPermissionDialog(getString(R.string.voice_assistant_permission_prompt),
                        new MsgDialogFragment.OnDialogClick() {
                            @Override
                            public void onConfirm() {
                                PermissionX.init(AIHomeActivity.this)
                                        .permissions(objectsList)
                                        .request((allGranted, grantedList, deniedList) -> {
                                            if (allGranted) ActivityUtil.jump(AIHomeActivity.this, AIChatActivity.class);
                                        });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        binding.srlAiDiagram.setOnClickListener(v -> ActivityUtil.jump(this, AIDrawActivity.class));

        // A role item opens the web page for its id, with its title string as the page title.
        roleListAdapter.setOnItemClickListener(item -> {
            jumpAiFunPage(item.getId(), getString(item.getTitleResId()));
        });

        binding.llVoiceAssistantTip.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                clickVoiceAssistantTip();
            }
        });

        binding.ivSettings.setOnClickListener(v -> ActivityUtil.jump(this, SettingsActivity.class));

        // Unlike the start_type path in initData, this one keeps the home screen open after moving
        // to the recording list.
        binding.llRecordSummary.setOnClickListener(v -> getPer(new IPerCallback() {
            @Override
            public void onGranted() {
                if (isConditionNotReady()) return;
                ActivityUtil.jump(AIHomeActivity.this, RecordListActivity.class);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * Returns true when the caller must stop. Missing network shows the connect tip, and a
     * forced-earphone setting without an HFP connection shows a toast. Network is checked first,
     * so with both problems only the dialog appears.
     */
    private boolean isConditionNotReady() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            showConnectTipDialog();
            return true;
        }

        if (SettingsManager.getInstance().isForceUseEarphone() && !AudioSourceManager.getInstance().isHfpConnected()) {
            ToastUtil.showToast(this, getString(R.string.use_earphone_tip));
            return true;
        }
        return false;
    }

    /**
     * Runs onGranted at once when RECORD_AUDIO (and BLUETOOTH_CONNECT on API level 31 and above)
     * is held; otherwise it asks through the prompt dialog. onEnd fires on cancel or on any
     * denial. If the prompt dialog is already attached, showPermissionDialog returns and neither
     * callback runs.
     */
    private void getPer(IPerCallback iPerCallback) {
        List<String> objectsList;
        boolean hasBt = false;
        if (Build.VERSION.SDK_INT > 30) {
            objectsList = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
            hasBt = true;
        } else {
            objectsList = List.of("android.permission.RECORD_AUDIO");
        }

        if (PermissionX.isGranted(this, "android.permission.RECORD_AUDIO") && (!hasBt || PermissionX.isGranted(this, "android.permission.BLUETOOTH_CONNECT"))) {
            iPerCallback.onGranted();
        } else {
            showPermissionDialog(getString(R.string.voice_assistant_permission_prompt), new MsgDialogFragment.OnDialogClick() {
                @Override
                public void onConfirm() {
                    // The hint overlay stays up while the system prompt is shown and is removed
                    // first in the result callback, before the caller's code runs.
                    showPerHint(getString(R.string.voice_assistant_permission_prompt));
                    PermissionX.init(AIHomeActivity.this)
                            .permissions(objectsList)
                            .request((allGranted, grantedList, deniedList) -> {
                                hidePerHint();
                                if (allGranted) {
                                    iPerCallback.onGranted();
                                } else {
                                    iPerCallback.onEnd();
                                }
                            });
                }

                @Override
                public void onCancel() {
                    iPerCallback.onEnd();
                }
            });
        }
    }

    private void showPerHint(String tipMsg) {
        // Returns early while attached so a second call cannot show it twice; hidePerHint has the
        // matching guard.
        if (perHintDialogFragment.isAdded()) return;
        perHintDialogFragment.setTitle(getString(R.string.permission_hint));
        perHintDialogFragment.setMsg(tipMsg);
        perHintDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showConnectTipDialog() {
        // Cannot be dismissed by back or an outside touch, and has no cancel button.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setCancelable(false);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.connect_tip));
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void hidePerHint() {
        if (!perHintDialogFragment.isAdded()) return;
        perHintDialogFragment.dismiss();
    }

    /**
     * Opens the assistant without the welcome prompt once permissions are held. After a fresh
     * grant it also calls startIVW, because startRecord returns early without RECORD_AUDIO, so no
     * earlier startIVW call began recording.
     */
    private void clickVoiceAssistantTip() {
        List<String> objectsList;
        boolean hasBt = false;
        if (Build.VERSION.SDK_INT > 30) {
            objectsList = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
            hasBt = true;
        } else {
            objectsList = List.of("android.permission.RECORD_AUDIO");
        }

        if (PermissionX.isGranted(this, "android.permission.RECORD_AUDIO") && (!hasBt || PermissionX.isGranted(this, "android.permission.BLUETOOTH_CONNECT"))) {
            showVoiceAssistantDialog();
        } else {
            showPermissionDialog(getString(R.string.voice_assistant_permission_prompt), new MsgDialogFragment.OnDialogClick() {
                @Override
                public void onConfirm() {
                    PermissionX.init(AIHomeActivity.this)
                            .permissions(objectsList)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    showVoiceAssistantDialog();
                                    startIVW();
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // autoSwitchOutput is called before startIVW opens the recorder below.
        if (SettingsManager.getInstance().isWakeupByEarphoneMic()) {
            AudioSourceManager.getInstance().autoSwitchOutput();
        }

        // Re-applied on each resume so a change made in settings takes effect when the user
        // returns.
        showKY03Ui();

        // Does nothing until initIVWSDK has set isIVWInit; before then, the start comes from the
        // setup thread instead.
        startIVW();
    }

    private void showKY03Ui() {
        // The KY03 setting hides the drawing, text translation and dialogue translation entries,
        // and they are shown again when it is off.
        if (SettingsManager.getInstance().isShowKY03Ui()) {
            binding.srlAiDiagram.setVisibility(View.GONE);
            binding.srlAiTextTranslation.setVisibility(View.GONE);
            binding.srlAiDialogueTranslation.setVisibility(View.GONE);
        } else {
            binding.srlAiDiagram.setVisibility(View.VISIBLE);
            binding.srlAiTextTranslation.setVisibility(View.VISIBLE);
            binding.srlAiDialogueTranslation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recording and the engine session end when the screen is stopped; onResume starts them
        // again.
        stopRecord();
    }

    private void initKDXFSDK() {
        // Setup calls block, so they run on a new thread, and every UI step is posted with
        // runOnUiThread. setWakeUpKeyWord and initSDK run before initIVWSDK. The loading dialog is
        // hidden only after initIVWSDK returns, by which time it has already called startIVW.
        new Thread(() -> {
            runOnUiThread(this::showLoadingDialog);
            FeatureAi.getInstance().setWakeUpKeyWord("你好小助");
            FeatureAi.getInstance().initSDK(AuthManager.getInstance().getLicense());
            initIVWSDK();
            runOnUiThread(this::hideLoadingDialog);
            runOnUiThread(() -> {
                // When the stored status is true, the assistant opens by itself after setup,
                // through the same permission check as a tap on the tip.
                if (SettingsManager.getInstance().getStatus()) {
                    clickVoiceAssistantTip();
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in initData; recording is stopped once more on destroy.
        EventBus.getDefault().unregister(this);

        stopRecord();
    }

    private void initIVWSDK() {
        // 16000 Hz mono 16-bit PCM from the microphone; at this format a 320-byte piece in
        // dealAudio holds 160 samples, which is 10 ms of audio.
        audioRecordUtil.initAudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 1000);
        // Keyword files and engine logs share one folder inside the app files directory.
        String ivwDir = getFilesDir() + File.separator + "iflytek" + File.separator + "ivw";
        keywordPath = ivwDir + "/keyword.txt";
        keywordBinPath = ivwDir + "/keyword.bin";
        // Uses the same ability id string as every later engine call in this class, so results
        // from those sessions come to ivwResponseListener.
        AiHelper.getInst().registerListener("e867a88f2", ivwResponseListener);
        AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, ivwDir);
        audioRecordUtil.setOnRecordListener(recordListener);
        // The keyword file is rewritten from the settings value on every setup run. The result is
        // only logged, and isIVWInit is set either way.
        boolean keywordWritten = keyword2File(SettingsManager.getInstance().getWakeUpKeyWord());
        LogUtil.debug(TAG, "keyword2File " + keywordWritten);
        isIVWInit = true;
        startIVW();
    }

    private void startIVW() {
        if (!SettingsManager.getInstance().isVoiceWorkUp()) {
            return;
        }
        // Both guards must pass: wake-up enabled in settings and initIVWSDK finished. With either
        // missing, the call is a silent no-op.
        if (!isIVWInit) {
            return;
        }

        startRecord();
    }

    private void preRecord() {
        // Keyword data must load and preprocess before a session starts. On failure preRecord
        // returns with aiHandle unchanged, and startRecord still starts the recorder, so buffers
        // are dropped while aiHandle is null.
        if (loadData() != 0) {
            return;
        }
        int[] indexs = {index};
        // The specifyDataSet code only appears in the success log; it does not stop the start.
        int ret = AiHelper.getInst().specifyDataSet("e867a88f2", "key_word", indexs);
        AiRequest.Builder builder = AiRequest.builder();
        builder.param("wdec_param_nCmThreshold", "0 0:800");
        builder.param("gramLoad", true);
        // start returns a handle even on failure, and it is stored in aiHandle either way; a
        // non-zero code only skips the index increment.
        aiHandle = AiHelper.getInst().start("e867a88f2", builder.build(), null);
        if (aiHandle.getCode() != 0) {
            LogUtil.debug(TAG, "start失败：" + aiHandle.getCode());
            return;
        }
        LogUtil.debug(TAG, "start success code: " + ret);
        // index自增，为下一次识别做准备
        index += 1;
    }

    /**
     * Two steps under the current index. First, loadData registers keyword.txt as custom text
     * "key_word"; then preProcess gets keyword.bin under the same key and index. A loadData
     * failure returns at once; otherwise the preProcess code goes back to preRecord, which starts
     * a session only when it is 0.
     */
    private int loadData() {
        AiRequest.Builder builder = AiRequest.builder();
        builder.customText("key_word", keywordPath, index);
        int ret = AiHelper.getInst().loadData("e867a88f2", builder.build());
        if (ret != 0) {
            LogUtil.debug(TAG, "loadData 失败：" + ret);
            return ret;
        }
        LogUtil.debug(TAG, "loadData 成功: " + ret);

        AiRequest.Builder builder2 = AiRequest.builder();
        builder2.customText("key_word", keywordBinPath, index);
        ret = AiHelper.getInst().preProcess("e867a88f2", builder2.build());
        if (ret != 0) {
            LogUtil.debug(TAG, "preProcess 失败：" + ret);
        }
        LogUtil.debug(TAG, "preProcess 成功: " + ret);
        return ret;
    }

    /**
     * Synchronized with stopRecord, so a start from the setup thread and one from onResume cannot
     * both pass the isRecording check and open two sessions.
     */
    private synchronized void startRecord() {
        if (!PermissionX.isGranted(this, "android.permission.RECORD_AUDIO")) {
            return;
        }

        if (audioRecordUtil.isRecording()) {
            return;
        }

        // The session is prepared before the recorder starts, so after a successful preparation
        // the first buffers already find a handle.
        preRecord();
        audioRecordUtil.startRecord();
        LogUtil.debug("audioRecord", "开始录音");
    }

    private synchronized void stopRecord() {
        // The recorder is stopped even before setup finishes; the engine session is ended only
        // once isIVWInit is set.
        audioRecordUtil.stopRecord();
        if (!isIVWInit) {
            // 如果没有初始化好，不处理其他操作
            return;
        }
        int ret = endAction();
        LogUtil.info("audioRecordTest", "停止录音");

        LogUtil.error(TAG, "end ret：" + ret);
    }

    private int endAction() {
        // Clearing aiHandle right after end makes readByte stop forwarding buffers, and the next
        // preRecord stores a fresh handle.
        int ret = AiHelper.getInst().end(aiHandle);
        aiHandle = null;
        return ret;
    }

    /**
     * Writes each comma-separated keyword on its own line ending in ";". An empty setting falls
     * back to the default phrase, and full-width commas count as separators, so "A，B" becomes the
     * lines "A;" and "B;". The old .txt and .bin files are deleted first so nothing from an
     * earlier keyword remains. Returns false when an IOException is caught.
     */
    private boolean keyword2File(String keyword) {
        try {
            File newFile = new File(keywordPath);
            if (newFile.exists()) {
                newFile.delete();
            }
            File newBinFile = new File(keywordBinPath);
            if (newBinFile.exists()) {
                newBinFile.delete();
            }

            keyword = keyword.isEmpty() ? "你好小助" : keyword;
            keyword = keyword.replace("，", ",");
            String[] keywordStr = keyword.split(",");
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            // UTF-8 is set explicitly so non-ASCII keywords are written the same whatever the
            // device default charset is; try-with-resources closes both writers even if a write
            // fails.
            try (OutputStreamWriter writerStream = new OutputStreamWriter(new FileOutputStream(newFile), "UTF-8");
                 BufferedWriter writer = new BufferedWriter(writerStream)) {
                for (int i = 0; i < keywordStr.length; i++) {
                    writer.write(keywordStr[i]);
                    writer.write(";");
                    writer.newLine();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 分段传递音频，每次发送320字节数据
     */
    private void dealAudio(byte[] data, AiHandle aiHandle) {
        if (data == null || data.length == 0) {
            return;
        }
        if (aiHandle == null) {
            return;
        }

        int dataLength = data.length;
        int i = 0;
        // Sends the data in 320-byte pieces, each with write and then read before the next. A
        // 1000-byte buffer gives 320 bytes at offsets 0, 320 and 640 (BEGIN, CONTINUE, CONTINUE),
        // then 40 bytes at 960 (END). A buffer of 320 bytes or less is one piece marked BEGIN,
        // since the i == 0 check comes first.
        while (dataLength > 0) {
            int sendLength = 320;
            if (dataLength <= 320) {
                sendLength = dataLength;
            }
            dataLength -= sendLength;
            // Offsets follow from the piece count because every piece but the last is exactly 320
            // bytes.
            int offset = i * 320;
            byte[] bytes = Arrays.copyOfRange(data, offset, offset + sendLength);
            AiRequest.Builder builder = AiRequest.builder();
            AiStatus status;
            if (i == 0) {
                // 第一段数据
                status = AiStatus.BEGIN;
            } else if (dataLength == 0) {
                // 最后一段数据
                status = AiStatus.END;
            } else {
                // 中间数据
                status = AiStatus.CONTINUE;
            }

            builder.payload(AiAudio.get("wav").data(bytes).status(status).valid());
            // 写入数据
            int ret = AiHelper.getInst().write(builder.build(), aiHandle);
            // A failed write or read abandons the rest of this buffer; the next readByte call
            // starts over with a BEGIN piece.
            if (ret != 0) {
                LogUtil.error(TAG, "write失败：" + ret);
                return;
            }
            // 读取结果
            ret = AiHelper.getInst().read("e867a88f2", aiHandle);
            if (ret != 0) {
                LogUtil.error(TAG, "read失败：" + ret);
                return;
            }
            i++;
        }
    }

    /**
     * id -1 selects the writing index page; any other id opens the chat page with that id as
     * prompt_id. The user token and language go in the query string, and WebActivity receives the
     * url and title as extras.
     */
    private void jumpAiFunPage(int id, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        String token = LoginManager.getInstance().getUserToken();
        String lang = CommonApi.getLang();
        String url;
        if (id == -1) {
            url = String.format("https://ai.vendor.example/h7/#/pages/write/index?channel=tranPlug&lang=%s&token=%s", lang, token);
        } else {
            url = String.format("https://ai.vendor.example/h7/#/pages/write/chat?channel=tranPlug&lang=%s&token=%s&prompt_id=%d", lang, token, id);
        }
        LogUtil.debug(TAG, "AI page id = " + id + ", lang = " + lang);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showPermissionDialog(String message, MsgDialogFragment.OnDialogClick onDialogClick) {
        // While the prompt is attached, a new request returns here and its callback is never
        // called; otherwise its callback replaces the previous one before showing.
        if (perMsgDialogFragment.isAdded()) return;
        perMsgDialogFragment.setIconResId(0);
        perMsgDialogFragment.setShowCancel(true);
        perMsgDialogFragment.setTitle(getString(R.string.tip));
        perMsgDialogFragment.setMsg(message);
        perMsgDialogFragment.setConfirmText(getString(R.string.confirm));
        perMsgDialogFragment.setCancelText(getString(R.string.cancel));
        perMsgDialogFragment.setOnDialogClick(onDialogClick);
        perMsgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Cancelable dialog whose confirm re-runs initKDXFSDK; it shares msgDialogFragment with the
     * connect tip, so it is skipped while that is showing.
     */
    private void showAuthSuccessDialog() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setCancelable(true);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.auth_success));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                initKDXFSDK();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Non-cancelable, with empty confirm and cancel handlers that replace any handler left by
     * showAuthSuccessDialog.
     */
    private void showAuthFailDialog() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setCancelable(false);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.auth_fail));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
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
     * Hides the tip view first; onDismiss in the dialog listener makes it visible again.
     */
    private void showVoiceAssistantDialog() {
        binding.llVoiceAssistantTip.setVisibility(View.INVISIBLE);
        showVoiceAssistantDialog(false);
    }

    /**
     * isPlayWelcome is true for a spoken wake-up and false for a tap. Music is stopped before
     * showing and resumed in onDismiss, which also restores the tip view.
     */
    private void showVoiceAssistantDialog(boolean isPlayWelcome) {
        if (voiceAssistantDialogFragment.isAdded()) {
            // A wake-up while the dialog is attached calls wakeupAgain and leaves its listener and
            // welcome flag as they were.
            voiceAssistantDialogFragment.wakeupAgain();
            return;
        }

        voiceAssistantDialogFragment.setPlayWelcome(isPlayWelcome);
        voiceAssistantDialogFragment.setOnDialogListener(new VoiceAssistantDialogFragment.OnDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0, 1 and 2 open dialogue translation, simultaneous interpretation and
                // text translation; other positions do nothing.
                if (position == 0) {
                    ActivityUtil.jump(AIHomeActivity.this, ConvTranslationActivity.class);
                } else if (position == 1) {
                    ActivityUtil.jump(AIHomeActivity.this, SimulInterpActivity.class);
                } else if (position == 2) {
                    ActivityUtil.jump(AIHomeActivity.this, MachineTranslationActivity.class);
                }

            }

            @Override
            public void onListenEnd(VoiceAssistantTask voiceAssistantTask) {
                LogUtil.info(TAG, "onListenEnd " + voiceAssistantTask);
                dealVoiceAssistantTask(voiceAssistantTask);

            }

            @Override
            public void onDismiss() {
                binding.llVoiceAssistantTip.setVisibility(View.VISIBLE);

                AudioUtil.resumeMusic(AIHomeActivity.this);
            }
        });
        AudioUtil.stopMusic(this);
        try {
            // show can throw, for instance after the activity state has been saved; the exception
            // is logged and the method returns.
            voiceAssistantDialogFragment.show(getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            LogUtil.error(TAG, "show error");
        }
    }

    private void dealVoiceAssistantTask(VoiceAssistantTask voiceAssistantTask) {
        // JUMP_ACTIVITY opens the class the task carries. COMMON maps task codes: 1 chat, 3
        // drawing, 25 and 26 volume up and down with the system volume UI, 24 pause, 23 play, 22
        // next, 21 previous track, 27 dial. Any other type or code is ignored.
        if (voiceAssistantTask.getVoiceAssistantTaskType() == VoiceAssistantTaskType.JUMP_ACTIVITY) {
            ActivityUtil.jump(this, voiceAssistantTask.getTargetActivityClass());
        } else if (voiceAssistantTask.getVoiceAssistantTaskType() == VoiceAssistantTaskType.COMMON) {
            int taskCode = voiceAssistantTask.getTaskCode();
            if (taskCode == 1) {
                ActivityUtil.jump(this, AIChatActivity.class);
            } else if (taskCode == 3) {
                ActivityUtil.jump(this, AIDrawActivity.class);
            } else if (taskCode == 25) {
                volumeChangeManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else if (taskCode == 26) {
                volumeChangeManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } else if (taskCode == 24) {
                AudioUtil.pauseMusic(this);
            } else if (taskCode == 23) {
                AudioUtil.playMusic(this);
            } else if (taskCode == 22) {
                AudioUtil.nextMusic(this);
            } else if (taskCode == 21) {
                AudioUtil.previousMusic(this);
            } else if (taskCode == 27) {
                // The first number in the task content goes into a tel: URI. ACTION_DIAL only
                // opens the dialer with it filled in, and resolveActivity skips startActivity when
                // no app handles it, so no ActivityNotFoundException is raised.
                String phoneNumber = StringUtil.extractFirstNumber(voiceAssistantTask.getContent());
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
    }

    private void showLoadingDialog() {
        // The isAdded guard means a second setup run shows at most one loading dialog, and the
        // user cannot cancel it.
        if (loadingDialogFragment.isAdded()) return;
        loadingDialogFragment.setCancelable(false);
        loadingDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void hideLoadingDialog() {
        // dismiss can throw IllegalStateException, for example when the dialog was never attached;
        // the error is logged instead.
        try {
            loadingDialogFragment.dismiss();
        } catch (IllegalStateException e) {
            LogUtil.error(TAG, "hideLoadingDialog error");
        }
    }

    /**
     * onGranted runs once the permissions are held; onEnd runs when the prompt is cancelled or a
     * permission is denied.
     */
    private interface IPerCallback {
        void onGranted();

        void onEnd();
    }
}
