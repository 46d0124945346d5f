/*
 * Binds the key_setting_dialog layout, whose root must be a ShapeLinearLayout, and exposes that
 * root and its one required RecyclerView. It follows the same inflate-then-bind path, and a
 * missing id fails the whole bind.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;

public final class KeySettingDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * The rv_key_function view must be a RecyclerView for the lookup's assignment to succeed.
   */
  @NonNull
  public final RecyclerView rvKeyFunction;

  private KeySettingDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView rvKeyFunction) {
    this.rootView = rootView;
    this.rvKeyFunction = rvKeyFunction;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeySettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeySettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.key_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeySettingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rv_key_function;
      RecyclerView rvKeyFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyFunction == null) {
        break missingId;
      }

      // The cast means bind accepts only a root of class ShapeLinearLayout.
      return new KeySettingDialogBinding((ShapeLinearLayout) rootView, rvKeyFunction);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
