/*
 * Image view used as a floating action button. It adds nothing to AppCompatImageView beyond the
 * three standard view constructors, so its look comes entirely from layout attributes.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating action button of the video picker screen, an image view.
 */
public class FloatActionButton extends AppCompatImageView {

    public FloatActionButton(Context context) {
        super(context);
    }

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
