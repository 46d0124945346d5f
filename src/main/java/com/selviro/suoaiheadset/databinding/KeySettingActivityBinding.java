/*
 * Binds the views of the key_setting_activity layout to typed final fields, so callers reach each
 * view without their own lookups. Either inflate overload builds the layout and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up each required
 * id in turn and builds the object only once every view is found. The first absent id stops the
 * bind with an exception naming that resource. The root itself must be a LinearLayout, and getRoot
 * returns it.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.suoaiheadset.R;

/**
 * Holds one reference per required view. All are set once in the private constructor and never
 * change, so a binding stays tied to the one view tree it was made from.
 */
public final class KeySettingActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeLinearLayout, so the view with id layout_center must be that class (or a
   * subclass). Otherwise the assignment in bind fails with a ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final ShapeLinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutCenterClick1;

  @NonNull
  public final LinearLayout layoutCenterClick2;

  @NonNull
  public final LinearLayout layoutCenterLongClick;

  @NonNull
  public final LinearLayout layoutLeftClick1;

  @NonNull
  public final LinearLayout layoutLeftClick2;

  @NonNull
  public final LinearLayout layoutLeftClick3;

  @NonNull
  public final LinearLayout layoutLeftFourClick;

  @NonNull
  public final LinearLayout layoutLeftLongClick;

  /**
   * Same type rule as layoutCenter: the layout_right view must be a ShapeLinearLayout.
   */
  @NonNull
  public final ShapeLinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutRightClick1;

  @NonNull
  public final LinearLayout layoutRightClick2;

  @NonNull
  public final LinearLayout layoutRightClick3;

  @NonNull
  public final LinearLayout layoutRightFourClick;

  @NonNull
  public final LinearLayout layoutRightLongClick;

  /**
   * The TextView fields follow the same rule: each id must resolve to a TextView or subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView tvCenterClick1;

  @NonNull
  public final TextView tvCenterClick2;

  @NonNull
  public final TextView tvCenterLongClick;

  @NonNull
  public final TextView tvCenterReset;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvFourLong;

  @NonNull
  public final TextView tvLeftClick1;

  @NonNull
  public final TextView tvLeftClick2;

  @NonNull
  public final TextView tvLeftClick3;

  @NonNull
  public final TextView tvLeftFour;

  @NonNull
  public final TextView tvLeftFourClick;

  @NonNull
  public final TextView tvLeftLong;

  @NonNull
  public final TextView tvLeftLongClick;

  @NonNull
  public final TextView tvLeftReset;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightClick1;

  @NonNull
  public final TextView tvRightClick2;

  @NonNull
  public final TextView tvRightClick3;

  @NonNull
  public final TextView tvRightFourClick;

  @NonNull
  public final TextView tvRightLong;

  @NonNull
  public final TextView tvRightLongClick;

  @NonNull
  public final TextView tvRightReset;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Declared as plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLeftFour;

  @NonNull
  public final View viewRightFour;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null. The argument order bind passes must match this parameter list exactly,
   * because many parameters share a type and a swap would still compile.
   */
  private KeySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout layoutCenter, @NonNull LinearLayout layoutCenterClick1,
      @NonNull LinearLayout layoutCenterClick2, @NonNull LinearLayout layoutCenterLongClick,
      @NonNull LinearLayout layoutLeftClick1, @NonNull LinearLayout layoutLeftClick2,
      @NonNull LinearLayout layoutLeftClick3, @NonNull LinearLayout layoutLeftFourClick,
      @NonNull LinearLayout layoutLeftLongClick, @NonNull ShapeLinearLayout layoutRight,
      @NonNull LinearLayout layoutRightClick1, @NonNull LinearLayout layoutRightClick2,
      @NonNull LinearLayout layoutRightClick3, @NonNull LinearLayout layoutRightFourClick,
      @NonNull LinearLayout layoutRightLongClick, @NonNull TextView tvCenterClick1,
      @NonNull TextView tvCenterClick2, @NonNull TextView tvCenterLongClick,
      @NonNull TextView tvCenterReset, @NonNull TextView tvCenterTitle, @NonNull TextView tvFourLong,
      @NonNull TextView tvLeftClick1, @NonNull TextView tvLeftClick2, @NonNull TextView tvLeftClick3,
      @NonNull TextView tvLeftFour, @NonNull TextView tvLeftFourClick, @NonNull TextView tvLeftLong,
      @NonNull TextView tvLeftLongClick, @NonNull TextView tvLeftReset, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvRightClick1, @NonNull TextView tvRightClick2,
      @NonNull TextView tvRightClick3, @NonNull TextView tvRightFourClick,
      @NonNull TextView tvRightLong, @NonNull TextView tvRightLongClick,
      @NonNull TextView tvRightReset, @NonNull TextView tvRightTitle, @NonNull View viewLeftFour,
      @NonNull View viewRightFour) {
    // Assigns each parameter to its field without checks, relying on bind's lookups for the
    // @NonNull guarantees.
    this.rootView = rootView;
    this.layoutCenter = layoutCenter;
    this.layoutCenterClick1 = layoutCenterClick1;
    this.layoutCenterClick2 = layoutCenterClick2;
    this.layoutCenterLongClick = layoutCenterLongClick;
    this.layoutLeftClick1 = layoutLeftClick1;
    this.layoutLeftClick2 = layoutLeftClick2;
    this.layoutLeftClick3 = layoutLeftClick3;
    this.layoutLeftFourClick = layoutLeftFourClick;
    this.layoutLeftLongClick = layoutLeftLongClick;
    this.layoutRight = layoutRight;
    this.layoutRightClick1 = layoutRightClick1;
    this.layoutRightClick2 = layoutRightClick2;
    this.layoutRightClick3 = layoutRightClick3;
    this.layoutRightFourClick = layoutRightFourClick;
    this.layoutRightLongClick = layoutRightLongClick;
    this.tvCenterClick1 = tvCenterClick1;
    this.tvCenterClick2 = tvCenterClick2;
    this.tvCenterLongClick = tvCenterLongClick;
    this.tvCenterReset = tvCenterReset;
    this.tvCenterTitle = tvCenterTitle;
    this.tvFourLong = tvFourLong;
    this.tvLeftClick1 = tvLeftClick1;
    this.tvLeftClick2 = tvLeftClick2;
    this.tvLeftClick3 = tvLeftClick3;
    this.tvLeftFour = tvLeftFour;
    this.tvLeftFourClick = tvLeftFourClick;
    this.tvLeftLong = tvLeftLong;
    this.tvLeftLongClick = tvLeftLongClick;
    this.tvLeftReset = tvLeftReset;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightClick1 = tvRightClick1;
    this.tvRightClick2 = tvRightClick2;
    this.tvRightClick3 = tvRightClick3;
    this.tvRightFourClick = tvRightFourClick;
    this.tvRightLong = tvRightLong;
    this.tvRightLongClick = tvRightLongClick;
    this.tvRightReset = tvRightReset;
    this.tvRightTitle = tvRightTitle;
    this.viewLeftFour = viewLeftFour;
    this.viewRightFour = viewRightFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, not a new inflation, so repeated calls give
    // one instance.
    return rootView;
  }

  @NonNull
  public static KeySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from the parent. The attach itself is left to the step below, and the returned view
    // stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.key_setting_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    // Binding starts from the inflated root, so the lookups search the same tree whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static KeySettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so any break leaves with exactly the id that was
    // being searched for. Only a pass where every lookup succeeds reaches the return inside the
    // block.
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and only the first missing
      // id is reported. For example, if layout_center exists but layout_center_click_1 does not,
      // id equals R.id.layout_center_click_1 at the break, and the exception names that entry. Any
      // later missing views show up only on following runs.
      id = R.id.layout_center;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The result is cast to the declared variable type at this assignment.
      ShapeLinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_center_click_1;
      LinearLayout layoutCenterClick1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterClick1 == null) {
        break missingId;
      }

      id = R.id.layout_center_click_2;
      LinearLayout layoutCenterClick2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterClick2 == null) {
        break missingId;
      }

      id = R.id.layout_center_long_click;
      LinearLayout layoutCenterLongClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterLongClick == null) {
        break missingId;
      }

      id = R.id.layout_left_click_1;
      LinearLayout layoutLeftClick1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftClick1 == null) {
        break missingId;
      }

      id = R.id.layout_left_click_2;
      LinearLayout layoutLeftClick2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftClick2 == null) {
        break missingId;
      }

      id = R.id.layout_left_click_3;
      LinearLayout layoutLeftClick3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftClick3 == null) {
        break missingId;
      }

      id = R.id.layout_left_four_click;
      LinearLayout layoutLeftFourClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftFourClick == null) {
        break missingId;
      }

      id = R.id.layout_left_long_click;
      LinearLayout layoutLeftLongClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftLongClick == null) {
        break missingId;
      }

      id = R.id.layout_right;
      // Second ShapeLinearLayout lookup; like layout_center, this view must be that class.
      ShapeLinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_right_click_1;
      LinearLayout layoutRightClick1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightClick1 == null) {
        break missingId;
      }

      id = R.id.layout_right_click_2;
      LinearLayout layoutRightClick2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightClick2 == null) {
        break missingId;
      }

      id = R.id.layout_right_click_3;
      LinearLayout layoutRightClick3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightClick3 == null) {
        break missingId;
      }

      id = R.id.layout_right_four_click;
      LinearLayout layoutRightFourClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightFourClick == null) {
        break missingId;
      }

      id = R.id.layout_right_long_click;
      LinearLayout layoutRightLongClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightLongClick == null) {
        break missingId;
      }

      id = R.id.tv_center_click_1;
      // Only a null result triggers the break. A view that has this id but is not a TextView fails
      // here with a ClassCastException instead.
      TextView tvCenterClick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterClick1 == null) {
        break missingId;
      }

      id = R.id.tv_center_click_2;
      TextView tvCenterClick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterClick2 == null) {
        break missingId;
      }

      id = R.id.tv_center_long_click;
      TextView tvCenterLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLongClick == null) {
        break missingId;
      }

      id = R.id.tv_center_reset;
      TextView tvCenterReset = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterReset == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_four_long;
      TextView tvFourLong = ViewBindings.findChildViewById(rootView, id);
      if (tvFourLong == null) {
        break missingId;
      }

      id = R.id.tv_left_click_1;
      TextView tvLeftClick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftClick1 == null) {
        break missingId;
      }

      id = R.id.tv_left_click_2;
      TextView tvLeftClick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftClick2 == null) {
        break missingId;
      }

      id = R.id.tv_left_click_3;
      TextView tvLeftClick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftClick3 == null) {
        break missingId;
      }

      id = R.id.tv_left_four;
      TextView tvLeftFour = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFour == null) {
        break missingId;
      }

      id = R.id.tv_left_four_click;
      TextView tvLeftFourClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFourClick == null) {
        break missingId;
      }

      id = R.id.tv_left_long;
      TextView tvLeftLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLong == null) {
        break missingId;
      }

      id = R.id.tv_left_long_click;
      TextView tvLeftLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLongClick == null) {
        break missingId;
      }

      id = R.id.tv_left_reset;
      TextView tvLeftReset = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftReset == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_1;
      TextView tvRightClick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightClick1 == null) {
        break missingId;
      }

      id = R.id.tv_right_click_2;
      TextView tvRightClick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightClick2 == null) {
        break missingId;
      }

      id = R.id.tv_right_click_3;
      TextView tvRightClick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightClick3 == null) {
        break missingId;
      }

      id = R.id.tv_right_four_click;
      TextView tvRightFourClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFourClick == null) {
        break missingId;
      }

      id = R.id.tv_right_long;
      TextView tvRightLong = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLong == null) {
        break missingId;
      }

      id = R.id.tv_right_long_click;
      TextView tvRightLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLongClick == null) {
        break missingId;
      }

      id = R.id.tv_right_reset;
      TextView tvRightReset = ViewBindings.findChildViewById(rootView, id);
      if (tvRightReset == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.view_left_four;
      // view_left_four and view_right_four are looked up as plain View, so their class never
      // causes a cast failure.
      View viewLeftFour = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftFour == null) {
        break missingId;
      }

      id = R.id.view_right_four;
      View viewRightFour = ViewBindings.findChildViewById(rootView, id);
      if (viewRightFour == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the root given to bind
      // to be a LinearLayout; any other root class throws a ClassCastException here, even after
      // all lookups succeeded.
      return new KeySettingActivityBinding((LinearLayout) rootView, layoutCenter, layoutCenterClick1,
          layoutCenterClick2, layoutCenterLongClick, layoutLeftClick1, layoutLeftClick2,
          layoutLeftClick3, layoutLeftFourClick, layoutLeftLongClick, layoutRight,
          layoutRightClick1, layoutRightClick2, layoutRightClick3, layoutRightFourClick,
          layoutRightLongClick, tvCenterClick1, tvCenterClick2, tvCenterLongClick, tvCenterReset,
          tvCenterTitle, tvFourLong, tvLeftClick1, tvLeftClick2, tvLeftClick3, tvLeftFour,
          tvLeftFourClick, tvLeftLong, tvLeftLongClick, tvLeftReset, tvLeftTitle, tvRightClick1,
          tvRightClick2, tvRightClick3, tvRightFourClick, tvRightLong, tvRightLongClick,
          tvRightReset, tvRightTitle, viewLeftFour, viewRightFour);
    }
    // getResourceName turns the integer id into its full package:type/entry name. The message
    // therefore shows an entry such as id/tv_left_title rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing a required view fails at bind time
    // rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
