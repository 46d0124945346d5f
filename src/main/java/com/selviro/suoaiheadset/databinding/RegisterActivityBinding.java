/*
 * Gives typed access to the 22 child views of the register_activity layout, whose top view bind
 * casts to ConstraintLayout. Both inflate overloads create the tree and pass its root to bind.
 * bind finds each child by id, in alphabetical order of id name, and either throws on the first
 * one absent or hands all 22 to the private constructor, which stores them in public final fields.
 * Adding a view therefore takes four matching edits: a field, a constructor parameter with its
 * assignment, a lookup block, and an argument in the constructor call.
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

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.AgreementCheckBox;
import com.selviro.suoaiheadset.widget.ClearEditText;
import com.selviro.suoaiheadset.widget.CountdownView;
import com.selviro.suoaiheadset.widget.PasswordEditText;
import com.selviro.suoaiheadset.widget.RegexEditText;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Types from the widget package must match the layout's widgets exactly, because the lookup in
   * bind casts to these declared types.
   */
  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final CountdownView cvCodeCountdown;

  @NonNull
  public final RegexEditText etCode;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final PasswordEditText etFirstPassword;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final PasswordEditText etSecondPassword;

  @NonNull
  public final ShapeLinearLayout layoutCode;

  @NonNull
  public final ShapeConstraintLayout layoutEmail;

  @NonNull
  public final ShapeLinearLayout layoutFirstPassword;

  /**
   * Its id is layout_hint_2, with an underscore before the digit that this field name drops.
   */
  @NonNull
  public final LinearLayout layoutHint2;

  @NonNull
  public final ShapeConstraintLayout layoutPhone;

  @NonNull
  public final ShapeLinearLayout layoutSecondPassword;

  @NonNull
  public final ShapeLinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ShapeConstraintLayout llPhoneOrEmail;

  /**
   * stvEmail, stvPhone and stvRegister share ShapeTextView, so only the id decides which field
   * gets which view.
   */
  @NonNull
  public final ShapeTextView stvEmail;

  @NonNull
  public final ShapeTextView stvPhone;

  @NonNull
  public final ShapeTextView stvRegister;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final View viPhone;

  /**
   * Only bind calls this, after every lookup succeeds. Many parameters share a type
   * (ClearEditText, PasswordEditText, ShapeLinearLayout, ShapeConstraintLayout, ShapeTextView), so
   * an argument swap in bind compiles and silently binds a field to the wrong view.
   */
  private RegisterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreementCheckBox cbUserAgreeCheck, @NonNull CountdownView cvCodeCountdown,
      @NonNull RegexEditText etCode, @NonNull ClearEditText etEmail,
      @NonNull PasswordEditText etFirstPassword, @NonNull ClearEditText etPhone,
      @NonNull PasswordEditText etSecondPassword, @NonNull ShapeLinearLayout layoutCode,
      @NonNull ShapeConstraintLayout layoutEmail, @NonNull ShapeLinearLayout layoutFirstPassword,
      @NonNull LinearLayout layoutHint2, @NonNull ShapeConstraintLayout layoutPhone,
      @NonNull ShapeLinearLayout layoutSecondPassword, @NonNull ShapeLinearLayout layoutSwitch,
      @NonNull LinearLayout llLogin, @NonNull ShapeConstraintLayout llPhoneOrEmail,
      @NonNull ShapeTextView stvEmail, @NonNull ShapeTextView stvPhone,
      @NonNull ShapeTextView stvRegister, @NonNull TitleBar titleBar, @NonNull TextView tvPhoneCode,
      @NonNull View viPhone) {
    this.rootView = rootView;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.cvCodeCountdown = cvCodeCountdown;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etFirstPassword = etFirstPassword;
    this.etPhone = etPhone;
    this.etSecondPassword = etSecondPassword;
    this.layoutCode = layoutCode;
    this.layoutEmail = layoutEmail;
    this.layoutFirstPassword = layoutFirstPassword;
    this.layoutHint2 = layoutHint2;
    this.layoutPhone = layoutPhone;
    this.layoutSecondPassword = layoutSecondPassword;
    this.layoutSwitch = layoutSwitch;
    this.llLogin = llLogin;
    this.llPhoneOrEmail = llPhoneOrEmail;
    this.stvEmail = stvEmail;
    this.stvPhone = stvPhone;
    this.stvRegister = stvRegister;
    this.titleBar = titleBar;
    this.tvPhoneCode = tvPhoneCode;
    this.viPhone = viPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root itself, which bind needs;
    // the parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-two lookups run in alphabetical order of id name, and the first null ends the block.
    // With layout_hint_2 and title_bar both absent, the error names layout_hint_2; fixing only
    // that one would reveal title_bar on the next run.
    missingId: {
      id = R.id.cb_user_agree_check;
      // findChildViewById looks among the children of rootView and returns null for an absent id.
      // A present view whose class is not AgreementCheckBox or a subclass throws
      // ClassCastException on this assignment.
      AgreementCheckBox cbUserAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreeCheck == null) {
        break missingId;
      }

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

      id = R.id.et_first_password;
      PasswordEditText etFirstPassword = ViewBindings.findChildViewById(rootView, id);
      if (etFirstPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_second_password;
      PasswordEditText etSecondPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSecondPassword == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ShapeLinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_email;
      ShapeConstraintLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_first_password;
      ShapeLinearLayout layoutFirstPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstPassword == null) {
        break missingId;
      }

      id = R.id.layout_hint_2;
      LinearLayout layoutHint2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint2 == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      ShapeConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_second_password;
      ShapeLinearLayout layoutSecondPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondPassword == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      ShapeLinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_phone_or_email;
      ShapeConstraintLayout llPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneOrEmail == null) {
        break missingId;
      }

      id = R.id.stv_email;
      ShapeTextView stvEmail = ViewBindings.findChildViewById(rootView, id);
      if (stvEmail == null) {
        break missingId;
      }

      id = R.id.stv_phone;
      ShapeTextView stvPhone = ViewBindings.findChildViewById(rootView, id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stv_register;
      ShapeTextView stvRegister = ViewBindings.findChildViewById(rootView, id);
      if (stvRegister == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The view with id title_bar must be a TitleBar or a subclass for this assignment to
      // succeed.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.vi_phone;
      // Declared as View, so any widget with id vi_phone passes; only its absence raises the
      // error.
      View viPhone = ViewBindings.findChildViewById(rootView, id);
      if (viPhone == null) {
        break missingId;
      }

      // The arguments follow the lookup order, which is also the constructor's parameter order.
      // The root cast means a top view other than a ConstraintLayout throws ClassCastException
      // even after all lookups succeed.
      return new RegisterActivityBinding((ConstraintLayout) rootView, cbUserAgreeCheck,
          cvCodeCountdown, etCode, etEmail, etFirstPassword, etPhone, etSecondPassword, layoutCode,
          layoutEmail, layoutFirstPassword, layoutHint2, layoutPhone, layoutSecondPassword,
          layoutSwitch, llLogin, llPhoneOrEmail, stvEmail, stvPhone, stvRegister, titleBar,
          tvPhoneCode, viPhone);
    }
    // Reached only by a break, which leaves id at the missing view's id. getResourceName turns it
    // into a package:id/name string, and the exception propagates out of bind and both inflate
    // overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
