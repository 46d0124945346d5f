/*
 * Supplies the three background images of the guide screens, added in order when the adapter is
 * constructed. Each page's root view is the image view, and binding sets the drawable stored at
 * that position.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hjq.base.BaseAdapter;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppAdapter;

/**
 *    desc   : 引导页适配器
 */
public final class GuideAdapter extends AppAdapter<Integer> {

    public GuideAdapter(Context context) {
        super(context);

        // Insertion order sets page order, so guide_1 is shown first.
        addItem(R.drawable.guide_1_bg);
        addItem(R.drawable.guide_2_bg);
        addItem(R.drawable.guide_3_bg);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView mImageView;

        private ViewHolder() {
            super(R.layout.guide_item);
            // The guide_item layout's root must be an ImageView, or this cast throws when the
            // holder is created.
            mImageView = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            mImageView.setImageResource(getItem(position));
        }
    }
}
