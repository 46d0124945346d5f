/*
 * Binds the luminance_dialog layout, whose root is a ShapeConstraintLayout, to six typed fields: a
 * seek bar, its container, three text views and a plain view. inflate builds the tree and hands it
 * to bind. bind looks up each id in order and throws on the first one missing, so a returned
 * binding always has all six views set.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class LuminanceDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSeekbar;

  /**
   * Only the SeekBar reference is held; this class sets no listener and no range on it.
   */
  @NonNull
  public final SeekBar skLuminance;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  private LuminanceDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayout llSeekbar, @NonNull SeekBar skLuminance, @NonNull TextView tvConfirm,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.llSeekbar = llSeekbar;
    this.skLuminance = skLuminance;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuminanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuminanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's root, not the parent, comes back. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.luminance_dialog, parent, false);
    // Needs a non-null parent when true, since addView is called on it before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuminanceDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id at the failing lookup. For example, a missing tv_progress
    // breaks after tv_confirm was found, and the message names tv_progress.
    missingId: {
      id = R.id.ll_seekbar;
      LinearLayout llSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.sk_luminance;
      SeekBar skLuminance = ViewBindings.findChildViewById(rootView, id);
      if (skLuminance == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Casting the root to ShapeConstraintLayout means bind accepts only trees whose root has
      // that type; any other type throws ClassCastException.
      return new LuminanceDialogBinding((ShapeConstraintLayout) rootView, llSeekbar, skLuminance,
          tvConfirm, tvProgress, tvTitle, view1);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
