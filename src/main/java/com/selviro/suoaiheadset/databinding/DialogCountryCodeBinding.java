/*
 * Gives typed access to the views of the dialog_country_code layout: an arrow icon, a code list, a
 * search box, a title bar and a title. Callers get an instance from inflate, which builds the view
 * tree and passes it to bind, or from bind on a tree they already hold. bind looks up each child
 * by id in a fixed order and throws if any is absent, so every public field is set once and is
 * never null afterwards.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class DialogCountryCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to FrameLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private DialogCountryCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RecyclerView rvCode, @NonNull SearchView svSearch,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rvCode = rvCode;
    this.svSearch = svSearch;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, while the parent still lends
    // its layout params. If attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest,
      // with iv_arrow checked first.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_code;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
        break missingId;
      }

      id = R.id.sv_search;
      SearchView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCountryCodeBinding((FrameLayout) rootView, ivArrow, rvCode, svSearch,
          titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
