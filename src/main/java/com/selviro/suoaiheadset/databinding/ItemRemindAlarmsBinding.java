/*
 * Binds the item_remind_alarms layout: a ShapeConstraintLayout root with a SwitchCompat and two
 * TextViews inside it. The inflate overloads inflate the layout detached, attach it on request,
 * and delegate to bind. bind looks the children up by ID in a fixed order and throws with the
 * resource name of the first missing one.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class ItemRemindAlarmsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * This field refers to the root view itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ShapeConstraintLayout sclAlarm2;

  @NonNull
  public final SwitchCompat swAlarm;

  @NonNull
  public final TextView tvAlarmRepeat;

  @NonNull
  public final TextView tvAlarmTime;

  private ItemRemindAlarmsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout sclAlarm2, @NonNull SwitchCompat swAlarm,
      @NonNull TextView tvAlarmRepeat, @NonNull TextView tvAlarmTime) {
    this.rootView = rootView;
    this.sclAlarm2 = sclAlarm2;
    this.swAlarm = swAlarm;
    this.tvAlarmRepeat = tvAlarmRepeat;
    this.tvAlarmTime = tvAlarmTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remind_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindAlarmsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ShapeConstraintLayout fails
      // with ClassCastException ahead of any missing-ID error.
      ShapeConstraintLayout sclAlarm2 = (ShapeConstraintLayout) rootView;

      // From here, each lookup sets id first, so breaking out at any step leaves the exception
      // naming exactly that child: sw_alarm, then tv_alarm_repeat, then tv_alarm_time.
      id = R.id.sw_alarm;
      SwitchCompat swAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swAlarm == null) {
        break missingId;
      }

      id = R.id.tv_alarm_repeat;
      TextView tvAlarmRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRepeat == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      return new ItemRemindAlarmsBinding((ShapeConstraintLayout) rootView, sclAlarm2, swAlarm,
          tvAlarmRepeat, tvAlarmTime);
    }
    // Only reached through a break, so id is always one of the three child IDs, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
