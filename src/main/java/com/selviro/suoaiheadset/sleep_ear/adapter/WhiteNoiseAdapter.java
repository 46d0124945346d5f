/*
 * RecyclerView adapter for white-noise sounds shown as a name plus an icon loaded with Glide. The
 * selection is kept on the items. setData carries each item's selected flag across reloads by
 * matching ids, so a refreshed list keeps what was chosen. Row clicks are only reported through
 * OnListener.
 */
package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteNoiseAdapter extends RecyclerView.Adapter<WhiteNoiseAdapter.ViewHolder> {

    private final List<WhiteNoiseItem> data = new ArrayList<>();
    private OnListener listener;

    public void setData(List<WhiteNoiseItem> newData) {
        // 按 id 保留已有的 selected 状态，避免设置新数据后丢失
        Map<String, Boolean> selectedMap = buildSelectedMap(data);
        // The copy is taken before clear because newData may be this adapter's own list, for
        // example one obtained from getData. Clearing first would empty it.
        List<WhiteNoiseItem> items = newData != null ? new ArrayList<>(newData) : null;
        data.clear();
        if (items != null && !items.isEmpty()) {
            data.addAll(items);
        }
        // Old flags override the new items' flags wherever the ids match. Example: old a=true,
        // b=false and new a=false, c=true give a=true, c=true. b is gone, and c keeps its own
        // value because it has no old entry.
        restoreSelected(data, selectedMap);
        notifyDataSetChanged();
    }

    /**
     * Items with a null id are skipped, and when ids are duplicated the last item in the list
     * wins.
     */
    private Map<String, Boolean> buildSelectedMap(List<WhiteNoiseItem> list) {
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            WhiteNoiseItem item = list.get(i);
            String id = item.getid();
            if (id != null) {
                map.put(id, item.isSelected());
            }
        }
        return map;
    }

    private void restoreSelected(List<WhiteNoiseItem> list, Map<String, Boolean> selectedMap) {
        // An empty map means the previous list was empty or had no ids, so the new items keep
        // their incoming flags.
        if (selectedMap.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            WhiteNoiseItem item = list.get(i);
            String id = item.getid();
            if (id == null) {
                continue;
            }
            // A null result means this id was not in the old list, so the item's own flag is left
            // as it came in.
            Boolean selected = selectedMap.get(id);
            if (selected != null) {
                item.setSelected(selected);
            }
        }
    }

    public List<WhiteNoiseItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_noise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final ImageView ivImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivImage = itemView.findViewById(R.id.iv_img);
        }

        private void bind(@NonNull WhiteNoiseItem item, int position) {
            tvName.setText(item.getName());
            // Loads the selected-state icon, showing the placeholder until the image is ready.
            Glide.with(itemView.getContext())
                    .load(item.getIcon_select())
                    .placeholder(R.mipmap.ic_map_location)
                    .into(ivImage);
            // The icon's selected state mirrors the item. Since the adapter never changes it on
            // click, the listener must update the item and refresh the row.
            ivImage.setSelected(item.isSelected());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }

    public interface OnListener {

        void onItemClick(WhiteNoiseItem item, int position);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }
}
