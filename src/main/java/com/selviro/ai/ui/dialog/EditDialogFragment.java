/*
 * The caller sets the title, hint and listener on the instance before showing it. They are plain
 * fields, read only when onCreateDialog builds the dialog, so setting them afterwards does not
 * change a dialog already on screen. The view binding is inflated each time a dialog is created
 * and released in onDestroyView.
 */
package com.selviro.ai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selviro.ai.databinding.AiDialogEditBinding;

/**
 * Asks for one line of text. Confirm passes the text, trimmed, possibly empty; both buttons
 * dismiss the dialog first. The field starts empty on every show.
 */
public class EditDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and cleared in onDestroyView. The click handlers read it only while
     * the dialog is shown.
     */
    private AiDialogEditBinding binding;
    /**
     * Empty defaults keep setText and setHint from receiving null when the setters are not called.
     */
    private String title = "";
    private String hintText = "";
    /**
     * May be null, in which case both buttons only dismiss the dialog.
     */
    private OnDialogClick onDialogClick;

    public interface OnDialogClick {
        void onConfirm(String text);

        void onCancel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener, title and hint are not restored, so a restored dialog closes instead of
        // dropping the input.
        if (savedInstanceState != null) {
            // A dialog must still be returned, so building goes on after dismiss is called.
            dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        binding = AiDialogEditBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.etInput.setHint(hintText);
        binding.tvConfirm.setOnClickListener(v -> {
            // Leading and trailing spaces are removed: "  abc " becomes "abc", and input of only
            // spaces becomes "".
            String text = binding.etInput.getText().toString().trim();
            // The dialog is dismissed before the listener runs, and the text was already read from
            // the field.
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onConfirm(text);
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onCancel();
            }
        });
        Dialog dialog = builder.create();
        // The window background is made transparent, so only the layout's own background shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is gone.
        binding = null;
    }
}
