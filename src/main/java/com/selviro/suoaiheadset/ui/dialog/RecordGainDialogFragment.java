/*
 * Dialog fragment for picking a recording gain with a seek bar. Callers set the title, text,
 * starting progress and callback before the dialog is created. onCreateDialog reads them once to
 * fill the inflated layout and keeps the value label in step with the bar. On confirm it closes
 * the dialog and passes the bar's current position to OnDialogClick.onConfirm.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.RecordGainDialogBinding;
import com.selviro.suoaiheadset.other.utils.StringUtil;

public class RecordGainDialogFragment extends DialogFragment {

    private String title;
    private String contentText;
    private OnDialogClick onDialogClick;
    /**
     * -1 means no starting value was given, so the bar keeps its layout default and the label
     * keeps the content text or the layout's text.
     */
    private int progress = -1;



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The callback, title and progress are not restored, so a restored dialog closes instead
        // of dropping the chosen gain.
        if (savedInstanceState != null) {
            dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        RecordGainDialogBinding binding = RecordGainDialogBinding.inflate(requireActivity().getLayoutInflater());
        if (!StringUtil.isNullOrEmpty(title))
            binding.tvTitle.setText(title);
        if (!StringUtil.isNullOrEmpty(contentText))
            binding.tvGainValue.setText(contentText);
        // A set progress wins over contentText because it overwrites the same label; for example,
        // progress 12 is formatted into record_gain_value and the bar moves to 12.
        if (progress != -1) {
            binding.tvGainValue.setText(String.format(getString(R.string.record_gain_value),progress));

            binding.skGain.setProgress(progress);
        }


        builder.setView(binding.getRoot());

        binding.skGain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Registered after the initial setProgress, so that call does not trigger it;
                // every later change rewrites the label with the new position.
                binding.tvGainValue.setText(String.format(getString(R.string.record_gain_value),progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Dismisses first, then reports the bar's position; dragging does not update the progress
        // field, so this value can differ from getProgress().
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm(binding.skGain.getProgress());

        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the layout's own shape show, and the content behind
        // is dimmed to 0.4.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onConfirm(int value);
        void onCancel();
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setContentText(String text) {
        this.contentText = text;
    }

    /**
     * Only takes effect if it is set before the dialog is created; after that it only changes what
     * getProgress returns.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
