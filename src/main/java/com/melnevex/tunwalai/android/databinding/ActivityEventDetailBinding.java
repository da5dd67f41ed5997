/*
 * Holds typed references to the views of the event detail layout so that callers reach widgets
 * through fields instead of repeated lookups. The static inflate methods build the tree from
 * R.layout.activity_event_detail and pass it to bind. bind looks up each required id in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find. Once
 * built, the object only stores the references; getRoot returns the CoordinatorLayout root, which
 * is also exposed as main.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * The public constructor does no checking of its own, so bind is the path that guarantees each
 * field came from a successful lookup in the inflated tree. All fields are final, so a re-inflated
 * tree needs a new binding.
 */
public final class ActivityEventDetailBinding implements ViewBinding {
  /**
   * The tree's root as given to bind; getRoot returns it, and it is the very same object stored in
   * main.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonClaimSpecialReward;

  /**
   * A ComposeView, so Compose content for this screen is hosted inside this otherwise classic view
   * tree.
   */
  @NonNull
  public final ComposeView composeEvent;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView down;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewEvent;

  @NonNull
  public final AppCompatImageView ivEvent;

  @NonNull
  public final AppCompatImageView ivEvent2;

  @NonNull
  public final TextView labelMissionCount;

  @NonNull
  public final TextView labelSpecialRewardHeader;

  @NonNull
  public final TextView labelSpecialRewardHeaderDescription;

  @NonNull
  public final LinearLayout layoutCondition;

  @NonNull
  public final ConstraintRoundedLayout layoutEventImage;

  @NonNull
  public final LinearLayout layoutEventTv;

  @NonNull
  public final ConstraintLayout layoutSpecialReward;

  @NonNull
  public final ConstraintLayout layoutSpecialRewardPrize;

  /**
   * Not a separate child: bind fills it by casting the root, so main == rootView always holds for
   * bindings made by bind.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressSpecialReward;

  @NonNull
  public final RecyclerView recyclerViewFragmentRedemption;

  @NonNull
  public final RecyclerView recyclerViewMission;

  @NonNull
  public final RecyclerView recyclerViewMyItems;

  @NonNull
  public final RecyclerView recyclerViewSpecialReward;

  @NonNull
  public final ImageView stampSuccess;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewDes;

  /**
   * Typed as the project's DrawableTextView, so the layout must declare that class under
   * text_view_inventory or the typed assignment in bind fails.
   */
  @NonNull
  public final DrawableTextView textViewInventory;

  @NonNull
  public final TextView textViewSpecialRewardCount;

  @NonNull
  public final AppCompatTextView textViewTime;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final AppCompatTextView tvHeaderFragmentMission;

  @NonNull
  public final AppCompatTextView tvHeaderFragmentRedemption;

  @NonNull
  public final AppCompatImageView up;

  /**
   * Declared only as View, so any widget class with the id view satisfies this field.
   */
  @NonNull
  public final View view;

