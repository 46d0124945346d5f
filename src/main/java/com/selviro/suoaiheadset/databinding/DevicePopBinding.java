/*
 * Binds the device_pop layout, whose ShapeFrameLayout root contains close and headset image views,
 * a LinearLayout with id root_view, a connect ShapeTextView and a name text view. inflate feeds
 * the new tree to bind, which looks up the five children by id and throws, naming the first
 * missing id, if any of them is absent. The root is kept in rootFrame, while the public rootView
 * field holds the child with id root_view, so getRoot and rootView return different views.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class DevicePopBinding implements ViewBinding {
    @NonNull
    private final ShapeFrameLayout rootFrame;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivHeadset;

    /**
     * A descendant found by R.id.root_view, not the binding's root.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeTextView tvConnect;

    @NonNull
    public final AppCompatTextView tvName;

    private DevicePopBinding(@NonNull ShapeFrameLayout rootFrame, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivHeadset, @NonNull LinearLayout rootView, @NonNull ShapeTextView tvConnect,
            @NonNull AppCompatTextView tvName) {
        this.rootFrame = rootFrame;
        this.ivClose = ivClose;
        this.ivHeadset = ivHeadset;
        this.rootView = rootView;
        this.tvConnect = tvConnect;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ShapeFrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static DevicePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root's layout_* attributes are dropped and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.device_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicePopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_headset;
            AppCompatImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadset == null) {
                break missingId;
            }

            id = R.id.root_view;
            // The local is named rootView1 because rootView is already the parameter holding the
            // whole tree; the two are different views.
            LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
            if (rootView1 == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            ShapeTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The parameter rootView, cast to ShapeFrameLayout, becomes rootFrame, and rootView1
            // fills the public rootView field. Swapping them would make getRoot return the inner
            // LinearLayout.
            return new DevicePopBinding((ShapeFrameLayout) rootView, ivClose, ivHeadset, rootView1, tvConnect, tvName);
        }
        // Runs only after a break and turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
