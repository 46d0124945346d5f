/*
 * Gives typed access to dialog_recording_pen_input_password, which has a ConstraintLayout root. It
 * holds two EditText inputs in a container, a header container with a title, OK and cancel labels,
 * and two plain View fields. inflate creates the tree and hands it to bind, which looks up all
 * nine children by id in declaration order and only then calls the private constructor. A missing
 * child ends binding with a NullPointerException carrying that child's resource name, so an
 * instance never holds a null field.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class DialogRecordingPenInputPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd1;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ConstraintLayout msgHeaderContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed as plain View, so only generic View members are available through this field.
   */
  @NonNull
  public final View viewHeightLine;

  @NonNull
  public final View viewWidthLine;

  private DialogRecordingPenInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPwd1, @NonNull EditText etPwd2, @NonNull LinearLayout llPassword,
      @NonNull ConstraintLayout msgHeaderContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvOk, @NonNull View viewHeightLine,
      @NonNull View viewWidthLine) {
    this.rootView = rootView;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.llPassword = llPassword;
    this.msgHeaderContainer = msgHeaderContainer;
    this.tvCancel = tvCancel;
    this.tvMsgTitle = tvMsgTitle;
    this.tvOk = tvOk;
    this.viewHeightLine = viewHeightLine;
    this.viewWidthLine = viewWidthLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingPenInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingPenInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by addView afterwards keeps attachment under the flag's
    // control. With the flag true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_recording_pen_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingPenInputPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order here decides which id is reported when several are missing; with both
      // inputs absent, the message names et_pwd1.
      id = R.id.et_pwd1;
      EditText etPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd2;
      EditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.msg_header_container;
      ConstraintLayout msgHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view_height_line;
      View viewHeightLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeightLine == null) {
        break missingId;
      }

      id = R.id.view_width_line;
      View viewWidthLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWidthLine == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogRecordingPenInputPasswordBinding((ConstraintLayout) rootView, etPwd1,
          etPwd2, llPassword, msgHeaderContainer, tvCancel, tvMsgTitle, tvOk, viewHeightLine,
          viewWidthLine);
    }
    // Converts the failing id to its full resource name, for example package:id/view_width_line
    // when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
