/*
 * RecyclerView adapter for feedback categories shown as an icon plus a name, with the chosen
 * category highlighted. Row clicks are only reported through OnListener. The highlight changes
 * only when the caller passes the chosen item back to selectItem, which rewrites every item's
 * selected flag and rebinds all rows.
 */
package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeImageView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.bean.FeedbackTypeItem;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.ViewHolder> {

    private final List<FeedbackTypeItem> data = new ArrayList<>();
    private OnListener listener;

    public void setData(List<FeedbackTypeItem> newData) {
        data.clear();
        if (newData != null && !newData.isEmpty()) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public List<FeedbackTypeItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ShapeImageView sivImage;
        private final TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            sivImage = itemView.findViewById(R.id.siv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        private void bind(@NonNull FeedbackTypeItem item, int position) {
            tvName.setText(item.getName());
            sivImage.setImageResource(item.getIconRes());
            // The highlight comes only from the item's selected flag, which selectItem sets.
            sivImage.setSelected(item.isSelected());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }

    public interface OnListener {

        void onItemClick(FeedbackTypeItem item, int position);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Matches by id with equals, not by reference, so an equal copy of an item works. For ids A,
     * B, C and a selected id of B, the flags become false, true, false. An id that is not in the
     * list clears all of them. selectedItem and each listed item's id must be non-null, since both
     * are dereferenced.
     */
    public void selectItem(FeedbackTypeItem selectedItem) {
        for (FeedbackTypeItem item : data) {
            item.setSelected(item.getId().equals(selectedItem.getId()));
        }
        notifyDataSetChanged();
    }
}
