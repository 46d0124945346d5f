/*
 * Shows a bottom-anchored dialog where the user picks a source and a target language from two
 * lists, with two tab labels switching which list is visible. Callers pass in both lists with the
 * setters before the dialog is created, because the lists reach the adapters only while
 * onCreateDialog builds the view. Each setter and each row tap marks one item per list and stores
 * it in selectedSourceItem or selectedTargetItem. OK dismisses the dialog and then reports both
 * stored items through OnDialogClick, while Cancel only dismisses.
 */
package com.selviro.ai.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.ai.R;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.databinding.AiDialogLangPairSelectBinding;
import com.selviro.ai.ui.adapter.LangSelectListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 选择语言对的弹窗.</p >
 **/
@SuppressLint("ResourceType")
public class LangPairSelectDialogFragment extends DialogFragment {
    private static final String TAG = "LangPairSelectDialogFragment";
    /**
     * Inflated in initCommonStyle during onCreateDialog, so tab switching and styling work only
     * after the dialog has been created.
     */
    private AiDialogLangPairSelectBinding binding;

    // 当前显示哪个 tab
    private boolean isSourceTabSelected = true;
    // 源语数据源
    private List<LanguageListItem> sourceLanguageList = new ArrayList<>();
    // 目标语数据源
    private List<LanguageListItem> targetLanguageList = new ArrayList<>();

    /**
     * Adapters and layout managers stay null until onCreateDialog; setSelectedSourceLanguage and
     * setSelectedTargetLanguage check the adapters for null, so they can be called before the
     * dialog exists.
     */
    private LangSelectListAdapter sourceLanguageListAdapter;
    private LangSelectListAdapter targetLanguageListAdapter;
    private LinearLayoutManager sourceLayoutManager;
    private LinearLayoutManager targetLayoutManager;

    /**
     * These start values are what the list setters try to match, and they are what OK reports if
     * the user taps nothing. The setters flag the matching list entry but do not replace these
     * objects, so OK can return these constant items rather than entries from the lists.
     */
    private LanguageListItem selectedSourceItem = LanguageConstant.getLanguageListItem("cn");
    private LanguageListItem selectedTargetItem = LanguageConstant.getLanguageListItem("en");

    /**
     * Receives the source and target items together, and only when the user confirms with OK.
     */
    public interface OnDialogClick {
        void onItemSelect(LanguageListItem sourceItem, LanguageListItem targetItem);
    }

    private OnDialogClick onDialogClick;

