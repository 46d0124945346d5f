/*
 * The adapter shows a fixed set of tiles from resource ids. The diff matches tiles by id and
 * rebinds one only when its title or icon resource changes. Each bind attaches a handler that
 * captures the tile's item and passes it to the listener, if one is set.
 */
package com.selviro.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AIRoleListItem;
import com.selviro.ai.databinding.AiItemRoleBinding;

/**
 * AI function tiles: icon and title; a tap reports the item.
 */
public class RoleListAdapter extends ListAdapter<AIRoleListItem, RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public RoleListAdapter() {
        super(new DiffUtil.ItemCallback<AIRoleListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AIRoleListItem oldItem, @NonNull AIRoleListItem newItem) {
                // Tiles are matched by id.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull AIRoleListItem oldItem, @NonNull AIRoleListItem newItem) {
                // Only the two resource ids are compared, so a change to any other field of the
                // item does not rebind the tile.
                return oldItem.getTitleResId() == newItem.getTitleResId() && oldItem.getIconResId() == newItem.getIconResId();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiItemRoleBinding binding = AiItemRoleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AIRoleListItem item = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Both the icon and the title are resource ids resolved when the row is bound.
        viewHolder.binding.ivIcon.setImageResource(item.getIconResId());
        viewHolder.binding.tvTitle.setText(item.getTitleResId());
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onItemClickListener != null) onItemClickListener.onClick(item);
        });
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        AiItemRoleBinding binding;

        public ItemViewHolder(@NonNull AiItemRoleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onClick(AIRoleListItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
