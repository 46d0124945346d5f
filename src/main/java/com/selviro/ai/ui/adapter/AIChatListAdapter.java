/*
 * Shows AI chat messages as text in a RecyclerView, with role 1 items in the B layout and all
 * other roles in the A layout, which also carries a role picture. Besides diffing by sid, the
 * adapter keeps a sid-to-position map that onCurrentListChanged rebuilds whenever the list size
 * changes. updateItemPlayState uses that map to rebind one row by sid. It checks each hit against
 * the current list and falls back to a linear scan. Taps go through one listener field that is
 * read at tap time.
 */
package com.selviro.ai.ui.adapter;

import android.annotation.SuppressLint;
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
import com.selviro.ai.databinding.ItemAiChatBBinding;
import com.selviro.ai.manager.LoginManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIChatListAdapter extends ListAdapter<AIChatListItem, RecyclerView.ViewHolder> {

    private static final String TAG = AIChatListAdapter.class.getSimpleName();
    public static final int VIEW_TYPE_A = 1;
    public static final int VIEW_TYPE_B = 2;
    private OnItemClickListener onItemClickListener;
    // 用于快速查找sid对应的位置
    private Map<String, Integer> sidIndexMap = new HashMap<>();

    /**
     * Two items are the same row when their sids are equal, and unchanged when their msg strings
     * are equal. Both getters must return non-null on the old item. A message whose text grows
     * between submits is rebound in place rather than removed and re-added.
     */
    public AIChatListAdapter() {
        super(new DiffUtil.ItemCallback<AIChatListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AIChatListItem oldItem, @NonNull AIChatListItem newItem) {
                return oldItem.getSid().equals(newItem.getSid());
            }

            @Override
            public boolean areContentsTheSame(@NonNull AIChatListItem oldItem, @NonNull AIChatListItem newItem) {
                return oldItem.getMsg().equals(newItem.getMsg());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        AIChatListItem item = getItem(position);
        // Role 1 uses the B layout, everything else the A layout
        if (item.getRole() != 1) {
            return VIEW_TYPE_A;
        }
        return VIEW_TYPE_B;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_B) {
            ItemAiChatBBinding binding = ItemAiChatBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemAIChatBViewHolder(binding);
        }
        ItemAiChatABinding binding = ItemAiChatABinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemAIChatAViewHolder(binding);
    }

    /**
     * Click lambdas are reset on every bind because holders are recycled and must report the item
     * now at this position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final AIChatListItem item = getItem(position);
        if (viewType == VIEW_TYPE_B) {
            ItemAIChatBViewHolder bViewHolder = (ItemAIChatBViewHolder) holder;
            bViewHolder.binding.tvSrc.setText(item.getMsg());
            bViewHolder.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                onItemClickListener.onClick(item);
            });
        } else {
            ItemAIChatAViewHolder aViewHolder = (ItemAIChatAViewHolder) holder;
            aViewHolder.binding.tvSrc.setText(item.getMsg());
            String avatar = LoginManager.getInstance().getUserInfo().getAvatar();
            if (!StringUtil.isNullOrEmpty(avatar)) {
                Glide.with(aViewHolder.binding.ivRole).load(avatar).into(aViewHolder.binding.ivRole);
            }
            aViewHolder.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                onItemClickListener.onClick(item);
            });
            // The settings URL has three cases. Null sets the default drawable. Empty leaves
            // ivRole as the avatar step or an earlier bind left it. Any other value is loaded with
            // Glide after the avatar.
            if (SettingsManager.getInstance().getImageUrl() != null) {
                if (!TextUtils.isEmpty(SettingsManager.getInstance().getImageUrl())) {
                    Glide.with(aViewHolder.binding.ivRole).load(SettingsManager.getInstance().getImageUrl()).into(aViewHolder.binding.ivRole);
                }
            } else {
                aViewHolder.binding.ivRole.setImageResource(R.drawable.ai_ic_role_a);
            }
        }
    }

    /**
     * 当列表数据变化时，重新构建sid索引映射
     */
    @Override
    public void onCurrentListChanged(@NonNull List<AIChatListItem> previousList, @NonNull List<AIChatListItem> currentList) {
        super.onCurrentListChanged(previousList, currentList);

        // 列表大小变化时重新构建sid索引映射
        int previousSize = (previousList == null) ? 0 : previousList.size();
        int currentSize = (currentList == null) ? 0 : currentList.size();
        LogUtil.debug(TAG, "onCurrentListChanged ----->previousSize:" + previousSize + "currentSize:" + currentSize);
        // Only a size change triggers a rebuild, so a same-size submit with reordered or replaced
        // items leaves old entries in the map. updateItemPlayState checks each hit against the
        // list for that reason.
        if (previousSize != currentSize) {
            buildSidIndexMap(currentList);
        }
    }

    /**
     * 构建sid到位置的映射表
     */
    private void buildSidIndexMap(List<AIChatListItem> list) {
        // Clearing first means sids missing from the new list no longer resolve, and an empty new
        // list leaves the map empty.
        sidIndexMap.clear();
        if (list == null || list.isEmpty()) {
            return;
        }

        // With duplicate sids the later index overwrites the earlier one; for example, sids a, b,
        // a map a to 2.
        for (int i = 0; i < list.size(); i++) {
            AIChatListItem item = list.get(i);
            sidIndexMap.put(item.getSid(), i);
        }
    }

    /**
     * 更新指定sid的item播放状态
     *
     * @param sid 要更新的项目sid
     */
    public void updateItemPlayState(String sid) {
        // A null or empty sid does nothing, and so does an empty current list.
        if (TextUtils.isEmpty(sid)) return;

        List<AIChatListItem> currentList = getCurrentList();
        if (currentList == null || currentList.isEmpty()) return;

        // 使用哈希表快速查找位置
        Integer position = sidIndexMap.get(sid);

        // 如果哈希表没有，降级使用线性查找
        if (position == null || position < 0 || position >= currentList.size()
                || !TextUtils.equals(currentList.get(position).getSid(), sid)) {
            // A map hit is rejected when it is out of range or the row there now has another sid;
            // for example, if the map gives 3 for a list of 3 items, the scan below runs. The scan
            // result is not written back into the map, so later calls scan again until the size
            // changes.
            LogUtil.debug(TAG, "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
            // The scan stops at the first row with the sid, so with duplicates it picks the
            // earliest row, while the map holds the latest.
            for (int i = 0; i < currentList.size(); i++) {
                if (TextUtils.equals(currentList.get(i).getSid(), sid)) {
                    position = i;
                    break;
                }
            }
        }

        // 通知适配器位置发生变化
        if (position != null && position >= 0 && position < currentList.size()) {
            // This rebinds the row, which shows whatever state the item holds now. A position
            // taken from the index is used only when its sid still matches.
            notifyItemChanged(position);
        }
    }

    /**
     * A-layout row: message text plus the role picture in ivRole.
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
     * B-layout row: message text only.
     */
    private static class ItemAIChatBViewHolder extends RecyclerView.ViewHolder {
        ItemAiChatBBinding binding;

        public ItemAIChatBViewHolder(@NonNull ItemAiChatBBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener {
        void onClick(AIChatListItem item);
    }

    /**
     * Null disables taps, because the lambdas read this field when a row is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
