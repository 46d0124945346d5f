// Stand-in for the RangeSeekBar library (com.jaygoo.widget), which no registry serves: only what this app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A single-thumb seek bar: draws a track, the filled part and a round thumb, and moves the thumb
 * by touch or by {@link #setProgress(float)}.
 * <p>
 * Layout attributes (app namespace): rsb_min and rsb_max give the range (default 0 to 100);
 * rsb_steps splits it into that many equal steps, and with rsb_step_auto_bonding="true" the thumb
 * snaps to the nearest step when a drag ends.
 */
public class RangeSeekBar extends View {

    private float minProgress = 0f;
    private float maxProgress = 100f;
    private int steps;
    private boolean stepsAutoBonding;

    private final SeekBar leftSeekBar = new SeekBar();
    private OnRangeChangedListener listener;
    private boolean tracking;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = Utils.dp2px(context, 2);
        thumbRadius = Utils.dp2px(context, 10);
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackHeight);
        progressPaint.setColor(0xFF4A90E2);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(trackHeight);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(Utils.dp2px(context, 1));
        thumbStrokePaint.setColor(0xFFB0B0B0);
        readAttributes(attrs);
        leftSeekBar.setProgress(minProgress);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            // Values are taken as raw attribute strings, so a resource reference such as an
            // @integer or @dimen value fails to parse and keeps its default, whereas the library
            // reads these attributes as styled attributes that resolve such references.
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) continue;
            try {
                switch (name) {
                    case "rsb_min":
                        minProgress = Float.parseFloat(value);
                        break;
                    case "rsb_max":
                        maxProgress = Float.parseFloat(value);
                        break;
                    case "rsb_steps":
                        steps = Integer.parseInt(value);
                        break;
                    case "rsb_step_auto_bonding":
                        stepsAutoBonding = Boolean.parseBoolean(value);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
                // a value that is not a number keeps the default
            }
        }
        if (maxProgress <= minProgress) {
            maxProgress = minProgress + 1f;
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to the value, clamped to the range, and reports it as not from the user. */
    public void setProgress(float value) {
        leftSeekBar.setProgress(clamp(value));
        invalidate();
        notifyChanged(false);
    }

    float getMinProgress() {
        return minProgress;
    }

    float getMaxProgress() {
        return maxProgress;
    }

    /** Whether the track runs from bottom (minimum) to top (maximum) instead of left to right. */
    boolean isVertical() {
        return false;
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float percent() {
        return (leftSeekBar.getProgress() - minProgress) / (maxProgress - minProgress);
    }

    private float trackStart() {
        return isVertical() ? getHeight() - getPaddingBottom() - thumbRadius : getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        float size = isVertical()
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0f, size - 2 * thumbRadius);
    }

    /** Position along the track axis for a fraction of the range. */
    private float positionOf(float percent) {
        float offset = percent * trackLength();
        return isVertical() ? trackStart() - offset : trackStart() + offset;
    }

    private float valueAt(MotionEvent event) {
        float length = trackLength();
        if (length <= 0) return leftSeekBar.getProgress();
        float offset = isVertical() ? trackStart() - event.getY() : event.getX() - trackStart();
        float percent = Math.max(0f, Math.min(1f, offset / length));
        return minProgress + percent * (maxProgress - minProgress);
    }

    private float snapToStep(float value) {
        if (steps <= 0) return value;
        float stepSize = (maxProgress - minProgress) / steps;
        int index = Math.round((value - minProgress) / stepSize);
        return clamp(minProgress + index * stepSize);
    }

    private void notifyChanged(boolean fromUser) {
        if (listener != null) {
            float progress = leftSeekBar.getProgress();
            // a single-thumb bar has no right thumb: the right value is the top of the range
            listener.onRangeChanged(this, progress, maxProgress, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = (int) Math.ceil(2 * thumbRadius);
        if (isVertical()) {
            int width = resolveSize(thickness + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            int height = resolveSize(getSuggestedMinimumHeight() + 4 * thickness, heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            int width = resolveSize(getSuggestedMinimumWidth() + 4 * thickness, widthMeasureSpec);
            int height = resolveSize(thickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = positionOf(0f);
        float end = positionOf(1f);
        float thumb = positionOf(percent());
        float cross = isVertical()
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int alpha = isEnabled() ? 255 : 110;
        trackPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
        if (isVertical()) {
            canvas.drawLine(cross, start, cross, end, trackPaint);
            canvas.drawLine(cross, start, cross, thumb, progressPaint);
            canvas.drawCircle(cross, thumb, thumbRadius - thumbStrokePaint.getStrokeWidth(), thumbPaint);
            canvas.drawCircle(cross, thumb, thumbRadius - thumbStrokePaint.getStrokeWidth(), thumbStrokePaint);
        } else {
            canvas.drawLine(start, cross, end, cross, trackPaint);
            canvas.drawLine(start, cross, thumb, cross, progressPaint);
            canvas.drawCircle(thumb, cross, thumbRadius - thumbStrokePaint.getStrokeWidth(), thumbPaint);
            canvas.drawCircle(thumb, cross, thumbRadius - thumbStrokePaint.getStrokeWidth(), thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                moveTo(valueAt(event));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) moveTo(valueAt(event));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) return false;
                tracking = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(valueAt(event));
                }
                if (stepsAutoBonding) moveTo(snapToStep(leftSeekBar.getProgress()));
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float value) {
        float clamped = clamp(value);
        if (clamped == leftSeekBar.getProgress()) return;
        leftSeekBar.setProgress(clamped);
        invalidate();
        notifyChanged(true);
    }
}
