/*
 * Shows voice translation entries as source and translated text with a play icon, using the B
 * layout for role B and the A layout for every other role. Both layouts get the same fixed role
 * drawable, so the role decides only which layout is used. Tapping the play icon reports the item
 * through the listener field, which is read at tap time. Unlike ChatListAdapter, this adapter does
 * not change the icon for any play state.
 */
package com.selviro.ai.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.databinding.ItemChatABinding;
import com.selviro.ai.databinding.ItemChatBBinding;

public class VoiceTransListAdapter extends ListAdapter<ChatListItem, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_A = 1;
    public static final int VIEW_TYPE_B = 2;
    private OnItemClickListener onItemClickListener;

    /**
     * Items match by id, which must be non-null on the old item. Contents never compare equal, so
     * each kept item is rebound on every submitList.
     */
    public VoiceTransListAdapter() {
        super(new DiffUtil.ItemCallback<ChatListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        ChatListItem item = getItem(position);
        // A null role throws here. Any role except B gets the A layout.
        switch (item.getRole()) {
            default:
                return VIEW_TYPE_A;
            case B:
                return VIEW_TYPE_B;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_B) {
            ItemChatBBinding binding = ItemChatBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemChatBViewHolder(binding);
        }
        ItemChatABinding binding = ItemChatABinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemChatAViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The recomputed view type keeps the cast in line with the holder built for this position.
        int viewType = getItemViewType(position);
        final ChatListItem item = getItem(position);
        if (viewType == VIEW_TYPE_B) {
            ItemChatBViewHolder bViewHolder = (ItemChatBViewHolder) holder;
            // ivRole is set on every bind, so a recycled holder always shows this drawable.
            bViewHolder.binding.ivRole.setImageResource(R.drawable.image_ai_anime);
            bViewHolder.binding.tvSrc.setText(item.getSrc());
            bViewHolder.binding.tvTrans.setText(item.getTrans());
            // The listener is replaced on each bind so the icon reports the item now at this
            // position.
            bViewHolder.binding.ivPlay.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                onItemClickListener.onPlay(item);
            });
        } else {
            ItemChatAViewHolder aViewHolder = (ItemChatAViewHolder) holder;
            aViewHolder.binding.ivRole.setImageResource(R.drawable.image_ai_anime);
            aViewHolder.binding.tvSrc.setText(item.getSrc());
            aViewHolder.binding.tvTrans.setText(item.getTrans());
            aViewHolder.binding.ivPlay.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                onItemClickListener.onPlay(item);
            });
        }
    }

    private static class ItemChatAViewHolder extends RecyclerView.ViewHolder {
        ItemChatABinding binding;

        public ItemChatAViewHolder(@NonNull ItemChatABinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }
    }

    private static class ItemChatBViewHolder extends RecyclerView.ViewHolder {
        ItemChatBBinding binding;

        public ItemChatBViewHolder(@NonNull ItemChatBBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener {
        void onPlay(ChatListItem item);
    }

    /**
     * Null makes the play icon do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
