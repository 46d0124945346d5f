/*
 * Binds the setting_activity layout, rooted in a LinearLayout, to nine typed children: an
 * ImageView, six ShapeRelativeLayout views and two TextViews. Either inflate overload builds the
 * view tree and passes its root to bind. bind resolves each id in turn and aborts with a
 * NullPointerException naming the first one it can't find. Otherwise it hands all views, with the
 * root, to the private constructor. The result holds nothing beyond these final references, which
 * callers read directly alongside getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.suoaiheadset.R;

/**
 * Every instance comes from bind, so all nine public fields are non-null. They are final, so a
 * binding can't be pointed at a different tree after creation.
 */
public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The six ShapeRelativeLayout fields share a type, so only the ids used in bind keep them apart;
   * mixing up two of those ids would still compile.
   */
  @NonNull
  public final ShapeRelativeLayout layoutAbout;

  @NonNull
  public final ShapeRelativeLayout layoutLanguageSelect;

  @NonNull
  public final ShapeRelativeLayout layoutMap;

  @NonNull
  public final ShapeRelativeLayout layoutPrivacy;

  @NonNull
  public final ShapeRelativeLayout layoutUseExplain;

  @NonNull
  public final ShapeRelativeLayout layoutVersion;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvVersion;

  /**
   * Assigns each argument to its field with no checks. Six parameters share one type, so the
   * argument order in bind's final call is what keeps each view in its own field.
   */
  private SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ShapeRelativeLayout layoutAbout,
      @NonNull ShapeRelativeLayout layoutLanguageSelect, @NonNull ShapeRelativeLayout layoutMap,
      @NonNull ShapeRelativeLayout layoutPrivacy, @NonNull ShapeRelativeLayout layoutUseExplain,
      @NonNull ShapeRelativeLayout layoutVersion, @NonNull TextView tvLanguage,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutAbout = layoutAbout;
    this.layoutLanguageSelect = layoutLanguageSelect;
    this.layoutMap = layoutMap;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutUseExplain = layoutUseExplain;
    this.layoutVersion = layoutVersion;
    this.tvLanguage = tvLanguage;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given parent LayoutParams nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the view itself; the explicit addView
    // below is the only attach.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // If bind then throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The order of these nine lookups fixes which id the error reports: with iv_arrow and
      // tv_version both missing, iv_arrow is named.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_about;
      ShapeRelativeLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_language_select;
      ShapeRelativeLayout layoutLanguageSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguageSelect == null) {
        break missingId;
      }

      id = R.id.layout_map;
      ShapeRelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      ShapeRelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_use_explain;
      ShapeRelativeLayout layoutUseExplain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseExplain == null) {
        break missingId;
      }

      id = R.id.layout_version;
      ShapeRelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only here, after all lookups pass, so a root of
      // another type throws ClassCastException at this point.
      return new SettingActivityBinding((LinearLayout) rootView, ivArrow, layoutAbout,
          layoutLanguageSelect, layoutMap, layoutPrivacy, layoutUseExplain, layoutVersion,
          tvLanguage, tvVersion);
    }
    // Builds the message from the resource name rather than the bare int, e.g. a name ending in
    // id/tv_language when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
