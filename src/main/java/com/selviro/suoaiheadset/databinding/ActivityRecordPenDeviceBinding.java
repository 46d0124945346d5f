/*
 * Binds the views of the activity_record_pen_device layout, rooted at a LinearLayout, to 12 typed
 * final fields. Inflation feeds bind, which resolves every required id before constructing the
 * object, so a binding either holds all 12 views or is never created.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.suoaiheadset.R;

public final class ActivityRecordPenDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout, letting callers use LinearLayout methods on the root
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ShapeRelativeLayout layoutAiTranslation;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final ShapeRelativeLayout layoutDeviceManager;

  @NonNull
  public final ShapeRelativeLayout layoutExportAudio;

  @NonNull
  public final ShapeRelativeLayout layoutMore;

  @NonNull
  public final ShapeRelativeLayout layoutRecordSummary;

  /**
   * Declared as ProgressBar, so the view carrying progress_bar must be one for bind to succeed; a
   * different class fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDeviceConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  private ActivityRecordPenDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView ivDeviceImg, @NonNull ShapeRelativeLayout layoutAiTranslation,
      @NonNull LinearLayout layoutBattery, @NonNull ShapeRelativeLayout layoutDeviceManager,
      @NonNull ShapeRelativeLayout layoutExportAudio, @NonNull ShapeRelativeLayout layoutMore,
      @NonNull ShapeRelativeLayout layoutRecordSummary, @NonNull ProgressBar progressBar,
      @NonNull TextView tvBattery, @NonNull TextView tvDeviceConnectStatus,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.ivDeviceImg = ivDeviceImg;
    this.layoutAiTranslation = layoutAiTranslation;
    this.layoutBattery = layoutBattery;
    this.layoutDeviceManager = layoutDeviceManager;
    this.layoutExportAudio = layoutExportAudio;
    this.layoutMore = layoutMore;
    this.layoutRecordSummary = layoutRecordSummary;
    this.progressBar = progressBar;
    this.tvBattery = tvBattery;
    this.tvDeviceConnectStatus = tvDeviceConnectStatus;
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * Returns the stored root object, the same one bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no container to supply LayoutParams for the root.
   */
  @NonNull
  public static ActivityRecordPenDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams for the root and
   * leaves attachment to the check below. With attachToParent true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ActivityRecordPenDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_pen_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind's validation, so inflating a layout without one of the required ids throws
    // rather than returning.
    return bind(root);
  }

  /**
   * Searches the views under rootView for each of the 12 ids in a fixed order. Call it directly
   * when other code inflated the layout, passing that layout's root.
   */
  @NonNull
  public static ActivityRecordPenDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the failed lookup, bypassing the return below.
    missingId: {
      // The first missing id wins: if bg_img and tv_device_name are both absent, the block breaks
      // at bg_img and only that name is reported.
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.layout_ai_translation;
      ShapeRelativeLayout layoutAiTranslation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTranslation == null) {
        break missingId;
      }

      id = R.id.layout_battery;
      LinearLayout layoutBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutBattery == null) {
        break missingId;
      }

      id = R.id.layout_device_manager;
      ShapeRelativeLayout layoutDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManager == null) {
        break missingId;
      }

      id = R.id.layout_export_audio;
      ShapeRelativeLayout layoutExportAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutExportAudio == null) {
        break missingId;
      }

      id = R.id.layout_more;
      ShapeRelativeLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_record_summary;
      ShapeRelativeLayout layoutRecordSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordSummary == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_status;
      TextView tvDeviceConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityRecordPenDeviceBinding((LinearLayout) rootView, bgImg, ivDeviceImg,
          layoutAiTranslation, layoutBattery, layoutDeviceManager, layoutExportAudio, layoutMore,
          layoutRecordSummary, progressBar, tvBattery, tvDeviceConnectStatus, tvDeviceName);
    }
    // getResourceName gives the id's package:type/entry name, for example one ending in id/bg_img
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by exception, so callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
