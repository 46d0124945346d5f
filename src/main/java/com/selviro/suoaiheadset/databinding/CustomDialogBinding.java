/*
 * Binds the custom_dialog layout, a CardView root with one required button, so dialog code can
 * reach btnDialogCustomOk directly. Both inflate overloads hand the new tree to bind. bind finds
 * the button by id and either builds the binding or throws a NullPointerException that names the
 * missing id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class CustomDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    private CustomDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnDialogCustomOk) {
        this.rootView = rootView;
        this.btnDialogCustomOk = btnDialogCustomOk;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; addView does. That call needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_dialog_custom_ok;
            // Only one child is required, so this is the only exit from the block; a missing
            // button jumps straight to the throw below.
            AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCustomOk == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView. Any other root type raises a
            // ClassCastException here, after the button was already found.
            return new CustomDialogBinding((CardView) rootView, btnDialogCustomOk);
        }
        // Turns the numeric id back into its resource name, so the exception text names the absent
        // button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