    /**
     * Puts the inflated layout into an AlertDialog; tapping outside closes it, and a dim amount of
     * 0.4 shades the screen behind at 40 percent.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 使用 AlertDialog 作为弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(builder);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.4f);

        return dialog;
    }

    /**
     * Window attributes are applied here because the dialog window exists by onStart, and this
     * overrides the AlertDialog's default width and centred position.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 调整弹窗的尺寸和位置
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;

        // 设置窗口背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置窗口大小
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width and content height makes the dialog sit like a sheet
        // along the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The edited params take effect only once they are set back on the window.
        window.setAttributes(params);
    }

    // 初始化样式
    private void initCommonStyle(AlertDialog.Builder builder) {
        // The layout is inflated with the activity's inflater and becomes the builder's whole
        // content view.
        binding = AiDialogLangPairSelectBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());

        binding.tvOk.setOnClickListener(v -> {
            // The dialog closes first, so when no callback is set or either language is null the
            // tap still closes it, just without a report.
            dismiss();
            if (onDialogClick == null) return;
            if (selectedSourceItem == null || selectedTargetItem == null) return;

            onDialogClick.onItemSelect(selectedSourceItem, selectedTargetItem);
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // 源语 Tab点击事件
        binding.tvSourceLangTab.setOnClickListener(v -> switchToSourceTab());
        // 目标语 Tab点击事件
        binding.tvTargetLangTab.setOnClickListener(v -> switchToTargetTab());

        // 初始化源语 RecyclerView
        sourceLayoutManager = new LinearLayoutManager(requireContext());
        sourceLanguageListAdapter = new LangSelectListAdapter();
        binding.rvSourceContent.setLayoutManager(sourceLayoutManager);
        binding.rvSourceContent.setAdapter(sourceLanguageListAdapter);
        // An empty list is not submitted, which leaves the source RecyclerView blank.
        if (sourceLanguageList != null && !sourceLanguageList.isEmpty()) {
            sourceLanguageListAdapter.submitList(sourceLanguageList);
        }
        // A row tap only records the choice and redraws the marks; the result is sent only when OK
        // is pressed.
        sourceLanguageListAdapter.setOnItemClickListener(item -> {
            selectedSourceItem = item;
            updateSelectLangView(item, true);
        });

        // 初始化目标语 RecyclerView
        targetLayoutManager = new LinearLayoutManager(requireContext());
        targetLanguageListAdapter = new LangSelectListAdapter();
        binding.rvTargetContent.setLayoutManager(targetLayoutManager);
        binding.rvTargetContent.setAdapter(targetLanguageListAdapter);
        if (targetLanguageList != null && !targetLanguageList.isEmpty()) {
            targetLanguageListAdapter.submitList(targetLanguageList);
        }
        targetLanguageListAdapter.setOnItemClickListener(item -> {
            selectedTargetItem = item;
            updateSelectLangView(item, false);
        });

        // 默认显示源语选择
        switchToSourceTab();
    }

    // 切换到源语言 Tab
    private void switchToSourceTab() {
        isSourceTabSelected = true;
        // Both lists share the same space: the chosen one is visible and the other is GONE, so it
        // takes no room.
        binding.rvSourceContent.setVisibility(View.VISIBLE);
        binding.rvTargetContent.setVisibility(View.GONE);

        updateTabStyle(true);
    }

    // 切换到目标语言 Tab
    private void switchToTargetTab() {
        isSourceTabSelected = false;
        binding.rvSourceContent.setVisibility(View.GONE);
        binding.rvTargetContent.setVisibility(View.VISIBLE);

        updateTabStyle(false);
    }

    // 更新 Tab 样式
    private void updateTabStyle(boolean sourceSelected) {
        // The active tab label uses the primary colour and the other uses the normal text colour.
        if (sourceSelected) {
            binding.tvSourceLangTab.setTextColor(requireContext().getColor(R.color.ai_primary_color));
            binding.tvTargetLangTab.setTextColor(requireContext().getColor(R.color.ai_text_color));
        } else {
            binding.tvSourceLangTab.setTextColor(requireContext().getColor(R.color.ai_text_color));
            binding.tvTargetLangTab.setTextColor(requireContext().getColor(R.color.ai_primary_color));
        }
    }


    /**
     * 设置源语数据源
     */
    public void setSourceLanguageList(List<LanguageListItem> languageList) {
        // A null or empty list is ignored, so the previous list stays in place.
        if (languageList == null || languageList.isEmpty()) return;

        // Clearing every flag first and then stopping at the first match leaves at most one item
        // marked. For example, with the stored item "cn" and a list of en, cn and ja, only cn is
        // flagged; if nothing matches, no item is flagged and the stored item keeps its value.
        for (LanguageListItem item : languageList) {
            item.setIsSelect(false);
        }

        if (selectedSourceItem != null) {
            for (LanguageListItem item : languageList) {
                if (item.getLang().equals(selectedSourceItem.getLang())) {
                    item.setIsSelect(true);
                    break;
                }
            }
        } else {
            if (!languageList.isEmpty()) {
                languageList.get(0).setIsSelect(true);
                selectedSourceItem = languageList.get(0);
            }
        }

        // The caller's list object is kept, and its items' flags have been changed in place.
        this.sourceLanguageList = languageList;
    }

