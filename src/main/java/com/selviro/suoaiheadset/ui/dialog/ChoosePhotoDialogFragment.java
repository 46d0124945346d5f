/*
 * Builds a dialog from the DialogChoosePhotoBinding layout with three rows. The camera row and the
 * album row each dismiss the dialog and then call the matching IPhotoCallBack method, while cancel
 * only dismisses. The callback is whatever setCallBack stored last; with none set, the picks just
 * close the dialog.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.suoaiheadset.databinding.DialogChoosePhotoBinding;

/**
 * Bottom sheet asking where a picture comes from: the camera or the album. It only reports the
 * choice; the caller takes or picks the picture.
 */
public class ChoosePhotoDialogFragment extends DialogFragment {

    public interface IPhotoCallBack {

        void onClickCamera();

        void onClickPhotos();
    }

    /**
     * Optional; each click checks it for null.
     */
    private IPhotoCallBack callBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogChoosePhotoBinding binding = DialogChoosePhotoBinding.inflate(requireActivity().getLayoutInflater());

        binding.tvPhoto.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onClickCamera();
            }
        });
        binding.tvChoosePhoto.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onClickPhotos();
            }
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());

        // A plain dialog with no title; its window is made transparent, pinned to the bottom at
        // full width and wrapped height, with 40% dimming behind it.
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.4f);
        }
        return dialog;
    }

    public void setCallBack(IPhotoCallBack callBack) {
        this.callBack = callBack;
    }
}
