/*
 * Binds the activity_machine_translation layout: a root ConstraintLayout plus fifteen child views,
 * among them one EditText, reached through final typed fields. inflate builds the view tree and
 * hands it to bind, while bind alone can wrap a tree made elsewhere. bind checks the children in a
 * fixed order, assigns each field only once all checks pass, and otherwise throws with the
 * resource name of the first child it could not find.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * Every public field is final and non-null once an instance exists, so callers can use them
 * without null checks.
 */
public final class ActivityMachineTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * The only EditText here; the view under et_input_text must be an EditText or a subclass,
   * otherwise the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final EditText etInputText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslation;

  /**
   * Reachable only from bind, which has already confirmed every argument is non-null.
   */
  private ActivityMachineTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull EditText etInputText, @NonNull ImageView ivBack,
      @NonNull ImageView ivChange, @NonNull ImageView ivClear, @NonNull ImageView ivCopy,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llLanguageIn,
      @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llLanguageSelect,
      @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut, @NonNull TextView tvOutput,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.etInputText = etInputText;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivClear = ivClear;
    this.ivCopy = ivCopy;
    this.ivPlay = ivPlay;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.tvOutput = tvOutput;
    this.tvTitle = tvTitle;
    this.tvTranslation = tvTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the stored root, typed as ConstraintLayout, which bind cast from the view it was
    // given.
    return rootView;
  }

  @NonNull
  public static ActivityMachineTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMachineTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done
    // separately below, which keeps root as the inflated layout.
    View root = inflater.inflate(R.layout.activity_machine_translation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Returns the binding for the inflated tree; on a missing child, bind throws after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMachineTranslationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // Setting id ahead of each search means a break leaves id naming the failed view. If
      // cl_title_bar is absent, nothing else is searched, and id stays R.id.cl_title_bar.
      id = R.id.cl_title_bar;
      // findChildViewById searches beneath rootView for the id and yields null when nothing
      // matches, which triggers the break.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_language_in;
      LinearLayout llLanguageIn = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageIn == null) {
        break missingId;
      }

      id = R.id.ll_language_out;
      LinearLayout llLanguageOut = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageOut == null) {
        break missingId;
      }

      id = R.id.ll_language_select;
      LinearLayout llLanguageSelect = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageSelect == null) {
        break missingId;
      }

      id = R.id.tv_language_in;
      TextView tvLanguageIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageIn == null) {
        break missingId;
      }

      id = R.id.tv_language_out;
      TextView tvLanguageOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageOut == null) {
        break missingId;
      }

      id = R.id.tv_output;
      TextView tvOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      // Runs only after all fifteen searches have found a view; rootView must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMachineTranslationBinding((ConstraintLayout) rootView, clTitleBar,
          etInputText, ivBack, ivChange, ivClear, ivCopy, ivPlay, llLanguageIn, llLanguageOut,
          llLanguageSelect, tvLanguageIn, tvLanguageOut, tvOutput, tvTitle, tvTranslation);
    }
    // Turns the failing numeric id into its readable package:type/entry name, such as
    // com.selviro.ai:id/et_input_text when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; later ids in the order are never checked,
    // so fixing one may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
