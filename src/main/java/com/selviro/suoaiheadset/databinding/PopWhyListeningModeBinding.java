/*
 * Binds the pop_why_listening_mode layout and exposes only its ConstraintLayout root. bind
 * searches for no child views, so no missing-id error can occur, and inflate passes the new root
 * straight to it.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.suoaiheadset.R;

public final class PopWhyListeningModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopWhyListeningModeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWhyListeningModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWhyListeningModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_why_listening_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWhyListeningModeBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout or a subclass throws ClassCastException.
    return new PopWhyListeningModeBinding((ConstraintLayout) rootView);
  }
}
