/*
 * Binds the activity_light_control layout to seventeen typed fields plus its ConstraintLayout
 * root. inflate builds the tree, bind resolves each child by id in a fixed order, and only when
 * all are present does it call the private constructor. Since bind is that constructor's sole
 * caller, every instance holds all seventeen views. A layout missing any of them throws a
 * NullPointerException naming the first one absent.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.ColorSelectorView;

public final class ActivityLightControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ColorSelectorView colorSelectorView;

  @NonNull
  public final ShapeImageView ivCurrentSelect;

  @NonNull
  public final ShapeLinearLayout llCurrentSelect;

  @NonNull
  public final SeekBar seekbarLight;

  /**
   * Typed as plain View, so only the base View API is reachable through it, and any view carrying
   * the id satisfies the lookup in bind.
   */
  @NonNull
  public final View shadeCurrentSelect;

  /**
   * sll1 through sll6 are found under ids sll_1 to sll_6, and nothing in this class distinguishes
   * them beyond that id.
   */
  @NonNull
  public final ShapeLinearLayout sll1;

  @NonNull
  public final ShapeLinearLayout sll2;

  @NonNull
  public final ShapeLinearLayout sll3;

  @NonNull
  public final ShapeLinearLayout sll4;

  @NonNull
  public final ShapeLinearLayout sll5;

  @NonNull
  public final ShapeLinearLayout sll6;

  @NonNull
  public final ShapeLinearLayout sllSwitchState;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentSelect;

  @NonNull
  public final TextView tvLightProgress;

  /**
   * Unlike the two TextView fields above, this one is a ShapeTextView and exposes that class's
   * API.
   */
  @NonNull
  public final ShapeTextView tvLightSwitch;

  /**
   * Eighteen positional parameters, seven of them ShapeLinearLayout. A swapped pair among those
   * would compile and silently bind views to the wrong fields, so the call in bind must follow
   * this order.
   */
  private ActivityLightControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl, @NonNull ColorSelectorView colorSelectorView,
      @NonNull ShapeImageView ivCurrentSelect, @NonNull ShapeLinearLayout llCurrentSelect,
      @NonNull SeekBar seekbarLight, @NonNull View shadeCurrentSelect,
      @NonNull ShapeLinearLayout sll1, @NonNull ShapeLinearLayout sll2,
      @NonNull ShapeLinearLayout sll3, @NonNull ShapeLinearLayout sll4,
      @NonNull ShapeLinearLayout sll5, @NonNull ShapeLinearLayout sll6,
      @NonNull ShapeLinearLayout sllSwitchState, @NonNull TitleBar titleBar,
      @NonNull TextView tvCurrentSelect, @NonNull TextView tvLightProgress,
      @NonNull ShapeTextView tvLightSwitch) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.colorSelectorView = colorSelectorView;
    this.ivCurrentSelect = ivCurrentSelect;
    this.llCurrentSelect = llCurrentSelect;
    this.seekbarLight = seekbarLight;
    this.shadeCurrentSelect = shadeCurrentSelect;
    this.sll1 = sll1;
    this.sll2 = sll2;
    this.sll3 = sll3;
    this.sll4 = sll4;
    this.sll5 = sll5;
    this.sll6 = sll6;
    this.sllSwitchState = sllSwitchState;
    this.titleBar = titleBar;
    this.tvCurrentSelect = tvCurrentSelect;
    this.tvLightProgress = tvLightProgress;
    this.tvLightSwitch = tvLightSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still lets parent build the root's layout params, then
    // returns the root unattached. The optional attach below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // id changes before every lookup, so whichever lookup returns null leaves its own id behind
    // for the message. Checking runs from cl_control to tv_light_switch, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.color_selector_view;
      ColorSelectorView colorSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorView == null) {
        break missingId;
      }

      id = R.id.iv_current_select;
      ShapeImageView ivCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentSelect == null) {
        break missingId;
      }

      id = R.id.ll_current_select;
      ShapeLinearLayout llCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentSelect == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.shade_current_select;
      // A null here means no descendant carries the id. Because the target type is View, any
      // widget with that id would satisfy this lookup.
      View shadeCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (shadeCurrentSelect == null) {
        break missingId;
      }

      id = R.id.sll_1;
      ShapeLinearLayout sll1 = ViewBindings.findChildViewById(rootView, id);
      if (sll1 == null) {
        break missingId;
      }

      id = R.id.sll_2;
      ShapeLinearLayout sll2 = ViewBindings.findChildViewById(rootView, id);
      if (sll2 == null) {
        break missingId;
      }

      id = R.id.sll_3;
      ShapeLinearLayout sll3 = ViewBindings.findChildViewById(rootView, id);
      if (sll3 == null) {
        break missingId;
      }

      id = R.id.sll_4;
      ShapeLinearLayout sll4 = ViewBindings.findChildViewById(rootView, id);
      if (sll4 == null) {
        break missingId;
      }

      id = R.id.sll_5;
      ShapeLinearLayout sll5 = ViewBindings.findChildViewById(rootView, id);
      if (sll5 == null) {
        break missingId;
      }

      id = R.id.sll_6;
      ShapeLinearLayout sll6 = ViewBindings.findChildViewById(rootView, id);
      if (sll6 == null) {
        break missingId;
      }

      id = R.id.sll_switch_state;
      ShapeLinearLayout sllSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (sllSwitchState == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_select;
      TextView tvCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelect == null) {
        break missingId;
      }

      id = R.id.tv_light_progress;
      TextView tvLightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLightProgress == null) {
        break missingId;
      }

      id = R.id.tv_light_switch;
      ShapeTextView tvLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSwitch == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass. The root cast requires the layout's top
      // element to be a ConstraintLayout, else it throws ClassCastException.
      return new ActivityLightControlBinding((ConstraintLayout) rootView, clControl,
          colorSelectorView, ivCurrentSelect, llCurrentSelect, seekbarLight, shadeCurrentSelect,
          sll1, sll2, sll3, sll4, sll5, sll6, sllSwitchState, titleBar, tvCurrentSelect,
          tvLightProgress, tvLightSwitch);
    }
    // Example: if sll_1 through sll_3 exist but sll_4 does not, the lookups stop at the tenth, id
    // equals R.id.sll_4, and the message ends with package:id/sll_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
