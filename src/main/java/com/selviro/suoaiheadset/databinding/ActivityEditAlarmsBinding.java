/*
 * Binds the activity_edit_alarms layout, rooted at a ConstraintLayout, to thirty-one typed
 * children. These mix platform widgets, layout containers from the com.hjq.shape library, a
 * TitleBar and three custom widgets from the sleep_ear.widget package. inflate creates the tree
 * and passes its root to bind. bind searches the ids in the order the fields are declared and
 * stops at the first one it cannot find. The binding only exposes references; reading and changing
 * view state is left to its callers, and each field stays bound to one tree.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.AlarmRepeatDaysView;
import com.selviro.suoaiheadset.sleep_ear.widget.AlarmTimePickerView;
import com.selviro.suoaiheadset.sleep_ear.widget.SelectableRingtoneView;

 /**
  * Immutable once built: every field is final and set once in the private constructor.
  */
 public final class ActivityEditAlarmsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnSave;

  /**
   * Three ShapeConstraintLayout, ImageView and TextView fields share the Snooze10, Snooze5 and
   * SnoozeOff suffixes; the binding keeps them as separate handles and ties none of them together.
   */
  @NonNull
  public final ShapeConstraintLayout clSnooze10;

  @NonNull
  public final ShapeConstraintLayout clSnooze5;

  @NonNull
  public final ShapeConstraintLayout clSnoozeOff;

  /**
   * The HorizontalScrollView and the llRingtones LinearLayout are both looked up directly under
   * the root, so each is found even when one sits inside the other.
   */
  @NonNull
  public final HorizontalScrollView hsvRingtones;

  @NonNull
  public final ImageView ivSnooze10;

  @NonNull
  public final ImageView ivSnooze5;

  @NonNull
  public final ImageView ivSnoozeOff;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Typed as the custom AlarmRepeatDaysView, so the layout must declare that class under
   * ll_repeat_days or bind throws ClassCastException.
   */
  @NonNull
  public final AlarmRepeatDaysView llRepeatDays;

  @NonNull
  public final LinearLayout llRingtones;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Four SelectableRingtoneView handles, each bound to its own id; the binding keeps no notion of
   * which one is selected.
   */
  @NonNull
  public final SelectableRingtoneView sclEnergetic;

  @NonNull
  public final SelectableRingtoneView sclNature;

  @NonNull
  public final SelectableRingtoneView sclProgressive;

  @NonNull
  public final SelectableRingtoneView sclRhythm;

  /**
   * The custom time picker is bound like any other view; bind calls none of its methods.
   */
  @NonNull
  public final AlarmTimePickerView sclTimePicker;

  @NonNull
  public final ShapeConstraintLayout sclVolume;

  /**
   * An AppCompatSeekBar, so callers reach its progress API directly without casting.
   */
  @NonNull
  public final AppCompatSeekBar seekVolume;

  @NonNull
  public final ShapeLinearLayout sllSnooze;

  /**
   * The same title_bar id also appears in the audio library layout; each binding resolves it only
   * within its own root.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Eleven TextView handles from tvAlarmTimeTitle to tvVolumeTitle are bound in alphabetical order
   * of their ids, matching the lookup sequence in bind.
   */
  @NonNull
  public final TextView tvAlarmTimeTitle;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvRingTitle;

  @NonNull
  public final TextView tvSnooze10;

  @NonNull
  public final TextView tvSnooze5;

  @NonNull
  public final TextView tvSnoozeDesc;

  @NonNull
  public final TextView tvSnoozeOff;

  @NonNull
  public final TextView tvSnoozeTitle;

  @NonNull
  public final TextView tvVolumePercent;

  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes thirty-one
   * non-null views plus the root.
   */
  private ActivityEditAlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnSave, @NonNull ShapeConstraintLayout clSnooze10,
      @NonNull ShapeConstraintLayout clSnooze5, @NonNull ShapeConstraintLayout clSnoozeOff,
      @NonNull HorizontalScrollView hsvRingtones, @NonNull ImageView ivSnooze10,
      @NonNull ImageView ivSnooze5, @NonNull ImageView ivSnoozeOff, @NonNull ImageView ivVolume,
      @NonNull AlarmRepeatDaysView llRepeatDays, @NonNull LinearLayout llRingtones,
      @NonNull NestedScrollView nsvContent, @NonNull SelectableRingtoneView sclEnergetic,
      @NonNull SelectableRingtoneView sclNature, @NonNull SelectableRingtoneView sclProgressive,
      @NonNull SelectableRingtoneView sclRhythm, @NonNull AlarmTimePickerView sclTimePicker,
      @NonNull ShapeConstraintLayout sclVolume, @NonNull AppCompatSeekBar seekVolume,
      @NonNull ShapeLinearLayout sllSnooze, @NonNull TitleBar titleBar,
      @NonNull TextView tvAlarmTimeTitle, @NonNull TextView tvRepeatTitle,
      @NonNull TextView tvRingTitle, @NonNull TextView tvSnooze10, @NonNull TextView tvSnooze5,
      @NonNull TextView tvSnoozeDesc, @NonNull TextView tvSnoozeOff, @NonNull TextView tvSnoozeTitle,
      @NonNull TextView tvVolumePercent, @NonNull TextView tvVolumeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clSnooze10 = clSnooze10;
    this.clSnooze5 = clSnooze5;
    this.clSnoozeOff = clSnoozeOff;
    this.hsvRingtones = hsvRingtones;
    this.ivSnooze10 = ivSnooze10;
    this.ivSnooze5 = ivSnooze5;
    this.ivSnoozeOff = ivSnoozeOff;
    this.ivVolume = ivVolume;
    this.llRepeatDays = llRepeatDays;
    this.llRingtones = llRingtones;
    this.nsvContent = nsvContent;
    this.sclEnergetic = sclEnergetic;
    this.sclNature = sclNature;
    this.sclProgressive = sclProgressive;
    this.sclRhythm = sclRhythm;
    this.sclTimePicker = sclTimePicker;
    this.sclVolume = sclVolume;
    this.seekVolume = seekVolume;
    this.sllSnooze = sllSnooze;
    this.titleBar = titleBar;
    this.tvAlarmTimeTitle = tvAlarmTimeTitle;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvRingTitle = tvRingTitle;
    this.tvSnooze10 = tvSnooze10;
    this.tvSnooze5 = tvSnooze5;
    this.tvSnoozeDesc = tvSnoozeDesc;
    this.tvSnoozeOff = tvSnoozeOff;
    this.tvSnoozeTitle = tvSnoozeTitle;
    this.tvVolumePercent = tvVolumePercent;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing the View type that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityEditAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller is expected to place getRoot() into a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; layout parameters come from parent if one is
    // given, and attaching is done by addView only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAlarmsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run from btn_save to tv_volume_title in a fixed order. Example: if tv_snooze_5 and
    // tv_volume_title are both absent, the loop of checks succeeds through tv_snooze_10, fails at
    // tv_snooze_5, and the exception names tv_snooze_5; tv_volume_title is never searched.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById's result is cast to the local's declared type, so a view of the wrong
      // class under an id throws ClassCastException here rather than being reported as missing.
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_snooze_10;
      ShapeConstraintLayout clSnooze10 = ViewBindings.findChildViewById(rootView, id);
      if (clSnooze10 == null) {
        break missingId;
      }

      id = R.id.cl_snooze_5;
      ShapeConstraintLayout clSnooze5 = ViewBindings.findChildViewById(rootView, id);
      if (clSnooze5 == null) {
        break missingId;
      }

      id = R.id.cl_snooze_off;
      ShapeConstraintLayout clSnoozeOff = ViewBindings.findChildViewById(rootView, id);
      if (clSnoozeOff == null) {
        break missingId;
      }

      id = R.id.hsv_ringtones;
      HorizontalScrollView hsvRingtones = ViewBindings.findChildViewById(rootView, id);
      if (hsvRingtones == null) {
        break missingId;
      }

      id = R.id.iv_snooze_10;
      ImageView ivSnooze10 = ViewBindings.findChildViewById(rootView, id);
      if (ivSnooze10 == null) {
        break missingId;
      }

      id = R.id.iv_snooze_5;
      ImageView ivSnooze5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSnooze5 == null) {
        break missingId;
      }

      id = R.id.iv_snooze_off;
      ImageView ivSnoozeOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSnoozeOff == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_repeat_days;
      // A custom view type: if the layout used a different class for ll_repeat_days, this
      // assignment is where the failure surfaces.
      AlarmRepeatDaysView llRepeatDays = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatDays == null) {
        break missingId;
      }

      id = R.id.ll_ringtones;
      LinearLayout llRingtones = ViewBindings.findChildViewById(rootView, id);
      if (llRingtones == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.scl_energetic;
      SelectableRingtoneView sclEnergetic = ViewBindings.findChildViewById(rootView, id);
      if (sclEnergetic == null) {
        break missingId;
      }

      id = R.id.scl_nature;
      SelectableRingtoneView sclNature = ViewBindings.findChildViewById(rootView, id);
      if (sclNature == null) {
        break missingId;
      }

      id = R.id.scl_progressive;
      SelectableRingtoneView sclProgressive = ViewBindings.findChildViewById(rootView, id);
      if (sclProgressive == null) {
        break missingId;
      }

      id = R.id.scl_rhythm;
      SelectableRingtoneView sclRhythm = ViewBindings.findChildViewById(rootView, id);
      if (sclRhythm == null) {
        break missingId;
      }

      id = R.id.scl_time_picker;
      // The picker is looked up by id only; bind performs no checks on its state.
      AlarmTimePickerView sclTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (sclTimePicker == null) {
        break missingId;
      }

      id = R.id.scl_volume;
      ShapeConstraintLayout sclVolume = ViewBindings.findChildViewById(rootView, id);
      if (sclVolume == null) {
        break missingId;
      }

      id = R.id.seek_volume;
      // Found by id under the root like every other child; its position in the tree does not
      // affect the lookup.
      AppCompatSeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      id = R.id.sll_snooze;
      ShapeLinearLayout sllSnooze = ViewBindings.findChildViewById(rootView, id);
      if (sllSnooze == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time_title;
      TextView tvAlarmTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_ring_title;
      TextView tvRingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTitle == null) {
        break missingId;
      }

      id = R.id.tv_snooze_10;
      TextView tvSnooze10 = ViewBindings.findChildViewById(rootView, id);
      if (tvSnooze10 == null) {
        break missingId;
      }

      id = R.id.tv_snooze_5;
      TextView tvSnooze5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSnooze5 == null) {
        break missingId;
      }

      id = R.id.tv_snooze_desc;
      TextView tvSnoozeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoozeDesc == null) {
        break missingId;
      }

      id = R.id.tv_snooze_off;
      TextView tvSnoozeOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoozeOff == null) {
        break missingId;
      }

      id = R.id.tv_snooze_title;
      TextView tvSnoozeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoozeTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_percent;
      TextView tvVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePercent == null) {
        break missingId;
      }

      id = R.id.tv_volume_title;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // Reached only when every one of the thirty-one lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityEditAlarmsBinding((ConstraintLayout) rootView, btnSave, clSnooze10,
          clSnooze5, clSnoozeOff, hsvRingtones, ivSnooze10, ivSnooze5, ivSnoozeOff, ivVolume,
          llRepeatDays, llRingtones, nsvContent, sclEnergetic, sclNature, sclProgressive, sclRhythm,
          sclTimePicker, sclVolume, seekVolume, sllSnooze, titleBar, tvAlarmTimeTitle,
          tvRepeatTitle, tvRingTitle, tvSnooze10, tvSnooze5, tvSnoozeDesc, tvSnoozeOff,
          tvSnoozeTitle, tvVolumePercent, tvVolumeTitle);
    }
    // id holds the last value assigned before the break, so the message names exactly the view
    // that failed, in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
