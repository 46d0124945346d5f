/*
 * Wraps the views of the activity_sleep_ear_setting layout in one object of public final fields,
 * so callers reach each child without doing their own lookups. A caller either inflates the layout
 * through one of the two inflate overloads, which both end in bind, or passes an already inflated
 * root to bind directly. bind looks up every required child by resource ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so a binding exists only when
 * all its views were found. The private constructor just stores what bind collected, and getRoot
 * hands back the root layout.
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

/**
 * Implements ViewBinding, whose contract is getRoot; everything else is static factories plus view
 * fields that are set once in the constructor and never reassigned.
 */
public final class ActivitySleepEarSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed root to ConstraintLayout only after all
   * child lookups succeed, so a root of another class fails with ClassCastException at that point
   * rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so whatever view class the layout declares for bluetooth_line is
   * accepted without a cast failure.
   */
  @NonNull
  public final View bluetoothLine;

  /**
   * This and every other field with a concrete type is filled from a generic lookup whose result
   * is cast implicitly to the declared type on assignment; if the layout declares a different
   * class for that ID, bind fails with ClassCastException instead of the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ImageView ivSleepChargingCaseFirmwareArrow;

  @NonNull
  public final ImageView ivSleepDefaultModeArrow;

  @NonNull
  public final ImageView ivSleepDesktopWidgetArrow;

  @NonNull
  public final ImageView ivSleepEarphoneFirmwareArrow;

  @NonNull
  public final ImageView ivSleepFindDeviceArrow;

  @NonNull
  public final ImageView ivSleepProductTipsArrow;

  @NonNull
  public final ImageView ivSleepPromptToneArrow;

  @NonNull
  public final ShapeConstraintLayout sclChargingCaseFirmware;

  @NonNull
  public final ShapeConstraintLayout sclDefaultMode;

  @NonNull
  public final ShapeConstraintLayout sclDesktopWidget;

  @NonNull
  public final ShapeConstraintLayout sclDeviceName;

  @NonNull
  public final ShapeConstraintLayout sclEarphoneFirmware;

  @NonNull
  public final ShapeConstraintLayout sclFindDevice;

  @NonNull
  public final ShapeConstraintLayout sclModeSelect;

  @NonNull
  public final ShapeConstraintLayout sclProductTips;

  @NonNull
  public final ShapeConstraintLayout sclSleepPromptTone;

  @NonNull
  public final ShapeTextView stvBluetoothMode;

  @NonNull
  public final ShapeTextView stvLocalMode;

  @NonNull
  public final SwitchCompat swSleepCall;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSleepCall;

  @NonNull
  public final TextView tvSleepCallTip;

  @NonNull
  public final TextView tvSleepChargingCaseFirmware;

  @NonNull
  public final TextView tvSleepChargingCaseFirmwareVersion;

  @NonNull
  public final TextView tvSleepDefaultMode;

  @NonNull
  public final TextView tvSleepDefaultModeResult;

  @NonNull
  public final TextView tvSleepDefaultModeTip;

  @NonNull
  public final TextView tvSleepDesktopWidget;

  @NonNull
  public final TextView tvSleepEarphoneFirmware;

  @NonNull
  public final TextView tvSleepEarphoneFirmwareVersion;

  @NonNull
  public final TextView tvSleepFindDevice;

  @NonNull
  public final TextView tvSleepProductTips;

  @NonNull
  public final TextView tvSleepPromptTone;

  @NonNull
  public final ImageView vArrowName;

  @NonNull
  public final TextView vDeviceName;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Many parameters share a type, so reordering them here without
   * matching the call in bind would still compile but silently put views into the wrong fields.
   */
  private ActivitySleepEarSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View bluetoothLine,
      @NonNull ImageView ivSleepChargingCaseFirmwareArrow,
      @NonNull ImageView ivSleepDefaultModeArrow, @NonNull ImageView ivSleepDesktopWidgetArrow,
      @NonNull ImageView ivSleepEarphoneFirmwareArrow,
      @NonNull ImageView ivSleepFindDeviceArrow, @NonNull ImageView ivSleepProductTipsArrow,
      @NonNull ImageView ivSleepPromptToneArrow,
      @NonNull ShapeConstraintLayout sclChargingCaseFirmware,
      @NonNull ShapeConstraintLayout sclDefaultMode,
      @NonNull ShapeConstraintLayout sclDesktopWidget,
      @NonNull ShapeConstraintLayout sclDeviceName,
      @NonNull ShapeConstraintLayout sclEarphoneFirmware,
      @NonNull ShapeConstraintLayout sclFindDevice,
      @NonNull ShapeConstraintLayout sclModeSelect,
      @NonNull ShapeConstraintLayout sclProductTips,
      @NonNull ShapeConstraintLayout sclSleepPromptTone,
      @NonNull ShapeTextView stvBluetoothMode, @NonNull ShapeTextView stvLocalMode,
      @NonNull SwitchCompat swSleepCall, @NonNull TitleBar titleBar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvSleepCall, @NonNull TextView tvSleepCallTip,
      @NonNull TextView tvSleepChargingCaseFirmware,
      @NonNull TextView tvSleepChargingCaseFirmwareVersion,
      @NonNull TextView tvSleepDefaultMode, @NonNull TextView tvSleepDefaultModeResult,
      @NonNull TextView tvSleepDefaultModeTip, @NonNull TextView tvSleepDesktopWidget,
      @NonNull TextView tvSleepEarphoneFirmware,
      @NonNull TextView tvSleepEarphoneFirmwareVersion, @NonNull TextView tvSleepFindDevice,
      @NonNull TextView tvSleepProductTips, @NonNull TextView tvSleepPromptTone,
      @NonNull ImageView vArrowName, @NonNull TextView vDeviceName) {
    this.rootView = rootView;
    this.bluetoothLine = bluetoothLine;
    this.ivSleepChargingCaseFirmwareArrow = ivSleepChargingCaseFirmwareArrow;
    this.ivSleepDefaultModeArrow = ivSleepDefaultModeArrow;
    this.ivSleepDesktopWidgetArrow = ivSleepDesktopWidgetArrow;
    this.ivSleepEarphoneFirmwareArrow = ivSleepEarphoneFirmwareArrow;
    this.ivSleepFindDeviceArrow = ivSleepFindDeviceArrow;
    this.ivSleepProductTipsArrow = ivSleepProductTipsArrow;
    this.ivSleepPromptToneArrow = ivSleepPromptToneArrow;
    this.sclChargingCaseFirmware = sclChargingCaseFirmware;
    this.sclDefaultMode = sclDefaultMode;
    this.sclDesktopWidget = sclDesktopWidget;
    this.sclDeviceName = sclDeviceName;
    this.sclEarphoneFirmware = sclEarphoneFirmware;
    this.sclFindDevice = sclFindDevice;
    this.sclModeSelect = sclModeSelect;
    this.sclProductTips = sclProductTips;
    this.sclSleepPromptTone = sclSleepPromptTone;
    this.stvBluetoothMode = stvBluetoothMode;
    this.stvLocalMode = stvLocalMode;
    this.swSleepCall = swSleepCall;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvSleepCall = tvSleepCall;
    this.tvSleepCallTip = tvSleepCallTip;
    this.tvSleepChargingCaseFirmware = tvSleepChargingCaseFirmware;
    this.tvSleepChargingCaseFirmwareVersion = tvSleepChargingCaseFirmwareVersion;
    this.tvSleepDefaultMode = tvSleepDefaultMode;
    this.tvSleepDefaultModeResult = tvSleepDefaultModeResult;
    this.tvSleepDefaultModeTip = tvSleepDefaultModeTip;
    this.tvSleepDesktopWidget = tvSleepDesktopWidget;
    this.tvSleepEarphoneFirmware = tvSleepEarphoneFirmware;
    this.tvSleepEarphoneFirmwareVersion = tvSleepEarphoneFirmwareVersion;
    this.tvSleepFindDevice = tvSleepFindDevice;
    this.tvSleepProductTips = tvSleepProductTips;
    this.tvSleepPromptTone = tvSleepPromptTone;
    this.vArrowName = vArrowName;
    this.vDeviceName = vDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so inflate returns the
    // layout's own root instead of parent, which is what bind needs as its argument; parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sleep_ear_setting, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child view is missing, the exception is thrown after
    // the root has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarSettingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID left in "id".
    int id;
    // Lookups run in the order written below, so only the first absent ID is reported: if both
    // tv_device_name and title_bar were missing, title_bar is checked first and is the one named
    // in the exception.
    missingId: {
      // id is reassigned before every lookup so that whichever check fails leaves its own ID
      // behind for the error message after the block.
      id = R.id.bluetooth_line;
      View bluetoothLine = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLine == null) {
        break missingId;
      }

      id = R.id.iv_sleep_charging_case_firmware_arrow;
      ImageView ivSleepChargingCaseFirmwareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepChargingCaseFirmwareArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_default_mode_arrow;
      ImageView ivSleepDefaultModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepDefaultModeArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_desktop_widget_arrow;
      ImageView ivSleepDesktopWidgetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepDesktopWidgetArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_earphone_firmware_arrow;
      ImageView ivSleepEarphoneFirmwareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepEarphoneFirmwareArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_find_device_arrow;
      ImageView ivSleepFindDeviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepFindDeviceArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_product_tips_arrow;
      ImageView ivSleepProductTipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepProductTipsArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_prompt_tone_arrow;
      ImageView ivSleepPromptToneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepPromptToneArrow == null) {
        break missingId;
      }

      id = R.id.scl_charging_case_firmware;
      ShapeConstraintLayout sclChargingCaseFirmware = ViewBindings.findChildViewById(rootView, id);
      if (sclChargingCaseFirmware == null) {
        break missingId;
      }

      id = R.id.scl_default_mode;
      ShapeConstraintLayout sclDefaultMode = ViewBindings.findChildViewById(rootView, id);
      if (sclDefaultMode == null) {
        break missingId;
      }

      id = R.id.scl_desktop_widget;
      ShapeConstraintLayout sclDesktopWidget = ViewBindings.findChildViewById(rootView, id);
      if (sclDesktopWidget == null) {
        break missingId;
      }

      id = R.id.scl_device_name;
      ShapeConstraintLayout sclDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (sclDeviceName == null) {
        break missingId;
      }

      id = R.id.scl_earphone_firmware;
      ShapeConstraintLayout sclEarphoneFirmware = ViewBindings.findChildViewById(rootView, id);
      if (sclEarphoneFirmware == null) {
        break missingId;
      }

      id = R.id.scl_find_device;
      ShapeConstraintLayout sclFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (sclFindDevice == null) {
        break missingId;
      }

      id = R.id.scl_mode_select;
      ShapeConstraintLayout sclModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (sclModeSelect == null) {
        break missingId;
      }

      id = R.id.scl_product_tips;
      ShapeConstraintLayout sclProductTips = ViewBindings.findChildViewById(rootView, id);
      if (sclProductTips == null) {
        break missingId;
      }

      id = R.id.scl_sleep_prompt_tone;
      ShapeConstraintLayout sclSleepPromptTone = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepPromptTone == null) {
        break missingId;
      }

      id = R.id.stv_bluetooth_mode;
      ShapeTextView stvBluetoothMode = ViewBindings.findChildViewById(rootView, id);
      if (stvBluetoothMode == null) {
        break missingId;
      }

      id = R.id.stv_local_mode;
      ShapeTextView stvLocalMode = ViewBindings.findChildViewById(rootView, id);
      if (stvLocalMode == null) {
        break missingId;
      }

      id = R.id.sw_sleep_call;
      SwitchCompat swSleepCall = ViewBindings.findChildViewById(rootView, id);
      if (swSleepCall == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_sleep_call;
      TextView tvSleepCall = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepCall == null) {
        break missingId;
      }

      id = R.id.tv_sleep_call_tip;
      TextView tvSleepCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepCallTip == null) {
        break missingId;
      }

      id = R.id.tv_sleep_charging_case_firmware;
      TextView tvSleepChargingCaseFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepChargingCaseFirmware == null) {
        break missingId;
      }

      id = R.id.tv_sleep_charging_case_firmware_version;
      TextView tvSleepChargingCaseFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepChargingCaseFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sleep_default_mode;
      TextView tvSleepDefaultMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDefaultMode == null) {
        break missingId;
      }

      id = R.id.tv_sleep_default_mode_result;
      TextView tvSleepDefaultModeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDefaultModeResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_default_mode_tip;
      TextView tvSleepDefaultModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDefaultModeTip == null) {
        break missingId;
      }

      id = R.id.tv_sleep_desktop_widget;
      TextView tvSleepDesktopWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDesktopWidget == null) {
        break missingId;
      }

      id = R.id.tv_sleep_earphone_firmware;
      TextView tvSleepEarphoneFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEarphoneFirmware == null) {
        break missingId;
      }

      id = R.id.tv_sleep_earphone_firmware_version;
      TextView tvSleepEarphoneFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEarphoneFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sleep_find_device;
      TextView tvSleepFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepFindDevice == null) {
        break missingId;
      }

      id = R.id.tv_sleep_product_tips;
      TextView tvSleepProductTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepProductTips == null) {
        break missingId;
      }

      id = R.id.tv_sleep_prompt_tone;
      TextView tvSleepPromptTone = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepPromptTone == null) {
        break missingId;
      }

      id = R.id.v_arrow_name;
      ImageView vArrowName = ViewBindings.findChildViewById(rootView, id);
      if (vArrowName == null) {
        break missingId;
      }

      id = R.id.v_device_name;
      TextView vDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceName == null) {
        break missingId;
      }

      // All arguments follow the constructor's parameter order exactly, and the root cast happens
      // only here, after every child was found.
      return new ActivitySleepEarSettingBinding((ConstraintLayout) rootView, bluetoothLine,
          ivSleepChargingCaseFirmwareArrow, ivSleepDefaultModeArrow, ivSleepDesktopWidgetArrow,
          ivSleepEarphoneFirmwareArrow, ivSleepFindDeviceArrow, ivSleepProductTipsArrow,
          ivSleepPromptToneArrow, sclChargingCaseFirmware, sclDefaultMode, sclDesktopWidget,
          sclDeviceName, sclEarphoneFirmware, sclFindDevice, sclModeSelect, sclProductTips,
          sclSleepPromptTone, stvBluetoothMode, stvLocalMode, swSleepCall, titleBar, tvDeviceName,
          tvSleepCall, tvSleepCallTip, tvSleepChargingCaseFirmware, tvSleepChargingCaseFirmwareVersion,
          tvSleepDefaultMode, tvSleepDefaultModeResult, tvSleepDefaultModeTip, tvSleepDesktopWidget,
          tvSleepEarphoneFirmware, tvSleepEarphoneFirmwareVersion, tvSleepFindDevice,
          tvSleepProductTips, tvSleepPromptTone, vArrowName, vDeviceName);
    }
    // This line is reached only through a break, so id holds the first missing view's ID.
    // getResourceName yields the full "package:type/entry" form, for example
    // "com.selviro.suoaiheadset:id/title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
