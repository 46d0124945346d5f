/*
 * Confirm/cancel dialog with an optional title and message. Setters fill fields that
 * onCreateDialog reads once while inflating the binding, so they must be called before the dialog
 * is created. Empty strings and a color of 0 leave the layout defaults. Each button dismisses
 * first and then calls OnDialogClick, if one is set.
 */
package com.selviro.suoaiheadset.sleep_ear.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.databinding.DialogCommonSleepEarBinding;
import com.selviro.suoaiheadset.other.utils.StringUtil;

public class SleepEarCommonDialogFragment extends DialogFragment {

    private DialogCommonSleepEarBinding binding;

    private OnDialogClick onDialogClick;

    private String title;

    private String contentText;

    private int cancelTextColor;

    private int enterTextColor;

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setEnterTextColor(int color) {
        this.enterTextColor = color;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        binding = DialogCommonSleepEarBinding.inflate(requireActivity().getLayoutInflater());

        if (!StringUtil.isNullOrEmpty(title)) {
            binding.tvMsgTitle.setText(title);
        }

        if (!StringUtil.isNullOrEmpty(contentText)) {
            binding.tvMsg.setText(contentText);
        }

        // 0 means unset, so fully transparent black (0x00000000) cannot be chosen as a text color.
        if (cancelTextColor != 0) {
            binding.tvCancel.setTextColor(cancelTextColor);
        }

        if (enterTextColor != 0) {
            binding.tvEnter.setTextColor(enterTextColor);
        }

        builder.setView(binding.getRoot());

        binding.tvEnter.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onConfirm();
            }
        });

        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if(onDialogClick==null){
                return;
            }
            onDialogClick.onCancel();
        });

        AlertDialog dialog = builder.create();

        // Only outside taps are blocked; the fragment stays cancelable, so the back key can still
        // close it without calling onCancel.
        dialog.setCanceledOnTouchOutside(false);

        // The transparent background means only the bound layout is drawn, with 0.4 dimming behind
        // it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setDimAmount(0.4f);

        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Adapter whose onCancel does nothing, so a caller implements only onConfirm.
     */
    public abstract static class OnDialogClick implements OnCommonDialogListener {

        @Override
        public void onCancel() {
        }

    }

}
