/*
 * Binds the item_feedback_type layout to typed fields: the root LinearLayout, a ShapeImageView and
 * a TextView. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and pass the view to bind. bind looks up the two children and throws with the resource
 * name of the first one it cannot find.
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

import com.hjq.shape.view.ShapeImageView;
import com.selviro.suoaiheadset.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQuestionTipLight;

  @NonNull
  public final ShapeImageView sivImg;

  @NonNull
  public final TextView tvName;

  private ItemFeedbackTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQuestionTipLight, @NonNull ShapeImageView sivImg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llQuestionTipLight = llQuestionTipLight;
    this.sivImg = sivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The root view itself is the view exposed as llQuestionTipLight, so it needs no lookup and
      // can never be the missing one. That field and getRoot therefore return the same object.
      LinearLayout llQuestionTipLight = (LinearLayout) rootView;

      id = R.id.siv_img;
      ShapeImageView sivImg = ViewBindings.findChildViewById(rootView, id);
      if (sivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the root field, so a root of any other
      // type fails with ClassCastException before any child lookup runs.
      return new ItemFeedbackTypeBinding((LinearLayout) rootView, llQuestionTipLight, sivImg,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
