/*
 * Binds the device_list_activity layout, so screen code can reach its ShapeableImageView, settings
 * ImageView, RecyclerView, ConstraintLayout title bar and title TextView directly. Either inflate
 * overload passes the new tree to bind. bind looks up the five children by id in turn and throws a
 * NullPointerException naming the first one that is absent. getRoot returns the LinearLayout root.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.suoaiheadset.R;

public final class DeviceListActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivHead;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    private DeviceListActivityBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivHead,
            @NonNull ImageView ivSetting, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleBar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivSetting = ivSetting;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for
        // parent, while the addView below does any attaching. attachToParent true with a null
        // parent ends in a NullPointerException from that call.
        View root = inflater.inflate(R.layout.device_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceListActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; the code after the labeled block needs nothing else to
        // build the error message.
        int id;
        missingId: {
            id = R.id.iv_head;
            ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // If the RecyclerView is missing, binding stops here, and the iv_head and iv_setting
            // views already found are discarded.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded, so the root is cast to LinearLayout and stored, together
            // with the children, in final fields.
            return new DeviceListActivityBinding((LinearLayout) rootView, ivHead, ivSetting, recyclerView, titleBar,
                    tvTitle);
        }
        // Runs only after a break and names the first absent view in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
