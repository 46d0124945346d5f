/*
 * Draws a pull-to-refresh header as a white, shadowed disc holding a coloured arc. While the user
 * pulls, onMoving records how much of the header shows and, as long as no animator exists, derives
 * the arc's length and angle from the pull fraction. onStartAnimator then fixes the arc at full
 * length, spins it endlessly and moves to the next colour on each turn. onFinish and detaching
 * stop the spin and go back to the first colour, and onDraw paints whatever the shared fields hold
 * at each invalidate.
 */
package com.selviro.suoaiheadset.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 *    desc   : 下拉刷新头部：圆形底板上的弧形进度，下拉时弧长随拉动距离增长，刷新时旋转并轮换颜色
 */
public final class MaterialHeader extends SimpleComponent implements RefreshHeader {

    /** 拉动时弧长的上限（度） */
    private static final float MAX_SWEEP = 270f;
    /** 旋转一圈的时长 */
    private static final long ROTATE_DURATION = 1000;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    /**
     * Disc radius in pixels (18dp); the arc is drawn on a circle of 60% of this radius.
     */
    private final float mRadius;

    /**
     * Never empty, because setColorSchemeColors ignores null or empty input; that keeps the modulo
     * in the repeat listener from dividing by a zero length.
     */
    private int[] mColors = {Color.BLACK};
    private int mColorIndex;
    /** 当前弧长（度） */
    private float mSweep;
    /** 当前旋转角度 */
    private float mRotation;
    /** 头部当前露出的高度 */
    private int mOffset;
    /**
     * Non-null only while refreshing; onMoving checks it so that the running animation alone sets
     * sweep and rotation.
     */
    private ValueAnimator mAnimator;

    public MaterialHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        mRadius = dp(18);
        setMinimumHeight((int) dp(70));
        // Lets onDraw run; a view flagged as not drawing skips it.
        setWillNotDraw(false);

        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setShadowLayer(dp(2), 0, dp(1), 0x40000000);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(dp(3));
        mArcPaint.setColor(mColors[0]);
    }

    /**
     * 设置进度弧的颜色，刷新时每转一圈换下一种
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            // A copy, so later writes to the caller's array do not recolour the header.
            mColors = colors.clone();
            mColorIndex = 0;
            mArcPaint.setColor(mColors[0]);
            invalidate();
        }
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mOffset = offset;
        if (mAnimator == null) {
            // Percent is clamped to 0..1 before scaling: 0.5 gives 135° and 1.4 gives 270°.
            // Rotation is not clamped, so 1.4 turns the arc by 252°.
            mSweep = Math.min(1f, Math.max(0f, percent)) * MAX_SWEEP;
            mRotation = percent * 180f;
        }
        invalidate();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        stopAnimator();
        mSweep = MAX_SWEEP;
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(ROTATE_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        // Repeats until stopAnimator; each repeat is one full turn and fires onAnimationRepeat.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mRotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Cycles through the colours: with three colours the index goes 0, 1, 2, 0.
                mColorIndex = (mColorIndex + 1) % mColors.length;
                mArcPaint.setColor(mColors[mColorIndex]);
            }
        });
        mAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimator();
        mColorIndex = 0;
        mArcPaint.setColor(mColors[0]);
        // Asks for no extra delay before the layout closes the header.
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing of the header shows, so neither disc nor arc is drawn.
        if (mOffset <= 0) {
            return;
        }
        // 圆心放在头部露出部分的正中
        float visible = Math.min(mOffset, getHeight());
        float cx = getWidth() / 2f;
        // On a 70px-tall header, an offset of 40 gives cy = 70 - 20 = 50, the middle of the bottom
        // 40px; any offset of 70 or more centres the disc at 35.
        float cy = getHeight() - visible / 2f;
        canvas.drawCircle(cx, cy, mRadius, mCirclePaint);
        float arcRadius = mRadius * 0.6f;
        mArcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        if (mSweep > 0) {
            // Subtracting 90° starts the arc at twelve o'clock, since canvas angles start at three
            // o'clock; the sweep runs clockwise from there.
            canvas.drawArc(mArcRect, mRotation - 90f, mSweep, false, mArcPaint);
        }
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            // Listeners are removed first so the cancel reaches none of them and cannot change
            // rotation or colour afterwards.
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
