/*
 * Shows a list of country calling codes, with the country name in one language chosen when the
 * adapter is built. Items reach the list through ListAdapter submission, and DiffUtil compares old
 * and new entries to decide which rows change. Each row displays the code with a leading plus
 * sign. A tap on a row is passed to the listener registered through setOnItemClickListener, with
 * the row's data.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.databinding.ItemCountryCodeBinding;
import com.selviro.suoaiheadset.http.data.response.CountryCodeAndPhoneCode;

import java.util.Objects;

public class CountryCodeListAdapter extends ListAdapter<CountryCodeAndPhoneCode, RecyclerView.ViewHolder> {

    public CountryCodeListAdapter(boolean isChinese) {
        super(new DiffUtil.ItemCallback<CountryCodeAndPhoneCode>() {
            @Override
            public boolean areItemsTheSame(CountryCodeAndPhoneCode oldItem, CountryCodeAndPhoneCode newItem) {
                // Entries count as the same row when their phone codes match. Two countries
                // sharing a code are therefore treated as one row for move and change detection.
                return oldItem.getPhoneCode().equals(newItem.getPhoneCode());
            }

            @Override
            public boolean areContentsTheSame(CountryCodeAndPhoneCode oldItem, CountryCodeAndPhoneCode newItem) {
                // Matched items are redrawn when the shown code or either country name differs.
                return Objects.equals(oldItem.getPhoneCode(), newItem.getPhoneCode())
                        && Objects.equals(oldItem.getChineseName(), newItem.getChineseName())
                        && Objects.equals(oldItem.getEnglishName(), newItem.getEnglishName());
            }
        });
        // The language choice is fixed for the adapter's lifetime, and no setter exists. Switching
        // language needs a new adapter.
        this.isChinese = isChinese;
    }

    private OnItemClickListener onItemClickListener;
    private boolean isChinese;

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCountryCodeBinding binding = ItemCountryCodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CountryCodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryCodeViewHolder h = (CountryCodeViewHolder) holder;
        CountryCodeAndPhoneCode data = getItem(position);
        // A code of 86 is shown as "+86".
        h.binding.tvPhoneCode.setText("+" + data.getPhoneCode());
        if (isChinese) {
            h.binding.tvCountryName.setText(data.getChineseName());
        } else {
            h.binding.tvCountryName.setText(data.getEnglishName());
        }
        // The lambda captures this position's data, so a recycled holder gets a fresh listener on
        // every bind. The listener field is read only at click time, so a listener set after
        // binding still receives taps.
        h.setOnClickListener(v -> {
            if (onItemClickListener == null)return;
            onItemClickListener.onClick(data);
        });


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the code and name views without
     * looking them up.
     */
    private static class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        ItemCountryCodeBinding binding;

        public CountryCodeViewHolder(ItemCountryCodeBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener {
        void onClick(CountryCodeAndPhoneCode data);
    }


}
