/*
 * Binds the input_time_dialog layout the same way as InputDialogBinding: the root view is a
 * RegexEditText, exposed both through getRoot and as tvInputMessage. No child lookup happens, so
 * the only failures are a null root or a root of another type.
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

public final class InputTimeDialogBinding implements ViewBinding {
    @NonNull
    private final RegexEditText rootView;

    @NonNull
    public final RegexEditText tvInputMessage;

    /**
     * Both arguments are the same object when called from bind.
     */
    private InputTimeDialogBinding(@NonNull RegexEditText rootView,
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
    public static InputTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching happens through
        // addView when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.input_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputTimeDialogBinding bind(@NonNull View rootView) {
        // Fails fast with the message 'rootView' before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RegexEditText tvInputMessage = (RegexEditText) rootView;

        return new InputTimeDialogBinding((RegexEditText) rootView, tvInputMessage);
    }
}
