/*
 * Binds the view_alarm_time_picker layout, two RecyclerViews (rvTimeHour, rvTimeMinute) and a
 * ShapeView, into a binding rooted at the caller's container. inflate puts the layout's views
 * directly into parent and then binds parent itself. The binding therefore has no root view of its
 * own, and getRoot returns parent.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.selviro.suoaiheadset.R;

public final class ViewAlarmTimePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvTimeHour;

  @NonNull
  public final RecyclerView rvTimeMinute;

  @NonNull
  public final ShapeView vPickerSelectedBg;

  private ViewAlarmTimePickerBinding(@NonNull View rootView, @NonNull RecyclerView rvTimeHour,
      @NonNull RecyclerView rvTimeMinute, @NonNull ShapeView vPickerSelectedBg) {
    this.rootView = rootView;
    this.rvTimeHour = rvTimeHour;
    this.rvTimeMinute = rvTimeMinute;
    this.vPickerSelectedBg = vPickerSelectedBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, because the layout is always attached
    // to parent and parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is dropped; bind then searches parent, which now holds the inflated
    // children.
    inflater.inflate(R.layout.view_alarm_time_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAlarmTimePickerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run hour list, minute list, then the selected-background view. The first one absent
    // sets the id reported in the exception, and the lookups after it are skipped.
    missingId: {
      id = R.id.rv_time_hour;
      RecyclerView rvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeHour == null) {
        break missingId;
      }

      id = R.id.rv_time_minute;
      RecyclerView rvTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeMinute == null) {
        break missingId;
      }

      id = R.id.v_picker_selected_bg;
      ShapeView vPickerSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (vPickerSelectedBg == null) {
        break missingId;
      }

      return new ViewAlarmTimePickerBinding(rootView, rvTimeHour, rvTimeMinute, vPickerSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
