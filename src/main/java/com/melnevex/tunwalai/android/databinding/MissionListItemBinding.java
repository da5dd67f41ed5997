/*
 * Wraps one inflated mission list row and holds typed references to its root and nineteen child
 * views, so callers reach them without repeated lookups. inflate builds the row from
 * R.layout.mission_list_item and hands the root to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only when every one is found. A missing child ends bind with a
 * NullPointerException naming that id, so an instance built by bind always carries all of its
 * views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class MissionListItemBinding implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout; getRoot returns it, and the other
   * fields are views found below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClaimReward;

  @NonNull
  public final FrameLayout foregroundImageView;

  @NonNull
  public final AppCompatImageView imageViewTask;

  @NonNull
  public final AppCompatImageView ivType1;

  @NonNull
  public final AppCompatImageView ivType2;

  @NonNull
  public final AppCompatImageView ivType3;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutReward1;

  @NonNull
  public final LinearLayout layoutReward2;

  @NonNull
  public final LinearLayout layoutReward3;

  @NonNull
  public final LinearLayout layoutType1;

  @NonNull
  public final LinearLayout layoutType2;

  @NonNull
  public final LinearLayout layoutType3;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewTaskTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final AppCompatTextView tvType1;

  @NonNull
  public final AppCompatTextView tvType2;

  @NonNull
  public final AppCompatTextView tvType3;

  /**
   * Only stores the references and checks nothing, so bind is the route that guarantees every
   * argument was found in the row.
   */
  public MissionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClaimReward, @NonNull FrameLayout foregroundImageView,
      @NonNull AppCompatImageView imageViewTask, @NonNull AppCompatImageView ivType1,
      @NonNull AppCompatImageView ivType2, @NonNull AppCompatImageView ivType3,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutReward1,
      @NonNull LinearLayout layoutReward2, @NonNull LinearLayout layoutReward3,
      @NonNull LinearLayout layoutType1, @NonNull LinearLayout layoutType2,
      @NonNull LinearLayout layoutType3, @NonNull ProgressBar progress,
      @NonNull TextView textViewTaskTitle, @NonNull TextView tvProgress,
      @NonNull AppCompatTextView tvType1, @NonNull AppCompatTextView tvType2,
      @NonNull AppCompatTextView tvType3) {
    this.rootView = rootView;
    this.buttonClaimReward = buttonClaimReward;
    this.foregroundImageView = foregroundImageView;
    this.imageViewTask = imageViewTask;
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.layout = layout;
    this.layoutReward1 = layoutReward1;
    this.layoutReward2 = layoutReward2;
    this.layoutReward3 = layoutReward3;
    this.layoutType1 = layoutType1;
    this.layoutType2 = layoutType2;
    this.layoutType3 = layoutType3;
    this.progress = progress;
    this.textViewTaskTitle = textViewTaskTitle;
    this.tvProgress = tvProgress;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so the root picks up layout parameters that fit that
   * parent; attaching is done separately below. When attachToParent is true the parent must not be
   * null, since addView is called on it.
   */
  @NonNull
  public static MissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the row's own root rather than the parent, which bind
    // needs in order to find the row's children.
    View root = inflater.inflate(R.layout.mission_list_item, parent, false);
    if (attachToParent) {
      // Adds the row as the parent's last child, after inflation has already set its layout
      // parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, not only one from inflate; rootView must be a
   * ConstraintLayout with each required id somewhere below it.
   */
  @NonNull
  public static MissionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed, and
    // the order of steps decides which id is reported. For example, if both layout and progress
    // are missing, the block exits at the R.id.layout check and progress is never looked up.
    missingId: {
      id = R.id.button_claim_reward;
      // findChildViewById is generic, so the result is cast to Button on assignment; a view with
      // this id but another widget type throws ClassCastException here instead of taking the
      // missing-view path.
      Button buttonClaimReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimReward == null) {
        break missingId;
      }

      id = R.id.foreground_image_view;
      FrameLayout foregroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImageView == null) {
        break missingId;
      }

      id = R.id.image_view_task;
      AppCompatImageView imageViewTask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTask == null) {
        break missingId;
      }

      id = R.id.iv_type_1;
      AppCompatImageView ivType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.iv_type_2;
      AppCompatImageView ivType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivType2 == null) {
        break missingId;
      }

      id = R.id.iv_type_3;
      AppCompatImageView ivType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivType3 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_reward_1;
      LinearLayout layoutReward1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward1 == null) {
        break missingId;
      }

      id = R.id.layout_reward_2;
      LinearLayout layoutReward2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward2 == null) {
        break missingId;
      }

      id = R.id.layout_reward_3;
      LinearLayout layoutReward3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward3 == null) {
        break missingId;
      }

      id = R.id.layout_type_1;
      LinearLayout layoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType1 == null) {
        break missingId;
      }

      id = R.id.layout_type_2;
      LinearLayout layoutType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType2 == null) {
        break missingId;
      }

      id = R.id.layout_type_3;
      LinearLayout layoutType3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType3 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_view_task_title;
      TextView textViewTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      AppCompatTextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type_2;
      AppCompatTextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type_3;
      AppCompatTextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MissionListItemBinding((ConstraintLayout) rootView, buttonClaimReward,
          foregroundImageView, imageViewTask, ivType1, ivType2, ivType3, layout, layoutReward1,
          layoutReward2, layoutReward3, layoutType1, layoutType2, layoutType3, progress,
          textViewTaskTitle, tvProgress, tvType1, tvType2, tvType3);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view reaches callers as a NullPointerException, never as a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
