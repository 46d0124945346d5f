/*
 * Lists status strings, one text row each from the status_item layout. The text view is looked up
 * once per holder and set from the item at each bound position.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppAdapter;

/**
 *    desc   : 当前状态
 */
public final class StatusAdapter extends AppAdapter<String> {

    public StatusAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView mTextView;

        private ViewHolder() {
            super(R.layout.status_item);
            // The lookup runs once when the holder is created, so binding avoids a search. The
            // layout must contain tv_status_text, otherwise the field is null and binding fails.
            mTextView = findViewById(R.id.tv_status_text);

        }

        @Override
        public void onBindView(int position) {
            mTextView.setText(getItem(position));
        }
    }
}
