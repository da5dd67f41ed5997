/*
 * Holds typed references to the views of the vh_promotion_suggestion_list_story_item layout.
 * inflate creates the layout and hands its root to bind. bind looks up seven required child views
 * by id and reuses the root itself as llNewRankRoot. If a lookup fails, it throws with the name of
 * the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhPromotionSuggestionListStoryItemBinding implements ViewBinding {
  /**
   * After bind, this and llNewRankRoot are the same object, since bind passes the one cast root
   * for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewPromotionType;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  @NonNull
  public final DrawableTextView textViewWriterName;

  /**
   * Stores the arguments as given. A direct caller could pass different views for rootView and
   * llNewRankRoot, but bind always passes the root for both.
   */
  public VhPromotionSuggestionListStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull AppCompatImageView badgeExclusive,
      @NonNull AppCompatImageView imageViewCover, @NonNull ConstraintLayout llNewRankRoot,
      @NonNull TextView textViewCountdown, @NonNull AppCompatTextView textViewPromotionType,
      @NonNull LeadingIconTextView textViewTitle, @NonNull DrawableTextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.llNewRankRoot = llNewRankRoot;
    this.textViewCountdown = textViewCountdown;
    this.textViewPromotionType = textViewPromotionType;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromotionSuggestionListStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the new view layout params from parent,
    // while the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.vh_promotion_suggestion_list_story_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromotionSuggestionListStoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a miss leaves id on the view that failed. If badge_end
      // itself is absent, the message names badge_end and no later lookup runs.
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      // llNewRankRoot is the root itself rather than a looked-up child, so it can never be the
      // missing view. The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even when later children are also missing.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewPromotionType;
      AppCompatTextView textViewPromotionType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionType == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      DrawableTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast a second time here for the
      // rootView field.
      return new VhPromotionSuggestionListStoryItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, imageViewCover, llNewRankRoot, textViewCountdown, textViewPromotionType,
          textViewTitle, textViewWriterName);
    }
    // Converts the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