    /**
     * 设置目标语数据源
     */
    public void setTargetLanguageList(List<LanguageListItem> languageList) {
        // Works the same way as setSourceLanguageList, but for the target list and
        // selectedTargetItem.
        if (languageList == null || languageList.isEmpty()) return;

        // 重置所有选中状态
        for (LanguageListItem item : languageList) {
            item.setIsSelect(false);
        }
        // 恢复之前选择的目标语
        if (selectedTargetItem != null) {
            for (LanguageListItem item : languageList) {
                if (item.getLang().equals(selectedTargetItem.getLang())) {
                    item.setIsSelect(true);
                    break;
                }
            }
        } else {

            if (!languageList.isEmpty()) {
                languageList.get(0).setIsSelect(true);
                selectedTargetItem = languageList.get(0);
            }
        }

        this.targetLanguageList = languageList;
    }

    /**
     * 设置选中的源语言
     */
    public void setSelectedSourceLanguage(String sourceLanguage) {
        // Has an effect only after setSourceLanguageList has stored a non-empty list, and a null
        // code does nothing. If no item has the given code, every flag is cleared but
        // selectedSourceItem keeps its old value.
        if (sourceLanguage != null && sourceLanguageList != null && !sourceLanguageList.isEmpty()) {
            // 更新数据源中的选中状态
            for (LanguageListItem item : sourceLanguageList) {
                if (item.getLang().equals(sourceLanguage)) {
                    selectedSourceItem = item;
                    item.setIsSelect(true);
                } else {
                    item.setIsSelect(false);
                }
            }

            // 通知适配器数据已更改
            if (sourceLanguageListAdapter != null) {
                // A new ArrayList is submitted so the adapter receives a different list instance
                // from the one it holds. Before the dialog is created only the flags change, and
                // initCommonStyle then submits them.
                List<LanguageListItem> newList = new ArrayList<>(sourceLanguageList);
                sourceLanguageListAdapter.submitList(newList);
            }
        }
    }

    /**
     * 设置选中的目标语
     */
    public void setSelectedTargetLanguage(String targetLanguage) {
        // Works like setSelectedSourceLanguage, but for the target list and adapter.
        if (targetLanguage != null && targetLanguageList != null && !targetLanguageList.isEmpty()) {
            // 更新数据源中的选中状态
            for (LanguageListItem item : targetLanguageList) {
                if (item.getLang().equals(targetLanguage)) {
                    selectedTargetItem = item;
                    item.setIsSelect(true);
                } else {
                    item.setIsSelect(false);
                }
            }

            // 通知适配器数据已更改
            if (targetLanguageListAdapter != null) {
                List<LanguageListItem> newList = new ArrayList<>(targetLanguageList);
                targetLanguageListAdapter.submitList(newList);
            }
        }
    }

    /**
     * 更新选中的语言视图
     */
    private void updateSelectLangView(LanguageListItem item, boolean isSource) {
        // Marks the tapped item in a copy of the stored list and submits that copy. The copy holds
        // the same item objects, so the stored list's flags change as well.
        List<LanguageListItem> currentList;
        LangSelectListAdapter adapter;

        if (isSource) {
            if (sourceLanguageList == null || sourceLanguageList.isEmpty()) return;
            currentList = new ArrayList<>(sourceLanguageList);
            adapter = sourceLanguageListAdapter;
        } else {
            if (targetLanguageList == null || targetLanguageList.isEmpty()) return;
            currentList = new ArrayList<>(targetLanguageList);
            adapter = targetLanguageListAdapter;
        }

        // 更新选中状态
        for (LanguageListItem languageItem : currentList) {
            // Items are matched by language code rather than by object identity, so exactly the
            // entries with the tapped code end up flagged.
            languageItem.setIsSelect(languageItem.getLang().equals(item.getLang()));
        }

        // 提交新列表
        adapter.submitList(currentList);
    }

    /**
     * May be set at any time before OK is pressed; with no listener set, OK only closes the
     * dialog.
     */
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
