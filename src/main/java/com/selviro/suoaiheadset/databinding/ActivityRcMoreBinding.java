/*
 * Binds the views of the activity_rc_more layout, whose root is a LinearLayout, to 13 typed final
 * fields. inflate builds the tree and calls bind. bind finds each required descendant by id and
 * constructs the binding only when every one is present, so all public fields are non-null once an
 * instance exists.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;

public final class ActivityRcMoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, so callers that need LinearLayout methods on
   * the root avoid a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout layoutCallRecordingGain;

  @NonNull
  public final ShapeRelativeLayout layoutFirmwareVersion;

  @NonNull
  public final ShapeRelativeLayout layoutRecordingGain;

  @NonNull
  public final ShapeRelativeLayout layoutRecordingLight;

  @NonNull
  public final ShapeRelativeLayout layoutUsb;

  @NonNull
  public final ShapeRelativeLayout layoutVoiceControlled;

  @NonNull
  public final LinearLayout llFirmwareSetting;

  /**
   * The three SwitchButton fields require the views with these ids to be of that class; a view of
   * another class makes the matching assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchButton switchRecordingLight;

  @NonNull
  public final SwitchButton switchUsb;

  @NonNull
  public final SwitchButton switchVoiceControlled;

  @NonNull
  public final TextView tvCallRecordingGain;

  @NonNull
  public final TextView tvRecordGain;

  @NonNull
  public final TextView tvVersion;

  /**
   * Reachable only from bind, after all 13 lookups succeeded; it stores references without
   * touching the views, so their state is whatever the inflated layout gave them.
   */
  private ActivityRcMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout layoutCallRecordingGain,
      @NonNull ShapeRelativeLayout layoutFirmwareVersion,
      @NonNull ShapeRelativeLayout layoutRecordingGain,
      @NonNull ShapeRelativeLayout layoutRecordingLight,
      @NonNull ShapeRelativeLayout layoutUsb,
      @NonNull ShapeRelativeLayout layoutVoiceControlled,
      @NonNull LinearLayout llFirmwareSetting,
      @NonNull SwitchButton switchRecordingLight, @NonNull SwitchButton switchUsb,
      @NonNull SwitchButton switchVoiceControlled, @NonNull TextView tvCallRecordingGain,
      @NonNull TextView tvRecordGain, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutCallRecordingGain = layoutCallRecordingGain;
    this.layoutFirmwareVersion = layoutFirmwareVersion;
    this.layoutRecordingGain = layoutRecordingGain;
    this.layoutRecordingLight = layoutRecordingLight;
    this.layoutUsb = layoutUsb;
    this.layoutVoiceControlled = layoutVoiceControlled;
    this.llFirmwareSetting = llFirmwareSetting;
    this.switchRecordingLight = switchRecordingLight;
    this.switchUsb = switchUsb;
    this.switchVoiceControlled = switchVoiceControlled;
    this.tvCallRecordingGain = tvCallRecordingGain;
    this.tvRecordGain = tvRecordGain;
    this.tvVersion = tvVersion;
  }

  /**
   * Hands back the stored root itself, the object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no LayoutParams from a container and stays detached until the
   * caller attaches it.
   */
  @NonNull
  public static ActivityRcMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only shapes the root's LayoutParams. The
   * root is added manually when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityRcMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rc_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of activity_rc_more: its children are searched for each id, and the root
   * itself must be a LinearLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityRcMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still set
    // to the lookup that failed.
    missingId: {
      // Lookups run in declaration order, so when several views are missing the earliest is
      // reported; if only tv_version is absent, all twelve earlier lookups pass and id ends as
      // R.id.tv_version.
      id = R.id.layout_call_recording_gain;
      ShapeRelativeLayout layoutCallRecordingGain = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallRecordingGain == null) {
        break missingId;
      }

      id = R.id.layout_firmware_version;
      ShapeRelativeLayout layoutFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.layout_recording_gain;
      ShapeRelativeLayout layoutRecordingGain = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordingGain == null) {
        break missingId;
      }

      id = R.id.layout_recording_light;
      ShapeRelativeLayout layoutRecordingLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordingLight == null) {
        break missingId;
      }

      id = R.id.layout_usb;
      ShapeRelativeLayout layoutUsb = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsb == null) {
        break missingId;
      }

      id = R.id.layout_voice_controlled;
      ShapeRelativeLayout layoutVoiceControlled = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceControlled == null) {
        break missingId;
      }

      id = R.id.ll_firmware_setting;
      LinearLayout llFirmwareSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareSetting == null) {
        break missingId;
      }

      id = R.id.switch_recording_light;
      SwitchButton switchRecordingLight = ViewBindings.findChildViewById(rootView, id);
      if (switchRecordingLight == null) {
        break missingId;
      }

      id = R.id.switch_usb;
      SwitchButton switchUsb = ViewBindings.findChildViewById(rootView, id);
      if (switchUsb == null) {
        break missingId;
      }

      id = R.id.switch_voice_controlled;
      SwitchButton switchVoiceControlled = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceControlled == null) {
        break missingId;
      }

      id = R.id.tv_call_recording_gain;
      TextView tvCallRecordingGain = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRecordingGain == null) {
        break missingId;
      }

      id = R.id.tv_record_gain;
      TextView tvRecordGain = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordGain == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null.
      return new ActivityRcMoreBinding((LinearLayout) rootView, layoutCallRecordingGain,
          layoutFirmwareVersion, layoutRecordingGain, layoutRecordingLight, layoutUsb,
          layoutVoiceControlled, llFirmwareSetting, switchRecordingLight, switchUsb,
          switchVoiceControlled, tvCallRecordingGain, tvRecordGain, tvVersion);
    }
    // Converts the failing id to its resource name so the message identifies the view, for example
    // one ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound object escapes: failure is an exception, never a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
