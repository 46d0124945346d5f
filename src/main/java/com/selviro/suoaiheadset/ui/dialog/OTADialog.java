/*
 * Builds a centered, non-cancelable dialog that shows firmware update progress. The caller pushes
 * numbers with onOtaProgress, text with showOtaHint and the final outcome with showOtaResult. A
 * loading animation runs from show until a result arrives or the dialog is dismissed. Tapping the
 * close icon dismisses the dialog, and the dismiss listener passes the last stored result to the
 * optional OnListener.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;

public final class OTADialog {

    /**
     * Called on dismissal; otaResult is false unless the last showOtaResult call passed true.
     */
    public interface OnListener {

        /**
         * 关闭事件
         */
        void onClose(BaseDialog dialog, boolean otaResult);
    }


    public static final class Builder extends BaseDialog.Builder<OTADialog.Builder>{

        /**
         * Shared click handler for every view wired through the setOnClickListener overrides; only
         * the close icon has an action, and other ids fall through with no effect.
         */
        private final NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_close) {
                    // 按钮被点击了
                    dismiss();
                    return;
                }
            }
        };

        ImageView iv_loading;
        ImageView iv_close;
        TextView tv_ota_progress;
        TextView tv_ota_hint;
        ImageView iv_ota_status;
        View view_progress_text;

        @Nullable
        private OnListener mListener;

        /**
         * Last value given to showOtaResult, read by the dismiss listener; stays false if no
         * result was ever shown.
         */
        boolean mOtaResult;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.ota_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // With cancel turned off, the close icon or a dismiss call from code is what closes
            // the dialog.
            setCancelable(false);

            iv_loading = findViewById(R.id.iv_loading);
            iv_close = findViewById(R.id.iv_close);
            tv_ota_progress = findViewById(R.id.tv_ota_progress);
            tv_ota_hint = findViewById(R.id.tv_ota_hint);
            iv_ota_status = findViewById(R.id.iv_ota_status);
            view_progress_text = findViewById(R.id.view_progress_text);

            setOnClickListener(R.id.iv_close);

            // Stops the animation before notifying the listener, so the spinner does not keep
            // running on a hidden view, then hands over the dialog being closed.
            addOnDismissListener(dialog -> {
                updateLoading(false);
                if (mListener != null) {
                    mListener.onClose(getDialog(), mOtaResult);
                }
            });

            addOnShowListener(dialog -> {
                updateLoading(true);
            });

        }

        /**
         * Each start loads a fresh loading_anim Animation for the spinner image; false clears
         * whatever animation it has.
         */
        private void updateLoading(boolean startAnim) {
            if (startAnim) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
                iv_loading.startAnimation(anim);
            } else {
                iv_loading.clearAnimation();
            }
        }

        public void onOtaStart() {


        }

        public void onOtaProgress(int progress) {


            // No formatting or clamping is applied, so 42 is shown as "42".
            tv_ota_progress.setText(String.valueOf(progress));
        }


        /**
         * Replaces the progress number with a status icon and success or failure text, stores the
         * result for the dismiss callback and stops the spinner; the close icon is left as it is.
         */
        public void showOtaResult(boolean result) {
            iv_ota_status.setImageResource(result ? R.mipmap.ic_correct : R.mipmap.ic_blue_error);
            tv_ota_hint.setText(result ? R.string.ota_succeed : R.string.ota_failure);

            iv_ota_status.setVisibility(View.VISIBLE);
            tv_ota_progress.setVisibility(View.GONE);
            view_progress_text.setVisibility(View.GONE);

            mOtaResult = result;
            updateLoading(false);
        }


        public void showOtaHint(String hint) {
            tv_ota_hint.setText(hint);
        }


        /**
         * Both overloads attach the shared handler above, so clicks on these views reach
         * onNoDoubleClick.
         */
        @Override
        public void setOnClickListener(int... ids) {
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


        /**
         * 设置监听器对象
         */
        public Builder setListener(@Nullable OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
