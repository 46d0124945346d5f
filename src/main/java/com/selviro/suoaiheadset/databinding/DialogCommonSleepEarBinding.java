/*
 * Binds dialog_common_sleep_ear: a ConstraintLayout root with a nested ConstraintLayout, a
 * LinearLayout, two ShapeTextViews and two TextViews, all required. inflate builds the view tree
 * and delegates to bind. bind resolves the six ids in order and calls the private constructor only
 * when all are present. Otherwise it throws a NullPointerException with the missing id's resource
 * name.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class DialogCommonSleepEarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout msgHeaderContainer;

  @NonNull
  public final LinearLayout sclKeyLeftRight;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvEnter;

  /**
   * tvMsg is typed TextView, so any TextView or subclass with id tv_msg satisfies bind.
   */
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Private so that the only instances come from bind, after every lookup has succeeded.
   */
  private DialogCommonSleepEarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout msgHeaderContainer, @NonNull LinearLayout sclKeyLeftRight,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvEnter, @NonNull TextView tvMsg,
      @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.msgHeaderContainer = msgHeaderContainer;
    this.sclKeyLeftRight = sclKeyLeftRight;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
    this.tvMsg = tvMsg;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSleepEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSleepEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout root, not parent, comes back and reaches bind; parent
    // serves only for layout params while inflating.
    View root = inflater.inflate(R.layout.dialog_common_sleep_ear, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSleepEarBinding bind(@NonNull View rootView) {
    // Keeps the id under test, and on a break it still holds the failed one. For example, it holds
    // R.id.tv_enter when the first three lookups succeed and the fourth fails.
    int id;
    missingId: {
      id = R.id.msg_header_container;
      ConstraintLayout msgHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderContainer == null) {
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

      id = R.id.tv_enter;
      ShapeTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout.
      return new DialogCommonSleepEarBinding((ConstraintLayout) rootView, msgHeaderContainer,
          sclKeyLeftRight, tvCancel, tvEnter, tvMsg, tvMsgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
