package com.selviro.suoaiheadset.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.databinding.DialogCommonEditBinding;

/**
 * Single-field input dialog. The setters are read in onCreateDialog, so call them before show.
 * Both buttons dismiss first; confirm then passes the trimmed text, which may be empty.
 */
public class EditDialogFragment extends DialogFragment {

    public interface OnDialogClick {

        void onConfirm(String input);

        void onCancel();
    }

    private OnDialogClick onDialogClick;
    private String title;
    private String hintText;
    private int cancelTextColor;
    private int enterTextColor;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener, title and hint are not restored, so a restored dialog closes instead of
        // dropping the input.
        if (savedInstanceState != null) {
            dismiss();
        }
        DialogCommonEditBinding binding = DialogCommonEditBinding.inflate(requireActivity().getLayoutInflater());

        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setHint(hintText);
        // Zero means "not set", so the layout's colours stay.
        if (cancelTextColor != 0) {
            binding.tvCancel.setTextColor(cancelTextColor);
        }
        if (enterTextColor != 0) {
            binding.tvOk.setTextColor(enterTextColor);
        }

        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onConfirm(binding.tvMsg.getText().toString().trim());
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onCancel();
            }
        });

        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
            // AlertDialog blocks the keyboard for views it did not create unless this flag is
            // cleared; the field then takes focus with the keyboard open.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        binding.tvMsg.requestFocus();
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setEnterTextColor(int color) {
        this.enterTextColor = color;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
