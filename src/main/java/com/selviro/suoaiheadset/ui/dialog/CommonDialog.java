package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;

/**
 * Frame shared by the app's centred dialogs (R.layout.ui_dialog): optional icon and title, the
 * subclass's own content view, and cancel and confirm buttons.
 */
public final class CommonDialog {

    /**
     * Subclasses attach their button listener by overriding the setOnClickListener overloads and
     * creating it in {@link #initNoDoubleClickListener()}, which this constructor calls before it
     * registers the confirm and cancel buttons.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private final ViewGroup mContainerLayout;
        private final ImageView mIconView;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        /** Set while {@link #onClick(View)} re-dispatches a click, to stop it calling itself. */
        private boolean mDispatching;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mContainerLayout = findViewById(R.id.ll_ui_container);
            mIconView = findViewById(R.id.iv_ui_icon);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);

            mCancelView.setText(R.string.cancel);
            mConfirmView.setText(R.string.common_confirm);

            initNoDoubleClickListener();
            setOnClickListener(mCancelView, mConfirmView);
        }

        /**
         * Hook for subclasses to create the listener that their setOnClickListener overrides attach.
         * Runs inside this constructor, before the subclass's own fields are initialised.
         */
        protected void initNoDoubleClickListener() {
        }

        public B setCustomView(@LayoutRes int id) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, mContainerLayout, false));
        }

        public B setCustomView(View view) {
            mContainerLayout.addView(view);
            return (B) this;
        }

        public B setIcon(@DrawableRes int id) {
            mIconView.setImageResource(id);
            mIconView.setVisibility(View.VISIBLE);
            return (B) this;
        }

        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        /**
         * Empty or null text hides the title.
         */
        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            return (B) this;
        }

        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        /**
         * Empty or null text hides the cancel button, leaving confirm alone.
         */
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            return (B) this;
        }

        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return (B) this;
        }

        /**
         * Closes the dialog after a button tap; the subclasses' button handlers call this.
         */
        public void autoDismiss() {
            dismiss();
        }

        /**
         * A direct call (InputTimeDialog calls it for the keyboard's Done key) clicks the view, so the
         * listener that the subclass attached handles it. When this builder is itself the attached
         * listener, confirm and cancel just close the dialog.
         */
        @Override
        public void onClick(View view) {
            if (!mDispatching && view.hasOnClickListeners()) {
                mDispatching = true;
                try {
                    view.performClick();
                } finally {
                    mDispatching = false;
                }
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm || viewId == R.id.tv_ui_cancel) {
                autoDismiss();
            }
        }
    }
}
