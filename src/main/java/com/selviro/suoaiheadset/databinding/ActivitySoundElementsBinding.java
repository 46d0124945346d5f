/*
 * Binds the sound elements layout, whose only required child is an InfiniteCarouselView, to a
 * typed field. The inflate overloads inflate the layout and pass its root to bind. bind looks the
 * carousel up by id and either builds the instance or throws naming the missing id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.InfiniteCarouselView;

public final class ActivitySoundElementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the InfiniteCarouselView widget class; a view of another class under this id fails
   * with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final InfiniteCarouselView soundElementsCarousel;

  private ActivitySoundElementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfiniteCarouselView soundElementsCarousel) {
    this.rootView = rootView;
    this.soundElementsCarousel = soundElementsCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null. bind receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_sound_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundElementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sound_elements_carousel;
      InfiniteCarouselView soundElementsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (soundElementsCarousel == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws a
      // ClassCastException.
      return new ActivitySoundElementsBinding((ConstraintLayout) rootView, soundElementsCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
