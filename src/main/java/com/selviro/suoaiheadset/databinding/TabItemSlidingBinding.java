/*
 * Binds tab_item_sliding: a FrameLayout root with a ShapeTextView title and a ShapeView line, both
 * required. Inflation always ends in bind, which either fills both fields or throws a
 * NullPointerException carrying the resource name of the first id it cannot find. getRoot returns
 * the FrameLayout.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.selviro.suoaiheadset.R;

public final class TabItemSlidingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvTabSlidingTitle;

  /**
   * Typed as ShapeView, so the assignment in bind casts the lookup result. A plain View under
   * v_tab_sliding_line throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final ShapeView vTabSlidingLine;

  private TabItemSlidingBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView tvTabSlidingTitle, @NonNull ShapeView vTabSlidingLine) {
    this.rootView = rootView;
    this.tvTabSlidingTitle = tvTabSlidingTitle;
    this.vTabSlidingLine = vTabSlidingLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemSlidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_sliding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is absent, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static TabItemSlidingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_tab_sliding_title;
      ShapeTextView tvTabSlidingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSlidingTitle == null) {
        break missingId;
      }

      id = R.id.v_tab_sliding_line;
      ShapeView vTabSlidingLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabSlidingLine == null) {
        break missingId;
      }

      return new TabItemSlidingBinding((FrameLayout) rootView, tvTabSlidingTitle, vTabSlidingLine);
    }
    // getResourceName yields a package:type/name string. For example, if only the line view is
    // missing, the message ends in id/v_tab_sliding_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
