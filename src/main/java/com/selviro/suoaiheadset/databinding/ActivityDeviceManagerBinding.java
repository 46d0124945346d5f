/*
 * Binds the activity_device_manager layout, rooted at a LinearLayout, to seven children: four
 * ShapeRelativeLayout rows and three TextViews. inflate produces the tree and passes its root to
 * bind. bind resolves the seven ids one after another and builds the binding only when all were
 * found; otherwise it throws for the first id it could not find. Each public field is final and
 * refers into the tree returned by getRoot.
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

 /**
  * Holds only view references; nothing here reads or changes what the views show.
  */
 public final class ActivityDeviceManagerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout layoutEditName;

  @NonNull
  public final ShapeRelativeLayout layoutFirmwareVersion;

  @NonNull
  public final ShapeRelativeLayout layoutOta;

  @NonNull
  public final ShapeRelativeLayout layoutStorageSpace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStorageSpace;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so the only route to an instance is bind, which passes non-null views for every
   * argument.
   */
  private ActivityDeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout layoutEditName,
      @NonNull ShapeRelativeLayout layoutFirmwareVersion, @NonNull ShapeRelativeLayout layoutOta,
      @NonNull ShapeRelativeLayout layoutStorageSpace, @NonNull TextView tvName,
      @NonNull TextView tvStorageSpace, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutEditName = layoutEditName;
    this.layoutFirmwareVersion = layoutFirmwareVersion;
    this.layoutOta = layoutOta;
    this.layoutStorageSpace = layoutStorageSpace;
    this.tvName = tvName;
    this.tvStorageSpace = tvStorageSpace;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout every time, typed narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root's layout attributes be
    // resolved against that parent; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow a fixed order from layout_edit_name to tv_version. With tv_name missing, the
    // four row lookups succeed, tv_name fails, and tv_storage_space and tv_version are never
    // searched, so the error names tv_name even if those later views are also absent.
    missingId: {
      id = R.id.layout_edit_name;
      // The found view is cast to the local's type, so a view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      ShapeRelativeLayout layoutEditName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditName == null) {
        break missingId;
      }

      id = R.id.layout_firmware_version;
      ShapeRelativeLayout layoutFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.layout_ota;
      ShapeRelativeLayout layoutOta = ViewBindings.findChildViewById(rootView, id);
      if (layoutOta == null) {
        break missingId;
      }

      id = R.id.layout_storage_space;
      ShapeRelativeLayout layoutStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutStorageSpace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_storage_space;
      TextView tvStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSpace == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven locals are non-null; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDeviceManagerBinding((LinearLayout) rootView, layoutEditName,
          layoutFirmwareVersion, layoutOta, layoutStorageSpace, tvName, tvStorageSpace, tvVersion);
    }
    // id still holds the value assigned just before the failed lookup, which is what lets one
    // shared error path report the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
