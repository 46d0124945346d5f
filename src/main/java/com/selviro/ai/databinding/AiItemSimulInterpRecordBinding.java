/*
 * Holds the ai_item_simul_interp_record layout's text views tv_language, tv_time and tv_title
 * under a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves the three
 * ids one after another. It either returns a complete holder or throws a NullPointerException
 * naming the first id not found, so no field of a built holder is null.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding for R.layout.ai_item_simul_interp_record.
 */
public final class AiItemSimulInterpRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private AiItemSimulInterpRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLanguage,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemSimulInterpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemSimulInterpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached; addView follows only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_item_simul_interp_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemSimulInterpRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // On a missing view, control breaks to the code after this block. For example, if tv_language
    // and tv_time are found but tv_title is not, id equals R.id.tv_title when the name is looked
    // up.
    missingId: {
      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AiItemSimulInterpRecordBinding((ConstraintLayout) rootView, tvLanguage, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
