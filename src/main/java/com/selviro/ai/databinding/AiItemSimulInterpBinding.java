/*
 * Exposes the ai_item_simul_interp layout's text views tv_src, tv_time and tv_tran and its
 * ConstraintLayout root as final fields. Instances come only from the static factories. inflate
 * builds the view tree and delegates to bind, and bind searches the tree for each id, so every
 * field of a returned holder is non-null.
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
 * View binding for R.layout.ai_item_simul_interp.
 */
public final class AiItemSimulInterpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSrc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTran;

  private AiItemSimulInterpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSrc,
      @NonNull TextView tvTime,
      @NonNull TextView tvTran) {
    this.rootView = rootView;
    this.tvSrc = tvSrc;
    this.tvTime = tvTime;
    this.tvTran = tvTran;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemSimulInterpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemSimulInterpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the inflater from attaching; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_item_simul_interp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemSimulInterpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A null from any lookup leaves this block early. id then holds that lookup's id, and
    // getResourceName turns it into a readable name for the exception.
    missingId: {
      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tran;
      TextView tvTran = ViewBindings.findChildViewById(rootView, id);
      if (tvTran == null) {
        break missingId;
      }

      // This is only reached after all three lookups succeed, so every argument is non-null.
      return new AiItemSimulInterpBinding((ConstraintLayout) rootView, tvSrc, tvTime, tvTran);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
