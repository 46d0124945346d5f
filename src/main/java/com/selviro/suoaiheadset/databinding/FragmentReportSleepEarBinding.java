/*
 * Gives typed access to the fragment_report_sleep_ear layout: a ConstraintLayout root plus 29
 * required child views. By name these cover a title bar and scroll view, report date views (day,
 * week and month texts, an arrow, a shaped container, a tip text), a sleep efficiency group (ring
 * view, guideline, label and value texts, help icon, left and right containers, shaped container),
 * a reports container, and four metrics (time in bed, time to fall asleep, total sleep time,
 * wake-up times), each with a row, a help icon and a value text. inflate funnels into bind, which
 * checks every child before calling the private constructor, so each field of an instance is
 * non-null.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.HollowRingProgressView;

public final class FragmentReportSleepEarBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSleepEfficiencyRight;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, yet it
   * is still a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glSleepEfficiencyMid;

  @NonNull
  public final HollowRingProgressView hrpvSleepEfficiency;

  @NonNull
  public final ImageView ivReportDayArrow;

  @NonNull
  public final ImageView ivSleepEfficiencyHelp;

  @NonNull
  public final ImageView ivTimeInBedHelp;

  @NonNull
  public final ImageView ivTimeToFallAsleepHelp;

  @NonNull
  public final ImageView ivTotalSleepTimeHelp;

  @NonNull
  public final ImageView ivWakeUpTimesHelp;

  @NonNull
  public final LinearLayout llReportCards;

  @NonNull
  public final LinearLayout llSleepEfficiencyLeft;

  @NonNull
  public final LinearLayout llTimeInBed;

  @NonNull
  public final LinearLayout llTimeToFallAsleep;

  @NonNull
  public final LinearLayout llTotalSleepTime;

  @NonNull
  public final LinearLayout llWakeUpTimes;

  @NonNull
  public final ShapeConstraintLayout sclSleepEfficiency;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeLinearLayout sllReportDate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvReportDay;

  @NonNull
  public final TextView tvReportMonth;

  @NonNull
  public final TextView tvReportTip;

  @NonNull
  public final TextView tvReportWeek;

  @NonNull
  public final TextView tvSleepEfficiencyLabel;

  @NonNull
  public final TextView tvSleepEfficiencyValue;

  @NonNull
  public final TextView tvTimeInBedValue;

  @NonNull
  public final TextView tvTimeToFallAsleepValue;

  @NonNull
  public final TextView tvTotalSleepTimeValue;

  @NonNull
  public final TextView tvWakeUpTimesValue;

  /**
   * Private so instances come only from bind, where every argument has already passed a null
   * check. Parameters are ordered alphabetically by name and must match the call in bind one for
   * one; many share a type, so two swapped TextViews would still compile and silently bind the
   * wrong views.
   */
  private FragmentReportSleepEarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSleepEfficiencyRight, @NonNull Guideline glSleepEfficiencyMid,
      @NonNull HollowRingProgressView hrpvSleepEfficiency, @NonNull ImageView ivReportDayArrow,
      @NonNull ImageView ivSleepEfficiencyHelp, @NonNull ImageView ivTimeInBedHelp,
      @NonNull ImageView ivTimeToFallAsleepHelp, @NonNull ImageView ivTotalSleepTimeHelp,
      @NonNull ImageView ivWakeUpTimesHelp, @NonNull LinearLayout llReportCards,
      @NonNull LinearLayout llSleepEfficiencyLeft, @NonNull LinearLayout llTimeInBed,
      @NonNull LinearLayout llTimeToFallAsleep, @NonNull LinearLayout llTotalSleepTime,
      @NonNull LinearLayout llWakeUpTimes,
      @NonNull ShapeConstraintLayout sclSleepEfficiency, @NonNull NestedScrollView scrollView,
      @NonNull ShapeLinearLayout sllReportDate, @NonNull TitleBar titleBar,
      @NonNull TextView tvReportDay, @NonNull TextView tvReportMonth, @NonNull TextView tvReportTip,
      @NonNull TextView tvReportWeek, @NonNull TextView tvSleepEfficiencyLabel,
      @NonNull TextView tvSleepEfficiencyValue, @NonNull TextView tvTimeInBedValue,
      @NonNull TextView tvTimeToFallAsleepValue, @NonNull TextView tvTotalSleepTimeValue,
      @NonNull TextView tvWakeUpTimesValue) {
    // The assignments only store references; the views stay in rootView's hierarchy and are not
    // detached or copied.
    this.rootView = rootView;
    this.clSleepEfficiencyRight = clSleepEfficiencyRight;
    this.glSleepEfficiencyMid = glSleepEfficiencyMid;
    this.hrpvSleepEfficiency = hrpvSleepEfficiency;
    this.ivReportDayArrow = ivReportDayArrow;
    this.ivSleepEfficiencyHelp = ivSleepEfficiencyHelp;
    this.ivTimeInBedHelp = ivTimeInBedHelp;
    this.ivTimeToFallAsleepHelp = ivTimeToFallAsleepHelp;
    this.ivTotalSleepTimeHelp = ivTotalSleepTimeHelp;
    this.ivWakeUpTimesHelp = ivWakeUpTimesHelp;
    this.llReportCards = llReportCards;
    this.llSleepEfficiencyLeft = llSleepEfficiencyLeft;
    this.llTimeInBed = llTimeInBed;
    this.llTimeToFallAsleep = llTimeToFallAsleep;
    this.llTotalSleepTime = llTotalSleepTime;
    this.llWakeUpTimes = llWakeUpTimes;
    this.sclSleepEfficiency = sclSleepEfficiency;
    this.scrollView = scrollView;
    this.sllReportDate = sllReportDate;
    this.titleBar = titleBar;
    this.tvReportDay = tvReportDay;
    this.tvReportMonth = tvReportMonth;
    this.tvReportTip = tvReportTip;
    this.tvReportWeek = tvReportWeek;
    this.tvSleepEfficiencyLabel = tvSleepEfficiencyLabel;
    this.tvSleepEfficiencyValue = tvSleepEfficiencyValue;
    this.tvTimeInBedValue = tvTimeInBedValue;
    this.tvTimeToFallAsleepValue = tvTimeToFallAsleepValue;
    this.tvTotalSleepTimeValue = tvTotalSleepTimeValue;
    this.tvWakeUpTimesValue = tvWakeUpTimesValue;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed by the cast there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSleepEarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are dropped, so the returned view is detached
    // and the caller must attach and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSleepEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root that bind expects rather than the parent; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_report_sleep_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSleepEarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run in the same alphabetical order as the fields, so when several views are missing
    // only the earliest is reported; with both iv_time_in_bed_help and tv_report_tip absent, the
    // block breaks at the sixth check and names iv_time_in_bed_help.
    missingId: {
      id = R.id.cl_sleep_efficiency_right;
      // findChildViewById returns null rather than throwing when no descendant has the id, which
      // is what each null check relies on.
      ConstraintLayout clSleepEfficiencyRight = ViewBindings.findChildViewById(rootView, id);
      if (clSleepEfficiencyRight == null) {
        break missingId;
      }

      id = R.id.gl_sleep_efficiency_mid;
      Guideline glSleepEfficiencyMid = ViewBindings.findChildViewById(rootView, id);
      if (glSleepEfficiencyMid == null) {
        break missingId;
      }

      id = R.id.hrpv_sleep_efficiency;
      // The generic return type is taken from the variable, so a view with this id but of another
      // class throws ClassCastException at this assignment instead of reaching the null check.
      HollowRingProgressView hrpvSleepEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (hrpvSleepEfficiency == null) {
        break missingId;
      }

      id = R.id.iv_report_day_arrow;
      ImageView ivReportDayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReportDayArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_efficiency_help;
      ImageView ivSleepEfficiencyHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepEfficiencyHelp == null) {
        break missingId;
      }

      id = R.id.iv_time_in_bed_help;
      ImageView ivTimeInBedHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeInBedHelp == null) {
        break missingId;
      }

      id = R.id.iv_time_to_fall_asleep_help;
      ImageView ivTimeToFallAsleepHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeToFallAsleepHelp == null) {
        break missingId;
      }

      id = R.id.iv_total_sleep_time_help;
      ImageView ivTotalSleepTimeHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalSleepTimeHelp == null) {
        break missingId;
      }

      id = R.id.iv_wake_up_times_help;
      ImageView ivWakeUpTimesHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivWakeUpTimesHelp == null) {
        break missingId;
      }

      id = R.id.ll_report_cards;
      LinearLayout llReportCards = ViewBindings.findChildViewById(rootView, id);
      if (llReportCards == null) {
        break missingId;
      }

      id = R.id.ll_sleep_efficiency_left;
      LinearLayout llSleepEfficiencyLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSleepEfficiencyLeft == null) {
        break missingId;
      }

      id = R.id.ll_time_in_bed;
      LinearLayout llTimeInBed = ViewBindings.findChildViewById(rootView, id);
      if (llTimeInBed == null) {
        break missingId;
      }

      id = R.id.ll_time_to_fall_asleep;
      LinearLayout llTimeToFallAsleep = ViewBindings.findChildViewById(rootView, id);
      if (llTimeToFallAsleep == null) {
        break missingId;
      }

      id = R.id.ll_total_sleep_time;
      LinearLayout llTotalSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (llTotalSleepTime == null) {
        break missingId;
      }

      id = R.id.ll_wake_up_times;
      LinearLayout llWakeUpTimes = ViewBindings.findChildViewById(rootView, id);
      if (llWakeUpTimes == null) {
        break missingId;
      }

      id = R.id.scl_sleep_efficiency;
      ShapeConstraintLayout sclSleepEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepEfficiency == null) {
        break missingId;
      }

      // Each lookup is independent of the others' results, so reordering them changes only which
      // id is reported when several are missing, not whether bind succeeds.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sll_report_date;
      ShapeLinearLayout sllReportDate = ViewBindings.findChildViewById(rootView, id);
      if (sllReportDate == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_report_day;
      TextView tvReportDay = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDay == null) {
        break missingId;
      }

      id = R.id.tv_report_month;
      TextView tvReportMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMonth == null) {
        break missingId;
      }

      id = R.id.tv_report_tip;
      TextView tvReportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTip == null) {
        break missingId;
      }

      id = R.id.tv_report_week;
      TextView tvReportWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvReportWeek == null) {
        break missingId;
      }

      id = R.id.tv_sleep_efficiency_label;
      TextView tvSleepEfficiencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEfficiencyLabel == null) {
        break missingId;
      }

      id = R.id.tv_sleep_efficiency_value;
      TextView tvSleepEfficiencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEfficiencyValue == null) {
        break missingId;
      }

      id = R.id.tv_time_in_bed_value;
      TextView tvTimeInBedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInBedValue == null) {
        break missingId;
      }

      id = R.id.tv_time_to_fall_asleep_value;
      TextView tvTimeToFallAsleepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToFallAsleepValue == null) {
        break missingId;
      }

      id = R.id.tv_total_sleep_time_value;
      TextView tvTotalSleepTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSleepTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_times_value;
      TextView tvWakeUpTimesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpTimesValue == null) {
        break missingId;
      }

      // Reached only after all 29 checks pass; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentReportSleepEarBinding((ConstraintLayout) rootView,
          clSleepEfficiencyRight, glSleepEfficiencyMid, hrpvSleepEfficiency, ivReportDayArrow,
          ivSleepEfficiencyHelp, ivTimeInBedHelp, ivTimeToFallAsleepHelp, ivTotalSleepTimeHelp,
          ivWakeUpTimesHelp, llReportCards, llSleepEfficiencyLeft, llTimeInBed, llTimeToFallAsleep,
          llTotalSleepTime, llWakeUpTimes, sclSleepEfficiency, scrollView, sllReportDate, titleBar,
          tvReportDay, tvReportMonth, tvReportTip, tvReportWeek, tvSleepEfficiencyLabel,
          tvSleepEfficiencyValue, tvTimeInBedValue, tvTimeToFallAsleepValue, tvTotalSleepTimeValue,
          tvWakeUpTimesValue);
    }
    // id still holds the value set just before the failed lookup; for example, a missing title bar
    // gives a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
