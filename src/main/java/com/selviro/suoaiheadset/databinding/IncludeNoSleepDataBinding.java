/*
 * Binds the include_no_sleep_data layout, whose root is a ShapeLinearLayout exposed both through
 * getRoot and as sllSleepDataTips, plus two title TextViews and two description TextViews. The
 * inflate overloads build the tree and hand it to bind. bind resolves the four text views by ID
 * and throws on the first absent one, naming it.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;

public final class IncludeNoSleepDataBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * Holds the root view itself, not a child; bind fills it from the cast root.
     */
    @NonNull
    public final ShapeLinearLayout sllSleepDataTips;

    @NonNull
    public final TextView tvSleepDataTipDesc1;

    @NonNull
    public final TextView tvSleepDataTipDesc2;

    @NonNull
    public final TextView tvSleepDataTipTitle1;

    @NonNull
    public final TextView tvSleepDataTipTitle2;

    /**
     * Called only from bind, after every lookup has succeeded.
     */
    private IncludeNoSleepDataBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout sllSleepDataTips,
            @NonNull TextView tvSleepDataTipDesc1, @NonNull TextView tvSleepDataTipDesc2,
            @NonNull TextView tvSleepDataTipTitle1, @NonNull TextView tvSleepDataTipTitle2) {
        this.rootView = rootView;
        this.sllSleepDataTips = sllSleepDataTips;
        this.tvSleepDataTipDesc1 = tvSleepDataTipDesc1;
        this.tvSleepDataTipDesc2 = tvSleepDataTipDesc2;
        this.tvSleepDataTipTitle1 = tvSleepDataTipTitle1;
        this.tvSleepDataTipTitle2 = tvSleepDataTipTitle2;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNoSleepDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNoSleepDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when a parent is given, using the parent only for layout params.
        // Attaching is done with addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.include_no_sleep_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNoSleepDataBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, id still holds that view's ID, so the code after the block can
        // report which one was missing. Lookups run desc 1, desc 2, title 1, title 2, and only the
        // first absent one is named.
        missingId: {
            // Done before any lookup and without a null check, so a root of another type fails
            // here with ClassCastException.
            ShapeLinearLayout sllSleepDataTips = (ShapeLinearLayout) rootView;

            id = R.id.tv_sleep_data_tip_desc_1;
            TextView tvSleepDataTipDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepDataTipDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_sleep_data_tip_desc_2;
            TextView tvSleepDataTipDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepDataTipDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_sleep_data_tip_title_1;
            TextView tvSleepDataTipTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepDataTipTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_sleep_data_tip_title_2;
            TextView tvSleepDataTipTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepDataTipTitle2 == null) {
                break missingId;
            }

            return new IncludeNoSleepDataBinding((ShapeLinearLayout) rootView, sllSleepDataTips,
                    tvSleepDataTipDesc1, tvSleepDataTipDesc2, tvSleepDataTipTitle1,
                    tvSleepDataTipTitle2);
        }
        // Converts the saved ID to its resource name for the message, then throws
        // NullPointerException rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
