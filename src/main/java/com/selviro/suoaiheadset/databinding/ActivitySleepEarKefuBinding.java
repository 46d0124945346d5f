/*
 * Holds the views of R.layout.activity_sleep_ear_kefu: buttons, images, texts, a RecyclerView,
 * shape-styled layouts and a TitleBar. Both inflate overloads create the root and pass it to bind,
 * which looks up nine child ids in a fixed order and constructs the binding only when every one is
 * found. The result is immutable, and each public field points at a view inside getRoot's tree. A
 * layout missing any id ends in a NullPointerException naming the first one absent.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.selviro.suoaiheadset.R;

public final class ActivitySleepEarKefuBinding implements ViewBinding {
  /**
   * The root itself is not looked up by id; bind casts its argument and stores it here for
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnFeedback;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeConstraintLayout sclUserGuide;

  @NonNull
  public final ShapeLinearLayout sllUserGuideEntry;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvQuestionTypeTitle;

  @NonNull
  public final TextView tvUserGuide;

  /**
   * Stores nine views plus the root in the order bind passes them. Adding a view means changing
   * the field list, this signature, one lookup in bind and the call at its end together.
   */
  private ActivitySleepEarKefuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnFeedback, @NonNull ImageView ivDeviceImg,
      @NonNull RecyclerView recyclerView, @NonNull ShapeConstraintLayout sclUserGuide,
      @NonNull ShapeLinearLayout sllUserGuideEntry, @NonNull TitleBar titleBar,
      @NonNull TextView tvDeviceName, @NonNull TextView tvQuestionTypeTitle,
      @NonNull TextView tvUserGuide) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.ivDeviceImg = ivDeviceImg;
    this.recyclerView = recyclerView;
    this.sclUserGuide = sclUserGuide;
    this.sllUserGuideEntry = sllUserGuideEntry;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvQuestionTypeTitle = tvQuestionTypeTitle;
    this.tvUserGuide = tvUserGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepEarKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepEarKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and addView below attaches it only on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sleep_ear_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepEarKefuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order: if both recycler_view and tv_user_guide are absent, only
      // recycler_view is reported, since the third check breaks first.
      id = R.id.btn_feedback;
      ShapeButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scl_user_guide;
      ShapeConstraintLayout sclUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (sclUserGuide == null) {
        break missingId;
      }

      id = R.id.sll_user_guide_entry;
      ShapeLinearLayout sllUserGuideEntry = ViewBindings.findChildViewById(rootView, id);
      if (sllUserGuideEntry == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_question_type_title;
      TextView tvQuestionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_guide;
      TextView tvUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuide == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null, which is what makes the
      // @NonNull on each field hold.
      return new ActivitySleepEarKefuBinding((ConstraintLayout) rootView, btnFeedback, ivDeviceImg,
          recyclerView, sclUserGuide, sllUserGuideEntry, titleBar, tvDeviceName, tvQuestionTypeTitle,
          tvUserGuide);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