  public ActivityEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonClaimSpecialReward, @NonNull ComposeView composeEvent,
      @NonNull LinearLayout content, @NonNull AppCompatImageView down,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewEvent, @NonNull AppCompatImageView ivEvent,
      @NonNull AppCompatImageView ivEvent2, @NonNull TextView labelMissionCount,
      @NonNull TextView labelSpecialRewardHeader,
      @NonNull TextView labelSpecialRewardHeaderDescription, @NonNull LinearLayout layoutCondition,
      @NonNull ConstraintRoundedLayout layoutEventImage, @NonNull LinearLayout layoutEventTv,
      @NonNull ConstraintLayout layoutSpecialReward,
      @NonNull ConstraintLayout layoutSpecialRewardPrize, @NonNull CoordinatorLayout main,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressSpecialReward,
      @NonNull RecyclerView recyclerViewFragmentRedemption,
      @NonNull RecyclerView recyclerViewMission, @NonNull RecyclerView recyclerViewMyItems,
      @NonNull RecyclerView recyclerViewSpecialReward, @NonNull ImageView stampSuccess,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewCountdown,
      @NonNull AppCompatTextView textViewDes, @NonNull DrawableTextView textViewInventory,
      @NonNull TextView textViewSpecialRewardCount, @NonNull AppCompatTextView textViewTime,
      @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewToolbarTitle,
      @NonNull AppCompatTextView tvHeaderFragmentMission,
      @NonNull AppCompatTextView tvHeaderFragmentRedemption, @NonNull AppCompatImageView up,
      @NonNull View view) {
    this.rootView = rootView;
    this.buttonClaimSpecialReward = buttonClaimSpecialReward;
    this.composeEvent = composeEvent;
    this.content = content;
    this.down = down;
    this.footerLayout = footerLayout;
    this.imageViewBack = imageViewBack;
    this.imageViewEvent = imageViewEvent;
    this.ivEvent = ivEvent;
    this.ivEvent2 = ivEvent2;
    this.labelMissionCount = labelMissionCount;
    this.labelSpecialRewardHeader = labelSpecialRewardHeader;
    this.labelSpecialRewardHeaderDescription = labelSpecialRewardHeaderDescription;
    this.layoutCondition = layoutCondition;
    this.layoutEventImage = layoutEventImage;
    this.layoutEventTv = layoutEventTv;
    this.layoutSpecialReward = layoutSpecialReward;
    this.layoutSpecialRewardPrize = layoutSpecialRewardPrize;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.progressSpecialReward = progressSpecialReward;
    this.recyclerViewFragmentRedemption = recyclerViewFragmentRedemption;
    this.recyclerViewMission = recyclerViewMission;
    this.recyclerViewMyItems = recyclerViewMyItems;
    this.recyclerViewSpecialReward = recyclerViewSpecialReward;
    this.stampSuccess = stampSuccess;
    this.tabLayout = tabLayout;
    this.textViewCountdown = textViewCountdown;
    this.textViewDes = textViewDes;
    this.textViewInventory = textViewInventory;
    this.textViewSpecialRewardCount = textViewSpecialRewardCount;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.tvHeaderFragmentMission = tvHeaderFragmentMission;
    this.tvHeaderFragmentRedemption = tvHeaderFragmentRedemption;
    this.up = up;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, even
    // though parent is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required id, bind throws here, after the root has already
    // been added to the parent when attaching was requested.
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw at the end; a
    // complete walk returns from inside it. Example: if the layout lacks text_view_des, id is set
    // to R.id.text_view_des just before that lookup, the null check breaks out, and the exception
    // names that resource; the ids after it are never looked up.
    missingId: {
      // The order of these steps decides which id is reported when several are absent, not whether
      // bind fails; with both compose_event and up missing, only compose_event is named.
      id = R.id.button_claim_special_reward;
      Button buttonClaimSpecialReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimSpecialReward == null) {
        break missingId;
      }

      id = R.id.compose_event;
      ComposeView composeEvent = ViewBindings.findChildViewById(rootView, id);
      if (composeEvent == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.down;
      AppCompatImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewEvent;
      AppCompatImageView imageViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEvent == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      AppCompatImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ivEvent2;
      AppCompatImageView ivEvent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent2 == null) {
        break missingId;
      }

      id = R.id.labelMissionCount;
      TextView labelMissionCount = ViewBindings.findChildViewById(rootView, id);
      if (labelMissionCount == null) {
        break missingId;
      }

      id = R.id.labelSpecialRewardHeader;
      TextView labelSpecialRewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelSpecialRewardHeader == null) {
        break missingId;
      }

      id = R.id.labelSpecialRewardHeaderDescription;
      TextView labelSpecialRewardHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelSpecialRewardHeaderDescription == null) {
        break missingId;
      }

      id = R.id.layout_condition;
      LinearLayout layoutCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondition == null) {
        break missingId;
      }

      id = R.id.layout_event_image;
      ConstraintRoundedLayout layoutEventImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventImage == null) {
        break missingId;
      }

      id = R.id.layout_event_tv;
      LinearLayout layoutEventTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventTv == null) {
        break missingId;
      }

      id = R.id.layoutSpecialReward;
      ConstraintLayout layoutSpecialReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialReward == null) {
        break missingId;
      }

      id = R.id.layoutSpecialRewardPrize;
      ConstraintLayout layoutSpecialRewardPrize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialRewardPrize == null) {
        break missingId;
      }

      // The root needs no lookup because main is the root itself. Because this cast sits between
      // the lookups, a root that is not a CoordinatorLayout throws ClassCastException only once
      // the sixteen earlier ids have all been found; if one of those is missing, the missing-id
      // error wins.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // From here on the lookups continue exactly as before; id is reassigned before each one so
      // that it always names the view being sought.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressSpecialReward;
      ProgressBar progressSpecialReward = ViewBindings.findChildViewById(rootView, id);
      if (progressSpecialReward == null) {
        break missingId;
      }

      id = R.id.recyclerViewFragmentRedemption;
      RecyclerView recyclerViewFragmentRedemption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFragmentRedemption == null) {
        break missingId;
      }

      id = R.id.recycler_view_mission;
      RecyclerView recyclerViewMission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMission == null) {
        break missingId;
      }

      id = R.id.recycler_view_my_items;
      RecyclerView recyclerViewMyItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyItems == null) {
        break missingId;
      }

      id = R.id.recyclerViewSpecialReward;
      RecyclerView recyclerViewSpecialReward = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpecialReward == null) {
        break missingId;
      }

      id = R.id.stampSuccess;
      ImageView stampSuccess = ViewBindings.findChildViewById(rootView, id);
      if (stampSuccess == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The Material TabLayout is bound like any other view; the tabs themselves are not looked up
      // here.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_des;
      AppCompatTextView textViewDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewDes == null) {
        break missingId;
      }

      id = R.id.text_view_inventory;
      DrawableTextView textViewInventory = ViewBindings.findChildViewById(rootView, id);
      if (textViewInventory == null) {
        break missingId;
      }

      id = R.id.textViewSpecialRewardCount;
      TextView textViewSpecialRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialRewardCount == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      AppCompatTextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderFragmentMission;
      AppCompatTextView tvHeaderFragmentMission = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFragmentMission == null) {
        break missingId;
      }

      id = R.id.tvHeaderFragmentRedemption;
      AppCompatTextView tvHeaderFragmentRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFragmentRedemption == null) {
        break missingId;
      }

      id = R.id.up;
      AppCompatImageView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // The last required id; reaching the return below means every lookup in the block produced a
      // non-null view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so the same object arrives as
      // both rootView and main.
      return new ActivityEventDetailBinding((CoordinatorLayout) rootView, buttonClaimSpecialReward,
          composeEvent, content, down, footerLayout, imageViewBack, imageViewEvent, ivEvent,
          ivEvent2, labelMissionCount, labelSpecialRewardHeader,
          labelSpecialRewardHeaderDescription, layoutCondition, layoutEventImage, layoutEventTv,
          layoutSpecialReward, layoutSpecialRewardPrize, main, nestedScrollView, progressLoading,
          progressSpecialReward, recyclerViewFragmentRedemption, recyclerViewMission,
          recyclerViewMyItems, recyclerViewSpecialReward, stampSuccess, tabLayout, textViewCountdown,
          textViewDes, textViewInventory, textViewSpecialRewardCount, textViewTime, textViewTitle,
          textViewToolbarTitle, tvHeaderFragmentMission, tvHeaderFragmentRedemption, up, view);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message,
    // and throws Resources.NotFoundException if these resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding;
    // concat is given the resource name, which getResourceName does not return as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
