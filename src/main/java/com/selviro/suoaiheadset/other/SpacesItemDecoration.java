/*
 * Sets item offsets so a RecyclerView shows a fixed pixel gap between neighbouring items and none
 * along its outer edges. For grids the gap is split across columns; for lists it goes before every
 * item but the first.
 */
package com.selviro.suoaiheadset.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 条目间距：只在条目之间留出间距，外缘不留
 */
public final class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    /**
     * @param space 间距（像素）
     */
    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as ones being removed, keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // 每列分到相同的总偏移，列宽才一致
            outRect.left = column * mSpace / spanCount;
            // With space 12 and 3 columns, columns 0, 1 and 2 get left/right offsets of 0/8, 4/4
            // and 8/0: every column loses 8px, and each gap between columns adds up to 12.
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            outRect.top = row > 0 ? mSpace : 0;
            return;
        }
        // Any layout manager that is neither a grid nor a horizontal linear one is treated as
        // vertical.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (position > 0) {
            if (horizontal) {
                outRect.left = mSpace;
            } else {
                outRect.top = mSpace;
            }
        }
    }
}
