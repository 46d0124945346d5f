/*
 * Wraps the item_export_audio layout: it inflates the layout or takes a view inflated elsewhere,
 * looks up six child views by ID, and keeps them in final fields next to the root. Both inflate
 * overloads end in bind, so the lookup and its failure path behave the same however the view was
 * created. bind checks the children in a fixed order and stops at the first one that is missing.
 * It then turns that ID into a resource name for the exception message.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.widget.ExportAudioProgressView;

public final class ItemExportAudioBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ExportAudioProgressView eaProgress;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemExportAudioBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ExportAudioProgressView eaProgress, @NonNull ImageView ivDelete,
      @NonNull ImageView ivExport, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.eaProgress = eaProgress;
    this.ivDelete = ivDelete;
    this.ivExport = ivExport;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. The
    // parent is still passed so the root gets layout params suited to it, and any attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.item_export_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportAudioBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error path. Because id is assigned before each lookup, it always holds the ID that was just
    // tried, which is the missing one.
    missingId: {
      id = R.id.ea_progress;
      ExportAudioProgressView eaProgress = ViewBindings.findChildViewById(rootView, id);
      if (eaProgress == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ShapeConstraintLayout. A view from any other
      // layout with these six IDs would fail here with a ClassCastException, not with the named-ID
      // error.
      return new ItemExportAudioBinding((ShapeConstraintLayout) rootView, eaProgress, ivDelete,
          ivExport, tvDate, tvName, tvTime);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name. For
    // example, if tv_date is absent, the message names the tv_date entry instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
