/*
 * Binds the item_music_better_sleep_more layout: a ShapeConstraintLayout root holding a
 * ShapeImageView and a TextView. Both inflate overloads inflate the layout detached, add it to the
 * parent only when asked, and then call bind. bind finds the two children by ID and fails with the
 * resource name of whichever it finds missing first.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.selviro.suoaiheadset.R;

public final class ItemMusicBetterSleepMoreBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivMore;

  @NonNull
  public final TextView tvMore;

  private ItemMusicBetterSleepMoreBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivMore, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBetterSleepMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBetterSleepMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached while still passing the parent gives the root layout params built for
    // that parent. The returned view is always the item root, never the parent.
    View root = inflater.inflate(R.layout.item_music_better_sleep_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBetterSleepMoreBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // The lookups run in a fixed order, iv_more then tv_more, and id is updated before each one.
    // When both are absent, the message therefore names iv_more.
    missingId: {
      id = R.id.iv_more;
      ShapeImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type surfaces as
      // ClassCastException only when the IDs are present.
      return new ItemMusicBetterSleepMoreBinding((ShapeConstraintLayout) rootView, ivMore, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
