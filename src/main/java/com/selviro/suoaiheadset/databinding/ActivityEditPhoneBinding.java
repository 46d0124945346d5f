/*
 * Binds the activity_edit_phone layout to typed fields. inflate builds the tree, bind finds seven
 * required child views under its root, and the private constructor keeps them in final fields.
 * Only bind calls that constructor, so an instance always has every view. A missing view ends in a
 * NullPointerException that names the first absent id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.ClearEditText;
import com.selviro.suoaiheadset.widget.CountdownView;
import com.selviro.suoaiheadset.widget.RegexEditText;

public final class ActivityEditPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownView cvCodeCountdown;

  @NonNull
  public final RegexEditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ShapeLinearLayout layoutCode;

  /**
   * Filled from the id layout_email, looked up within this screen's own tree.
   */
  @NonNull
  public final ShapeLinearLayout layoutEmail;

  @NonNull
  public final ShapeTextView stvPhoneConfirm;

  @NonNull
  public final TitleBar titleBar;

  private ActivityEditPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView cvCodeCountdown, @NonNull RegexEditText etCode,
      @NonNull ClearEditText etPhone, @NonNull ShapeLinearLayout layoutCode,
      @NonNull ShapeLinearLayout layoutEmail, @NonNull ShapeTextView stvPhoneConfirm,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cvCodeCountdown = cvCodeCountdown;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.layoutCode = layoutCode;
    this.layoutEmail = layoutEmail;
    this.stvPhoneConfirm = stvPhoneConfirm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive the root's layout params and returns the layout root
    // unattached. Attaching happens next and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // Several ids here, such as cv_code_countdown, et_code, layout_code and title_bar, also appear
    // in the email layout. Each lookup is scoped to rootView, so only views in this tree are
    // matched.
    missingId: {
      id = R.id.cv_code_countdown;
      // A null result, meaning no view under rootView has the id, jumps past the constructor call
      // with id already naming that view.
      CountdownView cvCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeCountdown == null) {
        break missingId;
      }

      id = R.id.et_code;
      RegexEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ShapeLinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_email;
      ShapeLinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.stv_phone_confirm;
      ShapeTextView stvPhoneConfirm = ViewBindings.findChildViewById(rootView, id);
      if (stvPhoneConfirm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // layoutCode and layoutEmail are both ShapeLinearLayout, so keeping their order aligned with
      // the constructor's parameters is the only guard against swapping them.
      return new ActivityEditPhoneBinding((ConstraintLayout) rootView, cvCodeCountdown, etCode,
          etPhone, layoutCode, layoutEmail, stvPhoneConfirm, titleBar);
    }
    // Example: if only stv_phone_confirm is absent, the first five lookups pass, id holds
    // R.id.stv_phone_confirm, and the message ends with package:id/stv_phone_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
