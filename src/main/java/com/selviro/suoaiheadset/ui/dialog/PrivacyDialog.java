/*
 * Builds a non-cancelable privacy consent dialog on the common dialog layout, with reject and
 * agree buttons. The message ends in a colored, clickable privacy title that opens an in-app
 * browser page. Either button first closes the dialog through autoDismiss and then calls the
 * matching OnListener method, if one is set. The setOnClickListener overrides install whatever the
 * listener field holds when they run, so initNoDoubleClickListener has to run before them.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.ui.activity.BrowserActivity;

public final class PrivacyDialog {

    /**
     * onCancel has an empty default, so a caller only has to handle confirmation.
     */
    public interface OnListener {

        /**
         * 点击确定时触发
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时触发
         */
        default void onCancel(BaseDialog dialog) {}

    }


    public static final class Builder extends CommonDialog.Builder<Builder> {

        /** 消息 TextView */
        private final TextView mMessageView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setCustomView(R.layout.message_dialog);

            mMessageView = findViewById(R.id.tv_message_message);

            // Puts together the lead-in text, then the privacy title as a click span in the
            // confirm text color, then a closing full stop; create() writes the result into
            // mMessageView.
            SpanUtils.with(mMessageView)
                    .append(StringUtils.getString(R.string.privacy_1))
                    .append(StringUtils.getString(R.string.privacy))
                    .setClickSpan(ColorUtils.getColor(R.color.common_confirm_text_color),
                            true,
                            view -> BrowserActivity.start(getContext(), "https://www.app-site.example/privacy.html", StringUtils.getString(R.string.privacy)))
                    .append("。")
                    .create();

            setTitle(R.string.privacy);

            setCancel(R.string.reject);
            setConfirm(R.string.agree);

            // Back and outside taps do not close it, so the user must choose one of the two
            // buttons.
            setCancelable(false);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Refuses to build a dialog whose message text is empty, and otherwise hands off to the
         * common builder.
         */
        @Override
        public BaseDialog create() {
            // 如果当前没有消息就抛出异常
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        /**
         * Declared without an initializer, so a value assigned while the super constructor runs is
         * kept; an initializer here would reset it after super() returns.
         */
        private NoDoubleClickListener listener ;

        /**
         * Installs the field's current value on each id; if it is still null, the views get no
         * click handler.
         */
        @Override
        public void setOnClickListener(int... ids) {
            LogUtils.e("xxxx", "setOnClickListener1---listener="+listener);
            for (int id : ids) {
                findViewById(id).setOnClickListener(listener);
            }
        }

        @Override
        public void setOnClickListener(View... views) {
            LogUtils.e("xxxx", "setOnClickListener2---listener="+listener);
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }


        @Override
        protected void initNoDoubleClickListener() {
            listener =  new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    LogUtils.e("xxxx", "onNoDoubleClick---" );

                    int viewId = v.getId();
                    // Both branches close the dialog before the null check, so the dialog closes
                    // even when no listener is set.
                    if (viewId == R.id.tv_ui_confirm) {
                        // 自动关闭对话框
                        autoDismiss();
                        if (mListener == null) {
                            return;
                        }
                        mListener.onConfirm(getDialog());

                    } else if (viewId == R.id.tv_ui_cancel) {
                        // 自动关闭对话框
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
}
