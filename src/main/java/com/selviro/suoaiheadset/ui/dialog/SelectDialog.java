/*
 * Centered picker dialog that lists strings in a RecyclerView driven by a picker layout manager.
 * The adapter draws one highlighted row in bold black and the rest in normal gray. setData sets a
 * starting row, and the manager's picker callback moves the highlight as the list scrolls. Confirm
 * dismisses the dialog and reports the manager's picked position to OnListener.onSelected.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppAdapter;
import com.selviro.suoaiheadset.manager.PickerLayoutManager;

import java.util.List;

public final class SelectDialog {

    /**
     * onCancel has an empty default, and the builder's click handler never calls it.
     */
    public interface OnListener {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }


    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Only the confirm id has a branch. The reported index comes from the layout manager and
         * is read after dismiss, not from the adapter's highlighted index.
         */
        private final NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (v.getId() == R.id.tv_ui_confirm) {
                    // 关闭对话框
                    dismiss();
                    if (mListener == null) {
                        return;
                    }
                    mListener.onSelected(getDialog(), mDataManager.getPickedPosition());
                }
            }
        };

        /** 列表对象 */
        private final RecyclerView mDataView;
        /** 列表适配器 */
        private final PickerAdapter mDataAdapter;
        /** 布局管理 */
        private final PickerLayoutManager mDataManager;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.select_dialog);

            mDataView = findViewById(R.id.recycler_view);
            mDataAdapter = new PickerAdapter(context);
            mDataManager = new PickerLayoutManager.Builder(context)
                    // 设置最大条目
                    .setMaxItem(3)
                    .build();

            // Manager and adapter are attached in the constructor so that setData can scroll and
            // highlight straight away.
            mDataView.setLayoutManager(mDataManager);
            mDataView.setAdapter(mDataAdapter);

            setOnClickListener(R.id.tv_ui_confirm);

            // Keeps the bold row in step with the row the manager reports as picked after
            // scrolling.
            mDataManager.setOnPickerListener((recyclerView, position) -> {
                mDataAdapter.setPositionColor(position);
            });
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Replaces the rows, scrolls the given index into view and highlights it; for example,
         * setData(list, 2) makes the third string bold.
         */
        public Builder setData(List<String> data, int position) {
            mDataAdapter.setData(data);
            mDataView.scrollToPosition(position);
            mDataAdapter.setPositionColor(position);
            return this;
        }

        /**
         * Every id gets the shared confirm handler.
         */
        @Override
        public void setOnClickListener(int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(listener);
            }
        }

        @Override
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }

    }


    /**
     * Adapter that keeps one highlighted index and redraws its rows whenever that index changes.
     */
    private static final class PickerAdapter extends AppAdapter<String> {

        /**
         * Starts at 0, so the first row is bold until setData or the picker callback changes it.
         */
        private int mPositionColor = 0;

        private PickerAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        public void setPositionColor(int position){
            mPositionColor = position;
            // Rebinds all rows, so the previously highlighted row loses its bold style too.
            notifyDataSetChanged();
        }

        private final class ViewHolder extends AppAdapter<?>.ViewHolder {


            private final TextView mPickerView;

            ViewHolder() {
                super(R.layout.picker_item);

                mPickerView = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                // Both the style and the color depend on whether this row is the highlighted
                // index.
                mPickerView.setTypeface(null,mPositionColor == position  ? Typeface.BOLD : Typeface.NORMAL);
                mPickerView.setTextColor(mPositionColor == position  ? getColor(R.color.black) : getColor(R.color.gray));

                mPickerView.setText(getItem(position));
            }
        }
    }
}
