/*
 * Binds the key-settings layout into one object exposing eighteen named child views alongside the
 * root. These include image and text views for the click2 and click3 rows, three
 * ShapeConstraintLayout containers, a left/right pair of ShapeTextViews, a SwitchCompat and a
 * TitleBar. inflate creates the tree from R.layout.activity_sleep_ear_keysetting and always hands
 * it to bind. bind checks each id in sequence and either builds the object with every view present
 * or throws a NullPointerException naming the first id not found. Once built, the fields are final
 * and are never reassigned.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarKeysettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id among the root's children, so it is a different object from
   * rootView, the ConstraintLayout at the top.
   */
  @NonNull
  public final ConstraintLayout clDeviceImg;

  @NonNull
  public final ImageView ivClick2;

  @NonNull
  public final ImageView ivClick2Arrow;

  @NonNull
  public final ImageView ivClick3;

  @NonNull
  public final ImageView ivClick3Arrow;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ShapeConstraintLayout sclClick2;

  @NonNull
  public final ShapeConstraintLayout sclClick3;

  @NonNull
  public final ShapeConstraintLayout sclKeyLeftRight;

  @NonNull
  public final SwitchCompat switchKeyLock;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvClick2;

  @NonNull
  public final TextView tvClick2Result;

  @NonNull
  public final TextView tvClick3;

  @NonNull
  public final TextView tvClick3Result;

  @NonNull
  public final ShapeTextView tvLeft;

  @NonNull
  public final ShapeTextView tvRight;

  /**
   * Takes nineteen views by position. Several share a type (six ImageView, four TextView, three
   * ShapeConstraintLayout, two ShapeTextView), so a misordered argument would still compile; the
   * order here must match the call at the end of bind.
   */
  private ActivitySleepEarKeysettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceImg, @NonNull ImageView ivClick2,
      @NonNull ImageView ivClick2Arrow, @NonNull ImageView ivClick3,
      @NonNull ImageView ivClick3Arrow, @NonNull ImageView ivDeviceImg,
      @NonNull ImageView ivReset, @NonNull ShapeConstraintLayout sclClick2,
      @NonNull ShapeConstraintLayout sclClick3, @NonNull ShapeConstraintLayout sclKeyLeftRight,
      @NonNull SwitchCompat switchKeyLock, @NonNull TitleBar titleBar, @NonNull TextView tvClick2,
      @NonNull TextView tvClick2Result, @NonNull TextView tvClick3,
      @NonNull TextView tvClick3Result, @NonNull ShapeTextView tvLeft,
      @NonNull ShapeTextView tvRight) {
    this.rootView = rootView;
    this.clDeviceImg = clDeviceImg;
    this.ivClick2 = ivClick2;
    this.ivClick2Arrow = ivClick2Arrow;
    this.ivClick3 = ivClick3;
    this.ivClick3Arrow = ivClick3Arrow;
    this.ivDeviceImg = ivDeviceImg;
    this.ivReset = ivReset;
    this.sclClick2 = sclClick2;
    this.sclClick3 = sclClick3;
    this.sclKeyLeftRight = sclKeyLeftRight;
    this.switchKeyLock = switchKeyLock;
    this.titleBar = titleBar;
    this.tvClick2 = tvClick2;
    this.tvClick2Result = tvClick2Result;
    this.tvClick3 = tvClick3;
    this.tvClick3Result = tvClick3Result;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarKeysettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarKeysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens only through addView, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sleep_ear_keysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarKeysettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null. If cl_device_img exists but iv_click2 does not, id is
      // R.id.iv_click2 when the block is left, and none of the remaining sixteen ids is checked.
      id = R.id.cl_device_img;
      ConstraintLayout clDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_click2;
      ImageView ivClick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClick2 == null) {
        break missingId;
      }

      id = R.id.iv_click2_arrow;
      ImageView ivClick2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClick2Arrow == null) {
        break missingId;
      }

      id = R.id.iv_click3;
      ImageView ivClick3 = ViewBindings.findChildViewById(rootView, id);
      if (ivClick3 == null) {
        break missingId;
      }

      id = R.id.iv_click3_arrow;
      ImageView ivClick3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClick3Arrow == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      // The layout ids use underscored names such as scl_click_2 while the fields are sclClick2; a
      // rename in the layout has to match these R.id names, not the field names.
      id = R.id.scl_click_2;
      ShapeConstraintLayout sclClick2 = ViewBindings.findChildViewById(rootView, id);
      if (sclClick2 == null) {
        break missingId;
      }

      id = R.id.scl_click_3;
      ShapeConstraintLayout sclClick3 = ViewBindings.findChildViewById(rootView, id);
      if (sclClick3 == null) {
        break missingId;
      }

      id = R.id.scl_key_left_right;
      ShapeConstraintLayout sclKeyLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (sclKeyLeftRight == null) {
        break missingId;
      }

      id = R.id.switch_key_lock;
      // bind only confirms the switch exists and leaves its checked state as the inflated layout
      // defines it.
      SwitchCompat switchKeyLock = ViewBindings.findChildViewById(rootView, id);
      if (switchKeyLock == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_click2;
      TextView tvClick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClick2 == null) {
        break missingId;
      }

      id = R.id.tv_click2_result;
      TextView tvClick2Result = ViewBindings.findChildViewById(rootView, id);
      if (tvClick2Result == null) {
        break missingId;
      }

      id = R.id.tv_click3;
      TextView tvClick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvClick3 == null) {
        break missingId;
      }

      id = R.id.tv_click3_result;
      TextView tvClick3Result = ViewBindings.findChildViewById(rootView, id);
      if (tvClick3Result == null) {
        break missingId;
      }

      id = R.id.tv_left;
      ShapeTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      ShapeTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's top view is of another type.
      return new ActivitySleepEarKeysettingBinding((ConstraintLayout) rootView, clDeviceImg,
          ivClick2, ivClick2Arrow, ivClick3, ivClick3Arrow, ivDeviceImg, ivReset, sclClick2,
          sclClick3, sclKeyLeftRight, switchKeyLock, titleBar, tvClick2, tvClick2Result, tvClick3,
          tvClick3Result, tvLeft, tvRight);
    }
    // id holds whichever lookup broke out of the block, so the message names exactly one view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
