/*
 * Shows a full-width language list anchored to the bottom of the screen and reports one pick to
 * the caller. setLanguageList stores the list and chooses the starting item before show.
 * onCreateDialog builds the list and marks that item, and each tap moves selectedItem and marks
 * the list again. OK dismisses the dialog and passes selectedItem to the OnDialogClick listener.
 */
package com.selviro.ai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.databinding.AiDialogLangSelectBinding;
import com.selviro.ai.ui.adapter.LangSelectListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one language from a list, shown at the bottom of the screen. OK passes the picked item
 * (the first one until the user taps another); cancel passes nothing.
 */
public class LangSelectDialogFragment extends DialogFragment {

    private AiDialogLangSelectBinding binding;
    private List<LanguageListItem> languageList = new ArrayList<>();
    /**
     * Stays null until a non-empty list is given; it is the value OK passes on.
     */
    private LanguageListItem selectedItem;
    private LangSelectListAdapter adapter;
    private OnDialogClick onDialogClick;

    public interface OnDialogClick {
        void onItemSelect(LanguageListItem item);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        binding = AiDialogLangSelectBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());

        adapter = new LangSelectListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvContent.setAdapter(adapter);
        // A tap only moves the choice; nothing is reported to the listener until OK.
        adapter.setOnItemClickListener(item -> {
            selectedItem = item;
            markSelected();
        });
        // The list reaches the adapter only through markSelected, here and on each tap, so a list
        // set after the dialog is built does not appear until the next tap.
        markSelected();

        binding.tvOk.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, and null is passed when no
            // non-empty list was ever set.
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onItemSelect(selectedItem);
            }
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so these window values come after it and replace the
        // layout it got while showing; the null checks cover a fragment that has no dialog or
        // window.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * The items' selection flags are rewritten in place. An empty list is ignored.
     */
    public void setLanguageList(List<LanguageListItem> languageList) {
        if (languageList == null || languageList.isEmpty()) return;
        this.languageList = languageList;
        // An earlier choice is kept if the new list still contains it; otherwise the first item
        // becomes the choice.
        if (selectedItem == null || !languageList.contains(selectedItem)) {
            selectedItem = languageList.get(0);
        }
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    private void markSelected() {
        for (LanguageListItem item : languageList) {
            // Items are matched by identity, so only the exact object held in selectedItem is
            // flagged and every other item is cleared.
            item.setIsSelect(item == selectedItem);
        }
        if (adapter != null) {
            // A new list object is submitted each time, so the adapter never receives the instance
            // it already holds.
            adapter.submitList(new ArrayList<>(languageList));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
