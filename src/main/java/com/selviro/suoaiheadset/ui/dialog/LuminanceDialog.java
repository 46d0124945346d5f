/*
 * Shows a bottom dialog with a seek bar for brightness and reports the chosen value on confirm. On
 * creation it registers itself with EventBus, unregistering on dismiss, and sends the device a
 * LUMINANCE_MODE packet through SDKUtils. When a DEVICE_BOX_LUMINANCE event arrives on the main
 * thread, its second byte becomes the seek bar's progress. The text label follows the seek bar
 * thumb as the progress changes.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc ：亮度调整弹窗
 */
public final class LuminanceDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private OnListener mListener;
        private final TextView tv_progress;
        private final SeekBar sk_luminance;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.luminance_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            final TextView tv_confirm = findViewById(R.id.tv_confirm);
            tv_progress = findViewById(R.id.tv_progress);
            sk_luminance = findViewById(R.id.sk_luminance);

            // Registration lasts from construction until the dialog is dismissed, so events only
            // reach a dialog that is still in use.
            EventBus.getDefault().register(this);
            super.addOnDismissListener(dialog -> EventBus.getDefault().unregister(this));

            // Two-byte packet: the LUMINANCE_MODE head followed by 0xFF; the device's reply comes
            // back as the event handled in onMessageEvent.
            SDKUtils.getInstance().setCustomData(new byte[]{ProtocolConstant.ProtocolHead.LUMINANCE_MODE, (byte) 0xFF});

            sk_luminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tv_progress.setText(String.valueOf(progress));
                    // Adds 12 pixels to the label's measured width; before layout getWidth()
                    // returns 0, so the first placement uses 12.
                    int progressTextViewWidth = tv_progress.getWidth() + 12;

                    // 让进度文字跟随滑块居中
                    Drawable drawable = seekBar.getThumb();
                    Rect r = drawable.getBounds();
                    // Centres the label over the thumb using integer maths; e.g. thumb left 100,
                    // thumb width 40 and label width 20+12=32 give 100 + (40-32)/2 = 104, plus the
                    // seek bar's own x.
                    tv_progress.setX(r.left
                            + (drawable.getIntrinsicWidth() - progressTextViewWidth) / 2
                            + seekBar.getX());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            tv_confirm.setOnClickListener((View v) -> {
                // The dialog closes only when a listener is set; with none, tapping confirm does
                // nothing.
                if (mListener != null) {
                    dismiss();
                    // The int progress is widened to the float the callback declares.
                    mListener.onConfirmProgress(getDialog(), sk_luminance.getProgress());
                }
            });

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent messageEvent) {
            switch (messageEvent.type) {
                case EventUtils.DEVICE_BOX_LUMINANCE:
                    byte[] data = (byte[]) messageEvent.data;
                    // Index 1 holds the value and index 0 the head byte, matching the packet sent
                    // above; setProgress then also fires onProgressChanged, which re-centres the
                    // label.
                    tv_progress.setText(String.valueOf(data[1]));
                    sk_luminance.setProgress(data[1]);
                    break;
            }
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirmProgress(BaseDialog dialog, float progress);

    }
}
