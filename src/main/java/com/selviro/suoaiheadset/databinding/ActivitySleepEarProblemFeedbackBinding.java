/*
 * Holds typed references to the views of the activity_sleep_ear_problem_feedback layout: an image
 * view, a TitleBar and two text views under a ConstraintLayout root. Either inflate method
 * inflates the layout and hands its root to bind, or a caller can pass an already-inflated root
 * straight to bind. bind looks up each view by id and either builds the object or throws, naming
 * the first id it could not find.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarProblemFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the layout's top view typed as
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvTip;

  private ActivitySleepEarProblemFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQr, @NonNull TitleBar titleBar, @NonNull TextView tvBottomTip,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.titleBar = titleBar;
    this.tvBottomTip = tvBottomTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarProblemFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with false so that parent only supplies layout params, and the call
   * returns the inflated view rather than parent, which is what bind needs. The view is then added
   * to parent by hand, only when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySleepEarProblemFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sleep_ear_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarProblemFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySleepEarProblemFeedbackBinding((ConstraintLayout) rootView, ivQr, titleBar,
          tvBottomTip, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
