/*
 * Lets the user pick an hour and a minute from two scrolling lists, each backed by a NumberAdapter
 * whose row index is the value it shows. The adapter keeps the selected index and recolours the
 * old and new rows when it changes, whether by a tap or by setHour and setMinute. Confirm closes
 * the dialog and reports both selected indexes to OnListener; cancel closes it and reports the
 * cancel. A list never set or tapped reports 0.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.PickerItemBinding;

import java.util.Locale;

/**
 * 时间选择对话框: an hour list (0-23) and a minute list (0-59); tapping a row selects it.
 */
public final class TimeDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final RecyclerView mHourView;
        private final RecyclerView mMinuteView;
        private final NumberAdapter mHourAdapter;
        private final NumberAdapter mMinuteAdapter;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.time_dialog);

            mHourView = findViewById(R.id.rv_time_hour);
            mMinuteView = findViewById(R.id.rv_time_minute);
            mHourAdapter = new NumberAdapter(24);
            mMinuteAdapter = new NumberAdapter(60);

            mHourView.setLayoutManager(new LinearLayoutManager(context));
            mHourView.setAdapter(mHourAdapter);
            mMinuteView.setLayoutManager(new LinearLayoutManager(context));
            mMinuteView.setAdapter(mMinuteAdapter);
        }

        /**
         * Out-of-range values are clamped to 0-23.
         */
        public Builder setHour(String hour) {
            // The string goes through Integer.parseInt, so a non-numeric or empty value throws
            // NumberFormatException; a leading zero, as in 07, parses to 7.
            select(mHourView, mHourAdapter, Integer.parseInt(hour));
            return this;
        }

        /**
         * Out-of-range values are clamped to 0-59.
         */
        public Builder setMinute(String minute) {
            select(mMinuteView, mMinuteAdapter, Integer.parseInt(minute));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private static void select(RecyclerView view, NumberAdapter adapter, int value) {
            // Clamps to the list's rows: for hours, 30 gives min(23, 30) = 23, and -5 gives max(0,
            // -5) = 0.
            int position = Math.max(0, Math.min(adapter.getItemCount() - 1, value));
            adapter.setSelected(position);
            view.scrollToPosition(position);
        }

        /**
         * Replaces CommonDialog's onClick; both buttons close the dialog before calling the
         * listener, and other view ids are ignored.
         */
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // The selected indexes are the values themselves, since row n shows n.
                    mListener.onSelected(getDialog(), mHourAdapter.mSelected, mMinuteAdapter.mSelected);
                }
            } else if (viewId == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * Rows 0 to count - 1, shown two-digit; the selected row is drawn in the accent colour.
     */
    private static final class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

        private final int mCount;
        /**
         * Starts at 0, so an untouched list selects row 00.
         */
        private int mSelected;

        private NumberAdapter(int count) {
            mCount = count;
        }

        private void setSelected(int position) {
            int old = mSelected;
            mSelected = position;
            // Both rows are rebound: moving from 0 to 7 turns row 0 back to black and row 7 to the
            // accent colour.
            notifyItemChanged(old);
            notifyItemChanged(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(PickerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Locale.ROOT keeps ASCII digits whatever the device locale; position 7 shows as 07.
            holder.binding.tvPickerName.setText(String.format(Locale.ROOT, "%02d", position));
            holder.binding.tvPickerName.setGravity(Gravity.CENTER);
            // The colour is chosen on every bind, because a recycled row keeps the colour of the
            // row it showed before.
            holder.binding.tvPickerName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    position == mSelected ? R.color.common_confirm_text_color : R.color.black));
            holder.itemView.setOnClickListener(v -> {
                // Reads the position when tapped, as the holder may since have been bound to
                // another row; NO_POSITION is ignored.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    setSelected(adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCount;
        }

        private static final class ViewHolder extends RecyclerView.ViewHolder {

            private final PickerItemBinding binding;

            private ViewHolder(PickerItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public interface OnListener {

        /**
         * 选择完时间后回调
         */
        void onSelected(BaseDialog dialog, int hour, int minute);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
