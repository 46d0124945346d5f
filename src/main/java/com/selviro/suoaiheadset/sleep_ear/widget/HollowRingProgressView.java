/*
 * Draws a circular progress ring: a full background circle, then a clockwise arc on top whose
 * sweep is progress/max of 360 degrees, starting at startAngle. init sets the defaults, lets XML
 * attributes override them, then normalizes them with clampValues. onMeasure forces a square.
 * onSizeChanged insets the arc rectangle by half the stroke so the stroke stays inside the view.
 * onDraw reads the current fields on every frame, so each setter only updates a field and
 * invalidates.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;

public class HollowRingProgressView extends View {

    /**
     * Fallback for max whenever XML or clampValues finds a non-positive value, which keeps the
     * sweep division in onDraw from dividing by zero.
     */
    private static final int DEFAULT_MAX = 100;

    private final Paint ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the stroke centerline, recomputed in onSizeChanged and reused by every onDraw so
     * drawing allocates nothing.
     */
    private final RectF arcRect = new RectF();

    private int progress = 0;
    private int max = DEFAULT_MAX;

    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so -90 starts the arc at the top.
     */
    private float startAngle = -90f;

    private float strokeWidthPx;

    private int progressColor;
    private int ringBgColor;

    public HollowRingProgressView(Context context) {
        this(context, null);
    }

    public HollowRingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowRingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // 默认值，可被 XML 属性覆盖
        strokeWidthPx = DisplayUtil.dpToPx(context, 6f);
        progressColor = ContextCompat.getColor(context, R.color.color_8295FF);
        ringBgColor = ContextCompat.getColor(context, R.color.color_272936);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HollowRingProgressView);
            // Each attribute falls back to the value already in its field, so unset XML attributes
            // keep the code defaults; nothing is range-checked until clampValues below.
            progress = ta.getInt(R.styleable.HollowRingProgressView_hollowProgress, progress);
            max = ta.getInt(R.styleable.HollowRingProgressView_hollowMax, max);
            startAngle = ta.getFloat(R.styleable.HollowRingProgressView_hollowStartAngle, startAngle);
            progressColor = ta.getColor(R.styleable.HollowRingProgressView_hollowProgressColor, progressColor);
            ringBgColor = ta.getColor(R.styleable.HollowRingProgressView_hollowRingBgColor, ringBgColor);
            strokeWidthPx = ta.getDimension(R.styleable.HollowRingProgressView_hollowStrokeWidth, strokeWidthPx);
            // Returns the TypedArray to the system pool; no attribute can be read from it after
            // this.
            ta.recycle();
        }

        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidthPx);
        ringBgPaint.setColor(ringBgColor);
        // Round caps extend each arc end by half the stroke width.
        ringBgPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidthPx);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Runs after the paints were configured, so a corrected stroke width only reaches the
        // paints when onDraw reapplies it.
        clampValues();
    }

    /**
     * Restores max > 0, 0 <= progress <= max and strokeWidthPx > 0; for example max 0 and progress
     * 150 from XML become max 100 and progress 100.
     */
    private void clampValues() {
        if (max <= 0) {
            max = DEFAULT_MAX;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (strokeWidthPx <= 0f) {
            strokeWidthPx = DisplayUtil.dpToPx(getContext(), 6f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制正方形，宽高都精确时取较小值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // Both exact, e.g. 200 by 120 px, gives a 120 px square; one exact side is copied to the
        // other; AT_MOST or UNSPECIFIED in both directions falls through to the fixed 84 dp.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = Math.min(width, height);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            size = width;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = height;
        } else {
            // 未指定时使用默认尺寸（84dp）
            size = DisplayUtil.dpToPx(getContext(), 84f);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centered on the arc path, so insetting by half its width plus the padding
        // keeps it inside the view; a 6 dp stroke at 3x density insets 9 px per side.
        float padding = strokeWidthPx / 2f;
        float left = getPaddingLeft() + padding;
        float top = getPaddingTop() + padding;
        float right = w - getPaddingRight() - padding;
        float bottom = h - getPaddingBottom() - padding;
        arcRect.set(left, top, right, bottom);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Reapplied on every frame because the color and width setters only change fields.
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStrokeWidth(strokeWidthPx);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidthPx);

        // 先以背景色绘制整环
        canvas.drawArc(arcRect, 0f, 360f, false, ringBgPaint);

        // Zero progress leaves only the background ring visible.
        if (progress <= 0) {
            return;
        }
        // Multiplying by 360f first makes the math float, avoiding integer truncation: progress 25
        // of max 100 gives a 90 degree sweep, and progress equal to max gives a full circle.
        float sweep = 360f * progress / max;
        canvas.drawArc(arcRect, startAngle, sweep, false, progressPaint);
    }

    public void setProgress(int progress) {
        // Clamps to [0, max]; with max 100, 150 becomes 100 and -5 becomes 0, and an unchanged
        // result skips the redraw.
        int newProgress = Math.max(0, Math.min(max, progress));
        if (this.progress == newProgress) {
            return;
        }
        this.progress = newProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // Non-positive maxima are ignored, so the sweep divisor stays positive; a smaller valid
        // max trims progress, e.g. progress 80 then setMax(50) leaves progress at 50.
        if (max <= 0) {
            return;
        }
        if (this.max == max) {
            return;
        }
        this.max = max;
        // 若超过新上限，进行裁剪
        clampValues();
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setStartAngle(float startAngle) {
        // The exact float comparison only skips redundant redraws; any other value, including one
        // outside 0..360, is stored as is.
        if (this.startAngle == startAngle) {
            return;
        }
        this.startAngle = startAngle;
        invalidate();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setProgressColor(int color) {
        if (this.progressColor == color) {
            return;
        }
        this.progressColor = color;
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setRingBgColor(int color) {
        if (this.ringBgColor == color) {
            return;
        }
        this.ringBgColor = color;
        invalidate();
    }

    public int getRingBgColor() {
        return ringBgColor;
    }

    public void setStrokeWidthPx(float widthPx) {
        // Non-positive widths are ignored, which keeps the positive-width rule without calling
        // clampValues.
        if (widthPx <= 0f) {
            return;
        }
        if (this.strokeWidthPx == widthPx) {
            return;
        }
        this.strokeWidthPx = widthPx;
        // The stroke width feeds the arc inset, so it is recomputed here for the current size.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        // Lets the parent lay out again, although onMeasure itself does not read the stroke width.
        requestLayout();
        invalidate();
    }

    public float getStrokeWidthPx() {
        return strokeWidthPx;
    }
}
