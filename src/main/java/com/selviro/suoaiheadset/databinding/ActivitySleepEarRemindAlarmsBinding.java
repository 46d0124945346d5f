/*
 * Binds the activity_sleep_ear_remind_alarms layout: a TitleBar, a bedtime row built from a
 * ShapeConstraintLayout, a SwitchCompat and four text views, plus an included sub-layout wrapped
 * in its own IncludeAddAlarmsBinding. Both inflate methods funnel into bind, which resolves the
 * views by id one after another and stops at the first absent one. The nested binding is built
 * from the included view during that same pass, so a finished object holds it already bound.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarRemindAlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the IncludeAddAlarmsBinding built from the included view, not the view itself.
   */
  @NonNull
  public final IncludeAddAlarmsBinding includeAddAlarms;

  @NonNull
  public final ShapeConstraintLayout sclBedtime;

  @NonNull
  public final SwitchCompat swBedtime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBedtimeDesc;

  @NonNull
  public final TextView tvBedtimeRepeat;

  @NonNull
  public final TextView tvBedtimeTime;

  @NonNull
  public final TextView tvBedtimeTitle;

  private ActivitySleepEarRemindAlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAddAlarmsBinding includeAddAlarms,
      @NonNull ShapeConstraintLayout sclBedtime, @NonNull SwitchCompat swBedtime,
      @NonNull TitleBar titleBar, @NonNull TextView tvBedtimeDesc, @NonNull TextView tvBedtimeRepeat,
      @NonNull TextView tvBedtimeTime, @NonNull TextView tvBedtimeTitle) {
    this.rootView = rootView;
    this.includeAddAlarms = includeAddAlarms;
    this.sclBedtime = sclBedtime;
    this.swBedtime = swBedtime;
    this.titleBar = titleBar;
    this.tvBedtimeDesc = tvBedtimeDesc;
    this.tvBedtimeRepeat = tvBedtimeRepeat;
    this.tvBedtimeTime = tvBedtimeTime;
    this.tvBedtimeTitle = tvBedtimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarRemindAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarRemindAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; parent, if given, only supplies
    // layout params. When attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_sleep_ear_remind_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarRemindAlarmsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.include_add_alarms;
      // The included layout's root is looked up as a plain View and then handed to
      // IncludeAddAlarmsBinding.bind. This means the nested binding is created before any later
      // lookup in this block runs.
      View includeAddAlarms = ViewBindings.findChildViewById(rootView, id);
      if (includeAddAlarms == null) {
        break missingId;
      }
      IncludeAddAlarmsBinding binding_includeAddAlarms = IncludeAddAlarmsBinding.bind(includeAddAlarms);

      id = R.id.scl_bedtime;
      ShapeConstraintLayout sclBedtime = ViewBindings.findChildViewById(rootView, id);
      if (sclBedtime == null) {
        break missingId;
      }

      id = R.id.sw_bedtime;
      SwitchCompat swBedtime = ViewBindings.findChildViewById(rootView, id);
      if (swBedtime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_desc;
      TextView tvBedtimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_repeat;
      TextView tvBedtimeRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeRepeat == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_time;
      TextView tvBedtimeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeTime == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_title;
      TextView tvBedtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeTitle == null) {
        break missingId;
      }

      return new ActivitySleepEarRemindAlarmsBinding((ConstraintLayout) rootView,
          binding_includeAddAlarms, sclBedtime, swBedtime, titleBar, tvBedtimeDesc, tvBedtimeRepeat,
          tvBedtimeTime, tvBedtimeTitle);
    }
    // Suppose sw_bedtime is absent. include_add_alarms and scl_bedtime pass, and the block exits
    // with id still equal to R.id.sw_bedtime. getResourceName then yields the package-qualified
    // name ending in id/sw_bedtime, and that text follows the fixed prefix in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
