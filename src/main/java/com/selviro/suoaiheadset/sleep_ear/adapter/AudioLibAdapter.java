/*
 * RecyclerView adapter for a list of audio tracks, each row showing a title, a play-state icon and
 * a download button. Rows are painted from AudioItem fields, and taps on the two icons are
 * forwarded through OnListener with the item. The adapter itself never changes an item, so the
 * caller must update the item and notify the adapter to refresh a row.
 */
package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.bean.AudioItem;

import java.util.ArrayList;
import java.util.List;

public class AudioLibAdapter extends RecyclerView.Adapter<AudioLibAdapter.ViewHolder> {

    private final List<AudioItem> data = new ArrayList<>();
    private OnListener listener;

    public void setData(List<AudioItem> newData) {
        data.clear();
        if (newData != null && !newData.isEmpty()) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<AudioItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_lib, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final ImageView ivPlayState;
        private final ImageView ivDownload;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivPlayState = itemView.findViewById(R.id.iv_play_state);
            ivDownload = itemView.findViewById(R.id.iv_download);
        }

        private void bind(@NonNull AudioItem item, int position) {
            tvName.setText(item.getTitle());
            // The play icon's look comes from its selected state, which is true while
            // item.isPlay() is true.
            ivPlayState.setSelected(item.isPlay());
            // Once the item is downloaded, the download button is set to GONE and takes no space
            // in the row. Items not yet downloaded show it.
            ivDownload.setVisibility(item.isDownload() ? View.GONE : View.VISIBLE);

            ivPlayState.setOnClickListener(v -> {
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onItemPlayClick(item);
                }
            });

            ivDownload.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemDownloadClick(item);
                }
            });
        }
    }

    public interface OnListener {

        void onItemPlayClick(AudioItem item);

        void onItemDownloadClick(AudioItem item);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }
}
