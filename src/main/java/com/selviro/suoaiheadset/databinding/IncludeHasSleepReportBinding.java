/*
 * Holds typed references to the views of the include_has_sleep_report layout, so callers can use
 * them without looking them up again. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up seven children by ID in a fixed order; at the first one that is absent it
 * throws an exception naming it, and otherwise it builds the instance. The root must be a
 * ShapeConstraintLayout, and it also serves as the sclReportScore field.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class IncludeHasSleepReportBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clReportScoreValue;

    @NonNull
    public final ImageView ivReportMoon;

    @NonNull
    public final ImageView ivReportScoreHelp;

    @NonNull
    public final LinearLayout llReportStatus;

    /**
     * This is not a child lookup: bind casts the root view to this type, so it can never be
     * absent, but the cast can fail.
     */
    @NonNull
    public final ShapeConstraintLayout sclReportScore;

    @NonNull
    public final TextView tvReportDesc;

    @NonNull
    public final TextView tvReportScore;

    @NonNull
    public final TextView tvReportStatus;

    /**
     * The constructor is private, so bind is the only way to create an instance, and every field
     * has passed its null check before it is stored.
     */
    private IncludeHasSleepReportBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ConstraintLayout clReportScoreValue, @NonNull ImageView ivReportMoon,
            @NonNull ImageView ivReportScoreHelp, @NonNull LinearLayout llReportStatus,
            @NonNull ShapeConstraintLayout sclReportScore, @NonNull TextView tvReportDesc,
            @NonNull TextView tvReportScore, @NonNull TextView tvReportStatus) {
        this.rootView = rootView;
        this.clReportScoreValue = clReportScoreValue;
        this.ivReportMoon = ivReportMoon;
        this.ivReportScoreHelp = ivReportScoreHelp;
        this.llReportStatus = llReportStatus;
        this.sclReportScore = sclReportScore;
        this.tvReportDesc = tvReportDesc;
        this.tvReportScore = tvReportScore;
        this.tvReportStatus = tvReportStatus;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static IncludeHasSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHasSleepReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterward. Passing
        // the parent still lets the inflater build layout params for the root. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.include_has_sleep_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHasSleepReportBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labeled block
        // leaves id holding the first missing view in lookup order. The statement after the block
        // uses it for the message.
        missingId: {
            id = R.id.cl_report_score_value;
            ConstraintLayout clReportScoreValue = ViewBindings.findChildViewById(rootView, id);
            if (clReportScoreValue == null) {
                break missingId;
            }

            id = R.id.iv_report_moon;
            ImageView ivReportMoon = ViewBindings.findChildViewById(rootView, id);
            if (ivReportMoon == null) {
                break missingId;
            }

            id = R.id.iv_report_score_help;
            ImageView ivReportScoreHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivReportScoreHelp == null) {
                break missingId;
            }

            id = R.id.ll_report_status;
            LinearLayout llReportStatus = ViewBindings.findChildViewById(rootView, id);
            if (llReportStatus == null) {
                break missingId;
            }

            // The root is cast rather than looked up. If the inflated root is some other view
            // type, this throws ClassCastException instead of the missing-view error.
            ShapeConstraintLayout sclReportScore = (ShapeConstraintLayout) rootView;

            id = R.id.tv_report_desc;
            TextView tvReportDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvReportDesc == null) {
                break missingId;
            }

            id = R.id.tv_report_score;
            TextView tvReportScore = ViewBindings.findChildViewById(rootView, id);
            if (tvReportScore == null) {
                break missingId;
            }

            id = R.id.tv_report_status;
            TextView tvReportStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReportStatus == null) {
                break missingId;
            }

            return new IncludeHasSleepReportBinding((ShapeConstraintLayout) rootView,
                    clReportScoreValue, ivReportMoon, ivReportScoreHelp, llReportStatus,
                    sclReportScore, tvReportDesc, tvReportScore, tvReportStatus);
        }
        // getResourceName turns the numeric ID into a package:type/entry name. For example, a
        // missing tv_report_desc gives a message ending in ':id/tv_report_desc'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
