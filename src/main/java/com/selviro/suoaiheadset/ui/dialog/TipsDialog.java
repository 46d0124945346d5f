/*
 * Builds a centred dialog showing an icon and a message that dismisses itself DURATION
 * milliseconds after it appears. The builder listens for its own show event and posts itself as a
 * Runnable then, and create refuses to build without a message.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;

/**
 * 提示对话框: an icon and a message that close by themselves after two seconds.
 */
public final class TipsDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseDialog.OnShowListener, Runnable {

        private static final int DURATION = 2000;

        private final TextView mMessageView;
        private final ImageView mIconView;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.tips_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // Back and outside taps do not close it, leaving that to the timer.
            setCancelable(false);

            mMessageView = findViewById(R.id.tv_tips_message);
            mIconView = findViewById(R.id.iv_tips_icon);

            addOnShowListener(this);
        }

        public Builder setIcon(@DrawableRes int id) {
            mIconView.setImageResource(id);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        @Override
        public BaseDialog create() {
            // A message is required; an icon alone makes create throw.
            if (TextUtils.isEmpty(mMessageView.getText())) {
                throw new IllegalArgumentException("The display type must be specified");
            }
            return super.create();
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // The timer starts when the dialog appears, not when it is built.
            postDelayed(this, DURATION);
        }

        @Override
        public void run() {
            // The dialog may already be closed when the delay ends, so dismiss runs only while it
            // still shows.
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
