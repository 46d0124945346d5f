/*
 * Builds a text-only dialog from CommonDialog with confirm and cancel actions reported to an
 * OnListener. A message has to be set before create, which throws when the text is empty. Clicks
 * pass through a NoDoubleClickListener that calls autoDismiss before notifying the listener.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;

/**
 * desc ：消息弹窗
 */
public final class MessageDialog {
    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        private OnListener mListener;
        private final TextView mMessageView;
        private NoDoubleClickListener listener;

        public Builder(Context context) {
            super(context);

            setCustomView(R.layout.message_dialog);

            mMessageView = findViewById(R.id.tv_message_message);
        }

        /**
         * Resolves the string resource and hands it to the CharSequence overload.
         */
        public MessageDialog.Builder setMessage(
                @StringRes int id) {
            return setMessage(getString(id));
        }

        public MessageDialog.Builder setMessage(
                CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public MessageDialog.Builder setListener(
                OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Checks the text currently in the view, so setMessage has to run before create or the
         * check fails.
         */
        @Override
        public BaseDialog create() {
            // 内容为空时就直接抛出异常
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        /**
         * Attaches the shared no-double-click handler; if listener has not yet been created, the
         * views receive null.
         */
        @Override
        public void setOnClickListener(
                @IdRes int... ids) {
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

        @Override
        protected void initNoDoubleClickListener() {

            listener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    final int viewId = v.getId();

                    // autoDismiss runs before the null check, so the dialog follows the same
                    // dismissal rule whether or not a listener is set.
                    if (viewId == R.id.tv_ui_confirm) {

                        // 是否自动关闭对话框
                        autoDismiss();
                        if (mListener == null) {
                            return;
                        }
                        mListener.onConfirm(getDialog());

                    } else if (viewId == R.id.tv_ui_cancel) {
                        // 是否自动关闭对话框
                        autoDismiss();
                        if (mListener == null) {
                            return;
                        }
                        mListener.onCancel(getDialog());
                    }
                }
            };

        }
    }

    /**
     * Callback for the message dialog; only onConfirm must be implemented, and onCancel defaults
     * to doing nothing.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
