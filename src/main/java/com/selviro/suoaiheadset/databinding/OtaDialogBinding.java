/*
 * Gives typed access to the seven child views of the ota_dialog layout, whose top view must be a
 * ShapeLinearLayout because bind casts it. inflate builds the tree and passes its root to bind.
 * bind looks each child up by id, stops at the first one not found and throws, and otherwise
 * builds the binding through the private constructor, so no field of a returned binding is null.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;

public final class OtaDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivOtaStatus;

  @NonNull
  public final TextView tvOtaHint;

  @NonNull
  public final TextView tvOtaHint2;

  @NonNull
  public final TextView tvOtaProgress;

  @NonNull
  public final TextView viewProgressText;

  /**
   * Only bind calls this, after all seven lookups succeed. The argument order must match the call
   * in bind: ivClose and ivLoading share a type, as do the four TextViews, so a swap would still
   * compile.
   */
  private OtaDialogBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLoading, @NonNull AppCompatImageView ivOtaStatus,
      @NonNull TextView tvOtaHint, @NonNull TextView tvOtaHint2, @NonNull TextView tvOtaProgress,
      @NonNull TextView viewProgressText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivOtaStatus = ivOtaStatus;
    this.tvOtaHint = tvOtaHint;
    this.tvOtaHint2 = tvOtaHint2;
    this.tvOtaProgress = tvOtaProgress;
    this.viewProgressText = viewProgressText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; the
    // optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.ota_dialog, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends early at the first null: with iv_loading and tv_ota_progress both absent, the
    // message names iv_loading only.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_ota_status;
      // The view with id iv_ota_status must be an AppCompatImageView or a subclass, or this
      // assignment throws ClassCastException.
      AppCompatImageView ivOtaStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaStatus == null) {
        break missingId;
      }

      id = R.id.tv_ota_hint;
      TextView tvOtaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaHint == null) {
        break missingId;
      }

      id = R.id.tv_ota_hint2;
      TextView tvOtaHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaHint2 == null) {
        break missingId;
      }

      id = R.id.tv_ota_progress;
      TextView tvOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_text;
      TextView viewProgressText = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressText == null) {
        break missingId;
      }

      return new OtaDialogBinding((ShapeLinearLayout) rootView, ivClose, ivLoading, ivOtaStatus,
          tvOtaHint, tvOtaHint2, tvOtaProgress, viewProgressText);
    }
    // id is the last one tried, which is the missing view; getResourceName makes it readable as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
