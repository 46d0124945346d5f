/*
 * Lists saved transcription records and starts two flows. A new live recording opens
 * RecordActivity after a source and target language are picked. An audio file import needs one
 * language picked first, and then a file. The import language is held in importAudioFileLang
 * between the language dialog and the file chooser result, and it is saved in the instance state
 * so a result delivered after recreation still has it. The list is fetched again in every
 * onResume. Import progress drives a loading dialog, followed by a naming dialog whose save opens
 * RecordSummaryActivity.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.databinding.AiActivityRecordListBinding;
import com.selviro.ai.model.RAASRModel;
import com.selviro.ai.ui.adapter.AudioRecordListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.EditDialogFragment;
import com.selviro.ai.ui.dialog.LangPairSelectDialogFragment;
import com.selviro.ai.ui.dialog.LangSelectDialogFragment;
import com.selviro.ai.ui.dialog.LoadingDialogFragment;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.ai.viewmodel.RecordListViewModel;

/**
 * AI转写列表
 */
public class RecordListActivity extends BaseActivity<AiActivityRecordListBinding> {
    /**
     * The dialog fragments are created once and reused; each show method except the loading one
     * returns early if its dialog is already added. msgDialogFragment serves both delete
     * confirmation and error messages.
     */
    private AudioRecordListAdapter audioRecordListAdapter;
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private final LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    private final EditDialogFragment editDialogFragment = new EditDialogFragment();
    private final LangSelectDialogFragment selectDialogFragment = new LangSelectDialogFragment();
    private final LangPairSelectDialogFragment langPairSelectDialogFragment = new LangPairSelectDialogFragment();

    private RecordListViewModel viewModel;
    /**
     * Set when a language is picked for import, read when the chosen file comes back; null until a
     * pick or restore.
     */
    private String importAudioFileLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here because the file chooser result can reach a recreated instance that never
        // saw the language pick.
        if (savedInstanceState != null) {
            importAudioFileLang = savedInstanceState.getString("import_audio_file_lang");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("import_audio_file_lang", importAudioFileLang);
    }

