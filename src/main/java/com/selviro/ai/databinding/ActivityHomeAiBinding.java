/*
 * Wraps the activity_home_ai layout, holding typed references to its root ConstraintLayout and
 * sixteen child views found by id. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or call bind directly on a view tree they already
 * have. bind resolves every child first and builds the object only when all of them are present,
 * so a constructed instance never holds a null view. Instead, the first absent id ends the lookup
 * with a NullPointerException that names it.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.ai.R;

public final class ActivityHomeAiBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llMode;

  /**
   * Typed ShapeConstraintLayout, so the view under ll_record_summary must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ShapeConstraintLayout llRecordSummary;

  @NonNull
  public final LinearLayout llVoiceAssistantTip;

  @NonNull
  public final ShapeConstraintLayout srlAiAnswers;

  @NonNull
  public final ShapeConstraintLayout srlAiDiagram;

  @NonNull
  public final ShapeConstraintLayout srlAiDialogueTranslation;

  @NonNull
  public final ShapeConstraintLayout srlAiInterpretation;

  @NonNull
  public final ShapeConstraintLayout srlAiRecordingSummary;

  @NonNull
  public final ShapeConstraintLayout srlAiTextTranslation;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvClickTip;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslation;

  /**
   * Private, so the only way to get an instance is bind after all lookups have passed; each
   * argument is stored unchanged into its final field.
   */
  private ActivityHomeAiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSettings, @NonNull LinearLayout llMode,
      @NonNull ShapeConstraintLayout llRecordSummary, @NonNull LinearLayout llVoiceAssistantTip,
      @NonNull ShapeConstraintLayout srlAiAnswers, @NonNull ShapeConstraintLayout srlAiDiagram,
      @NonNull ShapeConstraintLayout srlAiDialogueTranslation,
      @NonNull ShapeConstraintLayout srlAiInterpretation,
      @NonNull ShapeConstraintLayout srlAiRecordingSummary,
      @NonNull ShapeConstraintLayout srlAiTextTranslation,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvClickTip, @NonNull TextView tvMode,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.llMode = llMode;
    this.llRecordSummary = llRecordSummary;
    this.llVoiceAssistantTip = llVoiceAssistantTip;
    this.srlAiAnswers = srlAiAnswers;
    this.srlAiDiagram = srlAiDiagram;
    this.srlAiDialogueTranslation = srlAiDialogueTranslation;
    this.srlAiInterpretation = srlAiInterpretation;
    this.srlAiRecordingSummary = srlAiRecordingSummary;
    this.srlAiTextTranslation = srlAiTextTranslation;
    this.titleBar = titleBar;
    this.tvClickTip = tvClickTip;
    this.tvMode = tvMode;
    this.tvTitle = tvTitle;
    this.tvTranslation = tvTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, the top of the layout, with no new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityHomeAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent from which to build layout params for the
    // root; attaching the result is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: a non-null parent is then only used to
    // build matching layout params, and root stays the inflated layout instead of the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_home_ai, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a child is missing, the exception is thrown with root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // Each id is written before its lookup so that after a break, id still holds the one that
      // failed. For example, if iv_back is found but iv_settings is not, id ends as
      // R.id.iv_settings.
      id = R.id.iv_back;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment rather than breaking out.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_record_summary;
      ShapeConstraintLayout llRecordSummary = ViewBindings.findChildViewById(rootView, id);
      if (llRecordSummary == null) {
        break missingId;
      }

      id = R.id.ll_voice_assistant_tip;
      LinearLayout llVoiceAssistantTip = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceAssistantTip == null) {
        break missingId;
      }

      id = R.id.srl_ai_answers;
      ShapeConstraintLayout srlAiAnswers = ViewBindings.findChildViewById(rootView, id);
      if (srlAiAnswers == null) {
        break missingId;
      }

      id = R.id.srl_ai_diagram;
      ShapeConstraintLayout srlAiDiagram = ViewBindings.findChildViewById(rootView, id);
      if (srlAiDiagram == null) {
        break missingId;
      }

      id = R.id.srl_ai_dialogue_translation;
      ShapeConstraintLayout srlAiDialogueTranslation = ViewBindings.findChildViewById(rootView, id);
      if (srlAiDialogueTranslation == null) {
        break missingId;
      }

      id = R.id.srl_ai_interpretation;
      ShapeConstraintLayout srlAiInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (srlAiInterpretation == null) {
        break missingId;
      }

      id = R.id.srl_ai_recording_summary;
      ShapeConstraintLayout srlAiRecordingSummary = ViewBindings.findChildViewById(rootView, id);
      if (srlAiRecordingSummary == null) {
        break missingId;
      }

      id = R.id.srl_ai_text_translation;
      ShapeConstraintLayout srlAiTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (srlAiTextTranslation == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_click_tip;
      TextView tvClickTip = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTip == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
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

      // Reached only when all sixteen lookups succeed. The cast of rootView comes after them, so a
      // missing child is reported before a root of the wrong type would raise ClassCastException.
      return new ActivityHomeAiBinding((ConstraintLayout) rootView, ivBack, ivSettings, llMode,
          llRecordSummary, llVoiceAssistantTip, srlAiAnswers, srlAiDiagram,
          srlAiDialogueTranslation, srlAiInterpretation, srlAiRecordingSummary,
          srlAiTextTranslation, titleBar, tvClickTip, tvMode, tvTitle, tvTranslation);
    }
    // getResourceName gives the full package:type/entry form, so the iv_settings case above reads
    // com.selviro.ai:id/iv_settings in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been constructed at this point, so the caller gets either a complete binding or
    // this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
