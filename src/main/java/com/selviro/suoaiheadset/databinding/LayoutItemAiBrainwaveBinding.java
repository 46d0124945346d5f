/*
 * Wraps a layout with a ConstraintLayout root holding a single ShapeableImageView, so that
 * inflating or binding it yields an object that holds that image view. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, and then call
 * bind. bind looks up siv_img and throws a NullPointerException naming the id when it is absent.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.suoaiheadset.R;

public final class LayoutItemAiBrainwaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivImg;

  private LayoutItemAiBrainwaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivImg) {
    this.rootView = rootView;
    this.sivImg = sivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAiBrainwaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAiBrainwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.layout_item_ai_brainwave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAiBrainwaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so the error message can only ever name siv_img.
      id = R.id.siv_img;
      ShapeableImageView sivImg = ViewBindings.findChildViewById(rootView, id);
      if (sivImg == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException even when
      // siv_img is found.
      return new LayoutItemAiBrainwaveBinding((ConstraintLayout) rootView, sivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
