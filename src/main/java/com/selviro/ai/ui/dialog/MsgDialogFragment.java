/*
 * Builds a confirm/cancel message dialog whose content is kept in fields and pushed to the views
 * by updateViews. Each setter stores its value and calls updateViews, which does nothing until
 * onCreateDialog has inflated the binding and called it once itself. Values set before show
 * therefore appear at creation, and values set while showing apply at once.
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

import com.selviro.ai.databinding.AiDialogMsgBinding;

/**
 * Message dialog with a title, a message, an optional icon and confirm/cancel buttons. The
 * setters may be called before show; each button dismisses the dialog before calling back.
 */
public class MsgDialogFragment extends DialogFragment {

    private AiDialogMsgBinding binding;
    private int iconResId;
    private boolean showCancel = true;
    private String title = "";
    private String msg = "";
    private String confirmText;
    private String cancelText;
    private OnDialogClick onDialogClick;

    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        binding = AiDialogMsgBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        // Both buttons dismiss first and then call back; with no listener set they only dismiss.
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onConfirm();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onCancel();
            }
        });
        updateViews();
        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private void updateViews() {
        // No views exist before onCreateDialog or after onDestroyView.
        if (binding == null) {
            return;
        }
        // A resource id of 0 hides the icon and skips setImageResource.
        binding.ivIcon.setVisibility(iconResId == 0 ? View.GONE : View.VISIBLE);
        if (iconResId != 0) {
            binding.ivIcon.setImageResource(iconResId);
        }
        binding.tvTitle.setText(title);
        // A null or empty title hides the title line, while the message line is always visible.
        binding.tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvMsg.setText(msg);
        // A null button text leaves the label from the layout; once text has been set, a later
        // null does not restore that label.
        if (confirmText != null) {
            binding.tvConfirm.setText(confirmText);
        }
        if (cancelText != null) {
            binding.tvCancel.setText(cancelText);
        }
        binding.tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 hides the icon.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        updateViews();
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        updateViews();
    }

    public void setTitle(String title) {
        this.title = title;
        updateViews();
    }

    public void setMsg(String msg) {
        this.msg = msg;
        updateViews();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        updateViews();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        updateViews();
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
