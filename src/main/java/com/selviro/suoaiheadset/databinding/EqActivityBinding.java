/*
 * Binds the eq_activity layout, whose LinearLayout root holds thirty children, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up every child by id in a fixed
 * order and gives them to the private constructor, which only stores them. Callers use the public
 * final fields and getRoot once bind has returned. If any of the thirty ids cannot be found, no
 * binding is created and bind throws with the name of the first missing id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.EqSeekBarView;

/**
 * An immutable holder: every field is final and assigned once in the constructor, so a binding
 * always refers to the views of the one tree given to bind.
 */
public final class EqActivityBinding implements ViewBinding {
  /**
   * The root of the tree; getRoot returns it typed as a LinearLayout, the type the root is cast to
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one field whose type comes from this project's widget package. Like every field, it is
   * filled from a generic lookup, so a view of a different class under eq_view fails with a
   * ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final EqSeekBarView eqView;

  @NonNull
  public final ImageView ivBoxJazz;

  @NonNull
  public final ImageView ivEqDelete1;

  @NonNull
  public final ImageView ivEqDelete2;

  @NonNull
  public final ShapeConstraintLayout layoutEqAdd1;

  @NonNull
  public final ShapeConstraintLayout layoutEqAdd2;

  @NonNull
  public final ShapeConstraintLayout layoutEqCustom1;

  @NonNull
  public final ShapeConstraintLayout layoutEqCustom2;

  @NonNull
  public final LinearLayout llBoxEq;

  /**
   * The ll_eq and stv_eq fields come in pairs sharing a suffix (classic with classical, country,
   * custom_1, custom_2, dance, default, jazz, low, pop, slow). Each member is looked up and
   * checked separately, so one half of a pair can be the id that is reported.
   */
  @NonNull
  public final LinearLayout llEqClassic;

  @NonNull
  public final LinearLayout llEqCountry;

  @NonNull
  public final LinearLayout llEqCustom1;

  @NonNull
  public final LinearLayout llEqCustom2;

  @NonNull
  public final LinearLayout llEqDance;

  @NonNull
  public final LinearLayout llEqDefault;

  @NonNull
  public final LinearLayout llEqJazz;

  @NonNull
  public final LinearLayout llEqLow;

  @NonNull
  public final LinearLayout llEqPop;

  @NonNull
  public final LinearLayout llEqSlow;

  @NonNull
  public final LinearLayout llOtherEq;

  @NonNull
  public final ShapeTextView stvEqClassical;

  @NonNull
  public final ShapeTextView stvEqCountry;

  @NonNull
  public final ShapeTextView stvEqCustom1;

  @NonNull
  public final ShapeTextView stvEqCustom2;

  @NonNull
  public final ShapeTextView stvEqDance;

  @NonNull
  public final ShapeTextView stvEqDefault;

  @NonNull
  public final ShapeTextView stvEqJazz;

  @NonNull
  public final ShapeTextView stvEqLow;

  @NonNull
  public final ShapeTextView stvEqPop;

