/*
 * Wraps the vh_profile_recommend_story layout in typed, non-null references to its root
 * LinearLayout, eighteen child views and one nested LayoutPromoteBinding. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order, then either
 * hands them all to the constructor or throws with the name of the first id it could not find.
 * Callers keep the instance and read its public final fields; no lookup happens again after
 * construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.DrawableTextView;

import sg.bigo.ads.R;

public final class VhProfileRecommendStoryBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupDescription;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutItem;

  /**
   * Holds the binding of the included layout rather than its raw root view; the views inside that
   * layout are reached through this binding's own fields.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final DrawableTextView textViewChapterCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final DrawableTextView textViewViewCount;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores each argument exactly as given and checks none of them; the non-null contract is kept
   * by bind, which calls this only after every lookup has succeeded.
   */
  public VhProfileRecommendStoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeEnd,
      @NonNull ImageView badgeExclusive, @NonNull Group groupDescription,
      @NonNull ImageView icMessage, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewCover,
      @NonNull ConstraintLayout layoutItem, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull View line, @NonNull TextView textViewCategory,
      @NonNull DrawableTextView textViewChapterCount, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewDescription, @NonNull TextView textViewHeader,
      @NonNull DrawableTextView textViewRating, @NonNull DrawableTextView textViewTitle,
      @NonNull DrawableTextView textViewViewCount, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.groupDescription = groupDescription;
    this.icMessage = icMessage;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutItem = layoutItem;
    this.layoutPromote = layoutPromote;
    this.line = line;
    this.textViewCategory = textViewCategory;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewDescription = textViewDescription;
    this.textViewHeader = textViewHeader;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
    this.textViewViewCount = textViewViewCount;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers get layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static VhProfileRecommendStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from parent while still returning the inflated root. With true, inflate would return parent,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.vh_profile_recommend_story, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending the fresh root through bind means a layout that lacks any required id fails here,
    // not later when a field is first used.
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, never rootView itself. Its
   * generic result is cast to the local variable's type, so a view of another class under one of
   * these ids throws ClassCastException at that assignment.
   */
  @NonNull
  public static VhProfileRecommendStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching. When break leaves the block, id still names the
    // view that was just found missing, and the order of the checks decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.ic_message;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_badge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_mask_icon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_promote;
      // Found as a plain View because it is the root of an included layout; it is wrapped in its
      // typed binding on the next line.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it throws comes out
      // before the line, text and mask views are checked.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      // The tunlist binding looks up the same R.id.line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      DrawableTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      // This id is spelled textView_countdown, unlike its neighbours. The R.id constant must match
      // that exact spelling, while the field name is the same camelCase as the others.
      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      DrawableTextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_view_count;
      DrawableTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new VhProfileRecommendStoryBinding((LinearLayout) rootView, badgeEnd, badgeExclusive,
          groupDescription, icMessage, imageViewAiCoverBadge, imageViewAiCoverMaskIcon,
          imageViewCover, layoutItem, binding_layoutPromote, line, textViewCategory,
          textViewChapterCount, textViewCountdown, textViewDescription, textViewHeader,
          textViewRating, textViewTitle, textViewViewCount, viewAiCoverMask);
    }
    // getResourceName turns the int id into its full resource name, which ends in "id/badge_end"
    // when the first check fails, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller sees a missing view as a null failure and
    // not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
