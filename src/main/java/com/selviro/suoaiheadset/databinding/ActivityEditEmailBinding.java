/*
 * Turns the activity_edit_email layout into an object with one typed, non-null field per required
 * view. inflate builds the tree and passes its root to bind, which looks up seven child views by
 * id before calling the private constructor. Because bind is the only path to that constructor, no
 * instance exists with a view missing. A layout lacking one throws instead, naming the first
 * absent id.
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

public final class ActivityEditEmailBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top element is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownView cvCodeCountdown;

  @NonNull
  public final RegexEditText etCode;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ShapeLinearLayout layoutCode;

  @NonNull
  public final ShapeLinearLayout layoutEmail;

  @NonNull
  public final ShapeTextView stvEmailConfirm;

  @NonNull
  public final TitleBar titleBar;

  private ActivityEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView cvCodeCountdown, @NonNull RegexEditText etCode,
      @NonNull ClearEditText etEmail, @NonNull ShapeLinearLayout layoutCode,
      @NonNull ShapeLinearLayout layoutEmail, @NonNull ShapeTextView stvEmailConfirm,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cvCodeCountdown = cvCodeCountdown;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.layoutCode = layoutCode;
    this.layoutEmail = layoutEmail;
    this.stvEmailConfirm = stvEmailConfirm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent to build the root's layout params,
    // but returns the layout's own root. The attach then happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that came back null. Since
    // lookups run in this order, only the first of several missing views is reported.
    missingId: {
      id = R.id.cv_code_countdown;
      CountdownView cvCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeCountdown == null) {
        break missingId;
      }

      id = R.id.et_code;
      RegexEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.stv_email_confirm;
      ShapeTextView stvEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (stvEmailConfirm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // layoutCode and layoutEmail share a type, so their argument order must match the
      // constructor's or they would bind to the wrong fields without a compile error.
      return new ActivityEditEmailBinding((ConstraintLayout) rootView, cvCodeCountdown, etCode,
          etEmail, layoutCode, layoutEmail, stvEmailConfirm, titleBar);
    }
    // Example: if cv_code_countdown is found but et_code is not, id still equals R.id.et_code and
    // the message ends with its resource name in package:id/et_code form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
