/*
 * Holds typed references to the views of the vh_promotion_suggestion_story_item layout. A caller
 * either inflates the layout through inflate or binds an existing root directly. Both paths end in
 * bind, which looks up ten required child views in a fixed order. bind builds the instance only
 * when all ten are found and the root is a ConstraintLayout. Otherwise it throws, naming the first
 * id that was missing. The fields are final, so the references never change after construction.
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
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhPromotionSuggestionStoryItemBinding implements ViewBinding {
  /**
   * Top view of the layout. It is always a ConstraintLayout when built through bind, since bind
   * casts the root to that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final ConstraintRoundedLayout layoutHeader;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final TextView tvAddToLib;

  /**
   * Assigns each argument to its field without validation. Only bind checks that every view
   * exists, so direct construction must provide real views from the matching layout.
   */
  public VhPromotionSuggestionStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull ImageView imageViewWidget, @NonNull ConstraintRoundedLayout layoutHeader,
      @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewCountdown,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull DrawableTextView textViewWidgetTitle,
      @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewWidget = imageViewWidget;
    this.layoutHeader = layoutHeader;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.tvAddToLib = tvAddToLib;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromotionSuggestionStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the new view gets layout params from it; it is
    // not attached at this point.
    View root = inflater.inflate(R.layout.vh_promotion_suggestion_story_item, parent, false);
    // Attaching is a separate explicit step. It needs a non-null parent, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromotionSuggestionStoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is updated before each lookup. Whichever lookup comes back null, id names
      // that view when the break leaves the block.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_end_stat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintRoundedLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewChapterCount;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      AppCompatTextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewWidgetCatagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.textViewWidgetDesc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.textViewWidgetTitle;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      // This is the last lookup. If only tvAddToLib is absent, all nine earlier lookups succeed
      // and id ends on R.id.tvAddToLib, so the message names that view.
      id = R.id.tvAddToLib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Runs only when all ten views were found. The cast throws ClassCastException instead if the
      // root is not a ConstraintLayout.
      return new VhPromotionSuggestionStoryItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewEndStat, imageViewWidget, layoutHeader, textViewChapterCount, textViewCountdown,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle, tvAddToLib);
    }
    // Builds the message from the resource name of the id that failed, not from its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, and nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
