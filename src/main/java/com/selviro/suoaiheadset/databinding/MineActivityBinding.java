/*
 * Binds the mine_activity layout, whose root is a ConstraintLayout, to eighteen typed view fields
 * covering arrow icons, a shapeable head image, shaped rows, a logout text view, a title bar and
 * several text views. Each inflate overload inflates the layout and hands the root to bind. bind
 * looks up every ID in a fixed order and builds the binding only if all are present; otherwise it
 * throws, naming the first missing ID. Instances hold only final references, so the binding is
 * valid exactly as long as the view tree it came from.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

/**
 * Instances exist only with all view fields non-null, because the private constructor is reached
 * solely from bind after every null check passes.
 */
public final class MineActivityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCodeArrow;

  /**
   * ShapeableImageView from the Material library, looked up under iv_mine_head. bind checks the
   * concrete type only through the assignment, so the layout must declare this class or a subclass
   * for the reference to be usable.
   */
  @NonNull
  public final ShapeableImageView ivMineHead;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final ImageView ivPasswordArrow;

  @NonNull
  public final ImageView ivPhoneArrow;

  @NonNull
  public final ImageView ivSignOutArrow;

  @NonNull
  public final LinearLayout llMineEdit;

  @NonNull
  public final ShapeConstraintLayout srlAiMineEditCode;

  @NonNull
  public final ShapeConstraintLayout srlAiMineEditPassword;

  @NonNull
  public final ShapeConstraintLayout srlAiMineEditPhone;

  @NonNull
  public final ShapeConstraintLayout srlAiMineEditSignOut;

  @NonNull
  public final ShapeConstraintLayout srlAiMineName;

  @NonNull
  public final ShapeTextView stvEditLogout;

  /**
   * Looked up under R.id.title_bar, whereas the field name is in camel case.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvEditPhone;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvMineName;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, so a swapped
   * pair would compile yet bind the wrong views.
   */
  private MineActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCodeArrow,
      @NonNull ShapeableImageView ivMineHead, @NonNull ImageView ivNameArrow,
      @NonNull ImageView ivPasswordArrow, @NonNull ImageView ivPhoneArrow,
      @NonNull ImageView ivSignOutArrow, @NonNull LinearLayout llMineEdit,
      @NonNull ShapeConstraintLayout srlAiMineEditCode,
      @NonNull ShapeConstraintLayout srlAiMineEditPassword,
      @NonNull ShapeConstraintLayout srlAiMineEditPhone,
      @NonNull ShapeConstraintLayout srlAiMineEditSignOut,
      @NonNull ShapeConstraintLayout srlAiMineName, @NonNull ShapeTextView stvEditLogout,
      @NonNull TitleBar titleBar, @NonNull TextView tvEditName, @NonNull TextView tvEditPhone,
      @NonNull TextView tvLoginType, @NonNull TextView tvMineName) {
    this.rootView = rootView;
    this.ivCodeArrow = ivCodeArrow;
    this.ivMineHead = ivMineHead;
    this.ivNameArrow = ivNameArrow;
    this.ivPasswordArrow = ivPasswordArrow;
    this.ivPhoneArrow = ivPhoneArrow;
    this.ivSignOutArrow = ivSignOutArrow;
    this.llMineEdit = llMineEdit;
    this.srlAiMineEditCode = srlAiMineEditCode;
    this.srlAiMineEditPassword = srlAiMineEditPassword;
    this.srlAiMineEditPhone = srlAiMineEditPhone;
    this.srlAiMineEditSignOut = srlAiMineEditSignOut;
    this.srlAiMineName = srlAiMineName;
    this.stvEditLogout = stvEditLogout;
    this.titleBar = titleBar;
    this.tvEditName = tvEditName;
    this.tvEditPhone = tvEditPhone;
    this.tvLoginType = tvLoginType;
    this.tvMineName = tvMineName;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The returned root has no layout params from a
   * container until someone adds it.
   */
  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can create matching layout params, and
    // attachToRoot stays false so the explicit addView below is the single place the view joins
    // parent.
    View root = inflater.inflate(R.layout.mine_activity, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true. It runs before bind, so a bind
      // failure leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all eighteen IDs, or bind throws
   * ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static MineActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, so the exception code after it sees id set to
    // the first absent view. For example, if iv_password_arrow is missing, the three earlier
    // lookups succeed, id becomes R.id.iv_password_arrow, and no later ID is checked.
    missingId: {
      id = R.id.iv_code_arrow;
      ImageView ivCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeArrow == null) {
        break missingId;
      }

      id = R.id.iv_mine_head;
      ShapeableImageView ivMineHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHead == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_password_arrow;
      ImageView ivPasswordArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordArrow == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.iv_sign_out_arrow;
      ImageView ivSignOutArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOutArrow == null) {
        break missingId;
      }

      id = R.id.ll_mine_edit;
      LinearLayout llMineEdit = ViewBindings.findChildViewById(rootView, id);
      if (llMineEdit == null) {
        break missingId;
      }

      id = R.id.srl_ai_mine_edit_code;
      ShapeConstraintLayout srlAiMineEditCode = ViewBindings.findChildViewById(rootView, id);
      if (srlAiMineEditCode == null) {
        break missingId;
      }

      id = R.id.srl_ai_mine_edit_password;
      ShapeConstraintLayout srlAiMineEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (srlAiMineEditPassword == null) {
        break missingId;
      }

      id = R.id.srl_ai_mine_edit_phone;
      ShapeConstraintLayout srlAiMineEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (srlAiMineEditPhone == null) {
        break missingId;
      }

      id = R.id.srl_ai_mine_edit_sign_out;
      ShapeConstraintLayout srlAiMineEditSignOut = ViewBindings.findChildViewById(rootView, id);
      if (srlAiMineEditSignOut == null) {
        break missingId;
      }

      id = R.id.srl_ai_mine_name;
      ShapeConstraintLayout srlAiMineName = ViewBindings.findChildViewById(rootView, id);
      if (srlAiMineName == null) {
        break missingId;
      }

      id = R.id.stv_edit_logout;
      ShapeTextView stvEditLogout = ViewBindings.findChildViewById(rootView, id);
      if (stvEditLogout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_edit_name;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tv_edit_phone;
      TextView tvEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. Field order here follows the
      // constructor signature.
      return new MineActivityBinding((ConstraintLayout) rootView, ivCodeArrow, ivMineHead,
          ivNameArrow, ivPasswordArrow, ivPhoneArrow, ivSignOutArrow, llMineEdit,
          srlAiMineEditCode, srlAiMineEditPassword, srlAiMineEditPhone, srlAiMineEditSignOut,
          srlAiMineName, stvEditLogout, titleBar, tvEditName, tvEditPhone, tvLoginType, tvMineName);
    }
    // Converts the failing numeric ID into its readable package:type/name resource name for the
    // message, for example one ending in id/iv_password_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
