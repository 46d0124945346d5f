/*
 * Replaces TabLayout's own selection indicator with a fixed-width rounded bar drawn after the
 * children. The bar is centered under the selected tab and flush with the bottom edge. init turns
 * off the built-in indicator so only this bar shows. Width and height can be changed later and
 * take effect on the next draw.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.selviro.suoaiheadset.R;

public class FixedWidthTabLayout extends TabLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorWidthPx;
    private int indicatorHeightPx;

    public FixedWidthTabLayout(Context context) {
        this(context, null);
    }

    public FixedWidthTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedWidthTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(getResources().getColor(R.color.white));
        indicatorHeightPx = getResources().getDimensionPixelSize(R.dimen.dp_4);
        indicatorWidthPx = dpToPx(24);

        // Both the drawable and the height are cleared so the stock indicator is not drawn as
        // well.
        setSelectedTabIndicator(null);
        setSelectedTabIndicatorHeight(0);
    }

    public void setIndicatorWidthDp(int widthDp) {
        indicatorWidthPx = dpToPx(widthDp);
        invalidate();
    }

    public void setIndicatorHeightPx(int heightPx) {
        indicatorHeightPx = heightPx;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int position = getSelectedTabPosition();
        if (position == -1) {
            return;
        }

        // Treats the first child as the strip holding one view per tab, so a tab's index in the
        // strip matches the selected position.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        if (tabStrip == null || position >= tabStrip.getChildCount()) {
            return;
        }

        View selectedTab = tabStrip.getChildAt(position);
        if (selectedTab == null) {
            return;
        }

        // For example, a tab spanning x 100 to 300 has its center at 200; with a 48px width, the
        // bar runs from 176 to 224.
        float tabCenterX = (selectedTab.getLeft() + selectedTab.getRight()) / 2f;
        float left = tabCenterX - indicatorWidthPx / 2f;
        float right = tabCenterX + indicatorWidthPx / 2f;
        float top = getHeight() - indicatorHeightPx;
        float bottom = getHeight();

        RectF indicatorRect = new RectF(left, top, right, bottom);

        // 指示器保持胶囊形状。
        float radius = indicatorHeightPx / 2f;
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
    }

    /**
     * The cast truncates toward zero, so fractional pixel results are rounded down.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }
}
