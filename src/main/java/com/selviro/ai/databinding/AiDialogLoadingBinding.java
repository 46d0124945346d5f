/*
 * Binds the progress bar and loading text of the loading dialog layout so callers can update them
 * directly. bind finds both views by id in turn and passes them, with the root, to the
 * constructor. If either is absent, it throws a NullPointerException naming that id.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding for R.layout.ai_dialog_loading.
 */
public final class AiDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadingText;

  private AiDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; parent, when
    // present, still drives its layout parameters.
    View root = inflater.inflate(R.layout.ai_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // If progress_bar is missing, tv_loading_text is never looked up and the error names
    // progress_bar.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AiDialogLoadingBinding((ConstraintLayout) rootView, progressBar, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
