/*
 * Holds direct references to the views of the settings screen layout so callers need no repeated
 * lookups. Either inflate method builds the view tree and hands its root to bind. bind looks up
 * all thirteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a returned binding never holds a null view.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding for R.layout.ai_activity_settings.
 */
public final class AiActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAudioOutput;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final RadioButton rbOutputAuto;

  @NonNull
  public final RadioButton rbOutputEarphone;

  @NonNull
  public final RadioButton rbOutputSpeaker;

  @NonNull
  public final RadioGroup rgBroadcastPreference;

  @NonNull
  public final SeekBar sbTtsSpeed;

  @NonNull
  public final Switch swAutoBroadcast;

  @NonNull
  public final Switch swVoiceWakeUp;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTtsSpeed;

  /**
   * Only bind calls this private constructor, and only after all thirteen lookups have succeeded,
   * so every argument is non-null.
   */
  private AiActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull LinearLayout llAudioOutput,
      @NonNull LinearLayout llPolicy,
      @NonNull RadioButton rbOutputAuto,
      @NonNull RadioButton rbOutputEarphone,
      @NonNull RadioButton rbOutputSpeaker,
      @NonNull RadioGroup rgBroadcastPreference,
      @NonNull SeekBar sbTtsSpeed,
      @NonNull Switch swAutoBroadcast,
      @NonNull Switch swVoiceWakeUp,
      @NonNull TextView tvAgreement,
      @NonNull TextView tvPolicy,
      @NonNull TextView tvTtsSpeed) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAudioOutput = llAudioOutput;
    this.llPolicy = llPolicy;
    this.rbOutputAuto = rbOutputAuto;
    this.rbOutputEarphone = rbOutputEarphone;
    this.rbOutputSpeaker = rbOutputSpeaker;
    this.rgBroadcastPreference = rgBroadcastPreference;
    this.sbTtsSpeed = sbTtsSpeed;
    this.swAutoBroadcast = swAutoBroadcast;
    this.swVoiceWakeUp = swVoiceWakeUp;
    this.tvAgreement = tvAgreement;
    this.tvPolicy = tvPolicy;
    this.tvTtsSpeed = tvTtsSpeed;
  }

  /**
   * Returns the same root that was passed to bind; in the attach case this is the inflated layout,
   * not the parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static AiActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static AiActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // is what bind needs; passing parent still lets layout parameters be generated for the root.
    View root = inflater.inflate(R.layout.ai_activity_settings, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root while still adding
    // it to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing view, and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static AiActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view that failed,
    // so control falls through to the throw below; reaching the return means no lookup failed.
    missingId: {
      // Lookups run in field-name order and only the first missing view is reported, so if both
      // ll_policy and tv_policy were absent, the message names ll_policy.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_audio_output;
      LinearLayout llAudioOutput = ViewBindings.findChildViewById(rootView, id);
      if (llAudioOutput == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.rb_output_auto;
      RadioButton rbOutputAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbOutputAuto == null) {
        break missingId;
      }

      id = R.id.rb_output_earphone;
      RadioButton rbOutputEarphone = ViewBindings.findChildViewById(rootView, id);
      if (rbOutputEarphone == null) {
        break missingId;
      }

      id = R.id.rb_output_speaker;
      RadioButton rbOutputSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (rbOutputSpeaker == null) {
        break missingId;
      }

      id = R.id.rg_broadcast_preference;
      RadioGroup rgBroadcastPreference = ViewBindings.findChildViewById(rootView, id);
      if (rgBroadcastPreference == null) {
        break missingId;
      }

      id = R.id.sb_tts_speed;
      SeekBar sbTtsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbTtsSpeed == null) {
        break missingId;
      }

      id = R.id.sw_auto_broadcast;
      Switch swAutoBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (swAutoBroadcast == null) {
        break missingId;
      }

      id = R.id.sw_voice_wake_up;
      Switch swVoiceWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (swVoiceWakeUp == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_tts_speed;
      TextView tvTtsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsSpeed == null) {
        break missingId;
      }

      // The cast is not checked at compile time and fails at runtime if the root view is of
      // another type.
      return new AiActivitySettingsBinding((ConstraintLayout) rootView, ivBack, llAudioOutput, llPolicy, rbOutputAuto, rbOutputEarphone, rbOutputSpeaker, rgBroadcastPreference, sbTtsSpeed, swAutoBroadcast, swVoiceWakeUp, tvAgreement, tvPolicy, tvTtsSpeed);
    }
    // getResourceName yields the full package:type/entry name, so a missing tv_tts_speed gives a
    // message ending in id/tv_tts_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
