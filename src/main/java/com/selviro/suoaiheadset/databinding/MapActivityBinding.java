/*
 * Binds the map_activity layout, rooted at a LinearLayout, to eight typed views, including a Baidu
 * MapView and a SwitchButton. Both inflate overloads end in bind. bind checks each id under the
 * root in declaration order and throws a NullPointerException naming the first absent one. Callers
 * therefore never see a partially filled binding.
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

import com.baidu.mapapi.map.MapView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;

public final class MapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final LinearLayout layoutDeviceLocation;

  @NonNull
  public final ShapeLinearLayout llFindDevice;

  /**
   * This class calls no MapView methods at all; it only stores the reference found under the id
   * mapView.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final SwitchButton switchPlaySound;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private MapActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMyLocation,
      @NonNull LinearLayout layoutDeviceLocation, @NonNull ShapeLinearLayout llFindDevice,
      @NonNull MapView mapView, @NonNull SwitchButton switchPlaySound,
      @NonNull TextView tvDistance, @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMyLocation = ivMyLocation;
    this.layoutDeviceLocation = layoutDeviceLocation;
    this.llFindDevice = llFindDevice;
    this.mapView = mapView;
    this.switchPlaySound = switchPlaySound;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes are not applied until the view
   * is added with new params.
   */
  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root LinearLayout is what comes back. Attaching, when asked
    // for, is done just below.
    View root = inflater.inflate(R.layout.map_activity, parent, false);
    // parent must be non-null when this is true, because addView is called on it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's constant.
    // Only the final return leaves the block without throwing.
    missingId: {
      id = R.id.iv_my_location;
      ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.layout_device_location;
      LinearLayout layoutDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceLocation == null) {
        break missingId;
      }

      id = R.id.ll_find_device;
      ShapeLinearLayout llFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (llFindDevice == null) {
        break missingId;
      }

      // If the map view is not in the tree, binding stops here. The three views after it are never
      // looked up, and the message names mapView.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.switch_play_sound;
      SwitchButton switchPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (switchPlaySound == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; another root type throws ClassCastException
      // after all lookups succeed.
      return new MapActivityBinding((LinearLayout) rootView, ivMyLocation, layoutDeviceLocation,
          llFindDevice, mapView, switchPlaySound, tvDistance, tvLocation, tvName);
    }
    // Builds a readable resource name from the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
