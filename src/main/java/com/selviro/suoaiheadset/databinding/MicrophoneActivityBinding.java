/*
 * Binds the microphone_activity layout to typed, non-null view fields, so callers can reach its
 * seek bars, switches, shaped text views and title bar without repeated lookups. Both inflate
 * overloads funnel into bind, which resolves each required ID under the root and only then calls
 * the private constructor. As a result, every instance holds a complete set of views, and a layout
 * lacking any listed ID makes bind throw rather than return a partial binding. The binding keeps
 * no state beyond these final references to views inside one inflated tree.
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
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. Every public view
 * field is final and assigned only by the constructor.
 */
public final class MicrophoneActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose narrowed return type lets callers use it as a
   * ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeRelativeLayout layoutMicrophoneAntivowel;

  @NonNull
  public final ShapeRelativeLayout layoutMicrophoneSound;

  /**
   * Only the reference is held here. This class sets no range, progress or listener on either seek
   * bar.
   */
  @NonNull
  public final SeekBar skMicrophoneAccompany;

  @NonNull
  public final SeekBar skMicrophoneRegulate;

  @NonNull
  public final ShapeTextView stvMicrophoneBoyToGirl;

  @NonNull
  public final ShapeTextView stvMicrophoneGirl;

  @NonNull
  public final ShapeTextView stvMicrophoneGirlToBoy;

  @NonNull
  public final ShapeTextView stvMicrophoneKtv;

  @NonNull
  public final ShapeTextView stvMicrophoneProfession;

  @NonNull
  public final ShapeTextView stvMicrophoneWarcraft;

  @NonNull
  public final SwitchButton switchMicrophoneAntivowel;

  @NonNull
  public final SwitchButton switchMicrophoneSound;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMicrophoneAccompany;

  @NonNull
  public final TextView tvMicrophoneMode;

  @NonNull
  public final TextView tvMicrophoneRegulate;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees no
   * argument is null. Arguments must keep the same order bind passes them.
   */
  private MicrophoneActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRelativeLayout layoutMicrophoneAntivowel,
      @NonNull ShapeRelativeLayout layoutMicrophoneSound,
      @NonNull SeekBar skMicrophoneAccompany, @NonNull SeekBar skMicrophoneRegulate,
      @NonNull ShapeTextView stvMicrophoneBoyToGirl, @NonNull ShapeTextView stvMicrophoneGirl,
      @NonNull ShapeTextView stvMicrophoneGirlToBoy, @NonNull ShapeTextView stvMicrophoneKtv,
      @NonNull ShapeTextView stvMicrophoneProfession,
      @NonNull ShapeTextView stvMicrophoneWarcraft,
      @NonNull SwitchButton switchMicrophoneAntivowel,
      @NonNull SwitchButton switchMicrophoneSound, @NonNull TitleBar titleBar,
      @NonNull TextView tvMicrophoneAccompany, @NonNull TextView tvMicrophoneMode,
      @NonNull TextView tvMicrophoneRegulate) {
    this.rootView = rootView;
    this.layoutMicrophoneAntivowel = layoutMicrophoneAntivowel;
    this.layoutMicrophoneSound = layoutMicrophoneSound;
    this.skMicrophoneAccompany = skMicrophoneAccompany;
    this.skMicrophoneRegulate = skMicrophoneRegulate;
    this.stvMicrophoneBoyToGirl = stvMicrophoneBoyToGirl;
    this.stvMicrophoneGirl = stvMicrophoneGirl;
    this.stvMicrophoneGirlToBoy = stvMicrophoneGirlToBoy;
    this.stvMicrophoneKtv = stvMicrophoneKtv;
    this.stvMicrophoneProfession = stvMicrophoneProfession;
    this.stvMicrophoneWarcraft = stvMicrophoneWarcraft;
    this.switchMicrophoneAntivowel = switchMicrophoneAntivowel;
    this.switchMicrophoneSound = switchMicrophoneSound;
    this.titleBar = titleBar;
    this.tvMicrophoneAccompany = tvMicrophoneAccompany;
    this.tvMicrophoneMode = tvMicrophoneMode;
    this.tvMicrophoneRegulate = tvMicrophoneRegulate;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static MicrophoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, otherwise the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static MicrophoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent type
    // while leaving attachment to the branch below, so the view is added at most once.
    View root = inflater.inflate(R.layout.microphone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate. The root must itself be a
   * ConstraintLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static MicrophoneActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block and skips the return, so the code after it runs only when
    // some lookup returned null. IDs are checked in field order and the first missing one is
    // reported: if sk_microphone_regulate is absent, the two layouts and the accompany seek bar
    // are found, id holds R.id.sk_microphone_regulate, and control jumps out.
    missingId: {
      id = R.id.layout_microphone_antivowel;
      ShapeRelativeLayout layoutMicrophoneAntivowel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicrophoneAntivowel == null) {
        break missingId;
      }

      id = R.id.layout_microphone_sound;
      ShapeRelativeLayout layoutMicrophoneSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicrophoneSound == null) {
        break missingId;
      }

      id = R.id.sk_microphone_accompany;
      SeekBar skMicrophoneAccompany = ViewBindings.findChildViewById(rootView, id);
      if (skMicrophoneAccompany == null) {
        break missingId;
      }

      id = R.id.sk_microphone_regulate;
      SeekBar skMicrophoneRegulate = ViewBindings.findChildViewById(rootView, id);
      if (skMicrophoneRegulate == null) {
        break missingId;
      }

      id = R.id.stv_microphone_boy_to_girl;
      ShapeTextView stvMicrophoneBoyToGirl = ViewBindings.findChildViewById(rootView, id);
      if (stvMicrophoneBoyToGirl == null) {
        break missingId;
      }

      id = R.id.stv_microphone_girl;
      ShapeTextView stvMicrophoneGirl = ViewBindings.findChildViewById(rootView, id);
      if (stvMicrophoneGirl == null) {
        break missingId;
      }

      id = R.id.stv_microphone_girl_to_boy;
      ShapeTextView stvMicrophoneGirlToBoy = ViewBindings.findChildViewById(rootView, id);
      if (stvMicrophoneGirlToBoy == null) {
        break missingId;
      }

      id = R.id.stv_microphone_ktv;
      ShapeTextView stvMicrophoneKtv = ViewBindings.findChildViewById(rootView, id);
      if (stvMicrophoneKtv == null) {
        break missingId;
      }

      id = R.id.stv_microphone_profession;
      ShapeTextView stvMicrophoneProfession = ViewBindings.findChildViewById(rootView, id);
      if (stvMicrophoneProfession == null) {
        break missingId;
      }

      id = R.id.stv_microphone_warcraft;
      ShapeTextView stvMicrophoneWarcraft = ViewBindings.findChildViewById(rootView, id);
      if (stvMicrophoneWarcraft == null) {
        break missingId;
      }

      id = R.id.switch_microphone_antivowel;
      SwitchButton switchMicrophoneAntivowel = ViewBindings.findChildViewById(rootView, id);
      if (switchMicrophoneAntivowel == null) {
        break missingId;
      }

      id = R.id.switch_microphone_sound;
      SwitchButton switchMicrophoneSound = ViewBindings.findChildViewById(rootView, id);
      if (switchMicrophoneSound == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_microphone_accompany;
      TextView tvMicrophoneAccompany = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneAccompany == null) {
        break missingId;
      }

      id = R.id.tv_microphone_mode;
      TextView tvMicrophoneMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneMode == null) {
        break missingId;
      }

      id = R.id.tv_microphone_regulate;
      TextView tvMicrophoneRegulate = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneRegulate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast relies on the layout's top
      // element being a ConstraintLayout.
      return new MicrophoneActivityBinding((ConstraintLayout) rootView,
          layoutMicrophoneAntivowel, layoutMicrophoneSound, skMicrophoneAccompany,
          skMicrophoneRegulate, stvMicrophoneBoyToGirl, stvMicrophoneGirl, stvMicrophoneGirlToBoy,
          stvMicrophoneKtv, stvMicrophoneProfession, stvMicrophoneWarcraft,
          switchMicrophoneAntivowel, switchMicrophoneSound, titleBar, tvMicrophoneAccompany,
          tvMicrophoneMode, tvMicrophoneRegulate);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the layout entry name, ending in id/sk_microphone_regulate in the example above, rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at binding time, instead of leaving a null field to
    // fail at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
