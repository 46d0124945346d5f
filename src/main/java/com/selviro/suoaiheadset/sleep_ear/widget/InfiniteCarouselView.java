/*
 * Wraps a ViewPager2 in a FrameLayout to show a horizontal carousel whose pages come from an
 * InfiniteViewCarouselAdapter, and converts between adapter positions and real item indices
 * through that adapter. Callers set the item layout, the bind listener and the count; submit does
 * all three. The style setters feed a page transformer that scales, fades and optionally shifts
 * the side pages. A touch listener on the pager's inner RecyclerView keeps ancestors from taking
 * horizontal swipes but hands vertical ones back to them. Child clipping is off in both the pager
 * and the RecyclerView, so neighbouring cards can draw into the side padding.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.selviro.suoaiheadset.sleep_ear.adapter.InfiniteViewCarouselAdapter;

/**
 * 基于 ViewPager2 的无限滚动 + 卡片缩放/偏移的通用容器。
 * - 内部持有一个 {@link com.selviro.suoaiheadset.sleep_ear.adapter.InfiniteViewCarouselAdapter}
 */
public final class InfiniteCarouselView extends FrameLayout {
    private final ViewPager2 viewPager;
    private final InfiniteViewCarouselAdapter adapter;

    /**
     * Scale of cards one page or more from the center; setMinScale keeps it in [0, 1].
     */
    private float minScale = 0.85f;
    private int pageMarginPx = 0;
    private int sidePaddingPx = 0;
    /**
     * Vertical shift per page of distance from the center; its sign picks up or down.
     */
    private int diagonalOffsetYPx = 0;

