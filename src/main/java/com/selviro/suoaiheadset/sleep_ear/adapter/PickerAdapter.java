/*
 * Adapter that shows a list of plain strings as picker rows, one text view per row.
 */
package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppAdapter;

/**
 *    desc   : 选择器适配器
 */
public class PickerAdapter extends AppAdapter<String> {

    public PickerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView pickerView;

        ViewHolder() {
            // Passes the picker row layout to the base holder constructor, then finds its text
            // view.
            super(R.layout.picker_item_sleep_ear);
            pickerView = findViewById(R.id.tv_picker_name);
        }

        @Override
        public void onBindView(int position) {
            // Shows the string at this position exactly as given, with no formatting.
            pickerView.setText(getItem(position));
        }
    }
}
