/*
 * Shows a list of items in a dialog pinned to the bottom of the screen, with an optional message
 * and a cancel button. The builder owns one MenuAdapter whose list it fills from setList, and each
 * row shows its item's text with a divider under all but the last. Tapping a row or cancel closes
 * the dialog first and then calls OnListener, with onSelected getting the row's position and the
 * item stored there.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.databinding.MenuItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单对话框: a bottom sheet listing items, with an optional message above them and a cancel
 * button below.
 */
public final class MenuDialog {

    /**
     * mListener is held raw, so the item passed to onSelected is not checked against the
     * listener's T; a listener of another type fails with ClassCastException when its typed method
     * receives the item.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mMessageView;
        private final View mMessageLineView;
        private final MenuAdapter mAdapter = new MenuAdapter();

        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.menu_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mMessageView = findViewById(R.id.tv_msg);
            mMessageLineView = findViewById(R.id.view_msg_line);
            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            TextView cancelView = findViewById(R.id.tv_menu_cancel);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(mAdapter);

            cancelView.setText(R.string.cancel);
            cancelView.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            });
        }

        /**
         * Each item is shown by its toString().
         */
        public Builder setList(List<?> data) {
            // The caller's list is copied, so later changes to it do not reach the menu; a null
            // list throws from addAll, and a null item shows as the text null.
            mAdapter.mData.clear();
            mAdapter.mData.addAll(data);
            // Every row is rebound, so each divider is worked out again for the new last row.
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * A message above the items; empty or null hides it.
         */
        public Builder setMsg(CharSequence text) {
            mMessageView.setText(text);
            // The divider takes the message view's visibility after setText, so the two show and
            // hide together.
            mMessageLineView.setVisibility(mMessageView.getVisibility());
            return this;
        }

        public Builder setListener(OnListener<?> listener) {
            mListener = listener;
            return this;
        }

        // The item is read from the adapter's list at the tapped position, before the listener
        // sees it.
        private void onItemClick(int position) {
            dismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mAdapter.mData.get(position));
            }
        }

        private final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

            private final List<Object> mData = new ArrayList<>();

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated against the parent for its layout params but not attached; the
                // RecyclerView attaches rows itself.
                return new ViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                holder.binding.tvMenuText.setText(String.valueOf(mData.get(position)));
                // No divider under the last item.
                holder.binding.vMenuLine.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at tap time rather than captured at bind time, since
                    // rows are reused; NO_POSITION, during a pending layout after a data change,
                    // is ignored.
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClick(adapterPosition);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            private final class ViewHolder extends RecyclerView.ViewHolder {

                private final MenuItemBinding binding;

                private ViewHolder(MenuItemBinding binding) {
                    super(binding.getRoot());
                    this.binding = binding;
                }
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
