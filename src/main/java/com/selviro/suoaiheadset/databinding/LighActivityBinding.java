/*
 * Binds a screen layout whose ConstraintLayout root holds a ColorPickView, a SwitchButton, a
 * TitleBar, a ShapeRelativeLayout and five entries named alternate, breathe 1, breathe 2, default
 * and gradual. Each of those entries is built from a LinearLayout, an ImageView and a
 * ShapeTextView. The inflate overloads produce the view tree and pass it to bind, which resolves
 * all nineteen child ids before building the object. A binding therefore either has every field
 * set or is never created, and the first id not found ends bind with a NullPointerException that
 * carries its resource name.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.ColorPickView;

/**
 * Only stores and exposes views; nothing here sets the switch, the picker or the entries' state.
 */
public final class LighActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id colorPickView, whose spelling stays camel case unlike the snake case ids of
   * the other views except titleBar.
   */
  @NonNull
  public final ColorPickView colorPickView;

  /**
   * The ImageView fields, and likewise the LinearLayout and ShapeTextView groups below, run in the
   * alphabetical order of their suffix: alternate, breathe 1, breathe 2, default, gradual. Each
   * suffix occurs once per group, so the three views of one entry share a suffix across the
   * groups.
   */
  @NonNull
  public final ImageView ivLightAlternate;

  @NonNull
  public final ImageView ivLightBreathe1;

  @NonNull
  public final ImageView ivLightBreathe2;

  @NonNull
  public final ImageView ivLightDefault;

  @NonNull
  public final ImageView ivLightGradual;

  @NonNull
  public final ShapeRelativeLayout layoutLight;

  @NonNull
  public final LinearLayout llLightAlternate;

  @NonNull
  public final LinearLayout llLightBreathe1;

  @NonNull
  public final LinearLayout llLightBreathe2;

  @NonNull
  public final LinearLayout llLightDefault;

  @NonNull
  public final LinearLayout llLightGradual;

  @NonNull
  public final ShapeTextView stvLightAlternate;

  @NonNull
  public final ShapeTextView stvLightBreathe1;

  @NonNull
  public final ShapeTextView stvLightBreathe2;

  @NonNull
  public final ShapeTextView stvLightDefault;

  @NonNull
  public final ShapeTextView stvLightGradual;

  @NonNull
  public final SwitchButton switchLight;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance comes from bind after all nineteen checks. The parameter order must
   * match the call in bind. Within each same-typed group of five (ImageView, LinearLayout,
   * ShapeTextView), swapping two arguments still compiles and would wire one entry's view into
   * another entry's field.
   */
  private LighActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickView colorPickView, @NonNull ImageView ivLightAlternate,
      @NonNull ImageView ivLightBreathe1, @NonNull ImageView ivLightBreathe2,
      @NonNull ImageView ivLightDefault, @NonNull ImageView ivLightGradual,
      @NonNull ShapeRelativeLayout layoutLight, @NonNull LinearLayout llLightAlternate,
      @NonNull LinearLayout llLightBreathe1, @NonNull LinearLayout llLightBreathe2,
      @NonNull LinearLayout llLightDefault, @NonNull LinearLayout llLightGradual,
      @NonNull ShapeTextView stvLightAlternate, @NonNull ShapeTextView stvLightBreathe1,
      @NonNull ShapeTextView stvLightBreathe2, @NonNull ShapeTextView stvLightDefault,
      @NonNull ShapeTextView stvLightGradual, @NonNull SwitchButton switchLight,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.colorPickView = colorPickView;
    this.ivLightAlternate = ivLightAlternate;
    this.ivLightBreathe1 = ivLightBreathe1;
    this.ivLightBreathe2 = ivLightBreathe2;
    this.ivLightDefault = ivLightDefault;
    this.ivLightGradual = ivLightGradual;
    this.layoutLight = layoutLight;
    this.llLightAlternate = llLightAlternate;
    this.llLightBreathe1 = llLightBreathe1;
    this.llLightBreathe2 = llLightBreathe2;
    this.llLightDefault = llLightDefault;
    this.llLightGradual = llLightGradual;
    this.stvLightAlternate = stvLightAlternate;
    this.stvLightBreathe1 = stvLightBreathe1;
    this.stvLightBreathe2 = stvLightBreathe2;
    this.stvLightDefault = stvLightDefault;
    this.stvLightGradual = stvLightGradual;
    this.switchLight = switchLight;
    this.titleBar = titleBar;
  }

  /**
   * Typed as ConstraintLayout, so callers get the concrete root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LighActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LighActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent supplying layout params. attachToParent true needs a non-null
    // parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.ligh_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after any addView, so a layout missing one of the ids throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LighActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set, which skips the constructor call and falls
    // through to the error code. The block is only left normally through the return.
    missingId: {
      // The checks run in this order: colorPickView, the five iv_light ids, layout_light, the five
      // ll_light ids, the five stv_light ids, switch_light, then titleBar. If layout_light and
      // titleBar are both absent, the message names layout_light, because it is seventh and
      // titleBar is checked last.
      id = R.id.colorPickView;
      ColorPickView colorPickView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickView == null) {
        break missingId;
      }

      id = R.id.iv_light_alternate;
      ImageView ivLightAlternate = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAlternate == null) {
        break missingId;
      }

      id = R.id.iv_light_breathe_1;
      ImageView ivLightBreathe1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBreathe1 == null) {
        break missingId;
      }

      id = R.id.iv_light_breathe_2;
      ImageView ivLightBreathe2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBreathe2 == null) {
        break missingId;
      }

      id = R.id.iv_light_default;
      ImageView ivLightDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivLightDefault == null) {
        break missingId;
      }

      id = R.id.iv_light_gradual;
      ImageView ivLightGradual = ViewBindings.findChildViewById(rootView, id);
      if (ivLightGradual == null) {
        break missingId;
      }

      id = R.id.layout_light;
      ShapeRelativeLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.ll_light_alternate;
      LinearLayout llLightAlternate = ViewBindings.findChildViewById(rootView, id);
      if (llLightAlternate == null) {
        break missingId;
      }

      id = R.id.ll_light_breathe_1;
      LinearLayout llLightBreathe1 = ViewBindings.findChildViewById(rootView, id);
      if (llLightBreathe1 == null) {
        break missingId;
      }

      id = R.id.ll_light_breathe_2;
      LinearLayout llLightBreathe2 = ViewBindings.findChildViewById(rootView, id);
      if (llLightBreathe2 == null) {
        break missingId;
      }

      id = R.id.ll_light_default;
      LinearLayout llLightDefault = ViewBindings.findChildViewById(rootView, id);
      if (llLightDefault == null) {
        break missingId;
      }

      id = R.id.ll_light_gradual;
      LinearLayout llLightGradual = ViewBindings.findChildViewById(rootView, id);
      if (llLightGradual == null) {
        break missingId;
      }

      id = R.id.stv_light_alternate;
      ShapeTextView stvLightAlternate = ViewBindings.findChildViewById(rootView, id);
      if (stvLightAlternate == null) {
        break missingId;
      }

      id = R.id.stv_light_breathe_1;
      ShapeTextView stvLightBreathe1 = ViewBindings.findChildViewById(rootView, id);
      if (stvLightBreathe1 == null) {
        break missingId;
      }

      id = R.id.stv_light_breathe_2;
      ShapeTextView stvLightBreathe2 = ViewBindings.findChildViewById(rootView, id);
      if (stvLightBreathe2 == null) {
        break missingId;
      }

      id = R.id.stv_light_default;
      ShapeTextView stvLightDefault = ViewBindings.findChildViewById(rootView, id);
      if (stvLightDefault == null) {
        break missingId;
      }

      id = R.id.stv_light_gradual;
      ShapeTextView stvLightGradual = ViewBindings.findChildViewById(rootView, id);
      if (stvLightGradual == null) {
        break missingId;
      }

      id = R.id.switch_light;
      SwitchButton switchLight = ViewBindings.findChildViewById(rootView, id);
      if (switchLight == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException even
      // after all nineteen lookups succeed.
      return new LighActivityBinding((ConstraintLayout) rootView, colorPickView, ivLightAlternate,
          ivLightBreathe1, ivLightBreathe2, ivLightDefault, ivLightGradual, layoutLight,
          llLightAlternate, llLightBreathe1, llLightBreathe2, llLightDefault, llLightGradual,
          stvLightAlternate, stvLightBreathe1, stvLightBreathe2, stvLightDefault, stvLightGradual,
          switchLight, titleBar);
    }
    // Turns the numeric id of the failed lookup into its full name, in the form package:id/name,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
