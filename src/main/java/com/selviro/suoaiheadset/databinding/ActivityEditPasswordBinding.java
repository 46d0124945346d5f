/*
 * Gives the activity_edit_password layout a typed view holder. inflate creates the tree, and bind
 * resolves seven required child views from it before the private constructor stores them in final
 * fields. Because only bind reaches that constructor, every instance carries all seven views. A
 * layout missing any of them throws a NullPointerException naming the first absent id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.PasswordEditText;

public final class ActivityEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etNewPassword and etOldPassword have the same type and differ only by the id each is found
   * under, et_new_password and et_old_password respectively.
   */
  @NonNull
  public final PasswordEditText etNewPassword;

  @NonNull
  public final PasswordEditText etOldPassword;

  /**
   * Looked up as a plain LinearLayout, so only that class's API is available through this field,
   * unlike the ShapeLinearLayout fields around it.
   */
  @NonNull
  public final LinearLayout layoutHint2;

  @NonNull
  public final ShapeLinearLayout layoutPassword;

  @NonNull
  public final ShapeLinearLayout layoutSecondPassword;

  @NonNull
  public final ShapeTextView stvPasswordConfirm;

  @NonNull
  public final TitleBar titleBar;

  private ActivityEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordEditText etNewPassword, @NonNull PasswordEditText etOldPassword,
      @NonNull LinearLayout layoutHint2, @NonNull ShapeLinearLayout layoutPassword,
      @NonNull ShapeLinearLayout layoutSecondPassword, @NonNull ShapeTextView stvPasswordConfirm,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.layoutHint2 = layoutHint2;
    this.layoutPassword = layoutPassword;
    this.layoutSecondPassword = layoutSecondPassword;
    this.stvPasswordConfirm = stvPasswordConfirm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets parent shape the root's layout params without
    // attaching it. When attachToParent is true, the next line adds the root and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // id always records the lookup in progress, so after a break it names the view that was null.
    // With the lookups in this order, only the first missing one is reported.
    missingId: {
      id = R.id.et_new_password;
      PasswordEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      PasswordEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.layout_hint_2;
      LinearLayout layoutHint2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint2 == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ShapeLinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_second_password;
      ShapeLinearLayout layoutSecondPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondPassword == null) {
        break missingId;
      }

      id = R.id.stv_password_confirm;
      ShapeTextView stvPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (stvPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The two PasswordEditText arguments are interchangeable by type, as are the two
      // ShapeLinearLayout arguments, so a swap here would compile and bind views to the wrong
      // fields.
      return new ActivityEditPasswordBinding((ConstraintLayout) rootView, etNewPassword,
          etOldPassword, layoutHint2, layoutPassword, layoutSecondPassword, stvPasswordConfirm,
          titleBar);
    }
    // Example: if et_new_password exists but et_old_password does not, id is R.id.et_old_password,
    // and getResourceName turns it into package:id/et_old_password for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
