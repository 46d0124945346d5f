/*
 * Translates text typed by the user from one chosen language to another with the ITS translation
 * engine, then lets the user hear the result through TTSManager, copy it, or swap the two sides.
 * The two language codes live in srcLanguage and outLanguage; they are restored from SpUtil in
 * initData and written back after every change or swap. Translate requests go through
 * doTranslation, which uses the isTranslate flag to allow one request at a time. It sends text
 * directly when either side is "cn" and otherwise chains two requests through "cn". Results that
 * touch views are posted with runOnUiThread.
 */
package com.selviro.ai.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.R;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.constant.LanguageSide;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.databinding.ActivityMachineTranslationBinding;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.ui.adapter.LanguageListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;

import java.util.List;

public class MachineTranslationActivity extends BaseActivity<ActivityMachineTranslationBinding> {

    // 是否在云端翻译
    private boolean isTranslate = false;
    /**
     * Defaults only until initLanguage replaces both codes with the saved ones, which fall back to
     * these same values when nothing has been saved.
     */
    private String srcLanguage = "cn";
    private String outLanguage = "en";

    @Override
    protected ActivityMachineTranslationBinding getViewBinding() {
        return ActivityMachineTranslationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);

        // Starts disabled because the input starts empty; the watcher below enables it once the
        // field holds text.
        binding.tvTranslation.setEnabled(false);

