/*
 * Binds the view_add_device layout, a ShapeFrameLayout root containing one TextView, so callers
 * reach that text through tvAddDevice. Both inflate forms end in bind, which requires the text
 * view to be present under the root.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.selviro.suoaiheadset.R;

public final class ViewAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final TextView tvAddDevice;

  private ViewAddDeviceBinding(@NonNull ShapeFrameLayout rootView, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent, if given, only provides LayoutParams. attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddDeviceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // There is a single lookup, so tv_add_device is the only id that can reach the throw below.
    missingId: {
      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // A root of a type other than ShapeFrameLayout throws ClassCastException here.
      return new ViewAddDeviceBinding((ShapeFrameLayout) rootView, tvAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
