/*
 * Binds the item_ai_chat_image_b layout: a ConstraintLayout root with a ShapeableImageView and a
 * second view that is an ImageView. inflate builds the layout and passes its root to bind, which
 * resolves both ids in order. A missing id stops binding with a NullPointerException naming that
 * resource.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.ai.R;

public final class ItemAiChatImageBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivRole;

  /**
   * Despite its name, tvSrc is typed ImageView here, matching the tv_src view of this layout, so
   * callers set an image on it and not text.
   */
  @NonNull
  public final ImageView tvSrc;

  private ItemAiChatImageBBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRole, @NonNull ImageView tvSrc) {
    this.rootView = rootView;
    this.ivRole = ivRole;
    this.tvSrc = tvSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatImageBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatImageBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_chat_image_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatImageBBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.iv_role;
      ShapeableImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_src;
      ImageView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so the private constructor never receives null.
      // The root must be a ConstraintLayout for the cast to pass.
      return new ItemAiChatImageBBinding((ConstraintLayout) rootView, ivRole, tvSrc);
    }
    // Example: if iv_role is found but tv_src is not, id still holds R.id.tv_src, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
