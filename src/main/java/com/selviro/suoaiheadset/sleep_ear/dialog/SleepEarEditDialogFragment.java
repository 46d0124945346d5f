/*
 * Single-field text input dialog with an optional title, hint, preset text, note and button
 * colors. Setters fill fields that onCreateDialog reads once to configure the binding, so they
 * must run before the dialog is created. Enter closes the dialog and passes non-empty text to
 * OnDialogClick.onConfirm; empty text shows a toast instead. onStart focuses the input and asks
 * for the soft keyboard.
 */
package com.selviro.suoaiheadset.sleep_ear.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.DialogCommonEditSleepEarBinding;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;

public class SleepEarEditDialogFragment extends DialogFragment {

    private DialogCommonEditSleepEarBinding binding;

    public interface OnDialogClick {

        void onConfirm(String editStr);

        void onCancel();

    }

    private OnDialogClick onDialogClick;

    /**
     * Text to prefill the input with; contentText, applied later, overrides it when both are
     * non-empty.
     */
    private String lastEditText;

    private String title;

    private String hintText;

    private String contentText;

    private boolean isPassword;

    private int cancelTextColor;

    private int enterTextColor;

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setEnterTextColor(int color) {
        this.enterTextColor = color;
    }

    /**
     * Optional note under the input; tvDes is shown only when this is non-empty and hidden
     * otherwise.
     */
    private String desText;

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public void setLastEditText(String lastEditText) {
        this.lastEditText = lastEditText;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener, title and hint are not restored, so a restored dialog closes instead of
        // dropping the input.
        if (savedInstanceState != null) {
            dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        binding = DialogCommonEditSleepEarBinding.inflate(requireActivity().getLayoutInflater());

        if (!StringUtil.isNullOrEmpty(lastEditText)) {
            binding.etMsg.setText(lastEditText);
        }

        if (!StringUtil.isNullOrEmpty(title)) {
            binding.tvMsgTitle.setText(title);
        }

        if (!StringUtil.isNullOrEmpty(hintText)) {
            binding.etMsg.setHint(hintText);
        }

        // Runs after the lastEditText prefill, so a non-empty contentText replaces it:
        // lastEditText "old" with contentText "new" shows "new".
        if (!StringUtil.isNullOrEmpty(contentText)) {
            binding.etMsg.setText(contentText);
        }

        if (!StringUtil.isNullOrEmpty(desText)) {
            binding.tvDes.setText(desText);
            binding.tvDes.setVisibility(View.VISIBLE);
        } else {
            binding.tvDes.setVisibility(View.GONE);
        }

        if (cancelTextColor != 0) {
            binding.tvCancel.setTextColor(cancelTextColor);
        }

        if (enterTextColor != 0) {
            binding.tvEnter.setTextColor(enterTextColor);
        }

        builder.setView(binding.getRoot());

        // Password mode caps input at 4 characters and uses a numeric input type; otherwise input
        // is capped at 30 characters. setFilters replaces any filters set by the layout.
        if (isPassword) {
            binding.etMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            binding.etMsg.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.etMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

        binding.tvEnter.setOnClickListener(v -> {
            // The dialog closes before the text is checked, so empty input ends with the dialog
            // closed and only the toast shown; neither onConfirm nor onCancel runs in that case.
            dismiss();

            String etMsg = binding.etMsg.getText().toString();

            if (TextUtils.isEmpty(etMsg)) {
                ToastUtil.showToast(requireContext(), getString(R.string.input_error));
                return;
            }


            if (onDialogClick != null) {
                onDialogClick.onConfirm(etMsg);
            }
        });

        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick == null) {
                return;
            }
            onDialogClick.onCancel();
        });

        AlertDialog dialog = builder.create();

        // Outside taps cannot close the dialog; the back key still can, without calling onCancel.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setDimAmount(0.4f);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Asks for the keyboard to be visible when the window gets focus and resizes the
            // window to fit above it.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );

            if (binding != null && binding.etMsg != null) {
                // Posted so that focus and the keyboard request run after the view is attached,
                // since showSoftInput needs a focused view. This runs on every onStart, so coming
                // back to the dialog raises the keyboard again.
                binding.etMsg.post(() -> {
                    binding.etMsg.setFocusable(true);
                    binding.etMsg.setFocusableInTouchMode(true);
                    binding.etMsg.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(binding.etMsg, InputMethodManager.SHOW_IMPLICIT);
                });
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
    }

    public void setDesText(String desText) {
        this.desText = desText;
    }
}
