/*
 * Binds the device_list_item layout, giving typed access to an image, a battery LinearLayout with
 * case, left and right text views, a ShapeLinearLayout, name and MAC ShapeTextViews, and the item
 * container. Both inflate overloads feed bind, which checks eight children by id in order and
 * throws on the first absent one. The ninth field, viewItem, is not a child but the
 * ConstraintLayout root itself, so viewItem and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class DeviceListItemBinding implements ViewBinding {
    /**
     * Same object as viewItem, because bind passes the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llBattery;

    @NonNull
    public final ShapeLinearLayout sllLookSleepReport;

    @NonNull
    public final TextView tvBatteryCase;

    @NonNull
    public final TextView tvBatteryLeft;

    @NonNull
    public final TextView tvBatteryRight;

    @NonNull
    public final ShapeTextView tvMac;

    @NonNull
    public final ShapeTextView tvName;

    /**
     * Needs no id lookup because bind assigns the root to it, so a listener or layout change set
     * on viewItem applies to the whole inflated item.
     */
    @NonNull
    public final ConstraintLayout viewItem;

    private DeviceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
            @NonNull LinearLayout llBattery, @NonNull ShapeLinearLayout sllLookSleepReport,
            @NonNull TextView tvBatteryCase, @NonNull TextView tvBatteryLeft, @NonNull TextView tvBatteryRight,
            @NonNull ShapeTextView tvMac, @NonNull ShapeTextView tvName, @NonNull ConstraintLayout viewItem) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llBattery = llBattery;
        this.sllLookSleepReport = sllLookSleepReport;
        this.tvBatteryCase = tvBatteryCase;
        this.tvBatteryLeft = tvBatteryLeft;
        this.tvBatteryRight = tvBatteryRight;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.viewItem = viewItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout_* attributes. The three-argument
        // form keeps them by passing a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout params here. Any attaching is done by addView, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.device_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_image;
            // The checks follow a fixed order from iv_image to tv_name. For a layout missing both
            // ll_battery and tv_mac, the error names ll_battery because that check comes first.
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_battery;
            LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
            if (llBattery == null) {
                break missingId;
            }

            id = R.id.sll_look_sleep_report;
            ShapeLinearLayout sllLookSleepReport = ViewBindings.findChildViewById(rootView, id);
            if (sllLookSleepReport == null) {
                break missingId;
            }

            id = R.id.tv_battery_case;
            // Each of the three battery text views is required on its own, so a layout that keeps
            // ll_battery but drops tv_battery_case still fails here.
            TextView tvBatteryCase = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryCase == null) {
                break missingId;
            }

            id = R.id.tv_battery_left;
            TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryLeft == null) {
                break missingId;
            }

            id = R.id.tv_battery_right;
            TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryRight == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            ShapeTextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast happens only after every child was found, so a root that is not a
            // ConstraintLayout raises a ClassCastException rather than the missing-view error.
            ConstraintLayout viewItem = (ConstraintLayout) rootView;

            return new DeviceListItemBinding((ConstraintLayout) rootView, ivImage, llBattery, sllLookSleepReport,
                    tvBatteryCase, tvBatteryLeft, tvBatteryRight, tvMac, tvName, viewItem);
        }
        // Resolves the last attempted id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
