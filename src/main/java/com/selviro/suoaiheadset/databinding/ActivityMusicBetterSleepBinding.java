/*
 * Binds the views of the activity_music_better_sleep layout to typed final fields so callers reach
 * them without repeated lookups. Either inflate overload builds the tree from that layout and
 * hands its root to bind. bind finds 24 required descendants by id and passes them to the private
 * constructor, and it can also be called on a root inflated elsewhere. No instance exists unless
 * every lookup succeeded, so each public field is non-null from construction on and is never
 * reassigned.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.AlarmTimePickerView;

public final class ActivityMusicBetterSleepBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding, so callers needing ConstraintLayout methods avoid a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It and every other public field are final and set only in the constructor, so a reference read
   * once stays valid for as long as the binding is held.
   */
  @NonNull
  public final ConstraintLayout contentBefore;

  @NonNull
  public final ConstraintLayout contentDuring;

  @NonNull
  public final LinearLayout contentWake;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final RecyclerView rvBeforeAudio;

  @NonNull
  public final RecyclerView rvDuringAudio;

  @NonNull
  public final ShapeConstraintLayout sclSleepTimeRange;

  @NonNull
  public final ShapeConstraintLayout sclTabBar;

  @NonNull
  public final ShapeConstraintLayout sclTimePicker;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as the app's AlarmTimePickerView, so the view carrying time_picker must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final AlarmTimePickerView timePicker;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBeforeAudioDesc;

  @NonNull
  public final TextView tvBeforeAudioTitle;

  @NonNull
  public final TextView tvDuringAudioDesc;

  @NonNull
  public final TextView tvDuringAudioTitle;

  @NonNull
  public final ShapeTextView tvSleepTimeEnd;

  @NonNull
  public final ShapeTextView tvSleepTimeStart;

  @NonNull
  public final TextView tvSleepTimeTitle;

  @NonNull
  public final ShapeTextView tvTabBefore;

  @NonNull
  public final ShapeTextView tvTabDuring;

  @NonNull
  public final ShapeTextView tvTabWake;

  @NonNull
  public final View vLine;

  private ActivityMusicBetterSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentBefore, @NonNull ConstraintLayout contentDuring,
      @NonNull LinearLayout contentWake, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llDot, @NonNull RecyclerView rvBeforeAudio,
      @NonNull RecyclerView rvDuringAudio, @NonNull ShapeConstraintLayout sclSleepTimeRange,
      @NonNull ShapeConstraintLayout sclTabBar, @NonNull ShapeConstraintLayout sclTimePicker,
      @NonNull NestedScrollView scrollView, @NonNull AlarmTimePickerView timePicker,
      @NonNull TitleBar titleBar, @NonNull TextView tvBeforeAudioDesc,
      @NonNull TextView tvBeforeAudioTitle, @NonNull TextView tvDuringAudioDesc,
      @NonNull TextView tvDuringAudioTitle, @NonNull ShapeTextView tvSleepTimeEnd,
      @NonNull ShapeTextView tvSleepTimeStart, @NonNull TextView tvSleepTimeTitle,
      @NonNull ShapeTextView tvTabBefore, @NonNull ShapeTextView tvTabDuring,
      @NonNull ShapeTextView tvTabWake, @NonNull View vLine) {
    this.rootView = rootView;
    this.contentBefore = contentBefore;
    this.contentDuring = contentDuring;
    this.contentWake = contentWake;
    this.flContent = flContent;
    this.llDot = llDot;
    this.rvBeforeAudio = rvBeforeAudio;
    this.rvDuringAudio = rvDuringAudio;
    this.sclSleepTimeRange = sclSleepTimeRange;
    this.sclTabBar = sclTabBar;
    this.sclTimePicker = sclTimePicker;
    this.scrollView = scrollView;
    this.timePicker = timePicker;
    this.titleBar = titleBar;
    this.tvBeforeAudioDesc = tvBeforeAudioDesc;
    this.tvBeforeAudioTitle = tvBeforeAudioTitle;
    this.tvDuringAudioDesc = tvDuringAudioDesc;
    this.tvDuringAudioTitle = tvDuringAudioTitle;
    this.tvSleepTimeEnd = tvSleepTimeEnd;
    this.tvSleepTimeStart = tvSleepTimeStart;
    this.tvSleepTimeTitle = tvSleepTimeTitle;
    this.tvTabBefore = tvTabBefore;
    this.tvTabDuring = tvTabDuring;
    this.tvTabWake = tvTabWake;
    this.vLine = vLine;
  }

  /**
   * Returns the stored root object itself, the one bind received, so it is the view to attach to a
   * window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the root stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMusicBetterSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only shapes the root's LayoutParams.
   * The root is added here when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityMusicBetterSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music_better_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a layout missing any required id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds the binding only if all
   * 24 are found. rootView must be the root of this layout and a ConstraintLayout, or the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityMusicBetterSleepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, past the constructor call, to the error
    // path below. The block can only end normally by returning.
    missingId: {
      // id is written before each lookup, so on break it holds the first id not found; if
      // content_before is found but content_during is not, id ends as R.id.content_during and the
      // message names that entry.
      id = R.id.content_before;
      // The declared local type sets the expected class: the generic lookup returns whatever view
      // carries the id, and a view of an incompatible class makes this assignment throw
      // ClassCastException instead of breaking out.
      ConstraintLayout contentBefore = ViewBindings.findChildViewById(rootView, id);
      if (contentBefore == null) {
        break missingId;
      }

      id = R.id.content_during;
      ConstraintLayout contentDuring = ViewBindings.findChildViewById(rootView, id);
      if (contentDuring == null) {
        break missingId;
      }

      id = R.id.content_wake;
      LinearLayout contentWake = ViewBindings.findChildViewById(rootView, id);
      if (contentWake == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.rv_before_audio;
      RecyclerView rvBeforeAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvBeforeAudio == null) {
        break missingId;
      }

      id = R.id.rv_during_audio;
      RecyclerView rvDuringAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvDuringAudio == null) {
        break missingId;
      }

      id = R.id.scl_sleep_time_range;
      ShapeConstraintLayout sclSleepTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepTimeRange == null) {
        break missingId;
      }

      id = R.id.scl_tab_bar;
      ShapeConstraintLayout sclTabBar = ViewBindings.findChildViewById(rootView, id);
      if (sclTabBar == null) {
        break missingId;
      }

      id = R.id.scl_time_picker;
      ShapeConstraintLayout sclTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (sclTimePicker == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time_picker;
      AlarmTimePickerView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_before_audio_desc;
      TextView tvBeforeAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeAudioDesc == null) {
        break missingId;
      }

      id = R.id.tv_before_audio_title;
      TextView tvBeforeAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_during_audio_desc;
      TextView tvDuringAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDuringAudioDesc == null) {
        break missingId;
      }

      id = R.id.tv_during_audio_title;
      TextView tvDuringAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDuringAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_end;
      ShapeTextView tvSleepTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_start;
      ShapeTextView tvSleepTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_title;
      TextView tvSleepTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_before;
      ShapeTextView tvTabBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBefore == null) {
        break missingId;
      }

      id = R.id.tv_tab_during;
      ShapeTextView tvTabDuring = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDuring == null) {
        break missingId;
      }

      id = R.id.tv_tab_wake;
      ShapeTextView tvTabWake = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWake == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast comes only after all lookups, so a root of the wrong class is reported only
      // once every child id has been found.
      return new ActivityMusicBetterSleepBinding((ConstraintLayout) rootView, contentBefore,
          contentDuring, contentWake, flContent, llDot, rvBeforeAudio, rvDuringAudio,
          sclSleepTimeRange, sclTabBar, sclTimePicker, scrollView, timePicker, titleBar,
          tvBeforeAudioDesc, tvBeforeAudioTitle, tvDuringAudioDesc, tvDuringAudioTitle,
          tvSleepTimeEnd, tvSleepTimeStart, tvSleepTimeTitle, tvTabBefore, tvTabDuring, tvTabWake,
          vLine);
    }
    // getResourceName gives the id in package:type/entry form, ending in id/content_during in the
    // example above, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object and
    // need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
