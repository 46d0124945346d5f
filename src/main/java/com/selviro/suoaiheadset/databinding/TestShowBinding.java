/*
 * Binds test_show, a ConstraintLayout whose only required child is an included layout found under
 * the id view. bind finds that child and hands it to IncludeSelectableAudioBinding.bind, so the
 * nested binding's own checks run inside this one. The outer holder keeps the nested binding, not
 * the raw child view.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class TestShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's views are reached through
   * this object.
   */
  @NonNull
  public final IncludeSelectableAudioBinding view;

  private TestShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeSelectableAudioBinding view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestShowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // Only the presence of the included root is checked here. Any exception thrown by the nested
      // bind is not caught and passes straight to this method's caller.
      IncludeSelectableAudioBinding binding_view = IncludeSelectableAudioBinding.bind(view);

      return new TestShowBinding((ConstraintLayout) rootView, binding_view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
