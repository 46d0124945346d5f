/*
 * Binds the crash_activity layout to typed fields, so code can reach its drawer, three image
 * views, two LinearLayouts and three text views without repeated lookups. Both inflate overloads
 * pass the new tree to bind. bind casts the root to DrawerLayout, then looks up eight required
 * children by id in a fixed order and stops at the first one that is absent. In a built instance
 * every field points into the same inflated tree, and getRoot returns its top view, which is also
 * dlCrashDrawer.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class CrashActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout dlCrashDrawer;

    @NonNull
    public final AppCompatImageView ivCrashInfo;

    @NonNull
    public final AppCompatImageView ivCrashRestart;

    @NonNull
    public final AppCompatImageView ivCrashShare;

    @NonNull
    public final LinearLayout llCrashBar;

    @NonNull
    public final LinearLayout llCrashInfo;

    @NonNull
    public final AppCompatTextView tvCrashInfo;

    @NonNull
    public final AppCompatTextView tvCrashMessage;

    @NonNull
    public final AppCompatTextView tvCrashTitle;

    private CrashActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlCrashDrawer,
            @NonNull AppCompatImageView ivCrashInfo, @NonNull AppCompatImageView ivCrashRestart,
            @NonNull AppCompatImageView ivCrashShare, @NonNull LinearLayout llCrashBar,
            @NonNull LinearLayout llCrashInfo, @NonNull AppCompatTextView tvCrashInfo,
            @NonNull AppCompatTextView tvCrashMessage, @NonNull AppCompatTextView tvCrashTitle) {
        this.rootView = rootView;
        this.dlCrashDrawer = dlCrashDrawer;
        this.ivCrashInfo = ivCrashInfo;
        this.ivCrashRestart = ivCrashRestart;
        this.ivCrashShare = ivCrashShare;
        this.llCrashBar = llCrashBar;
        this.llCrashInfo = llCrashInfo;
        this.tvCrashInfo = tvCrashInfo;
        this.tvCrashMessage = tvCrashMessage;
        this.tvCrashTitle = tvCrashTitle;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the inflater ignores the root's layout_* attributes, and
        // the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself: parent, when given, only supplies layout
        // params, and the addView below does the attaching. If attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.crash_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrashActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the code below the block
        // knows which view was missing.
        int id;
        missingId: {
            // The drawer is the root itself, not a child. A layout whose root is another type
            // fails here with a ClassCastException before any id is checked.
            DrawerLayout dlCrashDrawer = (DrawerLayout) rootView;

            id = R.id.iv_crash_info;
            // Each failed lookup ends the whole search, so if both iv_crash_info and
            // tv_crash_title are absent, only iv_crash_info is reported.
            AppCompatImageView ivCrashInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivCrashInfo == null) {
                break missingId;
            }

            id = R.id.iv_crash_restart;
            AppCompatImageView ivCrashRestart = ViewBindings.findChildViewById(rootView, id);
            if (ivCrashRestart == null) {
                break missingId;
            }

            id = R.id.iv_crash_share;
            AppCompatImageView ivCrashShare = ViewBindings.findChildViewById(rootView, id);
            if (ivCrashShare == null) {
                break missingId;
            }

            id = R.id.ll_crash_bar;
            LinearLayout llCrashBar = ViewBindings.findChildViewById(rootView, id);
            if (llCrashBar == null) {
                break missingId;
            }

            id = R.id.ll_crash_info;
            LinearLayout llCrashInfo = ViewBindings.findChildViewById(rootView, id);
            if (llCrashInfo == null) {
                break missingId;
            }

            id = R.id.tv_crash_info;
            AppCompatTextView tvCrashInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCrashInfo == null) {
                break missingId;
            }

            id = R.id.tv_crash_message;
            AppCompatTextView tvCrashMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvCrashMessage == null) {
                break missingId;
            }

            id = R.id.tv_crash_title;
            AppCompatTextView tvCrashTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCrashTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view, so no field of the new binding
            // is null.
            return new CrashActivityBinding((DrawerLayout) rootView, dlCrashDrawer, ivCrashInfo, ivCrashRestart,
                    ivCrashShare, llCrashBar, llCrashInfo, tvCrashInfo, tvCrashMessage, tvCrashTitle);
        }
        // Runs only after a break. getResourceName turns the numeric id into its package:type/name
        // form, ending for example in id/tv_crash_title. The label and this local can both be
        // called missingId because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
