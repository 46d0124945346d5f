/*
 * Binds the item_ai_chat_a layout, holding its ConstraintLayout root, a ShapeableImageView iv_role
 * and a text view tv_src. inflate creates the views and hands the root to bind. bind finds both
 * children by id and returns the holder, or throws a NullPointerException naming the first id that
 * has no view.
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

/**
 * View binding for R.layout.item_ai_chat_a.
 */
public final class ItemAiChatABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id iv_role must be a ShapeableImageView, since bind assigns the lookup result to
   * this type.
   */
  @NonNull
  public final ShapeableImageView ivRole;

  @NonNull
  public final TextView tvSrc;

  private ItemAiChatABinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRole,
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
  public static ItemAiChatABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view tree is created without attaching it; attachToParent then adds it, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatABinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A null from either lookup exits the block early so the throw below can report id.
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

      return new ItemAiChatABinding((ConstraintLayout) rootView, ivRole, tvSrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
