/*
 * Binds the select_dialog layout, whose root is a ShapeLinearLayout, to a RecyclerView and a
 * TextView. inflate produces the tree, and bind checks recycler_view and then tv_ui_confirm. bind
 * throws a NullPointerException naming whichever is missing first; only when both are present does
 * the private constructor run.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;

public final class SelectDialogBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout so getRoot returns that class. bind casts to it, so the layout root
   * must be a ShapeLinearLayout or a subclass.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvUiConfirm;

  private SelectDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvUiConfirm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvUiConfirm = tvUiConfirm;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the view itself; the explicit addView
    // below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides the message: with both views absent, the exception names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ui_confirm;
      TextView tvUiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUiConfirm == null) {
        break missingId;
      }

      return new SelectDialogBinding((ShapeLinearLayout) rootView, recyclerView, tvUiConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
