/*
 * Shows a spinner dialog with an optional line of text that can be set before or during display;
 * the text is kept in loadingText and copied to the view whenever a binding exists, both at
 * creation and on each setLoadingText call.
 */
package com.selviro.ai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.ai.databinding.AiDialogLoadingBinding;

/**
 * A spinner with an optional line of text.
 */
public class LoadingDialogFragment extends DialogFragment {

    private AiDialogLoadingBinding binding;
    private String loadingText = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        binding = AiDialogLoadingBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        updateText();
        Dialog dialog = builder.create();
        // The transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * May be called before show or while showing.
     */
    public void setLoadingText(String loadingText) {
        // Null is stored as empty, so updateText can call isEmpty without a check.
        this.loadingText = loadingText == null ? "" : loadingText;
        updateText();
    }

    private void updateText() {
        // Before onCreateDialog or after onDestroyView there are no views; the text stays stored
        // and the next onCreateDialog applies it.
        if (binding == null) {
            return;
        }
        binding.tvLoadingText.setText(loadingText);
        // Empty text removes the line from the layout instead of leaving a blank row.
        binding.tvLoadingText.setVisibility(loadingText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
