/*
 * Lays out a RecyclerView as a vertical picker wheel. onMeasure sizes the view to mMaxItem rows
 * and pads it so the end rows can reach the centre. The snap helper attached in onAttachedToWindow
 * settles each scroll on the row nearest the centre. Each layout and scroll pass rescales and
 * fades the rows by their distance from the centre. Idle scrolling reports the snapped position,
 * and the RecyclerView reference is held only between attach and detach.
 */
package com.selviro.suoaiheadset.manager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical wheel: the row nearest the middle is the picked one, rows shrink and fade away from it, a fling
 * settles on a row, and the listener hears the picked position whenever scrolling stops.
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    /**
     * One helper both settles scrolls and answers getPickedPosition.
     */
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    /** How small the rows at the edges get. */
    private static final float EDGE_SCALE = 0.6f;

    private final int mMaxItem;
    private OnPickerListener mListener;
    private RecyclerView mRecyclerView;

    private PickerLayoutManager(Context context, int maxItem, OnPickerListener listener) {
        super(context, VERTICAL, false);
        mMaxItem = maxItem;
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // Rows drawn inside the padding stay visible, which shows the neighbours above and below
        // the centre row.
        view.setClipToPadding(false);
        // SnapHelper refuses to attach while a fling listener is already set, so any earlier one
        // is cleared first.
        view.setOnFlingListener(null);
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Turned off so RecyclerView calls the onMeasure below instead of measuring from laid-out
        // children.
        return false;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (getItemCount() > 0 && mMaxItem > 0) {
            // Row 0 is the pattern for every row's height, and it goes back to the recycler once
            // measured.
            View item = recycler.getViewForPosition(0);
            measureChildWithMargins(item, widthSpec, heightSpec);
            int itemHeight = item.getMeasuredHeight();
            // With the default 3 rows and a 100 px row, the view is 300 px tall and padding is
            // (300 - 100) / 2 = 100 px on each side, so row 0 can sit centred.
            height = itemHeight * mMaxItem;
            if (View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.EXACTLY) {
                width = item.getMeasuredWidth();
            }
            // Padding of half the free height lets the first and last rows reach the middle.
            int padding = (height - itemHeight) / 2;
            mRecyclerView.setPadding(0, padding, 0, padding);
            recycler.recycleView(item);
        }
        // With no items, or mMaxItem of 0 or less, the spec sizes pass through and no padding is
        // set.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Rows are scaled again after every layout and scroll step, because both move rows
        // relative to the centre.
        transformChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // IDLE comes once a drag or fling has settled on a row, so the reported position is the
        // final pick.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null && mRecyclerView != null) {
            mListener.onPicked(mRecyclerView, getPickedPosition());
        }
    }

    public void setOnPickerListener(OnPickerListener listener) {
        mListener = listener;
    }

    /** The adapter position of the row nearest the middle, or 0 while nothing is laid out. */
    public int getPickedPosition() {
        View view = mSnapHelper.findSnapView(this);
        return view == null ? 0 : getPosition(view);
    }

    private void transformChildren() {
        float middle = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Distance from the centre as a share of half the height, capped at 1; a zero height
            // gives 0.
            float ratio = middle == 0 ? 0 : Math.min(1f, Math.abs(middle - childMiddle) / middle);
            // With a height of 300, a row centred at 250 has ratio 100 / 150 ≈ 0.67, so its scale
            // is ≈ 0.73 and its alpha ≈ 0.53. Rows at or past an edge stop at scale 0.6 and alpha
            // 0.3.
            float scale = 1f - (1f - EDGE_SCALE) * ratio;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(1f - 0.7f * ratio);
        }
    }

    public interface OnPickerListener {
        void onPicked(RecyclerView recyclerView, int position);
    }

    public static final class Builder {

        private final Context mContext;
        private int mMaxItem = 3;
        private OnPickerListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** How many rows show at once. */
        public Builder setMaxItem(int maxItem) {
            mMaxItem = maxItem;
            return this;
        }

        public Builder setOnPickerListener(OnPickerListener listener) {
            mListener = listener;
            return this;
        }

        public PickerLayoutManager build() {
            return new PickerLayoutManager(mContext, mMaxItem, mListener);
        }
    }
}
