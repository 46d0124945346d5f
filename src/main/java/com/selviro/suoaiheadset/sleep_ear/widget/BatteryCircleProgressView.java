/*
 * Draws a ring gauge: a faint full circle as the track and a solid white arc over it whose length
 * follows progress from 0 to 100. The view always measures itself square. The arc bounds are
 * recomputed from size, padding and stroke width in onSizeChanged, and onDraw only reads those
 * cached values. The stroke starts at 4dp and can be replaced in pixels, which re-runs the bounds
 * calculation.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;

public class BatteryCircleProgressView extends View {
    public BatteryCircleProgressView(Context context) {
        this(context,null);
    }
    public BatteryCircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }
    public BatteryCircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private static final int MAX_PROGRESS = 100;
    /**
     * 默认弧线宽度，单位 dp。
     */
    private static final float defaultWidth= 4f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int progress;
    private float strokeWidth;

    private void init(Context context) {
        strokeWidth = DisplayUtil.dpToPx(context,defaultWidth);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.white20));
        bgPaint.setStrokeCap(Paint.Cap.BUTT);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.white));
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * Resolves to one square side. If both sizes are exact, the smaller wins. If only the height
     * is exact, the height is used. If neither is exact, it falls back to 50dp. If only the width
     * is exact, that width is kept. For example, an exact 80x60 gives 60x60.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            widthSize = Math.min(widthSize, heightSize);
        } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                widthSize = heightSize;
            } else {
                widthSize = DisplayUtil.dpToPx(getContext(), 50f);
            }
        }
        setMeasuredDimension(widthSize, widthSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Strokes are centered on the path, so half the stroke is pulled in on every side; without
        // it the outer half of the ring would be clipped at the view's edges.
        float inset = strokeWidth / 2f;
        arcRect.set(
                getPaddingLeft() + inset,
                getPaddingTop() + inset,
                w - getPaddingRight() - inset,
                h - getPaddingBottom() - inset
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 全圆背景，0 进度时也要先把底圈画出来。
        canvas.drawArc(arcRect, 0f, 360f, false, bgPaint);

        if (progress <= 0) {
            return;
        }

        // 把 0~100 进度映射到 0~360 度，起点在左侧，逆时针绘制。
        float sweepAngle = -360f * progress / MAX_PROGRESS;
        // With progress 25 the sweep is -90. The arc then runs a quarter turn from the left point
        // (180°) counterclockwise, because a negative sweep goes against Android's clockwise angle
        // direction.
        canvas.drawArc(arcRect, 180f, sweepAngle, false, progressPaint);
    }

    /**
     * Non-positive widths are ignored. onSizeChanged is called by hand with the current size
     * because a stroke change alone does not trigger it, and the arc rect must move by the new
     * half-width.
     */
    public void setStrokeWidthPx(float widthPx) {
        if (widthPx <= 0) {
            return;
        }
        strokeWidth = widthPx;
        bgPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0. An unchanged value
        // skips the redraw.
        int safeProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        if (this.progress == safeProgress) {
            return;
        }
        this.progress = safeProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
