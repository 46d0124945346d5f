/*
 * Binds dialog_common_edit: a ConstraintLayout root with a nested ConstraintLayout, an EditText,
 * three TextViews and two plain View elements. inflate builds the tree and passes it to bind. bind
 * checks the seven ids in a fixed order and calls the private constructor only when all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout msgHeaderContainer;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvMsg is typed EditText, unlike tvMsgTitle, so the layout element with id tv_msg must be an
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText tvMsg;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewHeightLine;

  @NonNull
  public final View viewWidthLine;

  private DialogCommonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout msgHeaderContainer, @NonNull TextView tvCancel,
      @NonNull EditText tvMsg, @NonNull TextView tvMsgTitle, @NonNull TextView tvOk,
      @NonNull View viewHeightLine, @NonNull View viewWidthLine) {
    this.rootView = rootView;
    this.msgHeaderContainer = msgHeaderContainer;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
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
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching set to false returns the layout root itself, which bind then casts
    // to ConstraintLayout. Attaching to parent is done afterwards, and only on request.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    // Remembers the id being checked so the throw can report it after a break from the labeled
    // block.
    int id;
    missingId: {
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

      id = R.id.tv_msg;
      // The generic lookup is assigned to EditText, so a tv_msg element of another view class
      // fails here with a ClassCastException rather than reaching the null check.
      EditText tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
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

      // Reached only after all seven lookups returned non-null. The root cast assumes the view
      // given to bind is a ConstraintLayout.
      return new DialogCommonEditBinding((ConstraintLayout) rootView, msgHeaderContainer, tvCancel,
          tvMsg, tvMsgTitle, tvOk, viewHeightLine, viewWidthLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
