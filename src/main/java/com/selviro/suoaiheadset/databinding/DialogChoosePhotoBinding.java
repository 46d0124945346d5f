/*
 * Binds the dialog_choose_photo layout, whose root is a ShapeConstraintLayout, to three TextView
 * fields and two plain View fields. inflate loads the layout and delegates to bind. bind looks up
 * the five ids in order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

public final class DialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoosePhoto;

  @NonNull
  public final TextView tvPhoto;

  /**
   * viewLine and viewLine2 are typed as plain View, so bind only requires that some view carries
   * each id, whatever its class.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  private DialogChoosePhotoBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvChoosePhoto, @NonNull TextView tvPhoto,
      @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvPhoto = tvPhoto;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The returned view is the
    // layout root, which the cast in bind expects.
    View root = inflater.inflate(R.layout.dialog_choose_photo, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhotoBinding bind(@NonNull View rootView) {
    // Holds the id under test; after a break it still names the failed lookup for the message
    // below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_photo;
      TextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast fails unless the view passed to bind is a ShapeConstraintLayout or a subclass of
      // it.
      return new DialogChoosePhotoBinding((ShapeConstraintLayout) rootView, tvCancel, tvChoosePhoto,
          tvPhoto, viewLine, viewLine2);
    }
    // Converts the failed id to its resource name. For example, if the first two lookups succeeded
    // and the third did not, the name ends in id/tv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
