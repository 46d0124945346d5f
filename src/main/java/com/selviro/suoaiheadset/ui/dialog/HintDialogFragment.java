/*
 * Shows a modal message dialog whose title or icon, message, button texts and optional cancel
 * button come from fields that callers fill through the setters before the dialog is shown.
 * onCreateDialog builds an AlertDialog around the inflated hint layout. initCommonStyle copies the
 * fields into the views once, so later setter calls do not change a visible dialog. Both buttons
 * dismiss and then notify the optional OnDialogClick. onDestroyView resets most fields so a reused
 * instance starts from defaults.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.DialogHintBinding;
import com.selviro.suoaiheadset.other.utils.StringUtil;

public class HintDialogFragment extends DialogFragment {

    private String title = "";
    private String msg = "";
    private String yes = "";
    private String no = "";
    private String confirmText = "";
    private int iconResId;
    private boolean mShow = false;
    private boolean isShowCancel = true;
    private OnDialogClick onDialogClick;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(builder);

        Dialog dialog = builder.create();
        // Outside taps do not close it. The transparent window background lets the layout's own
        // shape show while the rest of the screen is dimmed to 40 percent.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);

        return dialog;
    }

    private void initCommonStyle(AlertDialog.Builder builder) {
        DialogHintBinding binding = DialogHintBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());

        if (!(StringUtil.isNullOrEmpty(confirmText))) {
            binding.tvOk.setText(confirmText);
        }

        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(msg);
        // The yes text wins unless it is empty while confirmText is set. For example, yes "" with
        // confirmText "OK" shows "OK", while yes "Go" shows "Go" whatever confirmText holds.
        binding.tvOk.setText(StringUtil.isNullOrEmpty(yes) && !StringUtil.isNullOrEmpty(confirmText) ? confirmText : yes);
        binding.tvCancel.setText(no);

        // A nonzero icon resource replaces the title text view; zero, the default, shows the title
        // instead.
        if (iconResId != 0) {
            binding.ivMsgIcon.setVisibility(View.VISIBLE);
            binding.tvMsgTitle.setVisibility(View.GONE);
            binding.ivMsgIcon.setImageResource(iconResId);
        } else {
            binding.ivMsgIcon.setVisibility(View.GONE);
            binding.tvMsgTitle.setVisibility(View.VISIBLE);
        }
        if (isShowCancel) {
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the divider's space in the layout while the cancel
            // button is removed.
            binding.viewWidthLine.setVisibility(View.INVISIBLE);

        }

        binding.tvOk.setOnClickListener(view -> {
            // The dialog is dismissed even when no listener is set, and any callback runs after
            // the dismiss call.
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm();
        });

        binding.tvCancel.setOnClickListener(view -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });
    }

    public void setWarnIsVisible(boolean visible) {
        mShow = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setShowCancel(boolean showCancel) {
        this.isShowCancel = showCancel;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public interface OnDialogClick {

        void onConfirm();

        void onCancel();

    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        onDialogClick = null;
        iconResId = 0;
        isShowCancel = true;
        title = "";
        msg = "";
        // confirmText is reset to the confirm string resource, not to empty, so after a teardown
        // an empty yes text shows that resource on the confirm button.
        confirmText = getString(R.string.confirm);

        setCancelable(true);
    }

}
