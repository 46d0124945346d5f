/*
 * Binds the view_alarm_repeat_days layout, seven ShapeTextViews stvDay1 to stvDay7, into a binding
 * whose root is the container the layout was inflated into. The only inflate form adds the
 * layout's views straight into parent and then binds parent. Callers must therefore supply a
 * parent, and getRoot returns that same parent. bind walks the seven ids in numeric order and
 * throws for the first one missing.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class ViewAlarmRepeatDaysBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeTextView stvDay1;

  @NonNull
  public final ShapeTextView stvDay2;

  @NonNull
  public final ShapeTextView stvDay3;

  @NonNull
  public final ShapeTextView stvDay4;

  @NonNull
  public final ShapeTextView stvDay5;

  @NonNull
  public final ShapeTextView stvDay6;

  @NonNull
  public final ShapeTextView stvDay7;

  private ViewAlarmRepeatDaysBinding(@NonNull View rootView, @NonNull ShapeTextView stvDay1,
      @NonNull ShapeTextView stvDay2, @NonNull ShapeTextView stvDay3,
      @NonNull ShapeTextView stvDay4, @NonNull ShapeTextView stvDay5,
      @NonNull ShapeTextView stvDay6, @NonNull ShapeTextView stvDay7) {
    this.rootView = rootView;
    this.stvDay1 = stvDay1;
    this.stvDay2 = stvDay2;
    this.stvDay3 = stvDay3;
    this.stvDay4 = stvDay4;
    this.stvDay5 = stvDay5;
    this.stvDay6 = stvDay6;
    this.stvDay7 = stvDay7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmRepeatDaysBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with an exception
    // named parent before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent. The returned view is ignored because parent is what gets bound next.
    inflater.inflate(R.layout.view_alarm_repeat_days, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAlarmRepeatDaysBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Day views are checked from stvDay1 upward. If stvDay4 is missing, three lookups succeed, id
    // stays at stv_day_4, and days 5 to 7 are not looked up.
    missingId: {
      id = R.id.stv_day_1;
      ShapeTextView stvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay1 == null) {
        break missingId;
      }

      id = R.id.stv_day_2;
      ShapeTextView stvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay2 == null) {
        break missingId;
      }

      id = R.id.stv_day_3;
      ShapeTextView stvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay3 == null) {
        break missingId;
      }

      id = R.id.stv_day_4;
      ShapeTextView stvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay4 == null) {
        break missingId;
      }

      id = R.id.stv_day_5;
      ShapeTextView stvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay5 == null) {
        break missingId;
      }

      id = R.id.stv_day_6;
      ShapeTextView stvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay6 == null) {
        break missingId;
      }

      id = R.id.stv_day_7;
      ShapeTextView stvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (stvDay7 == null) {
        break missingId;
      }

      // No cast is made, so any View passed to bind is accepted as the root as long as all seven
      // ids are found under it.
      return new ViewAlarmRepeatDaysBinding(rootView, stvDay1, stvDay2, stvDay3, stvDay4, stvDay5,
          stvDay6, stvDay7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
