/*
 * Binds the ai_activity_record_summary layout to nine typed fields: back, delete, rename and play
 * buttons, a content list and four text views. inflate builds the tree and passes its root to
 * bind. bind resolves each id in a set order, returns a binding only when all nine are found, and
 * otherwise throws with the first missing view's resource name.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding for R.layout.ai_activity_record_summary.
 */
public final class AiActivityRecordSummaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryStart;

  /**
   * Private, so a binding is only ever produced by bind after all nine lookups succeed.
   */
  private AiActivityRecordSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete,
      @NonNull ImageView ivEditName,
      @NonNull ImageView ivPlay,
      @NonNull RecyclerView rvContent,
      @NonNull TextView tvPlayTime,
      @NonNull TextView tvRecordName,
      @NonNull TextView tvSummary,
      @NonNull TextView tvSummaryStart) {
    // All fields are final and set once here, so the binding keeps these exact view objects.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditName = ivEditName;
    this.ivPlay = ivPlay;
    this.rvContent = rvContent;
    this.tvPlayTime = tvPlayTime;
    this.tvRecordName = tvRecordName;
    this.tvSummary = tvSummary;
    this.tvSummaryStart = tvSummaryStart;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, returning the object bind was
   * given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityRecordSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes are not turned into params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityRecordSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the inflated root. With true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.ai_activity_record_summary, parent, false);
    // Attaching happens after inflation, so inflate returns the same root here whether or not it
    // was added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityRecordSummaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A missing view breaks out of this block to the throw, with id still holding its id.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // findChildViewById searches below rootView and is cast at assignment, so an iv_play that is
      // not an ImageView throws ClassCastException.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Checked last, so if tv_summary_start and iv_delete are both absent, only iv_delete is
      // reported.
      id = R.id.tv_summary_start;
      TextView tvSummaryStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryStart == null) {
        break missingId;
      }

      // All nine views are non-null when this runs. The cast fails if the root is not a
      // ConstraintLayout.
      return new AiActivityRecordSummaryBinding((ConstraintLayout) rootView, ivBack, ivDelete, ivEditName, ivPlay, rvContent, tvPlayTime, tvRecordName, tvSummary, tvSummaryStart);
    }
    // Expands the stored id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it, and a
    // layout missing one of these ids fails the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
