/*
 * Binds status_item, a layout whose root is itself an AppCompatTextView, so there are no child
 * lookups and no missing-view path. rootView and tvStatusText hold the same object, so getRoot and
 * the public field are two names for one view.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selviro.suoaiheadset.R;

public final class StatusItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvStatusText;

  private StatusItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvStatusText) {
    this.rootView = rootView;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the text view. A layout whose root is some other class throws
    // ClassCastException here, before the holder is built.
    AppCompatTextView tvStatusText = (AppCompatTextView) rootView;

    return new StatusItemBinding((AppCompatTextView) rootView, tvStatusText);
  }
}
