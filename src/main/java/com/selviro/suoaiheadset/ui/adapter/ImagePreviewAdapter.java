/*
 * Shows a pageable set of images for preview. Each item is a string handed to Glide, which loads
 * it into a zoomable PhotoView forming the page's root view. Items come from whoever fills the
 * adapter, since the constructor adds none.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.base.BaseAdapter;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppAdapter;
import com.selviro.suoaiheadset.http.glide.GlideApp;

/**
 *    desc   : 图片预览适配器
 */
public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final PhotoView mPhotoView;

        private ViewHolder() {
            super(R.layout.image_preview_item);
            // The image_preview_item layout's root must be a PhotoView, or this cast fails.
            mPhotoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // The adapter's own context is used for Glide rather than the view's, and the request
            // targets this holder's view, so a rebind replaces the earlier load.
            GlideApp.with(ImagePreviewAdapter.this.getContext())
                    .load(getItem(position))
                    .into(mPhotoView);
        }
    }
}
