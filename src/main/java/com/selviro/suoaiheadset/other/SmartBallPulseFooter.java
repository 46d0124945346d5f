/*
 * Draws a load-more footer as three dots that pulse in turn, or as a short horizontal line once
 * setNoMoreData(true) has been called. onMoving records how far the footer shows, and
 * onStartAnimator runs an endless 0..1 animator whose value, mPhase, sets the dot sizes. onFinish,
 * setNoMoreData(true) and detaching stop that animator. onDraw reads mOffset, mPhase, mNoMoreData
 * and whether an animator exists to decide what to paint.
 */
package com.selviro.suoaiheadset.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 *    desc   : 上拉加载底部：三个依次缩放的圆点；没有更多数据时改为一条短横线
 */
public final class SmartBallPulseFooter extends SimpleComponent implements RefreshFooter {

    private static final int BALL_COUNT = 3;
    /** 一次脉动的时长 */
    private static final long PULSE_DURATION = 750;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBallRadius;
    private final float mBallSpacing;

    /** 动画进度 0..1 */
    private float mPhase;
    /** 底部当前露出的高度 */
    private int mOffset;
    private boolean mNoMoreData;
    /**
     * Non-null only while pulsing; when it is null, onDraw draws all dots at full size.
     */
    private ValueAnimator mAnimator;

    public SmartBallPulseFooter(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        mBallRadius = dp(4);
        mBallSpacing = dp(6);
        setMinimumHeight((int) dp(60));
        setWillNotDraw(false);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // A repeated call with the same value does nothing; switching to no-more-data also stops
        // the pulse.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                stopAnimator();
            }
            invalidate();
        }
        // Returns true to tell the refresh layout that the footer shows the no-more-data state
        // itself.
        return true;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mOffset = offset;
        invalidate();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Once there is no more data, loading keeps showing the line and starts no animation.
        if (mNoMoreData) {
            return;
        }
        stopAnimator();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(PULSE_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimator();
        // With the animator gone, the next draw shows three full-size dots.
        mPhase = 0f;
        invalidate();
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
        // 底部从上往下露出，内容画在露出部分的正中
        float visible = mOffset > 0 ? Math.min(mOffset, getHeight()) : getHeight();
        float cx = getWidth() / 2f;
        float cy = visible / 2f;
        if (mNoMoreData) {
            float half = dp(12);
            canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
            return;
        }
        // Centre distance between dots is 8dp of diameter plus 6dp, so the three dots sit at cx -
        // 14dp, cx and cx + 14dp.
        float step = mBallRadius * 2 + mBallSpacing;
        for (int i = 0; i < BALL_COUNT; i++) {
            // 每个圆点错开 1/3 周期，缩放在 0.4..1 之间
            float phase = (mPhase + i / (float) BALL_COUNT) % 1f;
            // Scale is 1 at phase 0 and 1 and drops to 0.4 at 0.5. With mPhase 0.25 the dots get
            // phases 0.25, 0.58 and 0.92, giving scales 0.7, 0.5 and 0.9.
            float scale = mAnimator == null ? 1f : 0.4f + 0.6f * Math.abs(1f - 2f * phase);
            float x = cx + (i - (BALL_COUNT - 1) / 2f) * step;
            canvas.drawCircle(x, cy, mBallRadius * scale, mPaint);
        }
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            // Only an update listener is ever added, so removing those is enough before the
            // cancel.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