    @Override
    protected AiActivityRecordListBinding getViewBinding() {
        return AiActivityRecordListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        audioRecordListAdapter = new AudioRecordListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(audioRecordListAdapter);
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(RecordListViewModel.class);
        // An empty list swaps the list for the no-record placeholder; the list is submitted in
        // both cases.
        viewModel.getAudioRecordListLiveData().observe(this, list -> {
            if (list.isEmpty()) {
                binding.rvContent.setVisibility(View.INVISIBLE);
                binding.llNoRecord.setVisibility(View.VISIBLE);
            } else {
                binding.rvContent.setVisibility(View.VISIBLE);
                binding.llNoRecord.setVisibility(View.INVISIBLE);
            }
            audioRecordListAdapter.submitList(list);
        });
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });

        // A null pick, e.g. from dismissing the dialog, stops the flow before the chooser opens.
        binding.tvImportAudio.setOnClickListener(view -> {
            showLangSelectDialog(item -> {
                if (item == null) {
                    return;
                }
                importAudioFileLang = item.getLang();
                openAudioFileChooser();
            });
        });

        audioRecordListAdapter.setOnItemClickListener(new AudioRecordListAdapter.OnItemClickListener() {
            @Override
            public void onClick(AudioRecordListItem audioRecordListItem) {
                jumpRecordDetailActivity(audioRecordListItem.getId());
            }

            @Override
            public void onDelete(AudioRecordListItem audioRecordListItem) {
                showDeleteRecordDialog(audioRecordListItem);
            }
        });

        // Both languages must be picked; jumpRecordActivity also drops empty codes.
        binding.tvStartRecord.setOnClickListener(v -> {
            showLangPairSelectDialog((srcLang, targetLang) -> {
                if (srcLang == null || targetLang == null) return;
                jumpRecordActivity(srcLang.getLang(), targetLang.getLang());
            });
        });
    }

    /**
     * Refetching here lets records saved in other screens show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.fetchAudioRecordList();
    }

    private void openAudioFileChooser() {
        // From API 32 the chooser opens at once; below it READ_EXTERNAL_STORAGE is requested
        // first, and if it is denied nothing opens and no message is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            // Android 12L (API 32) 及以上使用 GET_CONTENT
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            activityResultLauncher.launch(intent);
        } else {
            //低于Android 12L,使用 READ_EXTERNAL_STORAGE 权限
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("audio/*");
                            activityResultLauncher.launch(intent);
                        }
                    });
        }
    }


    /**
     * Registered as a field initializer because an activity must register result launchers before
     * it is started. A cancelled result or one without an intent is ignored; otherwise the
     * returned Uri is handed on.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                    return;
                }
                handleSelectedAudio(result.getData().getData());
            });

    /**
     * Without a language the file is dropped and only logged. onStart sets the text before showing
     * the loading dialog; success swaps it for the naming dialog; failure appends the service
     * message to the import-failed text; the estimated duration is not used.
     */
    private void handleSelectedAudio(Uri audioUri) {
        if (StringUtil.isNullOrEmpty(importAudioFileLang)) {
            LogUtil.error(TAG, "importAudioFileLang is null");
            return;
        }
        LogUtil.info(TAG, "Selected audio URI: " + audioUri);
        //启动转写流程...
        viewModel.startRAASR(audioUri, importAudioFileLang, new RAASRModel.IProgressCallback() {
            @Override
            public void onStart() {
                setLoadingDialogText(getString(R.string.audio_file_trans_tip));
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                hideLoadingDialog();
                showRecordNameDialog();
            }

            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
                showMsgDialog(getString(R.string.import_failed) + msg);
            }

            @Override
            public void onEstimatedCost(int ms) {
                //ms为预估时长...
            }
        });
    }

    /**
     * On confirm the record is deleted by its id; cancel does nothing.
     */
    private void showDeleteRecordDialog(AudioRecordListItem audioRecordListItem) {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                viewModel.deleteRecord(audioRecordListItem.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * setShowCancel is called twice and the final false is what stays, so only confirm shows; both
     * handlers are empty.
     */
    private void showMsgDialog(String msg) {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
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
     * If the dialog is already showing, the new callback is dropped and the old one stays in
     * place.
     */
    private void showLangSelectDialog(LangSelectDialogFragment.OnDialogClick onDialogClick) {
        if (selectDialogFragment.isAdded()) {
            return;
        }
        selectDialogFragment.setLanguageList(LanguageConstant.LANGUAGE_LIST);
        selectDialogFragment.setOnDialogClick(onDialogClick);
        selectDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Source and target are offered the same language list.
     */
    private void showLangPairSelectDialog(LangPairSelectDialogFragment.OnDialogClick onDialogClick) {
        if (langPairSelectDialogFragment.isAdded()) {
            return;
        }
        langPairSelectDialogFragment.setSourceLanguageList(LanguageConstant.LANGUAGE_LIST);
        langPairSelectDialogFragment.setTargetLanguageList(LanguageConstant.LANGUAGE_LIST);
        langPairSelectDialogFragment.setOnDialogClick(onDialogClick);
        langPairSelectDialogFragment.show(getSupportFragmentManager(), TAG);
    }


    private void jumpRecordDetailActivity(long id) {
        Intent intent = new Intent(this, RecordSummaryActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Either code null or empty means no launch; the codes travel as the src_lang and dest_lang
     * extras that RecordActivity reads.
     */
    private void jumpRecordActivity(String srclang, String transLang) {
        if (StringUtil.isNullOrEmpty(srclang))
            return;
        if (StringUtil.isNullOrEmpty(transLang))
            return;
        Intent intent = new Intent(this, RecordActivity.class);
        intent.putExtra("src_lang", srclang);
        intent.putExtra("dest_lang", transLang);
        startActivity(intent);
    }

    /**
     * Not cancelable, so back or an outside tap cannot hide it during transcription; unlike the
     * other dialogs there is no isAdded check.
     */
    private void showLoadingDialog() {
        loadingDialogFragment.setCancelable(false);
        loadingDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void setLoadingDialogText(String loadingText) {
        loadingDialogFragment.setLoadingText(loadingText);
    }

    /**
     * The exception is only logged, so onSuccess and onFail still go on to show their next dialog.
     */
    private void hideLoadingDialog() {
        // A show still pending is removed too; a dialog that was never shown throws here.
        try {
            loadingDialogFragment.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtil.error(TAG, "hideLoadingDialog error");
        }
    }

    /**
     * Made non-cancelable so the imported transcription must be named; confirm saves and opens the
     * summary while this list stays on the back stack, and cancel does nothing further.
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
                viewModel.saveData(text, id -> {
                    LogUtil.debug(TAG, "数据已保存 id = " + id);
                    jumpRecordDetailActivity(id);
                });
            }

            @Override
            public void onCancel() {

            }
        });
        editDialogFragment.setCancelable(false);
        editDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
