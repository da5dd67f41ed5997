/*
 * Binds one screen's inflated layout to typed view references so callers can use fields instead of
 * repeated id lookups. Either inflate method inflates the layout and hands the result to bind.
 * bind looks up every required child by id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. The root view itself becomes both rootView and
 * rootLayout. Once built, the binding only holds references and getRoot returns the stored root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.R;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the one view
 * tree it was built from; to bind a new tree, build a new binding.
 */
public final class ActivityRewardTunwalaiActivitiesBinding implements ViewBinding {
  /**
   * The top of the bound tree; getRoot returns it, and bind casts the view it is given to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonInventory;

  @NonNull
  public final ConstraintLayout clContainerBg;

  @NonNull
  public final ConstraintLayout clTunCircle;

  @NonNull
  public final ConstraintLayout clTunVideo;

  @NonNull
  public final ComposeView dailyCheckin;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imageViewCoverNovel;

  @NonNull
  public final ImageView imvBgActivity;

  @NonNull
  public final ImageView imvKeyCircle;

  @NonNull
  public final ImageView imvKeyVideo;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final TextView labelEvent;

  @NonNull
  public final CardView layoutDailyCheckin;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActHeader;

  @NonNull
  public final TextView tvActSubHeader;

  @NonNull
  public final TextView tvCircleSubtitle;

  @NonNull
  public final TextView tvVideoSubtitle;

  /**
   * Stores each reference exactly as passed, with no lookups or null checks; bind is the path that
   * guarantees none of the required views is missing.
   */
  public ActivityRewardTunwalaiActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonInventory, @NonNull ConstraintLayout clContainerBg,
      @NonNull ConstraintLayout clTunCircle, @NonNull ConstraintLayout clTunVideo,
      @NonNull ComposeView dailyCheckin, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView imageViewCoverNovel, @NonNull ImageView imvBgActivity,
      @NonNull ImageView imvKeyCircle, @NonNull ImageView imvKeyVideo, @NonNull ImageView ivEvent,
      @NonNull TextView labelEvent, @NonNull CardView layoutDailyCheckin,
      @NonNull LottieAnimationView lottieView, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerViewEvents,
      @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar, @NonNull TextView tvActHeader,
      @NonNull TextView tvActSubHeader, @NonNull TextView tvCircleSubtitle,
      @NonNull TextView tvVideoSubtitle) {
    this.rootView = rootView;
    this.buttonInventory = buttonInventory;
    this.clContainerBg = clContainerBg;
    this.clTunCircle = clTunCircle;
    this.clTunVideo = clTunVideo;
    this.dailyCheckin = dailyCheckin;
    this.emptyLayout = emptyLayout;
    this.imageViewCoverNovel = imageViewCoverNovel;
    this.imvBgActivity = imvBgActivity;
    this.imvKeyCircle = imvKeyCircle;
    this.imvKeyVideo = imvKeyVideo;
    this.ivEvent = ivEvent;
    this.labelEvent = labelEvent;
    this.layoutDailyCheckin = layoutDailyCheckin;
    this.lottieView = lottieView;
    this.progressLoading = progressLoading;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewEvents = recyclerViewEvents;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvActHeader = tvActHeader;
    this.tvActSubHeader = tvActSubHeader;
    this.tvCircleSubtitle = tvCircleSubtitle;
    this.tvVideoSubtitle = tvVideoSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which is what a caller passes to setContentView or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityRewardTunwalaiActivitiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree gets no layout params from a parent and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardTunwalaiActivitiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params for the
    // root from that parent without adding the view; adding is done on the next line only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_reward_tunwalai_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the id lookups, so a layout that lacks a required view fails here, right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityRewardTunwalaiActivitiesBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed;
    // reaching the return at the end of the block means every required view was found.
    missingId: {
      // Lookups run in field order, and the first miss is the only one reported. For example, if
      // both toolbar and tv_act_header are absent, the break happens at toolbar and the message
      // names only toolbar.
      id = R.id.button_inventory;
      Button buttonInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonInventory == null) {
        break missingId;
      }

      id = R.id.cl_container_bg;
      ConstraintLayout clContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (clContainerBg == null) {
        break missingId;
      }

      id = R.id.cl_tunCircle;
      ConstraintLayout clTunCircle = ViewBindings.findChildViewById(rootView, id);
      if (clTunCircle == null) {
        break missingId;
      }

      id = R.id.cl_tunVideo;
      ConstraintLayout clTunVideo = ViewBindings.findChildViewById(rootView, id);
      if (clTunVideo == null) {
        break missingId;
      }

      id = R.id.daily_checkin;
      ComposeView dailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckin == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.image_view_cover_novel;
      ImageView imageViewCoverNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverNovel == null) {
        break missingId;
      }

      id = R.id.imv_bgActivity;
      ImageView imvBgActivity = ViewBindings.findChildViewById(rootView, id);
      if (imvBgActivity == null) {
        break missingId;
      }

      id = R.id.imv_keyCircle;
      ImageView imvKeyCircle = ViewBindings.findChildViewById(rootView, id);
      if (imvKeyCircle == null) {
        break missingId;
      }

      id = R.id.imv_keyVideo;
      ImageView imvKeyVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvKeyVideo == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.label_event;
      TextView labelEvent = ViewBindings.findChildViewById(rootView, id);
      if (labelEvent == null) {
        break missingId;
      }

      id = R.id.layout_daily_checkin;
      CardView layoutDailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyCheckin == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_events;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      // Not looked up, so it can never trigger the missing-view error; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_act_header;
      TextView tvActHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActHeader == null) {
        break missingId;
      }

      id = R.id.tv_act_sub_header;
      TextView tvActSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActSubHeader == null) {
        break missingId;
      }

      id = R.id.tv_circleSubtitle;
      TextView tvCircleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_videoSubtitle;
      TextView tvVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubtitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument passed here is non-null.
      return new ActivityRewardTunwalaiActivitiesBinding((ConstraintLayout) rootView,
          buttonInventory, clContainerBg, clTunCircle, clTunVideo, dailyCheckin, emptyLayout,
          imageViewCoverNovel, imvBgActivity, imvKeyCircle, imvKeyVideo, ivEvent, labelEvent,
          layoutDailyCheckin, lottieView, progressLoading, progressbarLoading, recyclerViewEvents,
          rootLayout, toolbar, tvActHeader, tvActSubHeader, tvCircleSubtitle, tvVideoSubtitle);
    }
    // Turns the failing numeric id into its readable package:type/entry name; for R.id.toolbar the
    // message ends in "<package>:id/toolbar". If the id is not in the resources, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so callers see a missing view as a null failure at bind
    // time rather than later in use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
