/*
 * Binds the retrieve_password_activity layout to typed references for its twenty-two required
 * child views. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks each child up by id and hands them, with the root, to the private constructor. A child
 * that can't be found aborts bind with a NullPointerException naming that resource, so a binding
 * object exists only when every field is filled. The instance keeps no other state: callers read
 * the public final fields and use getRoot for the whole tree.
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

/**
 * Holds one final reference per required view. The constructor is private and only bind calls it,
 * so every field of an instance is non-null and points into the tree under rootView.
 */
public final class RetrievePasswordActivityBinding implements ViewBinding {
  /**
   * The bound root, kept private and typed as ConstraintLayout. bind casts to this type, so a
   * layout whose root is anything else fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field pairs with the R.id written in snake case in bind, e.g. cbUserAgreeCheck
   * with R.id.cb_user_agree_check.
   */
  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final CountdownView cvCodeCountdown;

  @NonNull
  public final RegexEditText etCode;

  @NonNull
  public final ClearEditText etEmail;

  /**
   * etFirstPassword and etSecondPassword share a type, so only their ids in bind keep them apart;
   * swapping those two ids would still compile.
   */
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
  public final LinearLayout llPhoneOrEmail;

  @NonNull
  public final ShapeTextView stvEmail;

  @NonNull
  public final ShapeTextView stvPhone;

  @NonNull
  public final ShapeTextView stvRetrievePassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as plain TextView, so any TextView subclass found under R.id.tv_phone_code is accepted.
   */
  @NonNull
  public final TextView tvPhoneCode;

  /**
   * Typed as plain View, so any view class under R.id.vi_phone passes the lookup in bind.
   */
  @NonNull
  public final View viPhone;

  /**
   * Only stores its arguments and makes no null checks of its own; it relies on bind having
   * rejected every missing view first. Arguments are positional, so their order must match the
   * call at the end of bind.
   */
  private RetrievePasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreementCheckBox cbUserAgreeCheck, @NonNull CountdownView cvCodeCountdown,
      @NonNull RegexEditText etCode, @NonNull ClearEditText etEmail,
      @NonNull PasswordEditText etFirstPassword, @NonNull ClearEditText etPhone,
      @NonNull PasswordEditText etSecondPassword, @NonNull ShapeLinearLayout layoutCode,
      @NonNull ShapeConstraintLayout layoutEmail, @NonNull ShapeLinearLayout layoutFirstPassword,
      @NonNull LinearLayout layoutHint2, @NonNull ShapeConstraintLayout layoutPhone,
      @NonNull ShapeLinearLayout layoutSecondPassword, @NonNull ShapeLinearLayout layoutSwitch,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llPhoneOrEmail,
      @NonNull ShapeTextView stvEmail, @NonNull ShapeTextView stvPhone,
      @NonNull ShapeTextView stvRetrievePassword, @NonNull TitleBar titleBar,
      @NonNull TextView tvPhoneCode, @NonNull View viPhone) {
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
    this.stvRetrievePassword = stvRetrievePassword;
    this.titleBar = titleBar;
    this.tvPhoneCode = tvPhoneCode;
    this.viPhone = viPhone;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout, not a fresh view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. Because no parent is given, the root gets no
   * LayoutParams from one, and the caller must attach it later.
   */
  @NonNull
  public static RetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply LayoutParams for the
    // root without adding it. The addView below is then the only attach, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.retrieve_password_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one from inflate, but rootView itself must
   * be a ConstraintLayout.
   */
  @NonNull
  public static RetrievePasswordActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // The labeled block is left normally only through its return. Reaching the code after it means
    // a break happened, and id still holds the id of the failed lookup.
    missingId: {
      // Order only matters for the error: if both cb_user_agree_check and et_code are absent, the
      // exception names cb_user_agree_check because it is checked first.
      id = R.id.cb_user_agree_check;
      // The result is cast to AgreementCheckBox on assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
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
      LinearLayout llPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.stv_retrieve_password;
      ShapeTextView stvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (stvRetrievePassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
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
      View viPhone = ViewBindings.findChildViewById(rootView, id);
      if (viPhone == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast of rootView here is where a
      // root that isn't a ConstraintLayout fails.
      return new RetrievePasswordActivityBinding((ConstraintLayout) rootView, cbUserAgreeCheck,
          cvCodeCountdown, etCode, etEmail, etFirstPassword, etPhone, etSecondPassword, layoutCode,
          layoutEmail, layoutFirstPassword, layoutHint2, layoutPhone, layoutSecondPassword,
          layoutSwitch, llLogin, llPhoneOrEmail, stvEmail, stvPhone, stvRetrievePassword, titleBar,
          tvPhoneCode, viPhone);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // et_code gives a message ending in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers can't catch a
    // narrower exception type for this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
