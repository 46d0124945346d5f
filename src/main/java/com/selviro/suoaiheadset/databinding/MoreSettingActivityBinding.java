/*
 * Binds the more_setting_activity layout, whose root is a LinearLayout, to thirteen typed fields:
 * an arrow image, eight shaped setting rows and four text views. inflate creates the view tree and
 * passes its root to bind. bind checks each required ID in order and constructs the binding only
 * when every one is found, otherwise it throws with the first missing ID's name. The object stores
 * nothing but final view references.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.suoaiheadset.R;

/**
 * Implements ViewBinding with LinearLayout as the root type, unlike a ConstraintLayout root.
 * Callers get it directly from getRoot.
 */
public final class MoreSettingActivityBinding implements ViewBinding {
  /**
   * Only bind assigns this, casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The eight ShapeRelativeLayout rows are held as plain references. This class attaches no click
   * handling to any of them.
   */
  @NonNull
  public final ShapeRelativeLayout layoutAbout;

  @NonNull
  public final ShapeRelativeLayout layoutDeviceName;

  @NonNull
  public final ShapeRelativeLayout layoutFirmwareVersion;

  @NonNull
  public final ShapeRelativeLayout layoutLanguageSelect;

  @NonNull
  public final ShapeRelativeLayout layoutOta;

  @NonNull
  public final ShapeRelativeLayout layoutTimedShutdown;

  @NonNull
  public final ShapeRelativeLayout layoutUseExplain;

  @NonNull
  public final ShapeRelativeLayout layoutVersion;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so the only path to an instance is bind, after every argument has been checked
   * non-null.
   */
  private MoreSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ShapeRelativeLayout layoutAbout,
      @NonNull ShapeRelativeLayout layoutDeviceName,
      @NonNull ShapeRelativeLayout layoutFirmwareVersion,
      @NonNull ShapeRelativeLayout layoutLanguageSelect,
      @NonNull ShapeRelativeLayout layoutOta,
      @NonNull ShapeRelativeLayout layoutTimedShutdown,
      @NonNull ShapeRelativeLayout layoutUseExplain,
      @NonNull ShapeRelativeLayout layoutVersion, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvLanguage, @NonNull TextView tvTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutAbout = layoutAbout;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutFirmwareVersion = layoutFirmwareVersion;
    this.layoutLanguageSelect = layoutLanguageSelect;
    this.layoutOta = layoutOta;
    this.layoutTimedShutdown = layoutTimedShutdown;
    this.layoutUseExplain = layoutUseExplain;
    this.layoutVersion = layoutVersion;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLanguage = tvLanguage;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the LinearLayout root without a cast at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root carries no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params for that parent, while
    // the block below decides whether to attach.
    View root = inflater.inflate(R.layout.more_setting_activity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all thirteen IDs. A wrong root type throws
   * ClassCastException at the final cast.
   */
  @NonNull
  public static MoreSettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // ID. For example, if layout_ota is missing, the first five lookups succeed, id is
    // R.id.layout_ota, and the remaining IDs are never checked.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_about;
      ShapeRelativeLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_device_name;
      ShapeRelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_firmware_version;
      ShapeRelativeLayout layoutFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.layout_language_select;
      ShapeRelativeLayout layoutLanguageSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguageSelect == null) {
        break missingId;
      }

      id = R.id.layout_ota;
      ShapeRelativeLayout layoutOta = ViewBindings.findChildViewById(rootView, id);
      if (layoutOta == null) {
        break missingId;
      }

      id = R.id.layout_timed_shutdown;
      ShapeRelativeLayout layoutTimedShutdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimedShutdown == null) {
        break missingId;
      }

      id = R.id.layout_use_explain;
      ShapeRelativeLayout layoutUseExplain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseExplain == null) {
        break missingId;
      }

      id = R.id.layout_version;
      ShapeRelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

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

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found.
      return new MoreSettingActivityBinding((LinearLayout) rootView, ivArrow, layoutAbout,
          layoutDeviceName, layoutFirmwareVersion, layoutLanguageSelect, layoutOta,
          layoutTimedShutdown, layoutUseExplain, layoutVersion, tvFirmwareVersion, tvLanguage, tvTime,
          tvVersion);
    }
    // Produces the readable package:type/name resource name, for example one ending in
    // id/layout_ota, so the exception identifies the missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
