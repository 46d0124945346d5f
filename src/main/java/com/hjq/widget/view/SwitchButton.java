/*
 * Draws a rounded track and a white thumb. Both the thumb position and the track colour follow
 * mFraction, a value from 0 to 1 that moves toward the checked state. performClick asks the
 * listener first. setChecked stores the state, and animateThumb then animates mFraction or jumps
 * it to its end. onDraw turns the fraction into geometry and a blended colour.
 */
package com.hjq.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn on/off switch. A tap asks the listener first and flips only when it returns true, so the
 * caller can refuse a toggle; {@link #setChecked} changes the state without asking.
 */
public class SwitchButton extends View {

    /**
     * Track colours at fraction 1 and 0; blend mixes them for the frames in between.
     */
    private static final int COLOR_ON = 0xFF3D7BFF;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final long ANIM_DURATION = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private boolean mChecked;
    /** 0 draws the thumb on the left (off), 1 on the right (on). */
    private float mFraction;
    /**
     * The running thumb animation, kept so that a new toggle can cancel it.
     */
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again changes nothing, and no animation starts.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        animateThumb();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean checked = !mChecked;
        // A refused toggle still runs super.performClick, so the click sound and any
        // OnClickListener fire either way.
        if (mListener == null || mListener.onCheckedChanged(this, checked)) {
            setChecked(checked);
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled switches are drawn at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    private void animateThumb() {
        if (mAnimator != null) {
            // The new animation starts from the current mFraction, so reversing a toggle midway
            // continues from where the thumb is instead of jumping.
            mAnimator.cancel();
        }
        float target = mChecked ? 1f : 0f;
        // A detached view cannot show an animation, so the thumb jumps straight to its end
        // position.
        if (!isAttachedToWindow()) {
            mFraction = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 51 by 31 dp plus padding; at density 3 with no padding that is 153
        // by 93 px. resolveSize keeps an exact size from the parent instead.
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        // The track keeps a 51:31 shape, centred in whatever room the layout gives it.
        float trackHeight = Math.min(height, width * 31f / 51f);
        float trackWidth = trackHeight * 51f / 31f;
        float trackLeft = left + (width - trackWidth) / 2f;
        float trackTop = top + (height - trackHeight) / 2f;
        float radius = trackHeight / 2f;

        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mFraction));
        mRect.set(trackLeft, trackTop, trackLeft + trackWidth, trackTop + trackHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The thumb is inset by 8% of the track height, so it sits inside the track.
        float inset = trackHeight * 0.08f;
        float thumbRadius = radius - inset;
        // The thumb centre moves from trackLeft + radius at fraction 0 to the right end minus
        // radius at fraction 1.
        float thumbX = trackLeft + radius + (trackWidth - 2 * radius) * mFraction;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, trackTop + radius, thumbRadius, mPaint);
    }

    /**
     * Blends linearly per channel; at fraction 0.5, red goes from 0xDD (221) toward 0x3D (61) as
     * 221 + (61 - 221) * 0.5 = 141.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    public interface OnCheckedChangeListener {

        /**
         * Called on a tap, before the switch changes. Returning false keeps the old state.
         */
        boolean onCheckedChanged(SwitchButton button, boolean checked);
    }
}
