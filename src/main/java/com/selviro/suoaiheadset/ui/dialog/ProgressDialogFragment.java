package com.selviro.suoaiheadset.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.databinding.DialogProgressBinding;

/**
 * Progress of a file transfer to the device. The caller sets the maximum and reports progress;
 * when the progress reaches the maximum the dialog closes and the listener hears success. It
 * cannot be cancelled by the user; on failure the caller dismisses it.
 */
public class ProgressDialogFragment extends DialogFragment {

    public interface OnDialogListener {

        void onFinish(boolean success);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DialogProgressBinding binding;
    private OnDialogListener onDialogListener;
    private int maxProgress = 100;
    private int progress;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogProgressBinding.inflate(requireActivity().getLayoutInflater());
        binding.piProgress.setIndeterminate(false);
        applyProgress();

        setCancelable(false);
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
        }
        return dialog;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    public void setMaxProgress(int max) {
        runOnMain(() -> {
            maxProgress = max;
            applyProgress();
        });
    }

    /**
     * Sets the current progress; reaching the maximum finishes the dialog. May be called from any
     * thread.
     */
    public void startProgress(int value) {
        runOnMain(() -> {
            boolean wasDone = maxProgress > 0 && progress >= maxProgress;
            progress = value;
            applyProgress();
            // Only the step that reaches the maximum finishes; repeats of the last value do not.
            if (!wasDone && maxProgress > 0 && progress >= maxProgress) {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
                if (onDialogListener != null) {
                    onDialogListener.onFinish(true);
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The instance is reused, so the next transfer starts from zero.
        progress = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void applyProgress() {
        if (binding == null) {
            return;
        }
        binding.piProgress.setMax(Math.max(1, maxProgress));
        binding.piProgress.setProgressCompat(Math.min(progress, maxProgress), true);
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
