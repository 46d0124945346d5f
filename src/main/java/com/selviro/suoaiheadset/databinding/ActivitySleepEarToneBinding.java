/*
 * Binds the activity_sleep_ear_tone layout, a root ConstraintLayout with a title bar, four
 * LinearLayout rows, four SwitchCompat toggles and three divider views, each exposed as a final
 * field. Both inflate overloads inflate the layout unattached and pass its root to bind. bind
 * looks up all twelve children in a fixed order and throws a NullPointerException naming the first
 * missing ID, so no binding is ever built from a partial tree.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three dividers are typed as plain View, so any view class is accepted for them; the
   * LinearLayout, SwitchCompat and TitleBar fields are cast implicitly at lookup and raise
   * ClassCastException on a type mismatch.
   */
  @NonNull
  public final View dividerAnc;

  @NonNull
  public final View dividerAutoShutdown;

  @NonNull
  public final View dividerLowBattery;

  @NonNull
  public final LinearLayout llAncSwitch;

  @NonNull
  public final LinearLayout llAutoShutdown;

  @NonNull
  public final LinearLayout llLowBattery;

  @NonNull
  public final LinearLayout llModeSwitch;

  @NonNull
  public final SwitchCompat switchAnc;

  @NonNull
  public final SwitchCompat switchAutoShutdown;

  @NonNull
  public final SwitchCompat switchLowBattery;

  @NonNull
  public final SwitchCompat switchMode;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private and reached only from bind once all lookups succeed. Several parameters share a type,
   * so reordering them without matching the call in bind would still compile but swap fields.
   */
  private ActivitySleepEarToneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerAnc, @NonNull View dividerAutoShutdown, @NonNull View dividerLowBattery,
      @NonNull LinearLayout llAncSwitch, @NonNull LinearLayout llAutoShutdown,
      @NonNull LinearLayout llLowBattery, @NonNull LinearLayout llModeSwitch,
      @NonNull SwitchCompat switchAnc, @NonNull SwitchCompat switchAutoShutdown,
      @NonNull SwitchCompat switchLowBattery, @NonNull SwitchCompat switchMode,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dividerAnc = dividerAnc;
    this.dividerAutoShutdown = dividerAutoShutdown;
    this.dividerLowBattery = dividerLowBattery;
    this.llAncSwitch = llAncSwitch;
    this.llAutoShutdown = llAutoShutdown;
    this.llLowBattery = llLowBattery;
    this.llModeSwitch = llModeSwitch;
    this.switchAnc = switchAnc;
    this.switchAutoShutdown = switchAutoShutdown;
    this.switchLowBattery = switchLowBattery;
    this.switchMode = switchMode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, narrowing the View return type declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; attaching is
    // done separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sleep_ear_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarToneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID left in "id".
    int id;
    // Lookup order decides which ID is reported: with both switch_mode and title_bar absent,
    // switch_mode is checked first and is the one named in the exception.
    missingId: {
      id = R.id.divider_anc;
      View dividerAnc = ViewBindings.findChildViewById(rootView, id);
      if (dividerAnc == null) {
        break missingId;
      }

      id = R.id.divider_auto_shutdown;
      View dividerAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutoShutdown == null) {
        break missingId;
      }

      id = R.id.divider_low_battery;
      View dividerLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (dividerLowBattery == null) {
        break missingId;
      }

      id = R.id.ll_anc_switch;
      LinearLayout llAncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llAncSwitch == null) {
        break missingId;
      }

      id = R.id.ll_auto_shutdown;
      LinearLayout llAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (llAutoShutdown == null) {
        break missingId;
      }

      id = R.id.ll_low_battery;
      LinearLayout llLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (llLowBattery == null) {
        break missingId;
      }

      id = R.id.ll_mode_switch;
      LinearLayout llModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llModeSwitch == null) {
        break missingId;
      }

      id = R.id.switch_anc;
      SwitchCompat switchAnc = ViewBindings.findChildViewById(rootView, id);
      if (switchAnc == null) {
        break missingId;
      }

      id = R.id.switch_auto_shutdown;
      SwitchCompat switchAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoShutdown == null) {
        break missingId;
      }

      id = R.id.switch_low_battery;
      SwitchCompat switchLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (switchLowBattery == null) {
        break missingId;
      }

      id = R.id.switch_mode;
      SwitchCompat switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups, so a root that is not a ConstraintLayout
      // passes every check and then fails here with ClassCastException.
      return new ActivitySleepEarToneBinding((ConstraintLayout) rootView, dividerAnc,
          dividerAutoShutdown, dividerLowBattery, llAncSwitch, llAutoShutdown, llLowBattery,
          llModeSwitch, switchAnc, switchAutoShutdown, switchLowBattery, switchMode, titleBar);
    }
    // id still holds the ID that triggered the break. It is reported as its full resource name,
    // for example "com.selviro.suoaiheadset:id/switch_mode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
