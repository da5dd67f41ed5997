/*
 * Binds the views of the activity_promote_template_summary layout to typed fields, following the
 * same inflate-then-bind path. inflate builds the root and hands it to bind. bind looks up six
 * required ids and throws a NullPointerException naming the first one absent. The fields are set
 * once in the constructor and never change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityPromoteTemplateSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView despite its name, so only TextView members are reachable through it. A
   * layout element of a TextView subclass such as Button still matches.
   */
  @NonNull
  public final TextView buttonBackToStoryDetail;

  @NonNull
  public final Button buttonSaveImage;

  @NonNull
  public final Button buttonShare;

  /**
   * Guideline is a ConstraintLayout helper used only for positioning, yet it is required here, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewPromoteTemplate;

  public ActivityPromoteTemplateSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBackToStoryDetail, @NonNull Button buttonSaveImage,
      @NonNull Button buttonShare, @NonNull Guideline guideTop,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewPromoteTemplate) {
    this.rootView = rootView;
    this.buttonBackToStoryDetail = buttonBackToStoryDetail;
    this.buttonSaveImage = buttonSaveImage;
    this.buttonShare = buttonShare;
    this.guideTop = guideTop;
    this.imageViewBackground = imageViewBackground;
    this.imageViewPromoteTemplate = imageViewPromoteTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteTemplateSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteTemplateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to generate layout parameters; attaching is left to the check below,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_promote_template_summary, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteTemplateSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup leaves id at the value just tried and jumps past the block. The first
    // missing view in this order, from button_back_to_story_detail to image_view_promote_template,
    // is the one reported.
    missingId: {
      id = R.id.button_back_to_story_detail;
      TextView buttonBackToStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToStoryDetail == null) {
        break missingId;
      }

      id = R.id.button_save_image;
      Button buttonSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveImage == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_promote_template;
      ImageView imageViewPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPromoteTemplate == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; casting rootView throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityPromoteTemplateSummaryBinding((ConstraintLayout) rootView,
          buttonBackToStoryDetail, buttonSaveImage, buttonShare, guideTop, imageViewBackground,
          imageViewPromoteTemplate);
    }
    // Turns the last tried id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
