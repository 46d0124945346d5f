/*
 * Supplies a placeholder list of ten rows, each inflated from the copy_item layout. The item count
 * ignores any data added to the adapter, and binding does nothing, so every row shows the layout
 * exactly as inflated.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.hjq.base.BaseAdapter;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppAdapter;

/**
 *    desc   : 测试用的 Adapter
 */
public final class CopyAdapter extends AppAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        // Fixed at ten whatever the data holds, so rows appear even when no items were added.
        return 10;
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private ViewHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void onBindView(int position) {


        }
    }
}
