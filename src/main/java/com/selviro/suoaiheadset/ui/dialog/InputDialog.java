/*
 * Builds a one-line text input dialog inside CommonDialog's frame. The constructor adds the input
 * layout to the frame's container, makes the field single-line with a Done key, and registers the
 * builder for the Done key and for the dialog's show event, which opens the keyboard after a
 * delay. The confirm button and the Done key both end in the confirm branch of onClick, so one
 * OnListener decides what happens to the text, while cancel closes the dialog before notifying.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.selviro.suoaiheadset.R;

/**
 * 输入对话框
 */
public final class InputDialog {

    /**
     * One-line input dialog. Confirm hands the text to the listener and leaves the dialog open, so
     * the caller can reject the input and dismiss only on success; cancel closes it.
     */
    public static final class Builder
            extends CommonDialog.Builder<Builder>
            implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {

        private final RegexEditText mInputView;
        private final TextView mHintTitleView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // The custom layout goes in first, so the lookups below can find its field and hint
            // title.
            setCustomView(R.layout.input_dialog);
            mInputView = findViewById(R.id.tv_input_message);
            mHintTitleView = findViewById(R.id.tv_edit_hint);

            // Single-line mode keeps Enter from adding a new line, and with IME_ACTION_DONE the
            // keyboard shows a Done key whose presses reach onEditorAction.
            mInputView.setSingleLine(true);
            mInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mInputView.setOnEditorActionListener(this);

            addOnShowListener(this);
        }

        /**
         * A small title above the input field.
         */
        public Builder setHintTitle(@StringRes int id) {
            mHintTitleView.setText(id);
            mHintTitleView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setHint(@StringRes int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        /**
         * Fills the field and puts the cursor at its end.
         */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            Editable editable = mInputView.getText();
            // Empty text leaves focus and selection as they were.
            if (editable != null && editable.length() > 0) {
                mInputView.requestFocus();
                mInputView.setSelection(editable.length());
            }
            return this;
        }

        public Builder setMaxLength(int length) {
            // InputFilter.LengthFilter caps the text at length characters, cutting typed or pasted
            // input that would go past it.
            mInputView.addFilters(new InputFilter.LengthFilter(length));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            postDelayed(() -> showKeyboard(mInputView), 500);
        }

        /**
         * Replaces CommonDialog's onClick, so button taps and the Done key land here directly;
         * confirm with no listener set just closes the dialog.
         */
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {
                if (mListener == null) {
                    autoDismiss();
                    return;
                }
                Editable editable = mInputView.getText();
                // The text goes out as typed, not trimmed, and a null Editable becomes an empty
                // string.
                mListener.onConfirm(getDialog(), editable != null ? editable.toString() : "");
            } else if (viewId == R.id.tv_ui_cancel) {
                // Closed before onCancel runs, so the listener sees a dismissed dialog.
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done runs the same confirm branch as the button; returning true consumes the
                // action, and other action ids fall back to default handling.
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调; the dialog stays open until the listener dismisses it.
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
