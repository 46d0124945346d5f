/*
 * Binds the item_sleep_key_layout layout: a ConstraintLayout root with an ImageView and a
 * ShapeTextView. The inflate overloads inflate the layout without attaching, add the root to the
 * parent only when the flag is set, and hand it to bind. bind resolves both children by ID and
 * throws with the resource name of the first one that is not found.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class ItemSleepKeyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final ShapeTextView tvKeyFunction;

  private ItemSleepKeyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectState, @NonNull ShapeTextView tvKeyFunction) {
    this.rootView = rootView;
    this.ivSelectState = ivSelectState;
    this.tvKeyFunction = tvKeyFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepKeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepKeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_key_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepKeyLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants for the ID and returns null
      // on no match. That null is what sends control to the error path instead of letting the
      // field hold null.
      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.tv_key_function;
      ShapeTextView tvKeyFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFunction == null) {
        break missingId;
      }

      // Casting to ConstraintLayout also accepts any subclass of it as the root. Any other root
      // type throws ClassCastException here, after both children were found.
      return new ItemSleepKeyLayoutBinding((ConstraintLayout) rootView, ivSelectState,
          tvKeyFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
