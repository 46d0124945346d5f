/*
 * Lists recorded segments in a RecyclerView with a single row layout. Each row shows a time label,
 * the item's data text and, when present, its translation. Items are matched by id and always
 * treated as changed, so each kept item is rebound on every submitList. Row taps go to the
 * listener field, which is read at tap time.
 */
package com.selviro.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.databinding.AiItemRecordPartBinding;
import com.selviro.ai.util.DateUtil;

public class RecordPartListAdapter extends ListAdapter<RecordPartListItem, RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * getId() must be non-null on the old item. Returning false from areContentsTheSame makes
     * every matched item rebind.
     */
    public RecordPartListAdapter() {
        super(new DiffUtil.ItemCallback<RecordPartListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull RecordPartListItem oldItem, @NonNull RecordPartListItem newItem) {
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull RecordPartListItem oldItem, @NonNull RecordPartListItem newItem) {
                return false;
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiItemRecordPartBinding binding = AiItemRecordPartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecordPartListItem item = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // getTime() is passed through DateUtil to build the time label.
        viewHolder.binding.tvTime.setText(DateUtil.convertMillisecondsToHHMMSS(item.getTime()));
        viewHolder.binding.tvSrc.setText(item.getData());
        // 根据 transData 是否为空来控制 tvTrans 的显示
        String transData = item.getTransData();
        // Null, empty or whitespace-only text, such as "  ", hides tvTrans with GONE so it takes
        // no space. Visibility is set in both branches because a recycled holder may carry the
        // other state.
        if (transData == null || transData.trim().isEmpty()) {
            viewHolder.binding.tvTrans.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tvTrans.setVisibility(View.VISIBLE);
            viewHolder.binding.tvTrans.setText(transData);
        }


        // Set on each bind so the lambda holds the item now at this position.
        viewHolder.setOnClickListener(v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onClick(item);
        });
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        AiItemRecordPartBinding binding;

        public ItemViewHolder(@NonNull AiItemRecordPartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener {
        void onClick(RecordPartListItem item);
    }

    /**
     * Null disables row taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
