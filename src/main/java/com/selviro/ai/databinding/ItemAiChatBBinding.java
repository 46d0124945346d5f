/*
 * Holds typed references to the views of the item_ai_chat_b layout, whose root is a
 * ConstraintLayout carrying a ShapeableImageView and a TextView. Callers either call inflate,
 * which builds the layout and hands its root to bind, or pass a root they already have straight to
 * bind. bind looks up each child id once and fails on the first one it cannot find.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.ai.R;

public final class ItemAiChatBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivRole;

  @NonNull
  public final TextView tvSrc;

  private ItemAiChatBBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivRole,
      @NonNull TextView tvSrc) {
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
  public static ItemAiChatBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false still lets the parent supply layout params.
    // The view is then attached by addView below only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_ai_chat_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatBBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup breaks out of this block on a null result, so the code after the block runs only
    // for a missing view. A full match returns from inside the block.
    missingId: {
      id = R.id.iv_role;
      ShapeableImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemAiChatBBinding((ConstraintLayout) rootView, ivRole, tvSrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
