/*
 * Gives typed access to the views of the ota_activity layout. Each inflate overload builds the
 * view tree and hands its root to bind, which finds every required child by id and only then calls
 * the private constructor. If any lookup fails, bind throws a NullPointerException naming the
 * first missing id, so a returned binding has all six child fields set. bind also casts the root
 * to LinearLayout, so the layout's top view must be one.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.selviro.suoaiheadset.R;

public final class OtaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton layoutStartOta;

  @NonNull
  public final TextView tvBatteryTip;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLastVersion;

  @NonNull
  public final TextView tvOtaHint;

  @NonNull
  public final TextView tvUpdateContent;

  private OtaActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton layoutStartOta, @NonNull TextView tvBatteryTip,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvLastVersion,
      @NonNull TextView tvOtaHint, @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.layoutStartOta = layoutStartOta;
    this.tvBatteryTip = tvBatteryTip;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLastVersion = tvLastVersion;
    this.tvOtaHint = tvOtaHint;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params to the new root. Attaching is done by hand
    // below, so root is always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.ota_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in a fixed order, and the first break skips the rest: if tv_battery_tip and
    // tv_ota_hint were both missing, only tv_battery_tip is reported.
    missingId: {
      id = R.id.layout_start_ota;
      // findChildViewById searches the children of rootView and gives null when none has the id. A
      // view that has the id but is not a ShapeButton fails this assignment with
      // ClassCastException instead.
      ShapeButton layoutStartOta = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartOta == null) {
        break missingId;
      }

      id = R.id.tv_battery_tip;
      TextView tvBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTip == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_last_version;
      TextView tvLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLastVersion == null) {
        break missingId;
      }

      id = R.id.tv_ota_hint;
      TextView tvOtaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaHint == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      return new OtaActivityBinding((LinearLayout) rootView, layoutStartOta, tvBatteryTip,
          tvCurrentVersion, tvLastVersion, tvOtaHint, tvUpdateContent);
    }
    // Reached only by a break, so id still holds the failing lookup; getResourceName gives its
    // full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
