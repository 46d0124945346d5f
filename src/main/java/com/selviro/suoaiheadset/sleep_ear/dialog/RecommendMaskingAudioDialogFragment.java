package com.selviro.suoaiheadset.sleep_ear.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.DialogRecommendMaskingAudioBinding;

/**
 * Notice shown when recommended masking audio is switched off: snoring is then masked with the
 * local audio the user picks. It has a single button that closes it.
 */
public class RecommendMaskingAudioDialogFragment extends DialogFragment {

    public static final String TAG = "RecommendMaskingAudioDialogFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        DialogRecommendMaskingAudioBinding binding = DialogRecommendMaskingAudioBinding.inflate(requireActivity().getLayoutInflater());
        binding.tvTitle.setText(R.string.sleep_recommend_masking_audio);
        binding.tvMsg.setText(R.string.sleep_recommend_masking_audio_off);
        binding.tvOk.setText(R.string.common_confirm);
        binding.tvOk.setOnClickListener(v -> dismiss());

        builder.setView(binding.getRoot());

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
        }
        return dialog;
    }

    /**
     * Shows the dialog unless this instance is already showing.
     */
    public void showDialog(FragmentManager fragmentManager) {
        if (isAdded()) {
            return;
        }
        show(fragmentManager, TAG);
    }
}
