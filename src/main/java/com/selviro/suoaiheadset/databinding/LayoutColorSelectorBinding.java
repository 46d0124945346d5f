/*
 * Binds a fixed layout of thirty ShapeImageView swatches under a ConstraintLayout root, turning
 * each inflated view tree into one object with a final field per swatch. Callers either use one of
 * the two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves every swatch before it constructs anything. A returned binding therefore
 * always has all thirty fields set, and a layout lacking any of the ids fails with a
 * NullPointerException instead. The instance holds no other state and only hands out its views.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.selviro.suoaiheadset.R;

/**
 * No method here reads or changes the swatches; the class only stores the views it was given and
 * exposes them.
 */
public final class LayoutColorSelectorBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The swatch fields are declared in the string order of their id names, so 10 through 19 sit
   * between 1 and 2. The number in a field name matches the number in its id, not its position in
   * the class.
   */
  @NonNull
  public final ShapeImageView ivColor1;

  @NonNull
  public final ShapeImageView ivColor10;

  @NonNull
  public final ShapeImageView ivColor11;

  @NonNull
  public final ShapeImageView ivColor12;

  @NonNull
  public final ShapeImageView ivColor13;

  @NonNull
  public final ShapeImageView ivColor14;

  @NonNull
  public final ShapeImageView ivColor15;

  @NonNull
  public final ShapeImageView ivColor16;

  @NonNull
  public final ShapeImageView ivColor17;

  @NonNull
  public final ShapeImageView ivColor18;

  @NonNull
  public final ShapeImageView ivColor19;

  @NonNull
  public final ShapeImageView ivColor2;

  @NonNull
  public final ShapeImageView ivColor20;

  @NonNull
  public final ShapeImageView ivColor21;

  @NonNull
  public final ShapeImageView ivColor22;

  @NonNull
  public final ShapeImageView ivColor23;

  @NonNull
  public final ShapeImageView ivColor24;

  @NonNull
  public final ShapeImageView ivColor25;

  @NonNull
  public final ShapeImageView ivColor26;

  @NonNull
  public final ShapeImageView ivColor27;

  @NonNull
  public final ShapeImageView ivColor28;

  @NonNull
  public final ShapeImageView ivColor29;

  @NonNull
  public final ShapeImageView ivColor3;

  @NonNull
  public final ShapeImageView ivColor30;

  @NonNull
  public final ShapeImageView ivColor4;

  @NonNull
  public final ShapeImageView ivColor5;

  @NonNull
  public final ShapeImageView ivColor6;

  @NonNull
  public final ShapeImageView ivColor7;

  @NonNull
  public final ShapeImageView ivColor8;

  @NonNull
  public final ShapeImageView ivColor9;

  /**
   * Private, so bind is the only way to get an instance and every instance has passed all thirty
   * id checks. Parameters come in the same string order as the fields, and bind passes its locals
   * in that order too. Since all thirty share one type, swapping two arguments would still compile
   * and would silently wire a field to the wrong swatch.
   */
  private LayoutColorSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivColor1, @NonNull ShapeImageView ivColor10,
      @NonNull ShapeImageView ivColor11, @NonNull ShapeImageView ivColor12,
      @NonNull ShapeImageView ivColor13, @NonNull ShapeImageView ivColor14,
      @NonNull ShapeImageView ivColor15, @NonNull ShapeImageView ivColor16,
      @NonNull ShapeImageView ivColor17, @NonNull ShapeImageView ivColor18,
      @NonNull ShapeImageView ivColor19, @NonNull ShapeImageView ivColor2,
      @NonNull ShapeImageView ivColor20, @NonNull ShapeImageView ivColor21,
      @NonNull ShapeImageView ivColor22, @NonNull ShapeImageView ivColor23,
      @NonNull ShapeImageView ivColor24, @NonNull ShapeImageView ivColor25,
      @NonNull ShapeImageView ivColor26, @NonNull ShapeImageView ivColor27,
      @NonNull ShapeImageView ivColor28, @NonNull ShapeImageView ivColor29,
      @NonNull ShapeImageView ivColor3, @NonNull ShapeImageView ivColor30,
      @NonNull ShapeImageView ivColor4, @NonNull ShapeImageView ivColor5,
      @NonNull ShapeImageView ivColor6, @NonNull ShapeImageView ivColor7,
      @NonNull ShapeImageView ivColor8, @NonNull ShapeImageView ivColor9) {
    this.rootView = rootView;
    this.ivColor1 = ivColor1;
    this.ivColor10 = ivColor10;
    this.ivColor11 = ivColor11;
    this.ivColor12 = ivColor12;
    this.ivColor13 = ivColor13;
    this.ivColor14 = ivColor14;
    this.ivColor15 = ivColor15;
    this.ivColor16 = ivColor16;
    this.ivColor17 = ivColor17;
    this.ivColor18 = ivColor18;
    this.ivColor19 = ivColor19;
    this.ivColor2 = ivColor2;
    this.ivColor20 = ivColor20;
    this.ivColor21 = ivColor21;
    this.ivColor22 = ivColor22;
    this.ivColor23 = ivColor23;
    this.ivColor24 = ivColor24;
    this.ivColor25 = ivColor25;
    this.ivColor26 = ivColor26;
    this.ivColor27 = ivColor27;
    this.ivColor28 = ivColor28;
    this.ivColor29 = ivColor29;
    this.ivColor3 = ivColor3;
    this.ivColor30 = ivColor30;
    this.ivColor4 = ivColor4;
    this.ivColor5 = ivColor5;
    this.ivColor6 = ivColor6;
    this.ivColor7 = ivColor7;
    this.ivColor8 = ivColor8;
    this.ivColor9 = ivColor9;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to supply layout params
   * and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static LayoutColorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and does any attaching by hand below. Passing parent
    // here still lets the inflater build the root's layout params from it, even when the root is
    // not attached.
    View root = inflater.inflate(R.layout.layout_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing an id throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks ids one by one in a fixed order and stops at the first one that findChildViewById does
   * not return. The lookups search below rootView, so rootView itself has no id check; its only
   * requirement is the ConstraintLayout cast at the end.
   */
  @NonNull
  public static LayoutColorSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed check jump past the constructor call to the shared error
    // code, with id still holding the failing lookup. Leaving the block normally is impossible,
    // because its last statement is the return.
    missingId: {
      // Order matters for the message: if iv_color_2 and iv_color_15 are both absent, iv_color_15
      // is checked first in this string order, so the exception names only iv_color_15. iv_color_2
      // is reported only on a later run, once iv_color_15 exists.
      id = R.id.iv_color_1;
      ShapeImageView ivColor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor1 == null) {
        break missingId;
      }

      id = R.id.iv_color_10;
      ShapeImageView ivColor10 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor10 == null) {
        break missingId;
      }

      id = R.id.iv_color_11;
      ShapeImageView ivColor11 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor11 == null) {
        break missingId;
      }

      id = R.id.iv_color_12;
      ShapeImageView ivColor12 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor12 == null) {
        break missingId;
      }

      id = R.id.iv_color_13;
      ShapeImageView ivColor13 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor13 == null) {
        break missingId;
      }

      id = R.id.iv_color_14;
      ShapeImageView ivColor14 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor14 == null) {
        break missingId;
      }

      id = R.id.iv_color_15;
      ShapeImageView ivColor15 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor15 == null) {
        break missingId;
      }

      id = R.id.iv_color_16;
      ShapeImageView ivColor16 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor16 == null) {
        break missingId;
      }

      id = R.id.iv_color_17;
      ShapeImageView ivColor17 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor17 == null) {
        break missingId;
      }

      id = R.id.iv_color_18;
      ShapeImageView ivColor18 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor18 == null) {
        break missingId;
      }

      id = R.id.iv_color_19;
      ShapeImageView ivColor19 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor19 == null) {
        break missingId;
      }

      id = R.id.iv_color_2;
      ShapeImageView ivColor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor2 == null) {
        break missingId;
      }

      id = R.id.iv_color_20;
      ShapeImageView ivColor20 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor20 == null) {
        break missingId;
      }

      id = R.id.iv_color_21;
      ShapeImageView ivColor21 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor21 == null) {
        break missingId;
      }

      id = R.id.iv_color_22;
      ShapeImageView ivColor22 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor22 == null) {
        break missingId;
      }

      id = R.id.iv_color_23;
      ShapeImageView ivColor23 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor23 == null) {
        break missingId;
      }

      id = R.id.iv_color_24;
      ShapeImageView ivColor24 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor24 == null) {
        break missingId;
      }

      id = R.id.iv_color_25;
      ShapeImageView ivColor25 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor25 == null) {
        break missingId;
      }

      id = R.id.iv_color_26;
      ShapeImageView ivColor26 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor26 == null) {
        break missingId;
      }

      id = R.id.iv_color_27;
      ShapeImageView ivColor27 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor27 == null) {
        break missingId;
      }

      id = R.id.iv_color_28;
      ShapeImageView ivColor28 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor28 == null) {
        break missingId;
      }

      id = R.id.iv_color_29;
      ShapeImageView ivColor29 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor29 == null) {
        break missingId;
      }

      id = R.id.iv_color_3;
      ShapeImageView ivColor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor3 == null) {
        break missingId;
      }

      id = R.id.iv_color_30;
      ShapeImageView ivColor30 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor30 == null) {
        break missingId;
      }

      id = R.id.iv_color_4;
      ShapeImageView ivColor4 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor4 == null) {
        break missingId;
      }

      id = R.id.iv_color_5;
      ShapeImageView ivColor5 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor5 == null) {
        break missingId;
      }

      id = R.id.iv_color_6;
      ShapeImageView ivColor6 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor6 == null) {
        break missingId;
      }

      id = R.id.iv_color_7;
      ShapeImageView ivColor7 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor7 == null) {
        break missingId;
      }

      id = R.id.iv_color_8;
      ShapeImageView ivColor8 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor8 == null) {
        break missingId;
      }

      id = R.id.iv_color_9;
      ShapeImageView ivColor9 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor9 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even when all thirty ids are found.
      return new LayoutColorSelectorBinding((ConstraintLayout) rootView, ivColor1, ivColor10,
          ivColor11, ivColor12, ivColor13, ivColor14, ivColor15, ivColor16, ivColor17, ivColor18,
          ivColor19, ivColor2, ivColor20, ivColor21, ivColor22, ivColor23, ivColor24, ivColor25,
          ivColor26, ivColor27, ivColor28, ivColor29, ivColor3, ivColor30, ivColor4, ivColor5,
          ivColor6, ivColor7, ivColor8, ivColor9);
    }
    // Converts the numeric id of the failed lookup back into its full resource name, in the form
    // package:id/name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
