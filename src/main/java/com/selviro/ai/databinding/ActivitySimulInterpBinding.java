/*
 * Binds the activity_simul_interp layout, exposing its root ConstraintLayout and eighteen
 * children, including a RecyclerView, as final typed fields. The two inflate overloads create the
 * view tree and pass it to bind; bind can also be called alone on an existing tree. bind looks up
 * every child in a fixed order and calls the private constructor only after all are found. If one
 * is absent, it throws a NullPointerException carrying that view's resource name, and no instance
 * is made.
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
 * Instances are immutable holders of view references; the views themselves keep their own state
 * and are not copied.
 */
public final class ActivitySimulInterpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivAutoPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  /**
   * Declared as TextView, so the view under iv_list must be a TextView or a subclass, or bind
   * throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final TextView ivList;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivStartOrEnd;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  @NonNull
  public final LinearLayout llRecordMsg;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  @NonNull
  public final TextView tvRecordMsg;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, after every lookup has returned a non-null view.
   */
  private ActivitySimulInterpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivAutoPlay,
      @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull TextView ivList,
      @NonNull ImageView ivSave, @NonNull ImageView ivStartOrEnd,
      @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut,
      @NonNull LinearLayout llLanguageSelect, @NonNull LinearLayout llRecordMsg,
      @NonNull RecyclerView rvContent, @NonNull TextView tvLanguageIn,
      @NonNull TextView tvLanguageOut, @NonNull TextView tvRecordMsg, @NonNull TextView tvRecordTime,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivAutoPlay = ivAutoPlay;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivList = ivList;
    this.ivSave = ivSave;
    this.ivStartOrEnd = ivStartOrEnd;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.llRecordMsg = llRecordMsg;
    this.rvContent = rvContent;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.tvRecordMsg = tvRecordMsg;
    this.tvRecordTime = tvRecordTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the exact root object passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySimulInterpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must place getRoot() in
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulInterpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach, so the returned view is
    // always the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_simul_interp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    // bind runs after any add, so a missing child throws while the inflated view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySimulInterpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup breaks out, id names that view. For
      // example, if cl_title_bar through iv_change are found but iv_list is absent, id ends as
      // R.id.iv_list.
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_auto_play;
      ImageView ivAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_list;
      // A view found under iv_list but of a type that is not a TextView fails here with
      // ClassCastException rather than breaking out.
      TextView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_start_or_end;
      ImageView ivStartOrEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOrEnd == null) {
        break missingId;
      }

      id = R.id.ll_language_in;
      LinearLayout llLanguageIn = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageIn == null) {
        break missingId;
      }

      id = R.id.ll_language_out;
      LinearLayout llLanguageOut = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageOut == null) {
        break missingId;
      }

      id = R.id.ll_language_select;
      LinearLayout llLanguageSelect = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageSelect == null) {
        break missingId;
      }

      id = R.id.ll_record_msg;
      LinearLayout llRecordMsg = ViewBindings.findChildViewById(rootView, id);
      if (llRecordMsg == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // A view under rv_content that is not a RecyclerView fails this assignment with
      // ClassCastException.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_language_in;
      TextView tvLanguageIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageIn == null) {
        break missingId;
      }

      id = R.id.tv_language_out;
      TextView tvLanguageOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageOut == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The root cast is done last, so a
      // missing child is always reported ahead of a wrong root type.
      return new ActivitySimulInterpBinding((ConstraintLayout) rootView, clTitleBar, ivAutoPlay,
          ivBack, ivChange, ivList, ivSave, ivStartOrEnd, llLanguageIn, llLanguageOut,
          llLanguageSelect, llRecordMsg, rvContent, tvLanguageIn, tvLanguageOut, tvRecordMsg,
          tvRecordTime, tvTip, tvTitle);
    }
    // Converts the stored id into its full package:type/entry resource name, for example
    // com.selviro.ai:id/iv_list in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; ids after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
