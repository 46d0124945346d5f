/*
 * Builds an input dialog on top of CommonDialog.Builder. It uses the input_time_dialog layout with
 * a RegexEditText that callers can prefill, limit by length or regex, and read back on confirm.
 * The builder listens for its own show event to open the soft keyboard, and for the keyboard's
 * Done action, which it treats like the confirm button. Button clicks go through one
 * NoDoubleClickListener that dismisses the dialog and then reports to the optional OnListener.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;

/**
 *
 *  输入时间对话框
 */
public final class InputTimeDialog {

    public static final class Builder
            extends CommonDialog.Builder<Builder>
            implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {

        /** 输入框对象 */
        private final RegexEditText mInputView;

        /** 监听器对象 */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.input_time_dialog);
            // The assignment requires tv_input_message in input_time_dialog to be a RegexEditText.
            mInputView = findViewById(R.id.tv_input_message);

            // Registering the builder itself routes editor actions to onEditorAction and the show
            // event to onShow.
            mInputView.setOnEditorActionListener(this);

            addOnShowListener(this);
        }

        public Builder setHint(@StringRes int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        public Builder setContent(@StringRes int id) {
            return setContent(getString(id));
        }

        public Builder setContent(CharSequence text) {
            mInputView.setText(text);

            Editable editable = mInputView.getText();
            if (editable == null) {
                return this;
            }

            // An empty result leaves focus and caret alone. Otherwise focus moves to the field and
            // the caret goes after the last character, so content "12:30" puts it at index 5.
            int length = editable.length();
            if (length <= 0) {
                return this;
            }

            mInputView.requestFocus();
            mInputView.setSelection(length);
            return this;
        }

        public Builder setMaxLength(int length) {
            // Caps the number of characters the field accepts; a length of 5 lets in "12:30" but
            // not "12:300".
            mInputView.addFilters(new InputFilter.LengthFilter(length));
            return this;
        }

        public Builder setInputRegex(String regex) {
            mInputView.setInputRegex(regex);
            return this;
        }
        
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // The keyboard is requested 500 ms after the show event rather than at once.
            postDelayed(() -> {
                showKeyboard(mInputView);
            }, 500);
        }

        @Override
        public void setOnClickListener(@IdRes int... ids) {
            // Clicks are bound to the shared NoDoubleClickListener rather than the builder, so
            // initNoDoubleClickListener must already have built listener when these run.
            for (int id : ids) {
                findViewById(id).setOnClickListener(listener);
            }
        }

        @Override
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }

        private NoDoubleClickListener listener;


        @Override
        protected void initNoDoubleClickListener() {
            listener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    int viewId = view.getId();

                    if (viewId == R.id.tv_ui_confirm) {
                        // The dialog is dismissed even when no listener is set, and a null text
                        // reaches the listener as an empty string.
                        autoDismiss();
                        if (mListener == null) {
                            return;
                        }

                        Editable editable = mInputView.getText();
                        mListener.onConfirm(getDialog(), editable != null ? editable.toString() : "");

                    } else if (viewId == R.id.tv_ui_cancel) {
                        autoDismiss();
                        if (mListener == null) {
                            return;
                        }
                        mListener.onCancel(getDialog());
                    }
                }
            };
        }

        /**
         * {@link TextView.OnEditorActionListener}
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done counts as a confirm press and the event is consumed. Any other action returns
            // false so the field's default handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }
    }

    /**
     * 事件监听
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
