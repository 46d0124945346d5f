/*
 * Bundles the views of the language pair selection dialog layout: two RecyclerViews, two tab
 * TextViews, and the cancel and OK texts. The inflate methods create the layout and pass its root
 * to bind. bind looks up all six views by id in a fixed order and constructs the binding only when
 * none is missing. A missing view ends binding with a NullPointerException that names its resource
 * id.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding for R.layout.ai_dialog_lang_pair_select.
 */
public final class AiDialogLangPairSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSourceContent;

  @NonNull
  public final RecyclerView rvTargetContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSourceLangTab;

  @NonNull
  public final TextView tvTargetLangTab;

  /**
   * Called solely from bind, with all six views already checked for null.
   */
  private AiDialogLangPairSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSourceContent,
      @NonNull RecyclerView rvTargetContent,
      @NonNull TextView tvCancel,
      @NonNull TextView tvOk,
      @NonNull TextView tvSourceLangTab,
      @NonNull TextView tvTargetLangTab) {
    this.rootView = rootView;
    this.rvSourceContent = rvSourceContent;
    this.rvTargetContent = rvTargetContent;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSourceLangTab = tvSourceLangTab;
    this.tvTargetLangTab = tvTargetLangTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDialogLangPairSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDialogLangPairSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the dialog's root view rather than parent.
    View root = inflater.inflate(R.layout.ai_dialog_lang_pair_select, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDialogLangPairSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup overwrites id before searching, so on a break id names exactly the view that
    // failed; with tv_ok missing, the two lists and tv_cancel are found first and the error names
    // tv_ok.
    missingId: {
      id = R.id.rv_source_content;
      RecyclerView rvSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSourceContent == null) {
        break missingId;
      }

      id = R.id.rv_target_content;
      RecyclerView rvTargetContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTargetContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_source_lang_tab;
      TextView tvSourceLangTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLangTab == null) {
        break missingId;
      }

      id = R.id.tv_target_lang_tab;
      TextView tvTargetLangTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLangTab == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping the two RecyclerViews or the
      // two tab TextViews would still compile because their types match.
      return new AiDialogLangPairSelectBinding((ConstraintLayout) rootView, rvSourceContent, rvTargetContent, tvCancel, tvOk, tvSourceLangTab, tvTargetLangTab);
    }
    // Resolving the name needs rootView's Resources; the exception message carries the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
