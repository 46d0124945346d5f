/*
 * Hosts an image-generation chat where typed or spoken prompts are sent to a SparkChain image
 * model, and each result is shown as a list item backed by a saved file. initData creates the view
 * model, observes the message list and speech-recognition results, loads the cached history and
 * creates the model, in that order. startChat starts a session and adds a user item plus a
 * placeholder; the callbacks then save each returned image and update the list. The volatile
 * sessionFinished flag blocks new prompts and recording until a final result or an error ends the
 * session.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.databinding.ActivityAiDrawBinding;
import com.selviro.ai.ui.adapter.AIChatImageListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.BitmapUtil;
import com.selviro.ai.util.DateUtil;
import com.selviro.ai.util.DebounceListener;
import com.selviro.ai.util.GalleryUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.ai.viewmodel.AIChatImageViewModel;

import java.io.File;
import java.util.List;

public class AIDrawActivity extends BaseActivity<ActivityAiDrawBinding> {
    private AIChatImageViewModel viewModel;
    private LLM llm;
    private AIChatImageListAdapter adapter;
    // 判断 session是否结束
    private volatile boolean sessionFinished = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One dialog instance is shared by the permission and delete prompts, so only one of them can
     * be showing at a time.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable scrollToEndTask = this::scrollToEnd;
    // 当前录音开始时间
    private long startRecordTime;
    /**
     * Redraws the elapsed recording time once a second by reposting itself; it stops only when
     * stopASR removes it from mainHandler.
     */
    private final Runnable refreshTimeTask = new Runnable() {
        @Override
        public void run() {
            // Zero means no recording has started yet, so there is nothing to show.
            if (startRecordTime == 0) {
                return;
            }
            if (binding == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // For example, 65000 ms after startRecordTime this passes 65000 to the formatter.
            long recordTime = currentTimeMillis - startRecordTime;
            binding.tvTime.setText(DateUtil.convertMillisecondsToMMSS(recordTime));
            mainHandler.postDelayed(this, 1000);
        }
    };


    @Override
    protected ActivityAiDrawBinding getViewBinding() {
        return ActivityAiDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        adapter = new AIChatImageListAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(adapter);
        binding.rvConv.setHasFixedSize(true);
        // No item animator, so items that are updated many times during generation are redrawn
        // directly instead of animated.
        binding.rvConv.setItemAnimator(null);
    }


    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(AIChatImageViewModel.class);
        viewModel.getAiChatListLiveData().observe(this, new Observer<List<AIChatListItem>>() {
            @Override
            public void onChanged(List<AIChatListItem> list) {
                adapter.submitList(list);
                // The scroll runs 100 ms after submission, giving the new list time to reach the
                // adapter before scrollToEnd reads its item count.
                mainHandler.postDelayed(scrollToEndTask, 100);
            }
        });
        viewModel.getAsrDataLiveData().observe(this, asrData -> {
            // State 0 is the only state handled here: the timer and recognition are stopped and
            // the recognized text is sent as a prompt.
            if (asrData.getState() == 0) {
                stopASR();
                viewModel.stopASR();
                startChat(asrData.getText());
            }
        });
        viewModel.getCacheList();
        // The callbacks must be registered before any startChat, which returns early while llm is
        // null.
        setLLMConfig();
    }


    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivClear.setOnClickListener(v -> showDeleteDialog());
        binding.ivSend.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                Editable text = binding.etInput.getText();
                // A null or empty prompt only shows a toast; nothing is sent.
                if (text == null || StringUtil.isNullOrEmpty(text.toString())) {
                    ToastUtil.showToast(AIDrawActivity.this, getString(R.string.please_input_draw));
                    return;
                }
                startChat(text.toString());
            }
        });
        adapter.setOnItemClickListener(new AIChatImageListAdapter.OnItemClickListener() {

            @Override
            public void onClick(AIChatListItem aiChatListItem) {
                // Only type 1 items with a file path open the full-screen viewer. The path is
                // wrapped in a file Uri under the "uri" extra that ImageBrowseActivity reads.
                if (aiChatListItem.getType() == 1) {
                    String filePath = aiChatListItem.getFilePath();
                    if (StringUtil.isNullOrEmpty(filePath)) {
                        return;
                    }
                    Uri uri = Uri.fromFile(new File(filePath));

                    Intent intent = new Intent(AIDrawActivity.this, ImageBrowseActivity.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(AIChatListItem aiChatListItem) {
                if (StringUtil.isNullOrEmpty(aiChatListItem.getFilePath())) {
                    return;
                }
                // 检查读写权限
                if (PermissionX.isGranted(AIDrawActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT > 30) {
                    saveImage(aiChatListItem);
                } else {
                    showPermissionDialog(getString(R.string.storage_permission_write_prompt), new MsgDialogFragment.OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            // The save runs only if the user confirms the dialog and then grants
                            // the permission; a denial does nothing.
                            PermissionX.init(AIDrawActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    saveImage(aiChatListItem);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });
        binding.stvHoldToSpeak.setOnTouchListener((v, event) -> {
            // Returning false while a session runs leaves the gesture unconsumed, so its later up
            // or cancel events do not reach this listener.
            if (!sessionFinished) {
                LogUtil.error(TAG, "session not finished");
                ToastUtil.showToast(this, getString(R.string.ai_running_tip));
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any running recognition is stopped before a new one starts, so each press
                    // begins a fresh recognition.
                    viewModel.stopASR();
                    startASR();
                    viewModel.startASR();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing only stops the timer and hides the panel; recognition keeps
                    // running until its result with state 0 arrives through the observer in
                    // initData.
                    stopASR();
                    binding.llListen.setVisibility(View.GONE);
                    return true;
            }
            return false;
        });
        binding.ivListen.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                // The selected state of the listen icon records whether voice mode is on; tapping
                // it again returns to text input.
                if (binding.ivListen.isSelected()) {
                    stopASR();
                    stopASRUI();
                } else {
                    startASRUI();
                }
            }
        });
        binding.lavListen.setOnClickListener(new DebounceListener() {
            @Override
            protected void onClick() {
                stopASR();
                stopASRUI();
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The history is saved and voice mode is left each time the screen stops, so it reopens in
        // text mode.
        viewModel.saveCacheList();
        stopASR();
        stopASRUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLLM();
    }

    private void startASR() {
        startRecordTime = System.currentTimeMillis();
        // Removing before posting keeps one timer chain; a second press would otherwise run two
        // and refresh twice a second.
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

    private void stopASR() {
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
     * Creates the image model once and registers the callbacks, which are then reused for every
     * prompt in this screen.
     */
    private void setLLMConfig() {
        //大模型配置
        llm = LLMFactory.imageGeneration(1024, 1024);
        //设置大模型回调接口
        llm.registerLLMCallbacks(llmCallbacks);
    }


    /**
     * Sends one prompt and adds its user and placeholder items. It does nothing without a model,
     * while a session runs, or when the text is null or empty.
     */
    private void startChat(String text) {
        if (llm == null) {
            LogUtil.error(TAG, "startChat failed,please setLLMConfig before!");
            return;
        }
        if (!sessionFinished) {
            LogUtil.error(TAG, "session not finished");
            ToastUtil.showToast(this, getString(R.string.ai_running_tip));
            return;
        }
        if (text == null || TextUtils.isEmpty(text)) {
            return;
        }
        LogUtil.debug(TAG, "用户输入：" + text);
        // One clock reading for both ids: read twice, a tick in between made them equal.
        long now = System.currentTimeMillis();
        // The prompt's hash is added to the same clock reading for both ids. With now 1000 and
        // hash 5, the session id is "1006" and the user item id is "1005"; a negative hash gives a
        // smaller value.
        String sid = String.valueOf(now + 1 + text.hashCode());
        // The flag is cleared before arun, so a callback that ends the session quickly is not
        // overwritten by a later assignment.
        sessionFinished = false;
        int ret = llm.arun(text, sid);
        // A nonzero return means the request did not start; the flag is reset and no items are
        // added.
        if (ret != 0) {
            LogUtil.error(TAG, "SparkChain failed:\n" + ret);
            sessionFinished = true;
        } else {
            viewModel.addUserMsg(String.valueOf(now + text.hashCode()), text);
            // The placeholder uses the session id as its key, the same value arun gets as its
            // second argument, and shows the generating text with no file.
            viewModel.addSystemImage(sid, "", getString(R.string.generating_content));
            binding.etInput.setText("");
        }
    }

    private void stopLLM() {
        if (llm == null) {
            LogUtil.error(TAG, "startChat failed,please setLLMConfig before!");
            return;
        }
        llm.stop();
    }

    /**
     * Result and error callbacks read usrContext as a String item id and update the item with that
     * id.
     */
    LLMCallbacks llmCallbacks = new LLMCallbacks() {
        // 该回调实时返回大模型结果
        @Override
        public void onLLMResult(LLMResult llmResult, Object usrContext) {
            String sid = llmResult.getSid();
            LogUtil.debug(TAG, "onLLMResult sid:" + sid);
            LogUtil.debug(TAG, "onLLMResult Status:" + llmResult.getStatus());
            byte[] image = llmResult.getImage();
            int status = llmResult.getStatus();
            // Each result is decoded and written to a file under "/images/ai/", named by the
            // session id, and the item keeps only that path.
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            // Scaling to the bitmap's own width and height produces a copy of the same size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth(), imageBitmap.getHeight(), false);
            String filePath = BitmapUtil.saveBitmap(sid, "/images/ai/", scaledBitmap, AIDrawActivity.this);
            viewModel.addSystemImage((String) usrContext, filePath, "");
            scrollToEnd();
            // Status 2 marks the last result, so only here does the session end and new prompts
            // become possible.
            if (status == 2) {
                // 最后一段结果
                int completionTokens = llmResult.getCompletionTokens();
                int promptTokens = llmResult.getPromptTokens();
                int totalTokens = llmResult.getTotalTokens();
                LogUtil.error(TAG, "completionTokens:" + completionTokens + "promptTokens:" + promptTokens + "totalTokens:" + totalTokens);
                sessionFinished = true;
            }
        }

        @Override
        public void onLLMEvent(LLMEvent llmEvent, Object usrContext) {
            LogUtil.debug(TAG, "onLLMEvent\n");
            Log.w(TAG, "onLLMEvent: " + llmEvent.getEventID() + " " + llmEvent.getEventMsg());
        }

        @Override
        public void onLLMError(LLMError llmError, Object usrContext) {
            LogUtil.debug(TAG, "onLLMError\n");
            LogUtil.debug(TAG, "onLLMError sid:" + llmError.getSid());
            LogUtil.error(TAG, "errCode:" + llmError.getErrCode() + "errDesc:" + llmError.getErrMsg());
            // The item gets the error text with an empty path, and the flag is reset so the user
            // can try again.
            viewModel.addSystemImage((String) usrContext, "", getString(R.string.generate_error_content));
            sessionFinished = true;
        }
    };

    private void saveImage(AIChatListItem aiChatListItem) {
        // The toast appears only when the gallery call returns a non-null value.
        if (GalleryUtil.addImageToGallery(AIDrawActivity.this, new File(aiChatListItem.getFilePath())) != null) {
            ToastUtil.showToast(AIDrawActivity.this, getString(R.string.image_save_success_tip));
        }
    }

    private void scrollToEnd() {
        // The position is read on the calling thread and only the scroll is posted to the UI
        // thread; an empty list gives -1.
        int lastPosition = adapter.getItemCount() - 1;
        runOnUiThread(() -> binding.rvConv.scrollToPosition(lastPosition));
    }

    private void showPermissionDialog(String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        // If the shared dialog is already showing, the request is ignored.
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setOnDialogClick(onDialogClick);
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showDeleteDialog() {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        // The icon and cancel visibility are not set here, so they keep whatever the shared
        // fragment last held.
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                clearHistory();
            }

            @Override
            public void onCancel() {
            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void clearHistory() {
        // Clears the stored items and, when a model exists, its history too.
        viewModel.clearCacheList();
        if (llm != null) {
            llm.clearHistory();
        }
    }
}
