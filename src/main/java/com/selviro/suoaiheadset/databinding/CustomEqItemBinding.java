/*
 * Binds the custom_eq_item layout, a RelativeLayout containing four image views, a
 * ShapeLinearLayout and a name label, into final typed fields. inflate creates the tree and bind
 * checks that all six children exist before building the binding, so a constructed instance never
 * holds a null field. The RelativeLayout root is kept private and is reached only through getRoot.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;

public final class CustomEqItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivImageBg;

    @NonNull
    public final ImageView ivImageMenu;

    @NonNull
    public final ImageView ivShadowBg;

    @NonNull
    public final ShapeLinearLayout layoutItem;

    @NonNull
    public final TextView tvName;

    private CustomEqItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageView ivImageBg, @NonNull ImageView ivImageMenu, @NonNull ImageView ivShadowBg,
            @NonNull ShapeLinearLayout layoutItem, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivImageBg = ivImageBg;
        this.ivImageMenu = ivImageMenu;
        this.ivShadowBg = ivShadowBg;
        this.layoutItem = layoutItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomEqItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater drops the root's layout_* attributes. Use the
        // three-argument form when a container is available.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // addView handles attachToParent instead of the inflater, so the same binding is returned
        // whether or not the view was attached.
        View root = inflater.inflate(R.layout.custom_eq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEqItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_image;
            // The lookups run in constructor-parameter order, and the first null stops the chain
            // with id still set to that view. A layout without iv_image_menu therefore throws
            // naming iv_image_menu, even if tv_name is also absent.
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_image_bg;
            ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
            if (ivImageBg == null) {
                break missingId;
            }

            id = R.id.iv_image_menu;
            ImageView ivImageMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivImageMenu == null) {
                break missingId;
            }

            id = R.id.iv_shadow_bg;
            ImageView ivShadowBg = ViewBindings.findChildViewById(rootView, id);
            if (ivShadowBg == null) {
                break missingId;
            }

            id = R.id.layout_item;
            // findChildViewById is generic, so if the view with this id is not a
            // ShapeLinearLayout, this assignment throws a ClassCastException instead of yielding
            // null.
            ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast last, so a wrong root type is reported only after every child was
            // found.
            return new CustomEqItemBinding((RelativeLayout) rootView, ivImage, ivImageBg, ivImageMenu, ivShadowBg,
                    layoutItem, tvName);
        }
        // Turns the failing numeric id back into its resource name, so the exception text shows
        // which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
