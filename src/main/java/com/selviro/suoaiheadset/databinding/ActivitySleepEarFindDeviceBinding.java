/*
 * Wraps the find-device layout: inflating R.layout.activity_sleep_ear_find_device and binding it
 * yields an object holding the root, four ImageViews and a TitleBar. bind checks the five ids one
 * after another and builds the object only when all are present, so the public fields can be used
 * without null checks. The first absent id stops the search and is reported in a
 * NullPointerException.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarFindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftEarphone;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRightEarphone;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySleepEarFindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftEarphone, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRightEarphone, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivLeftEarphone = ivLeftEarphone;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRightEarphone = ivRightEarphone;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sleep_ear_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarFindDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: with iv_left_earphone and iv_pause present but iv_play absent, the third check
      // breaks with id equal to R.id.iv_play. iv_right_earphone and title_bar are then never
      // looked up.
      id = R.id.iv_left_earphone;
      ImageView ivLeftEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarphone == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_right_earphone;
      ImageView ivRightEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarphone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Four of them are ImageView, so
      // swapping two would still compile and bind the wrong view to a field.
      return new ActivitySleepEarFindDeviceBinding((ConstraintLayout) rootView, ivLeftEarphone,
          ivPause, ivPlay, ivRightEarphone, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException carrying the resource name, never as a
    // null field on a returned object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
