/*
 * Binds the item_country_code layout: a ConstraintLayout root with two TextViews for a country
 * name and a phone code. Either inflate overload builds the tree and passes it to bind. bind finds
 * both text views by ID and returns the binding, or throws naming the first one missing.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class ItemCountryCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCountryName;

    @NonNull
    public final TextView tvPhoneCode;

    private ItemCountryCodeBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView tvCountryName, @NonNull TextView tvPhoneCode) {
        this.rootView = rootView;
        this.tvCountryName = tvCountryName;
        this.tvPhoneCode = tvPhoneCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. Attaching is done with addView when attachToParent is true,
        // so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryCodeBinding bind(@NonNull View rootView) {
        int id;
        // The country name is looked up before the phone code. If both are missing, only
        // tv_country_name is reported, because id keeps the value set just before the failing
        // search.
        missingId:
        {
            id = R.id.tv_country_name;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            id = R.id.tv_phone_code;
            TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneCode == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens last, so another root type throws
            // ClassCastException here.
            return new ItemCountryCodeBinding((ConstraintLayout) rootView, tvCountryName,
                    tvPhoneCode);
        }
        // Builds the message from the resource name of the missing ID and throws
        // NullPointerException instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
