/*
 * Rows are matched by entity id and rebound only when the end time or the title changes. The bind
 * builds three lines from the entity: a title with a time fallback, a language pair formatted
 * through ai_lang_pair, and a length computed as end time minus start time. A tap passes the
 * entity to the listener, if one is set.
 */
package com.selviro.ai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.databinding.AiItemSimulInterpRecordBinding;
import com.selviro.ai.util.DateUtil;

/**
 * Saved interpretations: title (or start time when untitled), language pair and time span.
 */
public class SimulInterpRecordListAdapter extends ListAdapter<SimulInterpInfoEntity, RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public SimulInterpRecordListAdapter() {
        super(new DiffUtil.ItemCallback<SimulInterpInfoEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull SimulInterpInfoEntity oldItem, @NonNull SimulInterpInfoEntity newItem) {
                // Entities are matched by id.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull SimulInterpInfoEntity oldItem, @NonNull SimulInterpInfoEntity newItem) {
                // Only the end time and the title are compared, so a change to the languages or
                // the start time alone does not rebind the row. String.valueOf lets null titles
                // compare without an exception.
                return oldItem.getEndTime() == newItem.getEndTime()
                        && String.valueOf(oldItem.getTitle()).equals(String.valueOf(newItem.getTitle()));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiItemSimulInterpRecordBinding binding = AiItemSimulInterpRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SimulInterpInfoEntity item = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        String title = item.getTitle();
        // A null or empty title falls back to the start time shown as an absolute time.
        viewHolder.binding.tvTitle.setText(title == null || title.isEmpty()
                ? DateUtil.convertAbsoluteTime(item.getStartTime()) : title);
        // Each language code is turned into its display name, and the two names fill the
        // ai_lang_pair format string.
        viewHolder.binding.tvLanguage.setText(context.getString(R.string.ai_lang_pair,
                LanguageConstant.getLanguageStr(context, item.getSrcLanguage()),
                LanguageConstant.getLanguageStr(context, item.getTranLanguage())));
        // A negative span is clamped to zero: a start of 10000 and an end of 0 give -10000, which
        // becomes 0.
        viewHolder.binding.tvTime.setText(DateUtil.convertMillisecondsToHHMMSS(Math.max(0, item.getEndTime() - item.getStartTime())));
        // With no listener set, a tap does nothing.
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(item);
        });
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        AiItemSimulInterpRecordBinding binding;

        public ItemViewHolder(@NonNull AiItemSimulInterpRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onClick(SimulInterpInfoEntity item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
