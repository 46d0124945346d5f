/*
 * Gives typed access to the record_gain_dialog layout: its ShapeConstraintLayout root plus a
 * SeekBar, three TextViews and one plain View. inflate creates the tree and passes it to bind,
 * which finds the five children by id in order and throws on the first one absent. The private
 * constructor therefore only ever receives views that were found.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class RecordGainDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SeekBar skGain;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGainValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  private RecordGainDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SeekBar skGain, @NonNull TextView tvConfirm, @NonNull TextView tvGainValue,
      @NonNull TextView tvTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.skGain = skGain;
    this.tvConfirm = tvConfirm;
    this.tvGainValue = tvGainValue;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordGainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordGainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own even when a parent is given
    // for layout params.
    View root = inflater.inflate(R.layout.record_gain_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordGainDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If sk_gain is found but tv_gain_value and view1 are missing, id ends as tv_gain_value, and
    // that is the only name reported.
    missingId: {
      id = R.id.sk_gain;
      SeekBar skGain = ViewBindings.findChildViewById(rootView, id);
      if (skGain == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_gain_value;
      TextView tvGainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGainValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      // Typed as View, so whatever widget carries id view1 is accepted; only its absence fails.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The three TextView arguments sit side by side, so their order must match the constructor.
      // Otherwise the fields are bound to the wrong views without a compile error.
      return new RecordGainDialogBinding((ShapeConstraintLayout) rootView, skGain, tvConfirm,
          tvGainValue, tvTitle, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
