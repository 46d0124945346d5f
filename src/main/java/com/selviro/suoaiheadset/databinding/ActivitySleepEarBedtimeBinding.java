/*
 * Holds typed references to the views of the bedtime layout, R.layout.activity_sleep_ear_bedtime.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up four
 * required child views by id and wraps them, with the root, in one immutable object. Because every
 * route ends in bind, a returned object has all fields non-null, and a layout lacking any of the
 * ids makes bind throw instead.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.AlarmTimePickerView;

public final class ActivitySleepEarBedtimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final AlarmTimePickerView sclTimePicker;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBedtimeTitle;

  private ActivitySleepEarBedtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnSave, @NonNull AlarmTimePickerView sclTimePicker,
      @NonNull TitleBar titleBar, @NonNull TextView tvBedtimeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.sclTimePicker = sclTimePicker;
    this.titleBar = titleBar;
    this.tvBedtimeTitle = tvBedtimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarBedtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the LayoutInflater builds no layout params for
    // the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarBedtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it; attaching is done
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sleep_ear_bedtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarBedtimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Example: if btn_save is found but scl_time_picker is not, id still holds
      // R.id.scl_time_picker at the break. The message then names that view, and the last two
      // lookups never run.
      id = R.id.scl_time_picker;
      AlarmTimePickerView sclTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (sclTimePicker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_title;
      TextView tvBedtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivitySleepEarBedtimeBinding((ConstraintLayout) rootView, btnSave, sclTimePicker,
          titleBar, tvBedtimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
