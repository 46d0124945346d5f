/*
 * Holds typed references to the views of the fragment_ai_brainwave_audio layout: a
 * ConstraintLayout root, an InfiniteCarouselView with its CarouselDotIndicatorView, two
 * ShapeLinearLayout buttons and a LinearLayout. Callers either inflate the layout, which passes
 * the new view to bind, or hand an already-inflated root straight to bind. bind looks up each
 * required child in a fixed order and throws a NullPointerException naming the first one it cannot
 * find, so an instance is only built when all five children were found.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.CarouselDotIndicatorView;
import com.selviro.suoaiheadset.sleep_ear.widget.InfiniteCarouselView;

public final class FragmentAiBrainwaveAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfiniteCarouselView aiBrainwaveCarousel;

  @NonNull
  public final CarouselDotIndicatorView aiBrainwaveIndicator;

  @NonNull
  public final ShapeLinearLayout btnSoundElements;

  @NonNull
  public final ShapeLinearLayout btnTuning;

  @NonNull
  public final LinearLayout llAiBrainwaveActions;

  private FragmentAiBrainwaveAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfiniteCarouselView aiBrainwaveCarousel,
      @NonNull CarouselDotIndicatorView aiBrainwaveIndicator,
      @NonNull ShapeLinearLayout btnSoundElements, @NonNull ShapeLinearLayout btnTuning,
      @NonNull LinearLayout llAiBrainwaveActions) {
    this.rootView = rootView;
    this.aiBrainwaveCarousel = aiBrainwaveCarousel;
    this.aiBrainwaveIndicator = aiBrainwaveIndicator;
    this.btnSoundElements = btnSoundElements;
    this.btnTuning = btnTuning;
    this.llAiBrainwaveActions = llAiBrainwaveActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBrainwaveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are dropped and the view is returned
    // detached, so the caller must attach and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBrainwaveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent;
    // a given parent still supplies layout params, and attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_brainwave_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBrainwaveAudioBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Example: if the carousel and indicator are found but btn_sound_elements is not, the block
    // exits at the third check with id set to btn_sound_elements, and that name ends up in the
    // exception.
    missingId: {
      id = R.id.ai_brainwave_carousel;
      InfiniteCarouselView aiBrainwaveCarousel = ViewBindings.findChildViewById(rootView, id);
      if (aiBrainwaveCarousel == null) {
        break missingId;
      }

      id = R.id.ai_brainwave_indicator;
      CarouselDotIndicatorView aiBrainwaveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (aiBrainwaveIndicator == null) {
        break missingId;
      }

      id = R.id.btn_sound_elements;
      ShapeLinearLayout btnSoundElements = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundElements == null) {
        break missingId;
      }

      id = R.id.btn_tuning;
      ShapeLinearLayout btnTuning = ViewBindings.findChildViewById(rootView, id);
      if (btnTuning == null) {
        break missingId;
      }

      id = R.id.ll_ai_brainwave_actions;
      LinearLayout llAiBrainwaveActions = ViewBindings.findChildViewById(rootView, id);
      if (llAiBrainwaveActions == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAiBrainwaveAudioBinding((ConstraintLayout) rootView, aiBrainwaveCarousel,
          aiBrainwaveIndicator, btnSoundElements, btnTuning, llAiBrainwaveActions);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
