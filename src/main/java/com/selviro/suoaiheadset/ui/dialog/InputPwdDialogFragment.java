/*
 * Shows a modal dialog with two short numeric entry fields and hands both entries to an
 * OnPwdDialogClick when confirm is tapped. Callers set the title, masking and button colors
 * through the setters before showing it, and onCreateDialog reads them once while building the
 * AlertDialog.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.databinding.DialogRecordingPenInputPasswordBinding;
import com.selviro.suoaiheadset.other.utils.StringUtil;

public class InputPwdDialogFragment extends DialogFragment {
    private String title;

    private boolean isPassword;
    private OnPwdDialogClick onDialogClick;
    private int cancelTextColor;
    private int enterTextColor;
    private String contentText;
    private String lastEditText;
    private String hintText;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogRecordingPenInputPasswordBinding binding = DialogRecordingPenInputPasswordBinding.inflate(requireActivity().getLayoutInflater());
        // A color of 0 means none was set, so the layout's own text color stays.
        if (cancelTextColor != 0) {
            binding.tvCancel.setTextColor(cancelTextColor);
        }
        if (enterTextColor != 0) {
            binding.tvOk.setTextColor(enterTextColor);
        }
        // The layout's title text stays unless a non-empty title was given.
        if (!(StringUtil.isNullOrEmpty(title))) {
            binding.tvMsgTitle.setText(title);
        }

        if (cancelTextColor != 0) {
            binding.tvCancel.setTextColor(cancelTextColor);
        }
        if (enterTextColor != 0) {
            binding.tvOk.setTextColor(enterTextColor);
        }

        builder.setView(binding.getRoot());
        // Each field accepts at most two characters, for example "07" but not "071".
        binding.etPwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        binding.etPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        // Both fields are digit-only; with isPassword the password variation masks the typed
        // digits.
        int inputType = isPassword
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER;
        binding.etPwd1.setInputType(inputType);
        binding.etPwd2.setInputType(inputType);
        // Confirm does not dismiss the dialog, so the listener decides whether to close it, for
        // example after checking the entries. Without a listener the tap does nothing.
        binding.tvOk.setOnClickListener(view -> {
            if (onDialogClick == null) return;
            onDialogClick.onConfirm(binding.etPwd1.getText().toString(),binding.etPwd2.getText().toString());
        });

        // Cancel closes the dialog first, then notifies the listener if one is set.
        binding.tvCancel.setOnClickListener(view -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }



    public void setOnDialogClick(OnPwdDialogClick dialogClick) {
        this.onDialogClick = dialogClick;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
    }
    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }
    public void setEnterTextColor(int enterTextColor) {
        this.enterTextColor = enterTextColor;
    }

    /**
     * onConfirm receives the text of the first field, then the second, and either may be empty.
     */
    public interface OnPwdDialogClick {
        void onConfirm(String contentText,String lastEditText);
        void onCancel();
    }
}
