/*
 * Shows AI chat entries in a RecyclerView and picks one of two row layouts for each item from its
 * role: role 1 items become image rows showing a stored file, and all others become text rows with
 * a role picture. ListAdapter diffs each submitted list by sid. It then calls getItemViewType,
 * onCreateViewHolder and onBindViewHolder for the rows that need it. The single listener field is
 * read when a row is tapped, not when it is bound, so it can be set or replaced at any time.
 */
package com.selviro.ai.ui.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.databinding.ItemAiChatABinding;
import com.selviro.ai.databinding.ItemAiChatImageBBinding;
import com.selviro.ai.manager.LoginManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.io.File;

public class AIChatImageListAdapter extends ListAdapter<AIChatListItem, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_A = 1;
    public static final int VIEW_TYPE_B = 2;
    private OnItemClickListener onItemClickListener;

    /**
     * Items are matched by sid, which must be non-null on the old item. Contents never compare
     * equal, so each item that survives a submitList is rebound, even when only fields inside the
     * same object changed.
     */
    public AIChatImageListAdapter() {
        super(new DiffUtil.ItemCallback<AIChatListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AIChatListItem oldItem, @NonNull AIChatListItem newItem) {
                return oldItem.getSid().equals(newItem.getSid());
            }

            @Override
            public boolean areContentsTheSame(@NonNull AIChatListItem oldItem, @NonNull AIChatListItem newItem) {
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        AIChatListItem item = getItem(position);
        // Role 1 is shown as an image message, everything else as a text message
        if (item.getRole() != 1) {
            return VIEW_TYPE_A;
        }
        return VIEW_TYPE_B;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_B) {
            ItemAiChatImageBBinding binding = ItemAiChatImageBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemAIChatImageBViewHolder(binding);
        }
        ItemAiChatABinding binding = ItemAiChatABinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemAIChatAViewHolder(binding);
    }

    /**
     * Listeners are set on every bind because holders are recycled. Each lambda captures the item
     * bound to this position, so a tap reports the item last bound to that row.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final AIChatListItem item = getItem(position);
        if (viewType == VIEW_TYPE_B) {
            ItemAIChatImageBViewHolder imageBViewHolder = (ItemAIChatImageBViewHolder) holder;
            // saveBitmap gives a null path when the image could not be stored.
            imageBViewHolder.binding.tvSrc.setImageURI(StringUtil.isNullOrEmpty(item.getFilePath())
                    ? null : Uri.fromFile(new File(item.getFilePath())));
            imageBViewHolder.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                onItemClickListener.onClick(item);
            });

            // Returns true only when a listener exists, so the long press is consumed and no
            // ordinary click follows it. With no listener, false lets the view handle the press as
            // usual.
            imageBViewHolder.setOnLongClickListener(v -> {
                if (onItemClickListener == null) return false;
                onItemClickListener.onLongClick(item);
                return true;
            });
        } else {
            ItemAIChatAViewHolder imageAViewHolder = (ItemAIChatAViewHolder) holder;
            // getUserInfo() must return non-null here. A null or empty avatar skips this load and
            // leaves ivRole to the settings step below.
            String avatar = LoginManager.getInstance().getUserInfo().getAvatar();
            if (!StringUtil.isNullOrEmpty(avatar)) {
                Glide.with(imageAViewHolder.binding.ivRole).load(avatar).into(imageAViewHolder.binding.ivRole);
            }
            imageAViewHolder.binding.tvSrc.setText(item.getMsg());
            imageAViewHolder.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                onItemClickListener.onClick(item);
            });
            // This step runs after the avatar load and targets the same ivRole. A non-empty
            // settings URL is loaded with Glide; otherwise the bundled drawable is set.
            if (!TextUtils.isEmpty(SettingsManager.getInstance().getImageUrl())) {
                Glide.with(imageAViewHolder.binding.ivRole).load(SettingsManager.getInstance().getImageUrl()).into(imageAViewHolder.binding.ivRole);
            } else {
                imageAViewHolder.binding.ivRole.setImageResource(R.drawable.ai_ic_role_a);
            }
        }
    }

    /**
     * Holds the text-row binding so bind can reach tvSrc and ivRole directly.
     */
    private static class ItemAIChatAViewHolder extends RecyclerView.ViewHolder {
        ItemAiChatABinding binding;

        public ItemAIChatAViewHolder(@NonNull ItemAiChatABinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }
    }

    /**
     * Holds the image-row binding. Click and long-click are attached to the row root, so the whole
     * row reacts.
     */
    private static class ItemAIChatImageBViewHolder extends RecyclerView.ViewHolder {
        ItemAiChatImageBBinding binding;

        public ItemAIChatImageBViewHolder(@NonNull ItemAiChatImageBBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }

        public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
            binding.getRoot().setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * Only image rows report onLongClick; text rows report onClick alone.
     */
    public interface OnItemClickListener {
        void onClick(AIChatListItem item);

        void onLongClick(AIChatListItem item);
    }

    /**
     * Passing null turns off click handling, because each row lambda checks this field at tap
     * time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
