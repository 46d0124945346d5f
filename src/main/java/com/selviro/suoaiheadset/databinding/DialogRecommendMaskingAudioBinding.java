/*
 * Binds dialog_recommend_masking_audio, a ShapeLinearLayout with a title, a message and a
 * ShapeTextView OK button, to typed fields. Callers use inflate for a new view tree or bind for an
 * existing one. Either way, bind checks tv_msg, tv_ok and tv_title in that order and stops at the
 * first missing id.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;

public final class DialogRecommendMaskingAudioBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ShapeTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogRecommendMaskingAudioBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView tvMsg, @NonNull ShapeTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendMaskingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendMaskingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; addView runs only when attachToParent is true, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.dialog_recommend_masking_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendMaskingAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // tv_ok must be a ShapeTextView in this layout; a plain TextView under this id would fail
      // the implicit cast on assignment.
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRecommendMaskingAudioBinding((ShapeLinearLayout) rootView, tvMsg, tvOk,
          tvTitle);
    }
    // The resource name, for example package:id/tv_title, makes the exception message identify the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
