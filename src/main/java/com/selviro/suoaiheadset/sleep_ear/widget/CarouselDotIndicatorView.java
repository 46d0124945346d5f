/*
 * Shows one dot per carousel page as plain child Views, widening the selected one into a capsule.
 * count and selected are the only state. setCount rebuilds the children when the count changes,
 * while setSelectedPosition and an unchanged setCount just restyle the existing children through
 * refresh. Both setters clamp their input so selected stays a valid index, or 0 when there are no
 * dots.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selviro.suoaiheadset.other.utils.DisplayUtil;

/**
 * 轮播底部圆点指示器，选中项显示为加宽的胶囊。
 */
public final class CarouselDotIndicatorView extends LinearLayout {

    /**
     * Opaque white for the active dot; normalColor is the same white at alpha 0x80, roughly half
     * transparent.
     */
    private final int selectedColor = 0xFFFFFFFF;
    private final int normalColor = 0x80FFFFFF;
    private final int dotSizePx;
    private final int dotSelectedWidthPx;
    private final int dotGapPx;

    private int count;
    private int selected;

    public CarouselDotIndicatorView(Context context) {
        this(context, null);
    }

    public CarouselDotIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);

        dotSizePx = DisplayUtil.dpToPx(context, 6f);
        dotSelectedWidthPx = DisplayUtil.dpToPx(context, 12f);
        dotGapPx = DisplayUtil.dpToPx(context, 6f);
    }

    public void setCount(int count) {
        int safeCount = Math.max(0, count);
        if (this.count == safeCount) {
            refresh();
            return;
        }
        this.count = safeCount;
        // Keeps the selection inside the new range: with selected at 4, setCount(3) moves it to 2,
        // and setCount(0) resets it to 0.
        if (selected >= this.count) {
            selected = Math.max(0, this.count - 1);
        }
        buildDots();
    }

    public void setSelectedPosition(int position) {
        // For example, with 5 dots, position 9 becomes 4 and -1 becomes 0.
        int safePosition = count <= 0 ? 0 : Math.max(0, Math.min(count - 1, position));
        if (selected == safePosition) {
            return;
        }
        selected = safePosition;
        refresh();
    }

    public int getSelectedPosition() {
        return selected;
    }

    private void buildDots() {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(
                    i == selected ? dotSelectedWidthPx : dotSizePx,
                    dotSizePx
            );
            // The gap goes on the left of every dot except the first, so n dots get n-1 gaps.
            if (i > 0) {
                params.leftMargin = dotGapPx;
            }
            dot.setLayoutParams(params);
            dot.setBackground(createDotDrawable(i == selected));
            addView(dot);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            params.width = i == selected ? dotSelectedWidthPx : dotSizePx;
            params.height = dotSizePx;
            if (i > 0) {
                params.leftMargin = dotGapPx;
            }
            dot.setLayoutParams(params);
            dot.setBackground(createDotDrawable(i == selected));
        }
        invalidate();
        // Needed because the widths of the old and new selected dots change, not just their
        // colors.
        requestLayout();
    }

    private GradientDrawable createDotDrawable(boolean active) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(active ? selectedColor : normalColor);
        // A radius of half the dot height rounds the ends fully: a 6dp dot becomes a circle, and
        // the 12dp-wide selected one becomes a capsule.
        drawable.setCornerRadius(dotSizePx / 2f);
        return drawable;
    }
}
