/*
 * Wraps a profile header view tree in an object that holds typed references to its 32 child views
 * plus the ConstraintLayout root, so callers reach each view through a field instead of repeated
 * id lookups. The static bind method does all the work. It looks up each required child by
 * resource id in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Otherwise it passes every view to the constructor, which only stores them. After
 * that the object holds no other state, and since every field is final its references never
 * change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.LoadingButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances should come
 * from bind, because the constructor accepts whatever views it is given without checking them.
 */
public final class LayoutProfileToolbarBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns this same reference, so
   * adding it to or removing it from a parent moves the whole header.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundProfileView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so changing the
   * visibility or size of those views can move whatever is constrained to it.
   */
  @NonNull
  public final Barrier barrierInfo;

  @NonNull
  public final LoadingButton buttonFollow;

  @NonNull
  public final View divider;

  /**
   * A Group applies its own visibility to every view it references, so setting visibility on
   * groupCoin, groupKey or groupStar shows or hides a whole set at once. Setting one referenced
   * view's visibility directly can be overridden by its group on the next layout pass.
   */
  @NonNull
  public final Group groupCoin;

  @NonNull
  public final Group groupKey;

  @NonNull
  public final Group groupStar;

  /**
   * guideCoin and guideInformation are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View guideCoin;

  @NonNull
  public final View guideInformation;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView iconKey;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewProfileCover;

  @NonNull
  public final ImageView imageViewSolid;

  @NonNull
  public final TextView labelCoinUnit;

  @NonNull
  public final TextView labelKeyUnit;

  @NonNull
  public final TextView labelStarUnit;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutInformation;

  @NonNull
  public final ConstraintLayout layoutKey;

  @NonNull
  public final ConstraintLayout layoutStar;

  @NonNull
  public final View lineFollow;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final RecyclerView recyclerViewHeaderList;

  @NonNull
  public final LeadingIconTextView textViewDisplayName;

  @NonNull
  public final DrawableTextView textViewEditMyProfile;

  @NonNull
  public final TextView textViewFollower;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final TextView textViewMyKey;

  @NonNull
  public final TextView textViewMyStar;

  public LayoutProfileToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundProfileView, @NonNull Barrier barrierInfo,
      @NonNull LoadingButton buttonFollow, @NonNull View divider, @NonNull Group groupCoin,
      @NonNull Group groupKey, @NonNull Group groupStar, @NonNull View guideCoin,
      @NonNull View guideInformation, @NonNull ImageView iconCoin, @NonNull ImageView iconKey,
      @NonNull ImageView iconStar, @NonNull ImageView imageViewGradient,
      @NonNull ImageView imageViewProfileCover, @NonNull ImageView imageViewSolid,
      @NonNull TextView labelCoinUnit, @NonNull TextView labelKeyUnit,
      @NonNull TextView labelStarUnit, @NonNull ConstraintLayout layoutCoin,
      @NonNull ConstraintLayout layoutInformation, @NonNull ConstraintLayout layoutKey,
      @NonNull ConstraintLayout layoutStar, @NonNull View lineFollow,
      @NonNull ProfileFrameView profileView, @NonNull RecyclerView recyclerViewHeaderList,
      @NonNull LeadingIconTextView textViewDisplayName,
      @NonNull DrawableTextView textViewEditMyProfile, @NonNull TextView textViewFollower,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewMyCoin,
      @NonNull TextView textViewMyKey, @NonNull TextView textViewMyStar) {
    this.rootView = rootView;
    this.backgroundProfileView = backgroundProfileView;
    this.barrierInfo = barrierInfo;
    this.buttonFollow = buttonFollow;
    this.divider = divider;
    this.groupCoin = groupCoin;
    this.groupKey = groupKey;
    this.groupStar = groupStar;
    this.guideCoin = guideCoin;
    this.guideInformation = guideInformation;
    this.iconCoin = iconCoin;
    this.iconKey = iconKey;
    this.iconStar = iconStar;
    this.imageViewGradient = imageViewGradient;
    this.imageViewProfileCover = imageViewProfileCover;
    this.imageViewSolid = imageViewSolid;
    this.labelCoinUnit = labelCoinUnit;
    this.labelKeyUnit = labelKeyUnit;
    this.labelStarUnit = labelStarUnit;
    this.layoutCoin = layoutCoin;
    this.layoutInformation = layoutInformation;
    this.layoutKey = layoutKey;
    this.layoutStar = layoutStar;
    this.lineFollow = lineFollow;
    this.profileView = profileView;
    this.recyclerViewHeaderList = recyclerViewHeaderList;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewEditMyProfile = textViewEditMyProfile;
    this.textViewFollower = textViewFollower;
    this.textViewFollowing = textViewFollowing;
    this.textViewMyCoin = textViewMyCoin;
    this.textViewMyKey = textViewMyKey;
    this.textViewMyStar = textViewMyStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the root of this header layout, since every child is searched for under
   * it and the root itself is kept as rootView.
   */
  @NonNull
  public static LayoutProfileToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, not after, so that when a lookup returns null the break
      // carries that view's id out of the block. The order of these lookups therefore decides
      // which id is reported when several views are missing.
      id = R.id.backgroundProfileView;
      // The generic result of findChildViewById is inferred from the local's type. A view that has
      // this id but is of another class therefore fails here with ClassCastException, not with the
      // missing-view error.
      View backgroundProfileView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProfileView == null) {
        break missingId;
      }

      id = R.id.barrierInfo;
      Barrier barrierInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierInfo == null) {
        break missingId;
      }

      id = R.id.buttonFollow;
      LoadingButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      // Example: if the first three lookups succeed and nothing under rootView has R.id.divider,
      // the check below breaks with id equal to R.id.divider. The remaining 28 lookups are skipped
      // and the thrown message names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupCoin;
      Group groupCoin = ViewBindings.findChildViewById(rootView, id);
      if (groupCoin == null) {
        break missingId;
      }

      id = R.id.groupKey;
      Group groupKey = ViewBindings.findChildViewById(rootView, id);
      if (groupKey == null) {
        break missingId;
      }

      id = R.id.groupStar;
      Group groupStar = ViewBindings.findChildViewById(rootView, id);
      if (groupStar == null) {
        break missingId;
      }

      id = R.id.guideCoin;
      View guideCoin = ViewBindings.findChildViewById(rootView, id);
      if (guideCoin == null) {
        break missingId;
      }

      id = R.id.guideInformation;
      View guideInformation = ViewBindings.findChildViewById(rootView, id);
      if (guideInformation == null) {
        break missingId;
      }

      id = R.id.iconCoin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.iconKey;
      ImageView iconKey = ViewBindings.findChildViewById(rootView, id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.iconStar;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewProfileCover;
      ImageView imageViewProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileCover == null) {
        break missingId;
      }

      id = R.id.imageViewSolid;
      ImageView imageViewSolid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSolid == null) {
        break missingId;
      }

      id = R.id.labelCoinUnit;
      TextView labelCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelCoinUnit == null) {
        break missingId;
      }

      id = R.id.labelKeyUnit;
      TextView labelKeyUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyUnit == null) {
        break missingId;
      }

      id = R.id.labelStarUnit;
      TextView labelStarUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelStarUnit == null) {
        break missingId;
      }

      id = R.id.layoutCoin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layoutInformation;
      ConstraintLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.layoutKey;
      ConstraintLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      id = R.id.layoutStar;
      ConstraintLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.lineFollow;
      View lineFollow = ViewBindings.findChildViewById(rootView, id);
      if (lineFollow == null) {
        break missingId;
      }

      id = R.id.profileView;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.recyclerViewHeaderList;
      RecyclerView recyclerViewHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeaderList == null) {
        break missingId;
      }

      id = R.id.textViewDisplayName;
      LeadingIconTextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.textViewEditMyProfile;
      DrawableTextView textViewEditMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditMyProfile == null) {
        break missingId;
      }

      id = R.id.textViewFollower;
      TextView textViewFollower = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollower == null) {
        break missingId;
      }

      id = R.id.textViewFollowing;
      TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.textViewMyCoin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.textViewMyKey;
      TextView textViewMyKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyKey == null) {
        break missingId;
      }

      id = R.id.textViewMyStar;
      TextView textViewMyStar = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyStar == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view. The cast of rootView happens only here, so
      // a root that is not a ConstraintLayout still goes through every lookup before failing with
      // ClassCastException.
      return new LayoutProfileToolbarBinding((ConstraintLayout) rootView, backgroundProfileView,
          barrierInfo, buttonFollow, divider, groupCoin, groupKey, groupStar, guideCoin,
          guideInformation, iconCoin, iconKey, iconStar, imageViewGradient, imageViewProfileCover,
          imageViewSolid, labelCoinUnit, labelKeyUnit, labelStarUnit, layoutCoin, layoutInformation,
          layoutKey, layoutStar, lineFollow, profileView, recyclerViewHeaderList, textViewDisplayName,
          textViewEditMyProfile, textViewFollower, textViewFollowing, textViewMyCoin, textViewMyKey,
          textViewMyStar);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an unchecked NullPointerException. Callers are not forced to
    // handle it, and the failure surfaces at bind time rather than at some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
