/*
 * Wraps the video_play_activity layout, whose root is itself the only bound view, a PlayerView.
 * bind makes no id lookups and just casts the root, so rootView and pvVideoPlayView hold the same
 * object.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.PlayerView;

public final class VideoPlayActivityBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView pvVideoPlayView;

  private VideoPlayActivityBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView pvVideoPlayView) {
    this.rootView = rootView;
    this.pvVideoPlayView = pvVideoPlayView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the view is added to it below, and only when
    // requested.
    View root = inflater.inflate(R.layout.video_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayActivityBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected with an exception named
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PlayerView pvVideoPlayView = (PlayerView) rootView;

    return new VideoPlayActivityBinding((PlayerView) rootView, pvVideoPlayView);
  }
}
