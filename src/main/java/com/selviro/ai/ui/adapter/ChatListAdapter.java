/*
 * Shows two-party chat entries, each with source text, translated text and a play icon, in a
 * RecyclerView whose row layout follows the item's role. Role B uses the B layout and every other
 * role uses the A layout. onBindViewHolder derives the layout again from the position and hands
 * the holder to one of two bind helpers. Both helpers fill the same fields on different bindings.
 * Tapping the play icon reports the item through the listener field, which is read at tap time.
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

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.databinding.ItemChatABinding;
import com.selviro.ai.databinding.ItemChatBBinding;

public class ChatListAdapter extends ListAdapter<ChatListItem, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_A = 1;
    public static final int VIEW_TYPE_B = 2;
    private OnItemClickListener onItemClickListener;

    /**
     * Items match by id, which must be non-null on the old item. Contents never compare equal, so
     * every item kept across a submitList is rebound, and a changed isPlaying flag reaches its row
     * that way.
     */
    public ChatListAdapter() {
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
        // getRole() must be non-null, because switching on a null enum throws. Any role other than
        // B falls to default and gets the A layout.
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
        // The view type is recomputed from the item so the cast below matches the holder that
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        final ChatListItem item = getItem(position);
        if (viewType == VIEW_TYPE_B) {
            bindTypeBViewData((ItemChatBViewHolder) holder, item);
        } else {
            bindTypeAViewData((ItemChatAViewHolder) holder, item);
        }
    }

    private void bindTypeAViewData(ItemChatAViewHolder holder, ChatListItem chatListItem) {
        ItemChatABinding binding = holder.binding;
        binding.tvSrc.setText(chatListItem.getSrc());
        binding.tvTrans.setText(chatListItem.getTrans());
        // INVISIBLE rather than GONE hides the icon during playback but keeps its space, so the
        // text does not shift. Visibility is set both ways because the holder may be recycled from
        // a playing row.
        binding.ivPlay.setVisibility(chatListItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        binding.ivPlay.setOnClickListener(v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onPlay(chatListItem);
        });
    }

    /**
     * Same steps as the A helper, on the B binding.
     */
    private void bindTypeBViewData(ItemChatBViewHolder holder, ChatListItem chatListItem) {
        ItemChatBBinding binding = holder.binding;
        binding.tvSrc.setText(chatListItem.getSrc());
        binding.tvTrans.setText(chatListItem.getTrans());
        binding.ivPlay.setVisibility(chatListItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        binding.ivPlay.setOnClickListener(v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onPlay(chatListItem);
        });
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

        void onStop(ChatListItem item);
    }

    /**
     * Null makes the play icon do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
