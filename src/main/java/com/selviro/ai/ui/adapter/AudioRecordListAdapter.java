/*
 * The adapter diffs each submitted list: rows are matched by id and rebound only when the time
 * added, the duration or the title differ. Every bind installs fresh click handlers that capture
 * the bound item, and both send it to the single listener set through setOnItemClickListener. With
 * no listener set, taps do nothing.
 */
package com.selviro.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.databinding.AiItemAudioRecordBinding;
import com.selviro.ai.util.DateUtil;

/**
 * Saved recordings: name, time added and length. A row tap opens it, the bin icon deletes it.
 */
public class AudioRecordListAdapter extends ListAdapter<AudioRecordListItem, RecyclerView.ViewHolder> {

    /**
     * Null until set. It is checked when the tap happens, so it can be set after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public AudioRecordListAdapter() {
        super(new DiffUtil.ItemCallback<AudioRecordListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AudioRecordListItem oldItem, @NonNull AudioRecordListItem newItem) {
                // Rows are matched by id alone.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull AudioRecordListItem oldItem, @NonNull AudioRecordListItem newItem) {
                // String.valueOf turns a null title into "null", so two null titles compare equal
                // without a NullPointerException. It also means a null title and the text "null"
                // count as the same.
                return oldItem.getAddTime() == newItem.getAddTime()
                        && oldItem.getDuration() == newItem.getDuration()
                        && String.valueOf(oldItem.getTitle()).equals(String.valueOf(newItem.getTitle()));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiItemAudioRecordBinding binding = AiItemAudioRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AudioRecordListItem item = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.binding.tvTitle.setText(item.getTitle());
        // The time added is shown as an absolute time, and the duration is formatted from
        // milliseconds.
        viewHolder.binding.tvTime.setText(DateUtil.convertAbsoluteTime(item.getAddTime()));
        viewHolder.binding.tvDuration.setText(DateUtil.convertMillisecondsToHHMMSS(item.getDuration()));
        // Holders are recycled, so the handlers are replaced on each bind. The captured item is
        // the one now shown in the row.
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(item);
        });
        viewHolder.binding.ivDelete.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onDelete(item);
        });
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        AiItemAudioRecordBinding binding;

        public ItemViewHolder(@NonNull AiItemAudioRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * onClick is called for a tap on the row, onDelete for a tap on the bin icon.
     */
    public interface OnItemClickListener {
        void onClick(AudioRecordListItem item);

        void onDelete(AudioRecordListItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
