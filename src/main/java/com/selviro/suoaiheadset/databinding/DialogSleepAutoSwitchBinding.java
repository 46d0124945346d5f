/*
 * Binds the dialog_sleep_auto_switch layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up eighteen child views by id and hands
 * them to the private constructor together with the root. Callers then reach the views through the
 * public final fields and getRoot. A binding exists only after every lookup succeeds; a single
 * missing id aborts bind with an exception that names it.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

/**
 * Each instance holds references into exactly one inflated tree and never looks views up again, so
 * its fields stay tied to the tree that was passed to bind.
 */
public final class DialogSleepAutoSwitchBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot and typed as the ShapeLinearLayout that bind casts
   * the root to.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * cl1, cl2 and cl3 are found under the ids cl_1, cl_2 and cl_3; the field names drop the
   * underscore that the ids carry.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ImageView ivSelectStateAnc;

  @NonNull
  public final ImageView ivSelectStateSave;

  @NonNull
  public final ImageView ivSelectStateStop;

  @NonNull
  public final LinearLayout sclKeyLeftRight;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvCloseAnc;

  @NonNull
  public final ShapeTextView tvCloseAncDesc;

  @NonNull
  public final ShapeTextView tvEnter;

  @NonNull
  public final ShapeTextView tvSaveAudio;

  @NonNull
  public final ShapeTextView tvSaveAudioDesc;

  @NonNull
  public final ShapeTextView tvStopAudio;

  @NonNull
  public final ShapeTextView tvStopAudioDesc;

  @NonNull
  public final ImageView vCloseAnc;

  @NonNull
  public final ImageView vSaveAudio;

  @NonNull
  public final ImageView vStopAudio;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already been
   * checked for null there.
   */
  private DialogSleepAutoSwitchBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ImageView ivSelectStateAnc, @NonNull ImageView ivSelectStateSave,
      @NonNull ImageView ivSelectStateStop, @NonNull LinearLayout sclKeyLeftRight,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvCloseAnc,
      @NonNull ShapeTextView tvCloseAncDesc, @NonNull ShapeTextView tvEnter,
      @NonNull ShapeTextView tvSaveAudio, @NonNull ShapeTextView tvSaveAudioDesc,
      @NonNull ShapeTextView tvStopAudio, @NonNull ShapeTextView tvStopAudioDesc,
      @NonNull ImageView vCloseAnc, @NonNull ImageView vSaveAudio, @NonNull ImageView vStopAudio) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.ivSelectStateAnc = ivSelectStateAnc;
    this.ivSelectStateSave = ivSelectStateSave;
    this.ivSelectStateStop = ivSelectStateStop;
    this.sclKeyLeftRight = sclKeyLeftRight;
    this.tvCancel = tvCancel;
    this.tvCloseAnc = tvCloseAnc;
    this.tvCloseAncDesc = tvCloseAncDesc;
    this.tvEnter = tvEnter;
    this.tvSaveAudio = tvSaveAudio;
    this.tvSaveAudioDesc = tvSaveAudioDesc;
    this.tvStopAudio = tvStopAudio;
    this.tvStopAudioDesc = tvStopAudioDesc;
    this.vCloseAnc = vCloseAnc;
    this.vSaveAudio = vSaveAudio;
    this.vStopAudio = vStopAudio;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepAutoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container; use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepAutoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the root returned is the layout's own root
    // view rather than parent, which is used here only to resolve the root's layout parameters.
    // Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_sleep_auto_switch, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepAutoSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // A labeled block: each failed lookup breaks out to the error path after it, with id still
    // holding the id that failed. If cl_1 and tv_enter were both absent, only cl_1 would be
    // reported, because the lookups stop at the first miss.
    missingId: {
      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.iv_select_state_anc;
      ImageView ivSelectStateAnc = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStateAnc == null) {
        break missingId;
      }

      id = R.id.iv_select_state_save;
      ImageView ivSelectStateSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStateSave == null) {
        break missingId;
      }

      id = R.id.iv_select_state_stop;
      ImageView ivSelectStateStop = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStateStop == null) {
        break missingId;
      }

      id = R.id.scl_key_left_right;
      LinearLayout sclKeyLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (sclKeyLeftRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_close_anc;
      ShapeTextView tvCloseAnc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAnc == null) {
        break missingId;
      }

      id = R.id.tv_close_anc_desc;
      ShapeTextView tvCloseAncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAncDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      ShapeTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_save_audio;
      ShapeTextView tvSaveAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAudio == null) {
        break missingId;
      }

      id = R.id.tv_save_audio_desc;
      ShapeTextView tvSaveAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAudioDesc == null) {
        break missingId;
      }

      id = R.id.tv_stop_audio;
      ShapeTextView tvStopAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAudio == null) {
        break missingId;
      }

      id = R.id.tv_stop_audio_desc;
      ShapeTextView tvStopAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAudioDesc == null) {
        break missingId;
      }

      id = R.id.v_close_anc;
      ImageView vCloseAnc = ViewBindings.findChildViewById(rootView, id);
      if (vCloseAnc == null) {
        break missingId;
      }

      id = R.id.v_save_audio;
      ImageView vSaveAudio = ViewBindings.findChildViewById(rootView, id);
      if (vSaveAudio == null) {
        break missingId;
      }

      id = R.id.v_stop_audio;
      ImageView vStopAudio = ViewBindings.findChildViewById(rootView, id);
      if (vStopAudio == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeLinearLayout; any other root type fails
      // here with a ClassCastException even after all eighteen children were found.
      return new DialogSleepAutoSwitchBinding((ShapeLinearLayout) rootView, cl1, cl2, cl3,
          ivSelectStateAnc, ivSelectStateSave, ivSelectStateStop, sclKeyLeftRight, tvCancel,
          tvCloseAnc, tvCloseAncDesc, tvEnter, tvSaveAudio, tvSaveAudioDesc, tvStopAudio,
          tvStopAudioDesc, vCloseAnc, vSaveAudio, vStopAudio);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
