/*
 * Binds the views of the sleep setting layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each required child by id and builds the object through the private constructor.
 * Callers who inflated the layout themselves can call bind directly. The object keeps only final
 * references, so it reflects the views found at bind time and never queries the hierarchy again.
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

/**
 * Holds the root layout and six required children, each set once in the constructor and never
 * null.
 */
public final class ActivitySleepSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerSleepData;

  @NonNull
  public final LinearLayout llDataSyncReminder;

  @NonNull
  public final LinearLayout llSleepData;

  @NonNull
  public final SwitchCompat switchDataSyncReminder;

  @NonNull
  public final SwitchCompat switchSleepData;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivitySleepSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSleepData, @NonNull LinearLayout llDataSyncReminder,
      @NonNull LinearLayout llSleepData, @NonNull SwitchCompat switchDataSyncReminder,
      @NonNull SwitchCompat switchSleepData, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dividerSleepData = dividerSleepData;
    this.llDataSyncReminder = llDataSyncReminder;
    this.llSleepData = llSleepData;
    this.switchDataSyncReminder = switchDataSyncReminder;
    this.switchSleepData = switchSleepData;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so its layout params apply to the root without adding
    // it yet. Attaching separately lets bind receive the inflated root instead of the parent,
    // which inflate would return if attaching. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_sleep_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw with id still holding
    // the view that was not found. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.divider_sleep_data;
      View dividerSleepData = ViewBindings.findChildViewById(rootView, id);
      if (dividerSleepData == null) {
        break missingId;
      }

      id = R.id.ll_data_sync_reminder;
      LinearLayout llDataSyncReminder = ViewBindings.findChildViewById(rootView, id);
      if (llDataSyncReminder == null) {
        break missingId;
      }

      id = R.id.ll_sleep_data;
      LinearLayout llSleepData = ViewBindings.findChildViewById(rootView, id);
      if (llSleepData == null) {
        break missingId;
      }

      id = R.id.switch_data_sync_reminder;
      SwitchCompat switchDataSyncReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchDataSyncReminder == null) {
        break missingId;
      }

      id = R.id.switch_sleep_data;
      SwitchCompat switchSleepData = ViewBindings.findChildViewById(rootView, id);
      if (switchSleepData == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivitySleepSettingBinding((ConstraintLayout) rootView, dividerSleepData,
          llDataSyncReminder, llSleepData, switchDataSyncReminder, switchSleepData, titleBar);
    }
    // For example, if ll_sleep_data is absent, id holds R.id.ll_sleep_data and the message ends
    // with a name of the form package:id/ll_sleep_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
