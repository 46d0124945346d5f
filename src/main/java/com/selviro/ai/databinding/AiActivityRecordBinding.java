/*
 * Binds the ai_activity_record layout to ten typed fields covering the control, voice level, save
 * and empty-state views, the content list and three text labels. inflate produces the tree and
 * calls bind. bind looks up each id in turn and builds a binding only when every lookup succeeds.
 * When one fails, bind reports that view's resource name in an unchecked NullPointerException.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding for R.layout.ai_activity_record.
 */
public final class AiActivityRecordBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivVoiceLevel;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvRecordMsg;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Private, so callers must go through inflate or bind, and both perform the full set of checks.
   */
  private AiActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivControl,
      @NonNull ImageView ivVoiceLevel,
      @NonNull LinearLayout llControl,
      @NonNull LinearLayout llNoRecord,
      @NonNull LinearLayout llSave,
      @NonNull RecyclerView rvContent,
      @NonNull TextView tvControl,
      @NonNull TextView tvRecordMsg,
      @NonNull TextView tvRecordTime) {
    // The fields are final and set only here, so they cannot be pointed at other views later.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivControl = ivControl;
    this.ivVoiceLevel = ivVoiceLevel;
    this.llControl = llControl;
    this.llNoRecord = llNoRecord;
    this.llSave = llSave;
    this.rvContent = rvContent;
    this.tvControl = tvControl;
    this.tvRecordMsg = tvRecordMsg;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building layout params. Adding the view happens below, so the
    // returned root is the layout itself.
    View root = inflater.inflate(R.layout.ai_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks here, and the throw after the block reports the id stored last.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no match exists.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_voice_level;
      ImageView ivVoiceLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceLevel == null) {
        break missingId;
      }

      // Lookups follow this fixed order, so if ll_control and tv_record_time are both absent,
      // ll_control is the one named.
      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_no_record;
      LinearLayout llNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_record_msg;
      TextView tvRecordMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMsg == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // All ten views are non-null here. The cast fails with ClassCastException if the root is not
      // a ConstraintLayout.
      return new AiActivityRecordBinding((ConstraintLayout) rootView, ivBack, ivControl, ivVoiceLevel, llControl, llNoRecord, llSave, rvContent, tvControl, tvRecordMsg, tvRecordTime);
    }
    // Turns the stored id into its full resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking any of these ids fails the first time it is
    // bound, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