    public InfiniteCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public InfiniteCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Assigned first because the touch listener created below reads this final field.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Starting value until setRealCount recomputes the limit from the item count.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);

        // ViewPager2 holds its RecyclerView as its first child, and clipping is turned off there
        // as well so side cards are not cut at the RecyclerView's bounds.
        RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
        rv.setClipToPadding(false);
        rv.setClipChildren(false);
        rv.setOverScrollMode(OVER_SCROLL_NEVER);
        // With no item animator, adapter updates replace cards without change animations.
        rv.setItemAnimator(null);
        // Settles who handles the gesture: DOWN blocks parent interception up front, the first
        // MOVE past touch slop decides between horizontal (keep blocking) and vertical (release to
        // the parent), and UP or CANCEL clears the state.
        rv.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    disallowIntercept = false;
                    // Blocking at once, before the direction is known, stops a scrolling ancestor
                    // from taking the gesture while it is still within the slop.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;

                    // A horizontal drag latches the flag for the rest of this touch; the vertical
                    // branch leaves it false, so a later horizontal move can still block the
                    // parent again.
                    if (!disallowIntercept) {
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            // 横向滑动：不拦
                            disallowIntercept = true;
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                            // 竖向滑动：允许父容器拦截
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    disallowIntercept = false;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // 永远返回 false：不消费，让滚动/点击都能再分发下去
            return false;
        });

        // Created once and never replaced; every data setter delegates to this adapter.
        adapter = new InfiniteViewCarouselAdapter();
        viewPager.setAdapter(adapter);

        addView(viewPager);

        // Installs the transformer with the default scale and no margin or offset.
        applyTransformers();
    }

    // -------------------- 对外 API：数据 --------------------

    public void setItemLayoutRes(int layoutRes) {
        adapter.setItemLayoutRes(layoutRes);
    }

    /**
     * Changing the count recomputes preloading and jumps back to the start position of real item
     * 0, dropping the current page.
     */
    public void setRealCount(int realCount) {
        adapter.setRealCount(realCount);
        updateOffscreenLimit();
        resetToStartIfNeeded();
    }

    public void setOnBindItemViewListener(InfiniteViewCarouselAdapter.OnBindItemViewListener listener) {
        adapter.setOnBindItemViewListener(listener);
    }

    /**
     * The layout and listener are set before the count because setRealCount also moves the pager
     * to its start position.
     */
    public void submit(int layoutRes, int realCount, InfiniteViewCarouselAdapter.OnBindItemViewListener listener) {
        setItemLayoutRes(layoutRes);
        setOnBindItemViewListener(listener);
        setRealCount(realCount);
    }

    public void setCurrentRealItem(int realPosition, boolean smooth) {
        // The adapter decides which of its positions stands for the requested real index.
        int adapterPos = adapter.toAdapterStartPosition(realPosition);
        viewPager.setCurrentItem(adapterPos, smooth);
    }

    public int getCurrentRealItem() {
        return adapter.toRealPosition(viewPager.getCurrentItem());
    }

    public int getRealCount() {
        return adapter.getRealCount();
    }

    public int toRealPosition(int adapterPosition) {
        return adapter.toRealPosition(adapterPosition);
    }

    public void setInfiniteEnabled(boolean enabled) {
        adapter.setInfiniteEnabled(enabled);
    }

    // -------------------- 对外 API：样式参数 --------------------

    /**
     * 两侧露出宽度（px）。用 ViewPager2 的左右 padding 实现。
     */
    public void setSidePaddingPx(int px) {
        // Negative values become 0; with clipping off, the padded strip on each side shows part of
        // the neighbouring cards.
        sidePaddingPx = Math.max(0, px);
        viewPager.setPadding(sidePaddingPx, 0, sidePaddingPx, 0);
    }

    /**
     * 卡片间距（px）。
     */
    public void setPageMarginPx(int px) {
        pageMarginPx = Math.max(0, px);
        applyTransformers();
    }

    /**
     * 边缘卡片最小缩放。
     */
    public void setMinScale(float minScale) {
        // Clamped to [0, 1]; for example 1.3 becomes 1, which turns the scaling off.
        this.minScale = Math.max(0f, Math.min(1f, minScale));
        applyTransformers();
    }

    /**
     * 斜着滚动：边缘卡多一点点偏移（px）。0 表示不偏移。
     */
    public void setDiagonalOffsetYPx(int px) {
        diagonalOffsetYPx = px;
        applyTransformers();
    }

    public void setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
    }

    // -------------------- 对外 API：透传监听/访问 --------------------

    public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager.unregisterOnPageChangeCallback(callback);
    }

    @NonNull
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    // -------------------- 内部 --------------------

    private void updateOffscreenLimit() {
        // Preloads min(2, real - 1) pages on each side: 0 or 1 item keeps 1, 2 items give 1, and 3
        // or more give 2.
        int real = adapter.getRealCount();
        int limit = 1;
        if (real > 1) {
            // 最多预加载左右各 2 页
            limit = Math.min(2, real - 1);
        }
        viewPager.setOffscreenPageLimit(limit);
    }

    private void resetToStartIfNeeded() {
        // An empty carousel has no start position to move to.
        if (adapter.getRealCount() <= 0) {
            return;
        }
        int start = adapter.toAdapterStartPosition(0);
        // Jumps without animation, so the reset does not show as a scroll.
        viewPager.setCurrentItem(start, false);
    }

    private float downX;
    private float downY;
    private boolean disallowIntercept;
    private final int touchSlop;

    /**
     * Builds a new composite and replaces the pager's transformer; the margin step is only added
     * for a positive margin, while the lambda reads minScale and diagonalOffsetYPx each time it
     * runs.
     */
    private void applyTransformers() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMarginPx > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMarginPx));
        }

        transformer.addTransformer((page, position) -> {
            // position: -1..0..1
            float pos = Math.abs(position);

            // 缩放：越靠近中心越大，边缘最小
            float scale = 1f - 1f * Math.min(1f, pos);
            // 线性映射到 [minScale, 1]
            scale = minScale + (1f - minScale) * scale;
            // Scale runs from 1 at the center to minScale at one page away and beyond; with
            // minScale 0.85, a page at position 0.5 gets 0.85 + 0.15 * 0.5 = 0.925.
            page.setScaleX(scale);
            page.setScaleY(scale);

            // 斜着：边缘卡往下/往上偏移（可根据需要正负号互换）
            if (diagonalOffsetYPx != 0) {
                // Not capped at one page, so a page at position 2 moves twice the offset; the else
                // branch resets pages to 0, since recycled pages can keep an old translation.
                page.setTranslationY(diagonalOffsetYPx * pos);
            } else {
                page.setTranslationY(0f);
            }

            // 透明度轻微变化
            float alpha = 0.5f + 0.5f * (1f - Math.min(1f, pos));
            // Alpha falls linearly from 1 at the center to 0.5 at one page away; position 0.5
            // gives 0.75.
            page.setAlpha(alpha);
        });

        viewPager.setPageTransformer(transformer);
    }
}
