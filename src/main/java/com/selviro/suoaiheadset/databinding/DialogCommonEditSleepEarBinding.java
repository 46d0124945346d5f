/*
 * Binds the dialog_common_edit_sleep_ear layout to typed fields: a ConstraintLayout root, a
 * ShapeEditText, a nested ConstraintLayout, a LinearLayout, two ShapeTextViews and two TextViews.
 * inflate creates the tree and passes it to bind. bind checks seven ids in order and either builds
 * the binding via the private constructor or throws a NullPointerException naming the first
 * missing id.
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

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class DialogCommonEditSleepEarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etMsg;

  @NonNull
  public final ConstraintLayout msgHeaderContainer;

  /**
   * Typed LinearLayout, so the element with id scl_key_left_right must be a LinearLayout or a
   * subclass of it; any other class fails the assignment in bind.
   */
  @NonNull
  public final LinearLayout sclKeyLeftRight;

  /**
   * tvCancel and tvEnter are both declared ShapeTextView, so the layout must use that class, or a
   * subclass of it, for these two ids.
   */
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final ShapeTextView tvEnter;

  @NonNull
  public final TextView tvMsgTitle;

  private DialogCommonEditSleepEarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeEditText etMsg, @NonNull ConstraintLayout msgHeaderContainer,
      @NonNull LinearLayout sclKeyLeftRight, @NonNull ShapeTextView tvCancel,
      @NonNull TextView tvDes, @NonNull ShapeTextView tvEnter, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.msgHeaderContainer = msgHeaderContainer;
    this.sclKeyLeftRight = sclKeyLeftRight;
    this.tvCancel = tvCancel;
    this.tvDes = tvDes;
    this.tvEnter = tvEnter;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditSleepEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditSleepEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to shape the layout params, and the returned view is the layout root.
    // Attaching is a separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_common_edit_sleep_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditSleepEarBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break. For example, if et_msg
    // is found but msg_header_container is not, the exception names msg_header_container.
    int id;
    missingId: {
      id = R.id.et_msg;
      ShapeEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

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

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      ShapeTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // All seven lookups returned non-null before this line, and this is the only place the
      // constructor is called.
      return new DialogCommonEditSleepEarBinding((ConstraintLayout) rootView, etMsg,
          msgHeaderContainer, sclKeyLeftRight, tvCancel, tvDes, tvEnter, tvMsgTitle);
    }
    // getResourceName yields the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