  @NonNull
  public final ShapeTextView stvEqSlow;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check there.
   * Arguments are positional, so their order must match the order bind passes them in.
   */
  private EqActivityBinding(@NonNull LinearLayout rootView, @NonNull EqSeekBarView eqView,
      @NonNull ImageView ivBoxJazz, @NonNull ImageView ivEqDelete1, @NonNull ImageView ivEqDelete2,
      @NonNull ShapeConstraintLayout layoutEqAdd1, @NonNull ShapeConstraintLayout layoutEqAdd2,
      @NonNull ShapeConstraintLayout layoutEqCustom1,
      @NonNull ShapeConstraintLayout layoutEqCustom2, @NonNull LinearLayout llBoxEq,
      @NonNull LinearLayout llEqClassic, @NonNull LinearLayout llEqCountry,
      @NonNull LinearLayout llEqCustom1, @NonNull LinearLayout llEqCustom2,
      @NonNull LinearLayout llEqDance, @NonNull LinearLayout llEqDefault,
      @NonNull LinearLayout llEqJazz, @NonNull LinearLayout llEqLow, @NonNull LinearLayout llEqPop,
      @NonNull LinearLayout llEqSlow, @NonNull LinearLayout llOtherEq,
      @NonNull ShapeTextView stvEqClassical, @NonNull ShapeTextView stvEqCountry,
      @NonNull ShapeTextView stvEqCustom1, @NonNull ShapeTextView stvEqCustom2,
      @NonNull ShapeTextView stvEqDance, @NonNull ShapeTextView stvEqDefault,
      @NonNull ShapeTextView stvEqJazz, @NonNull ShapeTextView stvEqLow,
      @NonNull ShapeTextView stvEqPop, @NonNull ShapeTextView stvEqSlow) {
    this.rootView = rootView;
    this.eqView = eqView;
    this.ivBoxJazz = ivBoxJazz;
    this.ivEqDelete1 = ivEqDelete1;
    this.ivEqDelete2 = ivEqDelete2;
    this.layoutEqAdd1 = layoutEqAdd1;
    this.layoutEqAdd2 = layoutEqAdd2;
    this.layoutEqCustom1 = layoutEqCustom1;
    this.layoutEqCustom2 = layoutEqCustom2;
    this.llBoxEq = llBoxEq;
    this.llEqClassic = llEqClassic;
    this.llEqCountry = llEqCountry;
    this.llEqCustom1 = llEqCustom1;
    this.llEqCustom2 = llEqCustom2;
    this.llEqDance = llEqDance;
    this.llEqDefault = llEqDefault;
    this.llEqJazz = llEqJazz;
    this.llEqLow = llEqLow;
    this.llEqPop = llEqPop;
    this.llEqSlow = llEqSlow;
    this.llOtherEq = llOtherEq;
    this.stvEqClassical = stvEqClassical;
    this.stvEqCountry = stvEqCountry;
    this.stvEqCustom1 = stvEqCustom1;
    this.stvEqCustom2 = stvEqCustom2;
    this.stvEqDance = stvEqDance;
    this.stvEqDefault = stvEqDefault;
    this.stvEqJazz = stvEqJazz;
    this.stvEqLow = stvEqLow;
    this.stvEqPop = stvEqPop;
    this.stvEqSlow = stvEqSlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root receives no LayoutParams from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's root rather than
    // parent, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.eq_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // Lookups run in field declaration order, from eq_view through stv_eq_slow. The first null
    // breaks out with id set to that view's id, so that order decides which missing id is
    // reported. If both ll_eq_pop and stv_eq_pop were absent, only ll_eq_pop would appear in the
    // message.
    missingId: {
      id = R.id.eq_view;
      EqSeekBarView eqView = ViewBindings.findChildViewById(rootView, id);
      if (eqView == null) {
        break missingId;
      }

      id = R.id.iv_box_jazz;
      ImageView ivBoxJazz = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxJazz == null) {
        break missingId;
      }

      id = R.id.iv_eq_delete_1;
      ImageView ivEqDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEqDelete1 == null) {
        break missingId;
      }

