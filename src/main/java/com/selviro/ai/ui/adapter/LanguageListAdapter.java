package com.selviro.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.databinding.AiItemLanguageBinding;

/**
 * Languages of the language popup; the selected one is ticked.
 */
public class LanguageListAdapter extends ListAdapter<LanguageListItem, RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public LanguageListAdapter() {
        super(new DiffUtil.ItemCallback<LanguageListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull LanguageListItem oldItem, @NonNull LanguageListItem newItem) {
                return oldItem.getLang().equals(newItem.getLang());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LanguageListItem oldItem, @NonNull LanguageListItem newItem) {
                // The selection flag is changed on the shared items, so old and new can't be
                // compared: every item is rebound.
                return false;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiItemLanguageBinding binding = AiItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LanguageListItem item = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.binding.tvLanguage.setText(item.getNameResId());
        viewHolder.binding.tvLanguage.setTextColor(viewHolder.itemView.getContext().getColor(
                item.isSelect() ? R.color.ai_primary_color : R.color.ai_text_color));
        viewHolder.binding.ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onClick(item);
        });
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        AiItemLanguageBinding binding;

        public ItemViewHolder(@NonNull AiItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onClick(LanguageListItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
