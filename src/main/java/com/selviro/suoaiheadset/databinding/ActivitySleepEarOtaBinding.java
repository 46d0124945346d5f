/*
 * Binds the OTA screen layout into a holder of six required views: an icon, a Material
 * LinearProgressIndicator, a TitleBar and three TextViews for the current version, the update
 * version and the upgrade text. Inflation and binding are separate steps joined by inflate calling
 * bind, so a root inflated elsewhere can be bound directly. Either way, bind confirms each id
 * before building the object and otherwise throws with the first missing id's resource name.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOtaIcon;

  @NonNull
  public final LinearProgressIndicator piUpgrade;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvUpdateVersion;

  @NonNull
  public final TextView tvUpgrade;

  private ActivitySleepEarOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOtaIcon, @NonNull LinearProgressIndicator piUpgrade,
      @NonNull TitleBar titleBar, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvUpdateVersion, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.ivOtaIcon = ivOtaIcon;
    this.piUpgrade = piUpgrade;
    this.titleBar = titleBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvUpdateVersion = tvUpdateVersion;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created detached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; attaching is done by addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sleep_ear_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarOtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if only pi_upgrade and tv_upgrade are absent, the error names pi_upgrade, the
      // second id checked, and tv_upgrade, checked last, is never reached.
      id = R.id.iv_ota_icon;
      ImageView ivOtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaIcon == null) {
        break missingId;
      }

      id = R.id.pi_upgrade;
      LinearProgressIndicator piUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (piUpgrade == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when all six views were found, so every field of the new object is non-null.
      return new ActivitySleepEarOtaBinding((ConstraintLayout) rootView, ivOtaIcon, piUpgrade,
          titleBar, tvCurrentVersion, tvUpdateVersion, tvUpgrade);
    }
    // getResourceName maps the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
