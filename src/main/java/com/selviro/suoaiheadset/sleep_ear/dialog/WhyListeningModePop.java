package com.selviro.suoaiheadset.sleep_ear.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.base.BasePopupWindow;
import com.selviro.suoaiheadset.databinding.PopWhyListeningModeBinding;

/**
 * Popup that explains the Bluetooth and local listening modes. The caller measures the content
 * view, then places the popup at an offset next to the "why" icon.
 */
public final class WhyListeningModePop {

    public static final class Builder extends BasePopupWindow.Builder<Builder> {

        /** 0 keeps the width the base builder takes from the layout. */
        private int mWidth;
        private int mGravity;
        private int mXOffset;
        private int mYOffset;

        public Builder(Context context) {
            super(context);
            PopWhyListeningModeBinding binding = PopWhyListeningModeBinding.inflate(LayoutInflater.from(context));
            // Inflated without a parent, so the width stays wrap_content until setWidth.
            setContentView(binding.getRoot());
        }

        /**
         * Fixed popup width in pixels, applied when the popup is created.
         */
        public Builder setWidth(int width) {
            mWidth = width;
            if (isCreated()) {
                getPopupWindow().setWidth(width);
            }
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return super.setGravity(gravity);
        }

        /**
         * With Gravity.NO_GRAVITY the offsets are window coordinates of the popup's top-left corner.
         */
        public Builder setXOffset(int offset) {
            mXOffset = offset;
            return this;
        }

        public Builder setYOffset(int offset) {
            mYOffset = offset;
            return this;
        }

        @Override
        public BasePopupWindow create() {
            BasePopupWindow popupWindow = super.create();
            if (mWidth > 0) {
                popupWindow.setWidth(mWidth);
            }
            return popupWindow;
        }

        /**
         * Shows the popup in the window of the given view, at the gravity and offsets set above.
         */
        @Override
        public void showAtLocation(View parent) {
            if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
                return;
            }
            if (!isCreated()) {
                create();
            }
            getPopupWindow().showAtLocation(parent, mGravity, mXOffset, mYOffset);
        }
    }
}
