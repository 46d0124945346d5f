package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

/**
 * Binds include_add_alarms: the add-alarm row and the alarm list under it. Layouts that include it
 * give the root their own id, so the root itself is not looked up.
 */
public final class IncludeAddAlarmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddAlarm;

  @NonNull
  public final RecyclerView rvAlarms;

  private IncludeAddAlarmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddAlarm,
      @NonNull RecyclerView rvAlarms) {
    this.rootView = rootView;
    this.llAddAlarm = llAddAlarm;
    this.rvAlarms = rvAlarms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attached below when asked.
    View root = inflater.inflate(R.layout.include_add_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddAlarmsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_add_alarm;
      LinearLayout llAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAddAlarm == null) {
        break missingId;
      }

      id = R.id.rv_alarms;
      RecyclerView rvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarms == null) {
        break missingId;
      }

      // A root of another type than LinearLayout throws ClassCastException.
      return new IncludeAddAlarmsBinding((LinearLayout) rootView, llAddAlarm, rvAlarms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
