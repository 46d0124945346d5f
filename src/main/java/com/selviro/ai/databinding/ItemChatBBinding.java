/*
 * Binds the item_chat_b layout: a ConstraintLayout root holding two ImageViews, a LinearLayout and
 * two TextViews. inflate creates the tree and passes it to bind, or callers pass an existing root
 * to bind directly. bind resolves five ids in a fixed order. The first missing one ends binding
 * with a NullPointerException that carries that id's resource name.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

public final class ItemChatBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRole;

  /**
   * Compared with the item_chat_a binding, this extra LinearLayout is the only additional view,
   * looked up by the id R.id.linearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvSrc;

  @NonNull
  public final TextView tvTrans;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ItemChatBBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRole, @NonNull LinearLayout linearLayout, @NonNull TextView tvSrc,
      @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivRole = ivRole;
    this.linearLayout = linearLayout;
    this.tvSrc = tvSrc;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is always returned and bound the same way; addView
    // then attaches it if requested.
    View root = inflater.inflate(R.layout.item_chat_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Order is iv_play, iv_role, linearLayout, tv_src, tv_trans. Example: with everything present
    // except tv_src, id ends as R.id.tv_src and the message names it; tv_trans is never looked up.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Binding the same root twice gives two wrappers
      // over the same view objects.
      return new ItemChatBBinding((ConstraintLayout) rootView, ivPlay, ivRole, linearLayout, tvSrc,
          tvTrans);
    }
    // Builds the message from the resource name so the failure identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