      id = R.id.iv_eq_delete_2;
      ImageView ivEqDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEqDelete2 == null) {
        break missingId;
      }

      id = R.id.layout_eq_add_1;
      ShapeConstraintLayout layoutEqAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEqAdd1 == null) {
        break missingId;
      }

      id = R.id.layout_eq_add_2;
      ShapeConstraintLayout layoutEqAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEqAdd2 == null) {
        break missingId;
      }

      id = R.id.layout_eq_custom_1;
      ShapeConstraintLayout layoutEqCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEqCustom1 == null) {
        break missingId;
      }

      id = R.id.layout_eq_custom_2;
      ShapeConstraintLayout layoutEqCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEqCustom2 == null) {
        break missingId;
      }

      id = R.id.ll_box_eq;
      LinearLayout llBoxEq = ViewBindings.findChildViewById(rootView, id);
      if (llBoxEq == null) {
        break missingId;
      }

      id = R.id.ll_eq_classic;
      LinearLayout llEqClassic = ViewBindings.findChildViewById(rootView, id);
      if (llEqClassic == null) {
        break missingId;
      }

      id = R.id.ll_eq_country;
      LinearLayout llEqCountry = ViewBindings.findChildViewById(rootView, id);
      if (llEqCountry == null) {
        break missingId;
      }

      id = R.id.ll_eq_custom_1;
      LinearLayout llEqCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (llEqCustom1 == null) {
        break missingId;
      }

      id = R.id.ll_eq_custom_2;
      LinearLayout llEqCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (llEqCustom2 == null) {
        break missingId;
      }

      id = R.id.ll_eq_dance;
      LinearLayout llEqDance = ViewBindings.findChildViewById(rootView, id);
      if (llEqDance == null) {
        break missingId;
      }

      id = R.id.ll_eq_default;
      LinearLayout llEqDefault = ViewBindings.findChildViewById(rootView, id);
      if (llEqDefault == null) {
        break missingId;
      }

      id = R.id.ll_eq_jazz;
      LinearLayout llEqJazz = ViewBindings.findChildViewById(rootView, id);
      if (llEqJazz == null) {
        break missingId;
      }

      id = R.id.ll_eq_low;
      LinearLayout llEqLow = ViewBindings.findChildViewById(rootView, id);
      if (llEqLow == null) {
        break missingId;
      }

      id = R.id.ll_eq_pop;
      LinearLayout llEqPop = ViewBindings.findChildViewById(rootView, id);
      if (llEqPop == null) {
        break missingId;
      }

      id = R.id.ll_eq_slow;
      LinearLayout llEqSlow = ViewBindings.findChildViewById(rootView, id);
      if (llEqSlow == null) {
        break missingId;
      }

      id = R.id.ll_other_eq;
      LinearLayout llOtherEq = ViewBindings.findChildViewById(rootView, id);
      if (llOtherEq == null) {
        break missingId;
      }

      id = R.id.stv_eq_classical;
      ShapeTextView stvEqClassical = ViewBindings.findChildViewById(rootView, id);
      if (stvEqClassical == null) {
        break missingId;
      }

      id = R.id.stv_eq_country;
      ShapeTextView stvEqCountry = ViewBindings.findChildViewById(rootView, id);
      if (stvEqCountry == null) {
        break missingId;
      }

      id = R.id.stv_eq_custom_1;
      ShapeTextView stvEqCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (stvEqCustom1 == null) {
        break missingId;
      }

      id = R.id.stv_eq_custom_2;
      ShapeTextView stvEqCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (stvEqCustom2 == null) {
        break missingId;
      }

      id = R.id.stv_eq_dance;
      ShapeTextView stvEqDance = ViewBindings.findChildViewById(rootView, id);
      if (stvEqDance == null) {
        break missingId;
      }

      id = R.id.stv_eq_default;
      ShapeTextView stvEqDefault = ViewBindings.findChildViewById(rootView, id);
      if (stvEqDefault == null) {
        break missingId;
      }

      id = R.id.stv_eq_jazz;
      ShapeTextView stvEqJazz = ViewBindings.findChildViewById(rootView, id);
      if (stvEqJazz == null) {
        break missingId;
      }

      id = R.id.stv_eq_low;
      ShapeTextView stvEqLow = ViewBindings.findChildViewById(rootView, id);
      if (stvEqLow == null) {
        break missingId;
      }

      id = R.id.stv_eq_pop;
      ShapeTextView stvEqPop = ViewBindings.findChildViewById(rootView, id);
      if (stvEqPop == null) {
        break missingId;
      }

      id = R.id.stv_eq_slow;
      ShapeTextView stvEqSlow = ViewBindings.findChildViewById(rootView, id);
      if (stvEqSlow == null) {
        break missingId;
      }

      // Runs only after all thirty lookups returned views. The cast requires the layout's root to
      // be a LinearLayout; any other root throws a ClassCastException here.
      return new EqActivityBinding((LinearLayout) rootView, eqView, ivBoxJazz, ivEqDelete1,
          ivEqDelete2, layoutEqAdd1, layoutEqAdd2, layoutEqCustom1, layoutEqCustom2, llBoxEq,
          llEqClassic, llEqCountry, llEqCustom1, llEqCustom2, llEqDance, llEqDefault, llEqJazz,
          llEqLow, llEqPop, llEqSlow, llOtherEq, stvEqClassical, stvEqCountry, stvEqCustom1,
          stvEqCustom2, stvEqDance, stvEqDefault, stvEqJazz, stvEqLow, stvEqPop, stvEqSlow);
    }
    // Reached only by a break. For example, if eq_view were absent, the message would read
    // "Missing required view with ID: com.selviro.suoaiheadset:id/eq_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, and no binding is
    // returned. Callers wanting to recover from a layout without one of these views have to catch
    // that exception around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
