/*
 * Binds the sleep_activity layout: a LinearLayout root with twenty-five required child views. They
 * are ten ImageViews, nine TextViews, two LinearLayouts, a ConstraintLayout, a ProgressBar, a
 * RangeSeekBar and a SwitchButton. inflate creates the view tree and passes it to bind, which
 * resolves every id in a fixed order. bind either returns a holder whose fields are all non-null
 * or throws, naming the first id it could not find. The fields are public and final, so callers
 * read the views directly for the binding's lifetime.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.SwitchButton;
import com.jaygoo.widget.RangeSeekBar;
import com.selviro.suoaiheadset.R;

public final class SleepActivityBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which is typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoiseAfternoon;

  @NonNull
  public final ImageView ivNoiseEvening;

  @NonNull
  public final ImageView ivNoiseNext;

  @NonNull
  public final ImageView ivNoisePlay;

  @NonNull
  public final ImageView ivNoisePrevious;

  @NonNull
  public final ImageView ivNoiseRepetition;

  @NonNull
  public final ImageView ivNoiseShow1;

  @NonNull
  public final ImageView ivNoiseShow2;

  @NonNull
  public final ImageView ivNoiseShow3;

  @NonNull
  public final ImageView ivNoiseWave;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as ConstraintLayout. bind assigns the generic lookup result to this type, so a different
   * view class under linearLayout2 fails that cast.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ProgressBar pbOtaProgress;

  /**
   * Comes from the jaygoo RangeSeekBar library rather than the platform, so the layout must
   * declare that same class for sb_steps.
   */
  @NonNull
  public final RangeSeekBar sbSteps;

  /**
   * Likewise a library SwitchButton; the layout's switch_count_time must be that class, or the
   * assignment in bind fails.
   */
  @NonNull
  public final SwitchButton switchCountTime;

  @NonNull
  public final TextView textTime1;

  @NonNull
  public final TextView textTime2;

  @NonNull
  public final TextView textTime3;

  @NonNull
  public final TextView textTime4;

  @NonNull
  public final TextView textTime5;

  @NonNull
  public final TextView tvNoiseLeftTime;

  @NonNull
  public final TextView tvNoiseRightTime;

  @NonNull
  public final TextView tvNoiseTitle;

  @NonNull
  public final TextView tvShowTime;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Many parameters share a type, so swapping two ImageView or TextView arguments still compiles
   * but silently crosses the fields; keep the call in bind in this order.
   */
  private SleepActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoiseAfternoon, @NonNull ImageView ivNoiseEvening,
      @NonNull ImageView ivNoiseNext, @NonNull ImageView ivNoisePlay,
      @NonNull ImageView ivNoisePrevious, @NonNull ImageView ivNoiseRepetition,
      @NonNull ImageView ivNoiseShow1, @NonNull ImageView ivNoiseShow2,
      @NonNull ImageView ivNoiseShow3, @NonNull ImageView ivNoiseWave,
      @NonNull LinearLayout layoutSeekbar, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout linearLayout2, @NonNull ProgressBar pbOtaProgress,
      @NonNull RangeSeekBar sbSteps, @NonNull SwitchButton switchCountTime,
      @NonNull TextView textTime1, @NonNull TextView textTime2, @NonNull TextView textTime3,
      @NonNull TextView textTime4, @NonNull TextView textTime5, @NonNull TextView tvNoiseLeftTime,
      @NonNull TextView tvNoiseRightTime, @NonNull TextView tvNoiseTitle,
      @NonNull TextView tvShowTime) {
    this.rootView = rootView;
    this.ivNoiseAfternoon = ivNoiseAfternoon;
    this.ivNoiseEvening = ivNoiseEvening;
    this.ivNoiseNext = ivNoiseNext;
    this.ivNoisePlay = ivNoisePlay;
    this.ivNoisePrevious = ivNoisePrevious;
    this.ivNoiseRepetition = ivNoiseRepetition;
    this.ivNoiseShow1 = ivNoiseShow1;
    this.ivNoiseShow2 = ivNoiseShow2;
    this.ivNoiseShow3 = ivNoiseShow3;
    this.ivNoiseWave = ivNoiseWave;
    this.layoutSeekbar = layoutSeekbar;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.pbOtaProgress = pbOtaProgress;
    this.sbSteps = sbSteps;
    this.switchCountTime = switchCountTime;
    this.textTime1 = textTime1;
    this.textTime2 = textTime2;
    this.textTime3 = textTime3;
    this.textTime4 = textTime4;
    this.textTime5 = textTime5;
    this.tvNoiseLeftTime = tvNoiseLeftTime;
    this.tvNoiseRightTime = tvNoiseRightTime;
    this.tvNoiseTitle = tvNoiseTitle;
    this.tvShowTime = tvShowTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's own layout_ attributes are not turned into layout
    // params. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the view is not attached twice. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sleep_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing, the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static SleepActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, and only the first failure is reported.
      // For example, if both iv_noise_play and tv_show_time are absent, the message names
      // iv_noise_play.
      id = R.id.iv_noise_afternoon;
      ImageView ivNoiseAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseAfternoon == null) {
        break missingId;
      }

      id = R.id.iv_noise_evening;
      ImageView ivNoiseEvening = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseEvening == null) {
        break missingId;
      }

      id = R.id.iv_noise_next;
      ImageView ivNoiseNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseNext == null) {
        break missingId;
      }

      id = R.id.iv_noise_play;
      ImageView ivNoisePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivNoisePlay == null) {
        break missingId;
      }

      id = R.id.iv_noise_previous;
      ImageView ivNoisePrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivNoisePrevious == null) {
        break missingId;
      }

      id = R.id.iv_noise_repetition;
      ImageView ivNoiseRepetition = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseRepetition == null) {
        break missingId;
      }

      id = R.id.iv_noise_show_1;
      ImageView ivNoiseShow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseShow1 == null) {
        break missingId;
      }

      id = R.id.iv_noise_show_2;
      ImageView ivNoiseShow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseShow2 == null) {
        break missingId;
      }

      id = R.id.iv_noise_show_3;
      ImageView ivNoiseShow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseShow3 == null) {
        break missingId;
      }

      id = R.id.iv_noise_wave;
      ImageView ivNoiseWave = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseWave == null) {
        break missingId;
      }

      id = R.id.layout_seekbar;
      LinearLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      // The generic lookup is implicitly cast to ConstraintLayout. A view of another class under
      // this id throws ClassCastException here instead of the missing-view error.
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pb_ota_progress;
      ProgressBar pbOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOtaProgress == null) {
        break missingId;
      }

      id = R.id.sb_steps;
      // The same implicit cast applies, so the sb_steps view must be a RangeSeekBar or a subclass
      // of it.
      RangeSeekBar sbSteps = ViewBindings.findChildViewById(rootView, id);
      if (sbSteps == null) {
        break missingId;
      }

      id = R.id.switch_count_time;
      SwitchButton switchCountTime = ViewBindings.findChildViewById(rootView, id);
      if (switchCountTime == null) {
        break missingId;
      }

      id = R.id.text_time_1;
      TextView textTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textTime1 == null) {
        break missingId;
      }

      id = R.id.text_time_2;
      TextView textTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textTime2 == null) {
        break missingId;
      }

      id = R.id.text_time_3;
      TextView textTime3 = ViewBindings.findChildViewById(rootView, id);
      if (textTime3 == null) {
        break missingId;
      }

      id = R.id.text_time_4;
      TextView textTime4 = ViewBindings.findChildViewById(rootView, id);
      if (textTime4 == null) {
        break missingId;
      }

      id = R.id.text_time_5;
      TextView textTime5 = ViewBindings.findChildViewById(rootView, id);
      if (textTime5 == null) {
        break missingId;
      }

      id = R.id.tv_noise_left_time;
      TextView tvNoiseLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_noise_right_time;
      TextView tvNoiseRightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseRightTime == null) {
        break missingId;
      }

      id = R.id.tv_noise_title;
      TextView tvNoiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView tvShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTime == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The unchecked cast of the root throws
      // ClassCastException if bind is given a view whose class is not LinearLayout.
      return new SleepActivityBinding((LinearLayout) rootView, ivNoiseAfternoon, ivNoiseEvening,
          ivNoiseNext, ivNoisePlay, ivNoisePrevious, ivNoiseRepetition, ivNoiseShow1, ivNoiseShow2,
          ivNoiseShow3, ivNoiseWave, layoutSeekbar, linearLayout, linearLayout2, pbOtaProgress,
          sbSteps, switchCountTime, textTime1, textTime2, textTime3, textTime4, textTime5,
          tvNoiseLeftTime, tvNoiseRightTime, tvNoiseTitle, tvShowTime);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
