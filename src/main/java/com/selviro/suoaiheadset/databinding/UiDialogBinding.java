/*
 * Binds the ui_dialog layout, a CardView root holding an icon, a LinearLayout container, an edit
 * hint, title, cancel and confirm texts and a plain View, into final fields a caller reaches
 * without lookups. inflate creates the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. Lookups run in a fixed order, and the first one that fails
 * ends construction with a NullPointerException naming that id. As a result, no partly filled
 * binding is ever returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.SmartTextView;
import com.selviro.suoaiheadset.R;

public final class UiDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivUiIcon;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final SmartTextView tvUiCancel;

  @NonNull
  public final AppCompatTextView tvUiConfirm;

  @NonNull
  public final SmartTextView tvUiTitle;

  @NonNull
  public final View vUiLine;

  private UiDialogBinding(@NonNull CardView rootView, @NonNull ImageView ivUiIcon,
      @NonNull LinearLayout llUiContainer, @NonNull TextView tvEditHint,
      @NonNull SmartTextView tvUiCancel, @NonNull AppCompatTextView tvUiConfirm,
      @NonNull SmartTextView tvUiTitle, @NonNull View vUiLine) {
    this.rootView = rootView;
    this.ivUiIcon = ivUiIcon;
    this.llUiContainer = llUiContainer;
    this.tvEditHint = tvEditHint;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiTitle = tvUiTitle;
    this.vUiLine = vUiLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_dialog, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so id still names the missing view when a break
    // leaves the block. For example, if every view up to tv_ui_cancel exists but tv_ui_confirm
    // does not, the exception carries the name of tv_ui_confirm. The title and line lookups never
    // run in that case.
    missingId: {
      id = R.id.iv_ui_icon;
      ImageView ivUiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUiIcon == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.tv_edit_hint;
      TextView tvEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHint == null) {
        break missingId;
      }

      id = R.id.tv_ui_cancel;
      SmartTextView tvUiCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUiCancel == null) {
        break missingId;
      }

      id = R.id.tv_ui_confirm;
      AppCompatTextView tvUiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUiConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      SmartTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      id = R.id.v_ui_line;
      View vUiLine = ViewBindings.findChildViewById(rootView, id);
      if (vUiLine == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, only after all seven
      // children were found.
      return new UiDialogBinding((CardView) rootView, ivUiIcon, llUiContainer, tvEditHint,
          tvUiCancel, tvUiConfirm, tvUiTitle, vUiLine);
    }
    // getResourceName turns the int id into a package:type/entry string, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
