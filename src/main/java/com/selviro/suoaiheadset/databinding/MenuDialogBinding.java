/*
 * Binds menu_dialog, a LinearLayout root holding a RecyclerView list, two SmartTextView texts and
 * a divider view, into typed fields. inflate creates the tree and passes it to bind. bind finds
 * each of the four ids in order and throws, naming the first one not present.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.SmartTextView;
import com.selviro.suoaiheadset.R;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is set here, so items
   * appear only once the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final SmartTextView tvMenuCancel;

  @NonNull
  public final SmartTextView tvMsg;

  @NonNull
  public final View viewMsgLine;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenuList,
      @NonNull SmartTextView tvMenuCancel, @NonNull SmartTextView tvMsg, @NonNull View viewMsgLine) {
    this.rootView = rootView;
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
    this.tvMsg = tvMsg;
    this.viewMsgLine = viewMsgLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root LinearLayout is returned; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_msg is missing, rv_menu_list and tv_menu_cancel are found first, then the
    // break leaves id at tv_msg and the message names it.
    missingId: {
      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_menu_cancel;
      SmartTextView tvMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      SmartTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.view_msg_line;
      View viewMsgLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new MenuDialogBinding((LinearLayout) rootView, rvMenuList, tvMenuCancel, tvMsg,
          viewMsgLine);
    }
    // Turns the failed id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
