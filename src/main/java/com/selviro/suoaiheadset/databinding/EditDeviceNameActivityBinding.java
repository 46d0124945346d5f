/*
 * Binds the edit_device_name_activity layout. inflate builds the tree and hands it to bind, which
 * finds the two required children by id and wraps them with the LinearLayout root. If either child
 * is missing, bind throws.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.suoaiheadset.R;

public final class EditDeviceNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout layoutDeviceName;

  @NonNull
  public final TextView tvDeviceName;

  private EditDeviceNameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout layoutDeviceName, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.layoutDeviceName = layoutDeviceName;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDeviceNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDeviceNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the root view itself is returned and parent serves only for
    // layout parameters. Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_device_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDeviceNameActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // Checks layout_device_name before tv_device_name, so if both are absent the message names
    // layout_device_name.
    missingId: {
      id = R.id.layout_device_name;
      ShapeRelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws a
      // ClassCastException here instead of producing the missing-view message.
      return new EditDeviceNameActivityBinding((LinearLayout) rootView, layoutDeviceName,
          tvDeviceName);
    }
    // Only a break reaches this point, and id then holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
