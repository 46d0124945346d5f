/*
 * Inflates or wraps the share_item layout and keeps typed references to its image and text views,
 * so callers skip repeated id lookups. Both inflate overloads end in bind, which checks each
 * required child and builds a holder whose fields never change. getRoot returns the LinearLayout
 * root, for adding to a parent or setting as content.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.ScaleImageView;
import com.selviro.suoaiheadset.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivShareImage;

  @NonNull
  public final AppCompatTextView tvShareText;

  private ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivShareImage,
      @NonNull AppCompatTextView tvShareText) {
    this.rootView = rootView;
    this.ivShareImage = ivShareImage;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a non-null parent supply layout params without attaching the
    // view. The attach is done next by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, a layout with iv_share_image but no tv_share_text reports tv_share_text.
    missingId: {
      id = R.id.iv_share_image;
      ScaleImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      AppCompatTextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      return new ShareItemBinding((LinearLayout) rootView, ivShareImage, tvShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