        // 输入框的输入内容监听状态
        binding.etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Runs after every edit, including the programmatic setText("") calls from the
                // clear button and changeLanguage, so clearing the field disables the button
                // again.
                binding.tvTranslation.setEnabled(!StringUtil.isNullOrEmpty(text));
            }
        });
    }

    @Override
    protected void initData() {
        initLanguage();
    }

    @Override
    protected void initListener() {

        // 返回
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });

        // 清除
        binding.ivClear.setOnClickListener(view -> {
            binding.etInputText.setText("");
            binding.tvOutput.setText("");
        });

        // 翻译
        binding.tvTranslation.setOnClickListener(view -> {
            // 清除焦点
            binding.etInputText.clearFocus();

            // An empty input shows a tip and sends no request.
            String s = binding.etInputText.getText().toString();
            if (StringUtil.isNullOrEmpty(s)) {
                ToastUtil.showToast(this, getString(R.string.please_input_text_tip));
                return;
            }
            doTranslation(s);
        });

        // 复制
        binding.ivCopy.setOnClickListener(view -> {
            copyText();
        });

        // 播放
        binding.ivPlay.setOnClickListener(view -> {
            // 清除焦点
            binding.etInputText.clearFocus();

            String s = binding.tvOutput.getText().toString();

            if (StringUtil.isNullOrEmpty(s)) {
                ToastUtil.showToast(this, getString(R.string.please_translate_first));
                return;
            }

            // 是否支持TTS
            if (StringUtil.isNullOrEmpty(LanguageConstant.getLanguageSpokesman(outLanguage))) {
                ToastUtil.showToast(this, getString(R.string.not_tts_tip));
                return;
            }

            // A new listener is registered on every press, before the play-or-stop decision; each
            // one removes itself in onPlayEnd.
            addPlayListener();

            // The same button toggles playback: it stops speech that is already running, or else
            // speaks the output text in outLanguage.
            if (TTSManager.getInstance().isTts()) {
                TTSManager.getInstance().stopTTS();
            } else {
                TTSManager.getInstance().playTTS(s, outLanguage);
            }
        });

        // 改变语言位置
        binding.ivChange.setOnClickListener(view -> {
            exchangeLanguage();
        });

        // 输入语言
        binding.llLanguageIn.setOnClickListener(view -> {
            showLanguagePop(view, LanguageSide.SRC);
        });

        // 输出语言
        binding.llLanguageOut.setOnClickListener(view -> {
            showLanguagePop(view, LanguageSide.OUT);
        });
    }

    /**
     * Marks ivPlay as selected while audio plays and clears the mark when playback ends. The view
     * updates are posted with runOnUiThread, so they run on the main thread whichever thread calls
     * the listener.
     */
    private void addPlayListener() {
        TTSManager.getInstance().addTTSCallbackListener(new TTSManager.TTSCallbackListener() {

            @Override
            public void onPlayStart() {
                runOnUiThread(() -> {
                    binding.ivPlay.setSelected(true);
                });
                LogUtil.debug(TAG, "onPlayStart");
            }

            @Override
            public void onPlayEnd() {
                runOnUiThread(() -> {
                    binding.ivPlay.setSelected(false);
                });
                // Unregisters itself after the first end of playback, so listeners do not pile up
                // across presses.
                TTSManager.getInstance().removeTTSCallbackListener(this);

                LogUtil.debug(TAG, "onPlayEnd");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs output routing each time the screen returns to the foreground.
        AudioSourceManager.getInstance().autoSwitchOutput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech when the screen is destroyed, so audio does not keep playing after the
        // screen is gone.
        TTSManager.getInstance().stopTTS();
    }

    /**
     * 复制译文
     */
    private void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever tvOutput holds, even if it is empty, under an empty label.
        ClipData clip = ClipData.newPlainText("", binding.tvOutput.getText());
        clipboard.setPrimaryClip(clip);

        ToastUtil.showToast(MachineTranslationActivity.this, getString(R.string.text_copy_tip));
    }

    /**
     * 读取保存的翻译语言
     */
    private void initLanguage() {
        // Uses the keys "mt_lang_in" and "mt_lang_out", the same keys saveLanguage writes, so the
        // last chosen pair survives restarts.
        srcLanguage = SpUtil.getInstance().getString("mt_lang_in", "cn");
        outLanguage = SpUtil.getInstance().getString("mt_lang_out", "en");

        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, outLanguage));
    }

    /**
     * 保存翻译的语言
     */
    private void saveLanguage() {
        SpUtil.getInstance().putString("mt_lang_in", srcLanguage);
        SpUtil.getInstance().putString("mt_lang_out", outLanguage);
    }


    /**
     * 改变语言
     *
     * @param side 变更的位置
     * @param lang 变更语言的缩写
     */
    private void changeLanguage(LanguageSide side, String lang) {
        // A new source language clears both the input and the output, since the old text no longer
        // matches it. A new target clears only the output, because the input is still valid.
        // Either way the pair is saved at once.
        if (side == LanguageSide.SRC) {
            srcLanguage = lang;
            binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));

            binding.etInputText.setText("");
            binding.tvOutput.setText("");
        } else {
            outLanguage = lang;
            binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, outLanguage));
            binding.tvOutput.setText("");
        }
        saveLanguage();
    }

    /**
     * 语言交换
     */
    private void exchangeLanguage() {

        // Swaps codes, labels and texts together. For example, cn to en with input A and output B
        // becomes en to cn with input B and output A, so the last result can be translated back.
        String temp = srcLanguage;
        srcLanguage = outLanguage;
        outLanguage = temp;

        binding.tvLanguageIn.setText(LanguageConstant.getLanguageStr(this, srcLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageStr(this, outLanguage));

        String src = binding.etInputText.getText().toString();
        String out = binding.tvOutput.getText().toString();

        binding.etInputText.setText(out);
        binding.tvOutput.setText(src);

        saveLanguage();
    }

    /**
     * 翻译的方法
     */
    private void doTranslation(String srcText) {

        // Drops the call while a request is pending. The flag is cleared by a result, by an error,
        // or by a non-zero return from arun.
        if (isTranslate || TextUtils.isEmpty(srcText)) {
            LogUtil.error(TAG, "is Translate or srcText is null");
            return;
        }

        // For example, en to cn or cn to en goes out as one request. A pair where neither side is
        // "cn" goes through translationTransfer as two requests.
        if ("cn".equals(srcLanguage) || "cn".equals(outLanguage)) {
            translationNormal(srcText);
        } else {
            translationTransfer(srcText);
        }
    }

    /**
     * 中文外文直接翻译
     */
    private void translationNormal(String srcText) {

        isTranslate = true;

        LogUtil.debug(TAG, "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);

        LogUtil.debug(TAG, "srcText " + srcText);

        // Creates a new ITS instance for each request, built from the language codes as they stand
        // at the moment of the call.
        ITS its = new ITS(srcLanguage, outLanguage, TransType.ITRANS);

        its.registerCallbacks(new ITSCallbacks() {
            @Override
            public void onResult(ITS.ITSResult result, Object usrTag) {
                // The view is updated on the main thread, while the flag is reset in the callback
                // itself, outside the posted Runnable.
                runOnUiThread(() -> {
                    String resultLog = "sid:" + result.getSid() +
                            "\nsrc:" + result.getTransResult().getSrc() +
                            "\ndst:" + result.getTransResult().getDst() +
                            "\nstatus:" + result.getStatus() + "\n";
                    LogUtil.debug(TAG, "Translation result " + resultLog);

                    binding.tvOutput.setText(result.getTransResult().getDst());
                });
                isTranslate = false;

            }

            @Override
            public void onError(ITS.ITSError error, Object usrTag) {
                LogUtil.error(TAG, "error sid:" + error.getSid());
                LogUtil.error(TAG, "error code:" + error.getCode());
                LogUtil.error(TAG, "error tag:" + ((String) usrTag));
                isTranslate = false;
            }
        });
        // TAG is passed as the user tag, which is the value onError casts to String and logs.
        int ret = its.arun(srcText, TAG);
        LogUtil.debug(TAG, "its.arun ret:" + ret);
        // A non-zero return is handled as failure and clears the flag, so the user can try again.
        if (ret != 0) {
            isTranslate = false;
        }
    }

    /**
     * 外文之间经中文中转翻译
     */
    private void translationTransfer(String srcText) {

        isTranslate = true;

        LogUtil.debug(TAG, "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);

        LogUtil.debug(TAG, "srcText " + srcText);

        // Both legs are built up front: the first translates into "cn" and the second from "cn" to
        // the target. The first leg's callback holds its2 and starts it.
        ITS its = new ITS(srcLanguage, "cn", TransType.ITRANS);
        ITS its2 = new ITS("cn", outLanguage, TransType.ITRANS);

        its.registerCallbacks(new ITSCallbacks() {
            @Override
            public void onResult(ITS.ITSResult result, Object usrTag) {
                String dst = result.getTransResult().getDst();

                String resultLog = "sid:" + result.getSid() +
                        "\nsrc:" + result.getTransResult().getSrc() +
                        "\ndst:" + dst +
                        "\nstatus:" + result.getStatus() + "\n";
                LogUtil.debug(TAG, "Translation result " + resultLog);

                // The second leg starts only when the intermediate text is not empty. Otherwise
                // the chain ends, the flag is cleared, and tvOutput is left unchanged.
                if (!StringUtil.isNullOrEmpty(dst)) {
                    int ret = its2.arun(dst, TAG);
                    LogUtil.debug(TAG, "its.arun ret2:" + ret);
                    // A failed start of the second leg ends the chain the same way a failed first
                    // leg does.
                    if (ret != 0) {
                        isTranslate = false;
                    }
                } else {
                    isTranslate = false;
                }
            }

            @Override
            public void onError(ITS.ITSError error, Object usrTag) {
                LogUtil.error(TAG, "error sid:" + error.getSid());
                LogUtil.error(TAG, "error code:" + error.getCode());
                LogUtil.error(TAG, "error tag:" + ((String) usrTag));
                isTranslate = false;
            }
        });

        its2.registerCallbacks(new ITSCallbacks() {
            @Override
            public void onResult(ITS.ITSResult result, Object usrTag) {
                String dst = result.getTransResult().getDst();

                String resultLog = "sid:" + result.getSid() +
                        "\nsrc:" + result.getTransResult().getSrc() +
                        "\ndst:" + dst +
                        "\nstatus:" + result.getStatus() + "\n";
                LogUtil.debug(TAG, "Translation result " + resultLog);

                // The flag is cleared before the UI post. An empty final text leaves tvOutput as
                // it was.
                isTranslate = false;
                if (!StringUtil.isNullOrEmpty(dst)) {
                    runOnUiThread(() -> {
                        binding.tvOutput.setText(result.getTransResult().getDst());
                    });
                }
            }

            @Override
            public void onError(ITS.ITSError error, Object usrTag) {
                LogUtil.error(TAG, "error sid:" + error.getSid());
                LogUtil.error(TAG, "error code:" + error.getCode());
                LogUtil.error(TAG, "error tag:" + ((String) usrTag));
                // An error in either leg ends the whole chain with no change to the output.
                isTranslate = false;
            }
        });
        // Only the first leg is started here; the second is started from the first leg's onResult.
        int ret = its.arun(srcText, TAG);
        LogUtil.debug(TAG, "its.arun ret1:" + ret);
        if (ret != 0) {
            isTranslate = false;
        }
    }


    /**
     * 显示语言选择弹窗
     */
    private void showLanguagePop(View view, LanguageSide side) {

        // Builds a new popup, adapter and click handler on every call.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);

        PopupWindow popupWindow = BubblePopupHelper.create(this, bubbleLayout);

        RecyclerView rvContent = bubbleLayout.findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageListAdapter adapter = new LanguageListAdapter();

        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        // TRANS_LANGUAGE_LIST is shared, and its items' selection flags are changed in place. The
        // loop rewrites every item's flag, so marks from a popup opened for the other side do not
        // carry over.
        List<LanguageListItem> list = LanguageConstant.TRANS_LANGUAGE_LIST;

        String select = side == LanguageSide.SRC ? srcLanguage : outLanguage;

        for (LanguageListItem item : list) {
            item.setIsSelect(item.getLang().equals(select));
        }
        adapter.submitList(list);

        // Closes the popup first, then applies and saves the chosen code for the side this popup
        // was opened for.
        adapter.setOnItemClickListener(item -> {
            popupWindow.dismiss();
            changeLanguage(side, item.getLang());
        });

        // Places the popup just under the tapped view, with its left edge at the view's left edge.
        // The arrow sits 65dp in for the output side and 12dp in for the source side.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);

        bubbleLayout.setArrowDirection(ArrowDirection.TOP);
        bubbleLayout.setArrowPosition(DisplayUtil.dpToPx(this, side == LanguageSide.OUT ? 65.0F : 12.0F));
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1] + view.getHeight());
    }
}
