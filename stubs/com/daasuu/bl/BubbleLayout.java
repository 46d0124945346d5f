// Stand-in for the BubbleLayout library (com.daasuu.bl), which no registry serves: only what this app calls.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded white bubble with a triangular arrow on one side. The arrow
 * side gets extra padding so the children stay inside the body. The arrow position is the
 * distance from the body's left edge (top and bottom arrows) or top edge (left and right arrows)
 * to the start of the arrow's base.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornersRadius;

    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private float arrowPosition;
    private int basePaddingLeft;
    private int basePaddingTop;
    private int basePaddingRight;
    private int basePaddingBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Arrow size, corner radius, arrow position, fill and stroke are fixed in dp here, and no
        // bl_ attributes are read from attrs. The BubbleLayout library takes these from its XML
        // attributes.
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 8 * density;
        arrowPosition = 12 * density;
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Math.max(1f, density / 2));
        strokePaint.setColor(0x1F000000);
        setWillNotDraw(false);
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        applyPadding();
    }

    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        this.arrowDirection = arrowDirection;
        applyPadding();
        invalidate();
        return this;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
        return this;
    }

    private void applyPadding() {
        int arrow = (int) Math.ceil(arrowHeight);
        super.setPadding(
                basePaddingLeft + (arrowDirection == ArrowDirection.LEFT ? arrow : 0),
                basePaddingTop + (arrowDirection == ArrowDirection.TOP ? arrow : 0),
                basePaddingRight + (arrowDirection == ArrowDirection.RIGHT ? arrow : 0),
                basePaddingBottom + (arrowDirection == ArrowDirection.BOTTOM ? arrow : 0));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        basePaddingLeft = left;
        basePaddingTop = top;
        basePaddingRight = right;
        basePaddingBottom = bottom;
        applyPadding();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = strokePaint.getStrokeWidth() / 2;
        body.set(inset, inset, getWidth() - inset, getHeight() - inset);
        switch (arrowDirection) {
            case LEFT:
                body.left += arrowHeight;
                break;
            case TOP:
                body.top += arrowHeight;
                break;
            case RIGHT:
                body.right -= arrowHeight;
                break;
            case BOTTOM:
                body.bottom -= arrowHeight;
                break;
        }
        path.reset();
        path.addRoundRect(body, cornersRadius, cornersRadius, Path.Direction.CW);
        Path arrow = new Path();
        boolean horizontalEdge = arrowDirection == ArrowDirection.TOP || arrowDirection == ArrowDirection.BOTTOM;
        float edgeLength = horizontalEdge ? body.width() : body.height();
        float start = Math.max(0f, Math.min(arrowPosition, edgeLength - arrowWidth));
        switch (arrowDirection) {
            case TOP:
                arrow.moveTo(body.left + start, body.top);
                arrow.lineTo(body.left + start + arrowWidth / 2, body.top - arrowHeight);
                arrow.lineTo(body.left + start + arrowWidth, body.top);
                break;
            case BOTTOM:
                arrow.moveTo(body.left + start, body.bottom);
                arrow.lineTo(body.left + start + arrowWidth / 2, body.bottom + arrowHeight);
                arrow.lineTo(body.left + start + arrowWidth, body.bottom);
                break;
            case LEFT:
                arrow.moveTo(body.left, body.top + start);
                arrow.lineTo(body.left - arrowHeight, body.top + start + arrowWidth / 2);
                arrow.lineTo(body.left, body.top + start + arrowWidth);
                break;
            case RIGHT:
                arrow.moveTo(body.right, body.top + start);
                arrow.lineTo(body.right + arrowHeight, body.top + start + arrowWidth / 2);
                arrow.lineTo(body.right, body.top + start + arrowWidth);
                break;
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
}
