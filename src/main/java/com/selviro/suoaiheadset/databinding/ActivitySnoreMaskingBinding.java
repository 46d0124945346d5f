/*
 * Binds the snore masking layout to typed fields: a title bar, a nested scroll view, four
 * ShapeConstraintLayout containers, two switches, seven text views, five image views and a plain
 * line view. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the twenty-one required children in a fixed order. It either returns a filled instance through
 * the private constructor or throws on the first child it cannot find. Callers that inflate the
 * layout themselves can call bind directly. The instance keeps final references only, so a view
 * replaced in the hierarchy later is not reflected in these fields.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.selviro.suoaiheadset.R;

/**
 * Every field is assigned once in the constructor and is never null, because bind builds no
 * instance while any lookup has failed.
 */
public final class ActivitySnoreMaskingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, a different class from the ShapeImageView used for
   * sivCustom1 to sivCustom3. A view of one class under the other's id fails with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ShapeableImageView ivAudioCover;

  @NonNull
  public final ImageView ivLocalAudioArrow;

  @NonNull
  public final ShapeConstraintLayout sclDynamicSnore;

  @NonNull
  public final ShapeConstraintLayout sclLocalAudio;

  @NonNull
  public final ShapeConstraintLayout sclLocalAudioPreview;

  @NonNull
  public final ShapeConstraintLayout sclRecommendMaskingAudio;

  /**
   * Kept as a NestedScrollView so callers can scroll or listen to it directly without casting.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeImageView sivCustom1;

  @NonNull
  public final ShapeImageView sivCustom2;

  @NonNull
  public final ShapeImageView sivCustom3;

  @NonNull
  public final SwitchCompat switchDynamicSnore;

  @NonNull
  public final SwitchCompat switchRecommendMaskingAudio;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAudioCate;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDynamicSnore;

  @NonNull
  public final TextView tvDynamicSnoreDesc;

  @NonNull
  public final TextView tvLocalAudio;

  @NonNull
  public final TextView tvLocalAudioDesc;

  @NonNull
  public final TextView tvRecommendMaskingAudio;

  /**
   * A plain View, so only the base View methods are available on it.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, with parameters in the same order bind resolves the views. Adding a view means
   * extending the field list, this parameter list and the argument list in bind together.
   */
  private ActivitySnoreMaskingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAudioCover, @NonNull ImageView ivLocalAudioArrow,
      @NonNull ShapeConstraintLayout sclDynamicSnore,
      @NonNull ShapeConstraintLayout sclLocalAudio,
      @NonNull ShapeConstraintLayout sclLocalAudioPreview,
      @NonNull ShapeConstraintLayout sclRecommendMaskingAudio,
      @NonNull NestedScrollView scrollView, @NonNull ShapeImageView sivCustom1,
      @NonNull ShapeImageView sivCustom2, @NonNull ShapeImageView sivCustom3,
      @NonNull SwitchCompat switchDynamicSnore,
      @NonNull SwitchCompat switchRecommendMaskingAudio, @NonNull TitleBar titleBar,
      @NonNull TextView tvAudioCate, @NonNull TextView tvAudioName,
      @NonNull TextView tvDynamicSnore, @NonNull TextView tvDynamicSnoreDesc,
      @NonNull TextView tvLocalAudio, @NonNull TextView tvLocalAudioDesc,
      @NonNull TextView tvRecommendMaskingAudio, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.ivLocalAudioArrow = ivLocalAudioArrow;
    this.sclDynamicSnore = sclDynamicSnore;
    this.sclLocalAudio = sclLocalAudio;
    this.sclLocalAudioPreview = sclLocalAudioPreview;
    this.sclRecommendMaskingAudio = sclRecommendMaskingAudio;
    this.scrollView = scrollView;
    this.sivCustom1 = sivCustom1;
    this.sivCustom2 = sivCustom2;
    this.sivCustom3 = sivCustom3;
    this.switchDynamicSnore = switchDynamicSnore;
    this.switchRecommendMaskingAudio = switchRecommendMaskingAudio;
    this.titleBar = titleBar;
    this.tvAudioCate = tvAudioCate;
    this.tvAudioName = tvAudioName;
    this.tvDynamicSnore = tvDynamicSnore;
    this.tvDynamicSnoreDesc = tvDynamicSnoreDesc;
    this.tvLocalAudio = tvLocalAudio;
    this.tvLocalAudioDesc = tvLocalAudioDesc;
    this.tvRecommendMaskingAudio = tvRecommendMaskingAudio;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnoreMaskingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching; the root is returned unattached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnoreMaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards so bind still gets
    // the inflated root rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_snore_masking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnoreMaskingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return. Execution reaches the throw
    // with id still set to the failed view. Lookups follow field order, so if several views are
    // absent only the first, such as iv_audio_cover, is reported.
    missingId: {
      id = R.id.iv_audio_cover;
      ShapeableImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.iv_local_audio_arrow;
      ImageView ivLocalAudioArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalAudioArrow == null) {
        break missingId;
      }

      id = R.id.scl_dynamic_snore;
      ShapeConstraintLayout sclDynamicSnore = ViewBindings.findChildViewById(rootView, id);
      if (sclDynamicSnore == null) {
        break missingId;
      }

      id = R.id.scl_local_audio;
      ShapeConstraintLayout sclLocalAudio = ViewBindings.findChildViewById(rootView, id);
      if (sclLocalAudio == null) {
        break missingId;
      }

      id = R.id.scl_local_audio_preview;
      ShapeConstraintLayout sclLocalAudioPreview = ViewBindings.findChildViewById(rootView, id);
      if (sclLocalAudioPreview == null) {
        break missingId;
      }

      id = R.id.scl_recommend_masking_audio;
      ShapeConstraintLayout sclRecommendMaskingAudio = ViewBindings.findChildViewById(rootView, id);
      if (sclRecommendMaskingAudio == null) {
        break missingId;
      }

      // Views placed inside this scroll view are still found by the other lookups. Each one
      // searches every descendant below rootView, whatever the nesting, not only its direct
      // children.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // sivCustom1 to sivCustom3 are three separate required views; the layout must declare all
      // three ids or bind throws.
      id = R.id.siv_custom_1;
      ShapeImageView sivCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (sivCustom1 == null) {
        break missingId;
      }

      id = R.id.siv_custom_2;
      ShapeImageView sivCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (sivCustom2 == null) {
        break missingId;
      }

      id = R.id.siv_custom_3;
      ShapeImageView sivCustom3 = ViewBindings.findChildViewById(rootView, id);
      if (sivCustom3 == null) {
        break missingId;
      }

      id = R.id.switch_dynamic_snore;
      SwitchCompat switchDynamicSnore = ViewBindings.findChildViewById(rootView, id);
      if (switchDynamicSnore == null) {
        break missingId;
      }

      id = R.id.switch_recommend_masking_audio;
      SwitchCompat switchRecommendMaskingAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchRecommendMaskingAudio == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_cate;
      TextView tvAudioCate = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCate == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_snore;
      TextView tvDynamicSnore = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicSnore == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_snore_desc;
      TextView tvDynamicSnoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicSnoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_local_audio;
      TextView tvLocalAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAudio == null) {
        break missingId;
      }

      id = R.id.tv_local_audio_desc;
      TextView tvLocalAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAudioDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_masking_audio;
      TextView tvRecommendMaskingAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMaskingAudio == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Arguments are positional and
      // many share a type, such as the seven TextViews. A swapped pair would still compile but
      // bind each field to the wrong view.
      return new ActivitySnoreMaskingBinding((ConstraintLayout) rootView, ivAudioCover,
          ivLocalAudioArrow, sclDynamicSnore, sclLocalAudio, sclLocalAudioPreview,
          sclRecommendMaskingAudio, scrollView, sivCustom1, sivCustom2, sivCustom3,
          switchDynamicSnore, switchRecommendMaskingAudio, titleBar, tvAudioCate, tvAudioName,
          tvDynamicSnore, tvDynamicSnoreDesc, tvLocalAudio, tvLocalAudioDesc,
          tvRecommendMaskingAudio, vLine);
    }
    // For example, if tv_audio_name is the first view absent, id still holds R.id.tv_audio_name
    // and the message ends with a name of the form package:id/tv_audio_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
