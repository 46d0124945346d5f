/*
 * Binds the include_no_sleep_report layout: a ShapeConstraintLayout root that also serves as
 * sclReportScore, with a moon image, a status row and two text views. It exposes a subset of the
 * views bound by IncludeHasSleepReportBinding, under the same field names, leaving out the score
 * value container, the help icon and the score text. inflate builds the tree and bind resolves
 * each child by ID, throwing on the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class IncludeNoSleepReportBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivReportMoon;

    @NonNull
    public final LinearLayout llReportStatus;

    /**
     * Points at the root view, the same object that getRoot returns.
     */
    @NonNull
    public final ShapeConstraintLayout sclReportScore;

    @NonNull
    public final TextView tvReportDesc;

    @NonNull
    public final TextView tvReportStatus;

    private IncludeNoSleepReportBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivReportMoon, @NonNull LinearLayout llReportStatus,
            @NonNull ShapeConstraintLayout sclReportScore, @NonNull TextView tvReportDesc,
            @NonNull TextView tvReportStatus) {
        this.rootView = rootView;
        this.ivReportMoon = ivReportMoon;
        this.llReportStatus = llReportStatus;
        this.sclReportScore = sclReportScore;
        this.tvReportDesc = tvReportDesc;
        this.tvReportStatus = tvReportStatus;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNoSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNoSleepReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. When attachToParent is true, the view is added afterward
        // with addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.include_no_sleep_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNoSleepReportBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it holding the missing view's ID,
        // which the code after the block reports.
        missingId: {
            id = R.id.iv_report_moon;
            ImageView ivReportMoon = ViewBindings.findChildViewById(rootView, id);
            if (ivReportMoon == null) {
                break missingId;
            }

            id = R.id.ll_report_status;
            LinearLayout llReportStatus = ViewBindings.findChildViewById(rootView, id);
            if (llReportStatus == null) {
                break missingId;
            }

            // The root is cast, not looked up, between the status-row lookup and the description
            // lookup. Its position in the order does not matter, since it cannot be absent.
            ShapeConstraintLayout sclReportScore = (ShapeConstraintLayout) rootView;

            id = R.id.tv_report_desc;
            TextView tvReportDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvReportDesc == null) {
                break missingId;
            }

            id = R.id.tv_report_status;
            TextView tvReportStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReportStatus == null) {
                break missingId;
            }

            return new IncludeNoSleepReportBinding((ShapeConstraintLayout) rootView, ivReportMoon,
                    llReportStatus, sclReportScore, tvReportDesc, tvReportStatus);
        }
        // Example: if tv_report_status is absent, the three earlier lookups pass, id is
        // R.id.tv_report_status, and the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
