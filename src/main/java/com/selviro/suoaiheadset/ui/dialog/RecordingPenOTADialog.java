/*
 * Shows firmware update progress for a recording pen by observing the update view model's state
 * LiveData and turning each state into hint text, a progress number or a final result. The builder
 * adds its observer at construction, with the activity as lifecycle owner, skips the state that
 * was already present, and removes the observer on dismiss. The close icon is hidden while the
 * update is being prepared and shown again when it ends. Tapping it dismisses the dialog, clears
 * the SDK's recording pen update flag and requests device info again. On dismiss, the last result
 * goes to the optional OnListener.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.other.jl_ble_ota.JLOTAViewModel;
import com.selviro.suoaiheadset.other.jl_ble_ota.OTAEnd;
import com.selviro.suoaiheadset.other.jl_ble_ota.OTAState;
import com.selviro.suoaiheadset.other.jl_ble_ota.OTAWorking;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

public final class RecordingPenOTADialog {

    public interface OnListener {

        /**
         * 关闭事件
         */
        void onClose(BaseDialog dialog, boolean otaResult);
    }


    public static final class Builder extends BaseDialog.Builder<RecordingPenOTADialog.Builder>{

        /**
         * Besides dismissing, this resets the shared SDK flag and requests device info; a dismiss
         * called from code skips both steps.
         */
        private final NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_close) {
                    // 按钮被点击了
                    dismiss();
                    SDKUtils.getInstance().isRecordingPenOTA = false;
                    SDKUtils.getInstance().getDeviceInfo();
                    return;
                }
            }
        };

        ImageView iv_loading;
        ImageView iv_close;
        TextView tv_ota_progress;
        TextView tv_ota_hint;
        TextView tv_ota_hint2;
        ImageView iv_ota_status;
        View view_progress_text;

        @Nullable
        private OnListener mListener;

        /**
         * Last result shown; false until showOtaResult runs, and reported to the listener on
         * dismiss.
         */
        boolean mOtaResult;

        public JLOTAViewModel jlotaViewModel;

        /**
         * Kept so the dismiss listener can remove the exact observer that addObserver registered.
         */
        private Observer<OTAState> mOtaObserver;

        /**
         * The LiveData's value at the moment the observer was added; set to null after its
         * replayed delivery has been skipped once.
         */
        private OTAState mStaleState;

        /**
         * The activity is the lifecycle owner for the state observer, and the observer is also
         * removed when the dialog is dismissed.
         */
        public Builder(BaseActivity activity, JLOTAViewModel jlotaViewModel) {
            super(activity);

            this.jlotaViewModel = jlotaViewModel;

            setContentView(R.layout.ota_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            iv_loading = findViewById(R.id.iv_loading);
            iv_close = findViewById(R.id.iv_close);
            tv_ota_progress = findViewById(R.id.tv_ota_progress);
            tv_ota_hint = findViewById(R.id.tv_ota_hint);
            tv_ota_hint2 = findViewById(R.id.tv_ota_hint2);
            iv_ota_status = findViewById(R.id.iv_ota_status);
            view_progress_text = findViewById(R.id.view_progress_text);

            setOnClickListener(R.id.iv_close);

            addOnDismissListener(dialog -> {
                // Removing the observer here stops later states from writing to a closed dialog's
                // views while the activity is still alive.
                jlotaViewModel.otaStateMLD.removeObserver(mOtaObserver);
                updateLoading(false);
                if (mListener != null) {
                    mListener.onClose(getDialog(), mOtaResult);
                }
            });

            addOnShowListener(dialog -> {
                updateLoading(true);
            });
            // Registered after the view lookups because a state can arrive as soon as the activity
            // is active, and handleOtaState writes to those views.
            addObserver(activity);

        }


        private void addObserver(BaseActivity activity) {
            // Null states are skipped, as is the state already held before this dialog was built.
            // Otherwise every state goes straight to handleOtaState.
            mStaleState = jlotaViewModel.otaStateMLD.getValue();
            mOtaObserver = otaState -> {
                if (otaState == null) return;
                // Compares by identity, so only that same object is skipped; an equal but new
                // state object is still handled.
                if (otaState == mStaleState) {
                    mStaleState = null;
                    return;
                }
                handleOtaState(otaState);
            };
            jlotaViewModel.otaStateMLD.observe(activity, mOtaObserver);
        }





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


            // No formatting or clamping; handleOtaState passes values already rounded to whole
            // numbers.
            tv_ota_progress.setText(String.valueOf(progress));
        }


        /**
         * Replaces the number with a status icon and success or failure text, stores the result
         * for the dismiss callback and stops the spinner.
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

        /**
         * Turns a state code into UI. The second hint line is hidden first and only code 3 shows
         * it again; codes other than 0 to 3 change nothing else.
         */
        private void handleOtaState(OTAState state) {

            tv_ota_hint2.setVisibility(View.GONE);

            switch (state.getState()) {
                case 1: { // OTA准备
                    tv_ota_hint.setText(R.string.ota_check_file);
                    // Hidden so the dialog cannot be closed while the update is being prepared; an
                    // end state shows it again.
                    iv_close.setVisibility(View.GONE); //按钮禁用

                    onOtaProgress(0);

                    break;
                }
                case 2: { //OTA工作中
                    // The cast assumes code 2 always comes with an OTAWorking; any other type here
                    // throws ClassCastException.
                    OTAWorking working = (OTAWorking) state;
                    // Working type 0 is shown as file checking, and any other type as upgrading.
                    String text = working.getType() == 0 ? getString(R.string.ota_check_file)
                            : getString(R.string.ota_upgrading);
                    // The progress is rounded to the nearest whole number, so 42.5 is shown as 43.
                    int progress = Math.round(working.getProgress());
                    tv_ota_hint.setText(text);
                    onOtaProgress(progress);
                    break;
                }

                case 0: { //OTA结束
                    boolean success = true;
                    OTAEnd otaEnd = (OTAEnd) state;
                    // Code 0 counts as success and sets the number to 100 before the result screen
                    // replaces it; the two codes in the next branch return early, leaving the
                    // close icon and the stored result unchanged.
                    if (otaEnd.getCode() == 0) {
                        tv_ota_hint.setText(R.string.ota_upgrading); // => 设置进度
                        onOtaProgress(100);

                    } else if (otaEnd.getCode() == 16392 || otaEnd.getCode() == 20485) {
                        // 这些错误码不显示结果
                        return;
                    } else {
                        success = false; // => 设置结果为失败
                    }

                    // Brought back for both success and failure, so the user can close the
                    // finished dialog.
                    iv_close.setVisibility(View.VISIBLE); //按钮可用

                    //OTA结束， 更新UI
                    showOtaResult(success);

                    break;
                }

                // Once the file check is done, the main hint switches to upgrading, the second
                // line confirms verification, and the number restarts at 0.
                case 3:{ // 文件校验完成

                    tv_ota_hint.setText(R.string.ota_upgrading);
                    tv_ota_hint2.setText(R.string.verification_file_completed);
                    tv_ota_hint2.setVisibility(View.VISIBLE);


                    onOtaProgress(0);
                    break;
                }
            }
        }
    }
}
