/*
 * Binds the include_selectable_audio layout into a parent supplied by the caller, rather than to a
 * root of its own. inflate adds the layout's views straight into that parent and then binds the
 * parent, so getRoot returns the parent and every field is a view found under it. bind looks up
 * ten views by ID in a fixed order. It throws on the first absent one, naming it, or returns the
 * filled binding. Unlike the other inflate methods in this package, inflate here takes no attach
 * flag, and there is no overload without a parent.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;
import com.selviro.suoaiheadset.R;

public final class IncludeSelectableAudioBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clCustomItem;

    @NonNull
    public final ShapeableImageView ivAudioCover;

    @NonNull
    public final ImageView ivBottomBg;

    @NonNull
    public final ImageView ivSelected;

    /**
     * sivCustom1, sivCustom2 and sivCustom3 are three separate lookups, and all three must exist
     * for bind to succeed.
     */
    @NonNull
    public final ShapeImageView sivCustom1;

    @NonNull
    public final ShapeImageView sivCustom2;

    @NonNull
    public final ShapeImageView sivCustom3;

    @NonNull
    public final ShapeView svSelectStroke;

    @NonNull
    public final TextView tvAudioCate;

    @NonNull
    public final TextView tvAudioName;

    /**
     * Called only from bind once all ten lookups have succeeded, so no field is null.
     */
    private IncludeSelectableAudioBinding(@NonNull View rootView,
            @NonNull ConstraintLayout clCustomItem, @NonNull ShapeableImageView ivAudioCover,
            @NonNull ImageView ivBottomBg, @NonNull ImageView ivSelected,
            @NonNull ShapeImageView sivCustom1, @NonNull ShapeImageView sivCustom2,
            @NonNull ShapeImageView sivCustom3, @NonNull ShapeView svSelectStroke,
            @NonNull TextView tvAudioCate, @NonNull TextView tvAudioName) {
        this.rootView = rootView;
        this.clCustomItem = clCustomItem;
        this.ivAudioCover = ivAudioCover;
        this.ivBottomBg = ivBottomBg;
        this.ivSelected = ivSelected;
        this.sivCustom1 = sivCustom1;
        this.sivCustom2 = sivCustom2;
        this.sivCustom3 = sivCustom3;
        this.svSelectStroke = svSelectStroke;
        this.tvAudioCate = tvAudioCate;
        this.tvAudioName = tvAudioName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSelectableAudioBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // An explicit check despite the NonNull annotation, so a null parent fails here with the
        // message 'parent' before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to a non-null parent, so no
        // separate addView is needed.
        inflater.inflate(R.layout.include_selectable_audio, parent);
        // Binds the parent rather than the view returned by inflate, which is why getRoot on the
        // result gives back the caller's container.
        return bind(parent);
    }

    @NonNull
    public static IncludeSelectableAudioBinding bind(@NonNull View rootView) {
        int id;
        // The ten lookups run in field order. Each sets id first, so a break leaves the missing
        // view's ID for the error after the block.
        missingId: {
            id = R.id.cl_custom_item;
            ConstraintLayout clCustomItem = ViewBindings.findChildViewById(rootView, id);
            if (clCustomItem == null) {
                break missingId;
            }

            id = R.id.iv_audio_cover;
            ShapeableImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioCover == null) {
                break missingId;
            }

            id = R.id.iv_bottom_bg;
            ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomBg == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.siv_custom_1;
            ShapeImageView sivCustom1 = ViewBindings.findChildViewById(rootView, id);
            if (sivCustom1 == null) {
                break missingId;
            }

            id = R.id.siv_custom_2;
            ShapeImageView sivCustom2 = ViewBindings.findChildViewById(rootView, id);
            if (sivCustom2 == null) {
                break missingId;
            }

            id = R.id.siv_custom_3;
            ShapeImageView sivCustom3 = ViewBindings.findChildViewById(rootView, id);
            if (sivCustom3 == null) {
                break missingId;
            }

            id = R.id.sv_select_stroke;
            ShapeView svSelectStroke = ViewBindings.findChildViewById(rootView, id);
            if (svSelectStroke == null) {
                break missingId;
            }

            id = R.id.tv_audio_cate;
            TextView tvAudioCate = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioCate == null) {
                break missingId;
            }

            id = R.id.tv_audio_name;
            TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioName == null) {
                break missingId;
            }

            // rootView is passed uncast, since this binding's root type is View.
            return new IncludeSelectableAudioBinding(rootView, clCustomItem, ivAudioCover,
                    ivBottomBg, ivSelected, sivCustom1, sivCustom2, sivCustom3, svSelectStroke,
                    tvAudioCate, tvAudioName);
        }
        // Example: if the tree lacks sv_select_stroke, the first seven lookups succeed, id holds
        // R.id.sv_select_stroke, and the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
