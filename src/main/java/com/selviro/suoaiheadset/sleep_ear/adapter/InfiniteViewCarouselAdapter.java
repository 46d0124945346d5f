package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义无限循环的 RecyclerView.Adapter
 *
 * 特性：
 * - 只负责“无限循环”本身（大 count + pos % realCount）
 * - item 的具体 View 由外部通过 itemLayoutRes 提供
 * - item 与页码（真实 position）绑定回调，由外部在回调里填充数据（如 View#setTag）
 *
 * 使用步骤示例：
 * 1. 创建 RecyclerView（水平或垂直）；
 * 2. new InfiniteViewCarouselAdapter()
 *    - setItemLayoutRes(R.layout.item_xxx)
 *    - setOnBindItemViewListener((itemView, position) -> { 根据 position 填充数据或 View#setTag })
 * 3. setRealCount(count) 设置真实数量
 * 4. recyclerView.setAdapter(adapter)
 * 5. 如需初始位置：用 toAdapterStartPosition(realPosition) 计算 adapterPosition，
 *    再 layoutManager.scrollToPosition(adapterPosition) 或 smoothScrollToPosition
 * 6. 如需同步外部数据源，在数据变化时调用 setRealCount(list.size())
 */
public final class InfiniteViewCarouselAdapter extends RecyclerView.Adapter<InfiniteViewCarouselAdapter.ViewHolder> {

    /**
     * item 布局 LayoutRes
     */
    @LayoutRes
    private int itemLayoutRes;

    /**
     * Fills each row. Without it, rows are created but left unfilled.
     */
    private OnBindItemViewListener onBindItemViewListener;

    /**
     * 无限循环模式下起始位置的参考点：Integer.MAX_VALUE 的一半，
     * 使起始位置两侧都有足够的可滚动空间。
     */
    private static final int INFINITE_MULTIPLIER = Integer.MAX_VALUE / 2;

    /**
     * 真实条目数量（例如轮播图图片数量、标签数量等）
     */
    private int realCount = 0;

    /**
     * 是否开启无限循环；默认开启。
     */
    private boolean infiniteEnabled = true;

    /**
     * Skips the full refresh when the layout is unchanged.
     */
    public void setItemLayoutRes(@LayoutRes int layoutRes) {
        if (this.itemLayoutRes == layoutRes) return;
        this.itemLayoutRes = layoutRes;
        notifyDataSetChanged();
    }

    public void setRealCount(int realCount) {
        // Negative counts clamp to 0, which makes getItemCount return 0.
        int newCount = Math.max(0, realCount);
        if (this.realCount == newCount) return;
        this.realCount = newCount;
        notifyDataSetChanged();
    }

    public int getRealCount() {
        return realCount;
    }

    /**
     * Always triggers a full rebind, even when the same listener is set again.
     */
    public void setOnBindItemViewListener(@Nullable OnBindItemViewListener listener) {
        this.onBindItemViewListener = listener;
        notifyDataSetChanged();
    }

    /**
     * 设置是否开启无限循环。
     * - true：真实数量 >1 时循环（默认）。
     * - false：强制使用真实数量，不循环。
     *
     * 备注：该开关仅影响 getItemCount 与起始位置换算。
     */
    public void setInfiniteEnabled(boolean enabled) {
        if (this.infiniteEnabled == enabled) return;
        this.infiniteEnabled = enabled;
        notifyDataSetChanged();
    }

    public boolean isInfiniteEnabled() {
        return infiniteEnabled;
    }

    /**
     * 根据当前 adapter position（大循环之后的位置）计算“真实位置”。
     * 一般用于 OnBindItemViewListener 中解释 pos。
     */
    public int toRealPosition(int adapterPosition) {
        int realCount = getRealCount();
        // With no items this returns 0, which is not a valid index, so callers must check
        // realCount first.
        if (realCount <= 0) return 0;
        // Java % keeps the sign of the dividend, so a negative position gives a negative
        // remainder. Adding realCount folds it into 0..realCount-1. For example, -1 with 3 items
        // gives -1, then 2.
        int pos = adapterPosition % realCount;
        return pos < 0 ? pos + realCount : pos;
    }

    /**
     * 将真实位置映射到当前 adapter 的“起始位置”。
     * - 真实数量 <=1 或禁用循环时，返回 realPosition；
     * - 开启循环且 realCount > 1 时，返回靠近 INFINITE_MULTIPLIER 且与 realCount 对齐的 offset + realPosition。
     * 外部可以用它来初始化 ViewPager2.setCurrentItem / RecyclerView.scrollToPosition。
     */
    public int toAdapterStartPosition(int realPosition) {
        int realCount = getRealCount();
        if (realCount <= 0) return 0;
        int pos = realPosition % realCount;
        if (pos < 0) pos += realCount;
        // Without looping, or with a single item, the list holds only realCount rows, so the
        // normalised index is the adapter position.
        if (!infiniteEnabled || realCount <= 1) {
            return pos;
        }
        // offset is the largest multiple of realCount not above INFINITE_MULTIPLIER, so offset
        // itself maps to real index 0. For example, with 4 items: 1073741823 % 4 = 3, offset =
        // 1073741820, and real position 2 becomes 1073741822.
        int offset = INFINITE_MULTIPLIER - (INFINITE_MULTIPLIER % realCount);
        return offset + pos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // 0 means no layout has been set yet.
        if (itemLayoutRes == 0) {
            // 未设置布局时给一个最小占位，避免 crash
            itemView = new View(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(itemLayoutRes, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 将“大无限 index”的 position 换算成真实 index，然后交给外部回调填充数据
        int realCount = getRealCount();
        // With no items nothing is bound, and the listener is never called with an invalid index.
        if (realCount <= 0) return;
        int realPosition = toRealPosition(position);
        if (onBindItemViewListener != null) {
            onBindItemViewListener.onBind(holder.itemView, realPosition);
        }
    }

    @Override
    public int getItemCount() {
        int realCount = getRealCount();
        if (realCount <= 0) {
            return 0;
        }
        // Looping with two or more items exposes Integer.MAX_VALUE rows, leaving about 1.07
        // billion rows on each side of the start position. A single item is never looped.
        return infiniteEnabled && realCount > 1 ? Integer.MAX_VALUE : realCount;
    }

    /**
     * 绑定 item 数据的回调。
     * 在这里根据 realPosition 填充 itemView（比如设置图片 / 文本 / selected 等）。
     */
    public interface OnBindItemViewListener {

        void onBind(@NonNull View itemView, int realPosition);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
