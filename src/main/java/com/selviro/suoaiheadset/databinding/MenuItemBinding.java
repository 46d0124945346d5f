/*
 * Binds menu_item, a FrameLayout root with one AppCompatTextView and one line view, into two typed
 * fields. inflate only builds the tree and delegates to bind. bind finds both children by id, text
 * first, and throws, naming the first one missing.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.suoaiheadset.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMenuText;

  @NonNull
  public final View vMenuLine;

  private MenuItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvMenuText,
      @NonNull View vMenuLine) {
    this.rootView = rootView;
    this.tvMenuText = tvMenuText;
    this.vMenuLine = vMenuLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, a view inflated this way loses the root's layout_ attributes. The
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root is returned and attached only on request.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_menu_text is absent, the break happens before v_menu_line is tried. Only that id is
    // reported, even when both are missing.
    missingId: {
      id = R.id.tv_menu_text;
      AppCompatTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.v_menu_line;
      View vMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (vMenuLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new MenuItemBinding((FrameLayout) rootView, tvMenuText, vMenuLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
