/*
 * RecyclerView adapter base in which each ViewHolder binds its own row and reports clicks through
 * one adapter-wide listener. The adapter tracks the RecyclerView it is attached to. Holders use it
 * as the parent when they inflate, and they pass it to the listener. onBindViewHolder makes the
 * holder the row's click listener only when an item listener is set and the row has none, then
 * calls onBindView with the position.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose view holders bind themselves in {@link ViewHolder#onBindView(int)}.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    /**
     * Null while the adapter is detached; holders built then inflate with no parent, and their
     * clicks report a null RecyclerView.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The hasOnClickListeners check keeps any listener a holder set itself, and it wires a row
        // once even though the row is bound many times.
        if (mItemClickListener != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(holder);
        }
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public Context getContext() {
        return mContext;
    }

    @ColorInt
    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * Rows bound after this call report their clicks to the listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Inflates the layout against the RecyclerView this adapter is attached to.
         */
        public ViewHolder(@LayoutRes int id) {
            // With false the view is not attached; the parent only supplies the layout params for
            // the root. A null mRecyclerView gives the root no params from its parent.
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not bind time, so a moved row reports where it
            // is now. NO_POSITION is returned when the holder has no position in this adapter, and
            // the click is dropped.
            int position = getBindingAdapterPosition();
            if (mItemClickListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            mItemClickListener.onItemClick(mRecyclerView, view, position);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
