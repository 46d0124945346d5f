/*
 * Shows a title and message as a full-width strip along the top of the screen, with no dimming, so
 * the screen below stays readable. title and msg are kept in fields and applied when the dialog is
 * built; a setter that runs while the views exist also writes to them directly.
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

import com.selviro.ai.databinding.AiDialogPermissionHintBinding;

/**
 * A banner at the top of the screen that says why a permission is asked while the system's
 * permission prompt is up. It has no buttons; the caller dismisses it.
 */
public class PermissionHintDialogFragment extends DialogFragment {

    private AiDialogPermissionHintBinding binding;
    private String title = "";
    private String msg = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        binding = AiDialogPermissionHintBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvMsg.setText(msg);
        Dialog dialog = builder.create();
        // A touch outside the strip does not close it.
        dialog.setCanceledOnTouchOutside(false);
        // A dim amount of 0 leaves the content behind fully visible.
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog; the white background, top gravity and full width set
        // afterwards replace the layout applied while showing.
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setTitle(String title) {
        this.title = title;
        // Without views the value is only stored, and onCreateDialog applies it.
        if (binding != null) {
            binding.tvTitle.setText(title);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (binding != null) {
            binding.tvMsg.setText(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
