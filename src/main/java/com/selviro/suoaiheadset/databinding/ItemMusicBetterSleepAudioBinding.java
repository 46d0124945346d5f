/*
 * Binds the item_music_better_sleep_audio layout, whose root is itself a SelectableAudioView.
 * There are no child lookups and no missing-ID path, and rootView and selAudioView end up holding
 * the same object.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.SelectableAudioView;

public final class ItemMusicBetterSleepAudioBinding implements ViewBinding {
  @NonNull
  private final SelectableAudioView rootView;

  @NonNull
  public final SelectableAudioView selAudioView;

  private ItemMusicBetterSleepAudioBinding(@NonNull SelectableAudioView rootView,
      @NonNull SelectableAudioView selAudioView) {
    this.rootView = rootView;
    this.selAudioView = selAudioView;
  }

  @Override
  @NonNull
  public SelectableAudioView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBetterSleepAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBetterSleepAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_better_sleep_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBetterSleepAudioBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, a null root is the only case rejected here. It is
    // reported by the parameter name rather than by a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a SelectableAudioView, for
    // example a root taken from a different layout.
    SelectableAudioView selAudioView = (SelectableAudioView) rootView;

    return new ItemMusicBetterSleepAudioBinding((SelectableAudioView) rootView, selAudioView);
  }
}
