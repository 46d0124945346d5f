/*
 * Exposes the views of dialog_key_setting_sleep_ear, whose root is a ShapeLinearLayout, as typed
 * fields: a key function list, a row layout, an action label and two ShapeTextView buttons.
 * inflate produces the view tree and bind resolves the five children by id, throwing on the first
 * one missing. Fields are final and set only in the private constructor, which bind calls after
 * every lookup succeeds.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class DialogKeySettingSleepEarBinding implements ViewBinding {
  /**
   * The root is typed as ShapeLinearLayout from the shape library, and bind casts to it, so
   * changing the layout's root element means changing this type too.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RecyclerView rvKeyFunction;

  @NonNull
  public final LinearLayout sclKeyLeftRight;

  /**
   * Declared as ShapeTextView, so the element with tv_cancel in this layout must be that class or
   * a subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvCurrentAction;

  @NonNull
  public final ShapeTextView tvEnter;

  private DialogKeySettingSleepEarBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView rvKeyFunction, @NonNull LinearLayout sclKeyLeftRight,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvCurrentAction,
      @NonNull ShapeTextView tvEnter) {
    this.rootView = rootView;
    this.rvKeyFunction = rvKeyFunction;
    this.sclKeyLeftRight = sclKeyLeftRight;
    this.tvCancel = tvCancel;
    this.tvCurrentAction = tvCurrentAction;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeySettingSleepEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeySettingSleepEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for; the later addView does
    // the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_key_setting_sleep_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeySettingSleepEarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each check so that the error path below reports the id that failed.
      id = R.id.rv_key_function;
      RecyclerView rvKeyFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyFunction == null) {
        break missingId;
      }

      id = R.id.scl_key_left_right;
      LinearLayout sclKeyLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (sclKeyLeftRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_action;
      TextView tvCurrentAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAction == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      ShapeTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      return new DialogKeySettingSleepEarBinding((ShapeLinearLayout) rootView, rvKeyFunction,
          sclKeyLeftRight, tvCancel, tvCurrentAction, tvEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
