/*
 * Wraps the view tree of the login_activity layout so code can reach its widgets through typed
 * final fields instead of repeated id lookups. A caller either inflates the layout through one of
 * the inflate methods or hands an existing tree to bind. Both paths end in bind, which resolves
 * all twenty-four required child ids in a fixed order. It fails fast with a NullPointerException
 * naming the first id it cannot find. The private constructor runs only when every lookup
 * succeeds, so a returned instance never holds a null view.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.selviro.suoaiheadset.widget.PasswordEditText;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed root to ConstraintLayout,
   * so this always has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ShapeConstraintLayout layoutEmail;

  @NonNull
  public final ShapeLinearLayout layoutPassword;

  @NonNull
  public final ShapeConstraintLayout layoutPhone;

  @NonNull
  public final ShapeLinearLayout layoutSwitch;

  @NonNull
  public final View lineLeftOtherLogin;

  @NonNull
  public final View lineRightOtherLogin;

  @NonNull
  public final LinearLayout llGoRegister;

  @NonNull
  public final LinearLayout llPhoneOrEmail;

  @NonNull
  public final ShapeTextView stvEmail;

  @NonNull
  public final ShapeTextView stvLogin;

  @NonNull
  public final ShapeTextView stvPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAcount1;

  @NonNull
  public final TextView tvAcount2;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvGuest;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final View viPhone;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found and is non-null.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreementCheckBox cbUserAgreeCheck, @NonNull ClearEditText etEmail,
      @NonNull PasswordEditText etPassword, @NonNull ClearEditText etPhone,
      @NonNull ImageView ivWechat, @NonNull ShapeConstraintLayout layoutEmail,
      @NonNull ShapeLinearLayout layoutPassword, @NonNull ShapeConstraintLayout layoutPhone,
      @NonNull ShapeLinearLayout layoutSwitch, @NonNull View lineLeftOtherLogin,
      @NonNull View lineRightOtherLogin, @NonNull LinearLayout llGoRegister,
      @NonNull LinearLayout llPhoneOrEmail, @NonNull ShapeTextView stvEmail,
      @NonNull ShapeTextView stvLogin, @NonNull ShapeTextView stvPhone, @NonNull TitleBar titleBar,
      @NonNull TextView tvAcount1, @NonNull TextView tvAcount2, @NonNull TextView tvForget,
      @NonNull TextView tvGuest, @NonNull TextView tvOther, @NonNull TextView tvPhoneCode,
      @NonNull View viPhone) {
    this.rootView = rootView;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivWechat = ivWechat;
    this.layoutEmail = layoutEmail;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutSwitch = layoutSwitch;
    this.lineLeftOtherLogin = lineLeftOtherLogin;
    this.lineRightOtherLogin = lineRightOtherLogin;
    this.llGoRegister = llGoRegister;
    this.llPhoneOrEmail = llPhoneOrEmail;
    this.stvEmail = stvEmail;
    this.stvLogin = stvLogin;
    this.stvPhone = stvPhone;
    this.titleBar = titleBar;
    this.tvAcount1 = tvAcount1;
    this.tvAcount2 = tvAcount2;
    this.tvForget = tvForget;
    this.tvGuest = tvGuest;
    this.tvOther = tvOther;
    this.tvPhoneCode = tvPhoneCode;
    this.viPhone = viPhone;
  }

  /**
   * Returns the root view held since construction, the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. Without a parent, the root element's
   * layout_ attributes are not turned into layout params, so whoever adds the view later must
   * supply them.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used so the root receives layout params built for that parent,
   * even if attachToParent is false. When attachToParent is true, parent must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below. This way the returned View is the
    // inflated root itself, not the parent that LayoutInflater returns when asked to attach.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Attaching happens before bind. If bind then throws for a missing id, the view has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required widget under rootView with ViewBindings.findChildViewById, which
   * searches the root's descendants and returns null when an id is absent. Lookups run in field
   * order and stop at the first miss. For example, if both et_email and et_phone were absent, the
   * exception names et_email because it is checked first.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still identifies the view that
    // was not found.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below. The block is only left normally through the return.
    missingId: {
      id = R.id.cb_user_agree_check;
      AgreementCheckBox cbUserAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreeCheck == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      PasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.layout_email;
      ShapeConstraintLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ShapeLinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      ShapeConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      ShapeLinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.line_left_other_login;
      View lineLeftOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (lineLeftOtherLogin == null) {
        break missingId;
      }

      id = R.id.line_right_other_login;
      View lineRightOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (lineRightOtherLogin == null) {
        break missingId;
      }

      id = R.id.ll_go_register;
      LinearLayout llGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (llGoRegister == null) {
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

      id = R.id.stv_login;
      ShapeTextView stvLogin = ViewBindings.findChildViewById(rootView, id);
      if (stvLogin == null) {
        break missingId;
      }

      id = R.id.stv_phone;
      ShapeTextView stvPhone = ViewBindings.findChildViewById(rootView, id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_acount_1;
      TextView tvAcount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcount1 == null) {
        break missingId;
      }

      id = R.id.tv_acount_2;
      TextView tvAcount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcount2 == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_guest;
      TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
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

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new LoginActivityBinding((ConstraintLayout) rootView, cbUserAgreeCheck, etEmail,
          etPassword, etPhone, ivWechat, layoutEmail, layoutPassword, layoutPhone, layoutSwitch,
          lineLeftOtherLogin, lineRightOtherLogin, llGoRegister, llPhoneOrEmail, stvEmail, stvLogin,
          stvPhone, titleBar, tvAcount1, tvAcount2, tvForget, tvGuest, tvOther, tvPhoneCode,
          viPhone);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the NonNull contract of bind and of the
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
