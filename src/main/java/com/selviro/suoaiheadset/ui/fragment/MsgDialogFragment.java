/*
 * Shows a title and a message in a dialog with no buttons, built from the two stored strings when
 * the fragment creates its dialog.
 */
package com.selviro.suoaiheadset.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.databinding.DialogCommonBinding;

/**
 * Title and message without buttons, shown while something else (a permission request) runs;
 * the caller dismisses it. Set the texts before show: they are read in onCreateDialog.
 */
public class MsgDialogFragment extends DialogFragment {

    private String title = "";
    private String msg = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogCommonBinding binding = DialogCommonBinding.inflate(requireActivity().getLayoutInflater());
        binding.tvMsgTitle.setText(title);
        // A null or empty title, the default included, hides the title row.
        binding.tvMsgTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        // A null message shows as empty text.
        binding.tvMsg.setText(msg);

        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .create();
        // Outside taps do not close it; back still can, since the fragment stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The transparent window lets the layout's own background shape the dialog, and 0.4
            // dims what lies behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
        }
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
