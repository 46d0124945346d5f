/*
 * Binds the item_audio_lib layout: a ShapeConstraintLayout root holding a download icon, a
 * play-state icon, a ShapeableImageView and a name text. The inflate overloads create the tree and
 * hand it to bind. bind finds the four children by ID and throws on the first absent one, naming
 * it, so callers can use the final fields instead of searching again.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class ItemAudioLibBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivPlayState;

    @NonNull
    public final ShapeableImageView sivImg;

    @NonNull
    public final TextView tvName;

    /**
     * Called only from bind, after every lookup has succeeded.
     */
    private ItemAudioLibBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivDownload, @NonNull ImageView ivPlayState,
            @NonNull ShapeableImageView sivImg, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivPlayState = ivPlayState;
        this.sivImg = sivImg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioLibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioLibBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here. The view is added with addView afterward when attachToParent is
        // true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_audio_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioLibBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break out of this block leaves it holding the ID that
        // was not found. Lookup order is download, play state, image, name.
        missingId: {
            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_play_state;
            ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayState == null) {
                break missingId;
            }

            id = R.id.siv_img;
            ShapeableImageView sivImg = ViewBindings.findChildViewById(rootView, id);
            if (sivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast happens only after all lookups pass, so a wrong root type shows up here as
            // ClassCastException, after the missing-view checks.
            return new ItemAudioLibBinding((ShapeConstraintLayout) rootView, ivDownload,
                    ivPlayState, sivImg, tvName);
        }
        // Resolves the saved ID to its resource name; for example, a missing tv_name gives a
        // message ending in ':id/tv_name'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
