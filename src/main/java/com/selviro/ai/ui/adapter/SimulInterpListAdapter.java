/*
 * The adapter displays the sentences and has no click handling. Rows are matched by their index,
 * and every matched row is rebound on each submit, so text changed in place on an item appears on
 * the next submitList. The translation view is hidden or shown again on each bind.
 */
package com.selviro.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.databinding.AiItemSimulInterpBinding;
import com.selviro.ai.util.DateUtil;

/**
 * Sentences of an interpretation: recording time, source text and translation (hidden while
 * empty).
 */
public class SimulInterpListAdapter extends ListAdapter<SimulInterpListItem, RecyclerView.ViewHolder> {

    public SimulInterpListAdapter() {
        super(new DiffUtil.ItemCallback<SimulInterpListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull SimulInterpListItem oldItem, @NonNull SimulInterpListItem newItem) {
                // The index is the row key, so two items with the same index are treated as the
                // same row.
                return oldItem.getIndex() == newItem.getIndex();
            }

            @Override
            public boolean areContentsTheSame(@NonNull SimulInterpListItem oldItem, @NonNull SimulInterpListItem newItem) {
                // Items are updated in place while a sentence is recognised, so always rebind.
                return false;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiItemSimulInterpBinding binding = AiItemSimulInterpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SimulInterpListItem item = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The record time is formatted from milliseconds as hours, minutes and seconds.
        viewHolder.binding.tvTime.setText(DateUtil.convertMillisecondsToHHMMSS(item.getRecordTime()));
        viewHolder.binding.tvSrc.setText(item.getSrc());
        String tran = item.getTran();
        // Whitespace-only text also hides the line: "  " trims to "", so the view becomes GONE.
        if (tran == null || tran.trim().isEmpty()) {
            viewHolder.binding.tvTran.setVisibility(View.GONE);
        } else {
            // The view is set visible again on each bind, because a recycled holder may have
            // hidden it for an earlier row.
            viewHolder.binding.tvTran.setVisibility(View.VISIBLE);
            viewHolder.binding.tvTran.setText(tran);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        AiItemSimulInterpBinding binding;

        public ItemViewHolder(@NonNull AiItemSimulInterpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
