/*
 * Binds the input_dialog layout, whose root view is itself a RegexEditText, so there are no child
 * lookups. inflate builds the view and bind casts it, exposing the same object both through
 * getRoot and as tvInputMessage.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.widget.view.RegexEditText;
import com.selviro.suoaiheadset.R;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    private final RegexEditText rootView;

    @NonNull
    public final RegexEditText tvInputMessage;

    private InputDialogBinding(@NonNull RegexEditText rootView,
            @NonNull RegexEditText tvInputMessage) {
        this.rootView = rootView;
        this.tvInputMessage = tvInputMessage;
    }

    @Override
    @NonNull
    public RegexEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches with addView only when asked, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {
        // An explicit null check with the message 'rootView'. Past it, a root of another type
        // fails the cast with ClassCastException rather than a missing-view error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RegexEditText tvInputMessage = (RegexEditText) rootView;

        return new InputDialogBinding((RegexEditText) rootView, tvInputMessage);
    }
}
