/*
 * Wraps a layout with a ShapeConstraintLayout root and one plain ImageView, giving callers typed
 * access to both. The inflate overloads inflate the layout detached, attach it to the parent by
 * hand only on request, and then hand the tree to bind. bind finds iv_image below the root, or
 * throws a NullPointerException that carries the id's resource name.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class LayoutItemSoundElementsCircleBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private LayoutItemSoundElementsCircleBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  /**
   * Returns the root as ShapeConstraintLayout rather than View, so its own methods are reachable
   * without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSoundElementsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSoundElementsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The one-argument overload passes null and
    // false, so that path leaves the root unattached.
    View root = inflater.inflate(R.layout.layout_item_sound_elements_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSoundElementsCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image;
      // A single lookup, so iv_image is the only name the error message can carry.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout; a plain ConstraintLayout or any other type
      // throws ClassCastException here.
      return new LayoutItemSoundElementsCircleBinding((ShapeConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
