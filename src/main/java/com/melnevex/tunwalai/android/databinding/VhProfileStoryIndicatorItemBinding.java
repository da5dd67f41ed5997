/*
 * Wraps the vh_profile_story_indicator_item layout in typed references to its root
 * ConstraintLayout and thirteen child views: a cover image, badges, a mask, counters, a title and
 * a category. inflate builds the tree and passes its root to bind. bind finds each child by id in
 * a fixed order, then either calls the constructor or throws with the name of the first missing
 * id. Unlike a LinearLayout-rooted binding, this one has a ConstraintLayout root, and it holds no
 * Group or nested binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class VhProfileStoryIndicatorItemBinding implements ViewBinding {
  /**
   * The object given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view found under badge_end must be that class or a
   * subclass; a plain ImageView there fails in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * A ConstraintLayout found by id among the descendants, so it is always a different view from
   * rootView, since findChildViewById never returns the root.
   */
  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final DrawableTextView textViewChapterCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewViewCount;

  /**
   * Typed as AppCompatTextView, so the view under text_view_widget_category must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView textViewWidgetCategory;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores the arguments as given; the non-null contract rests on bind, which constructs only
   * after all thirteen lookups succeed.
   */
  public VhProfileStoryIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeEnd, @NonNull ImageView badgeExclusive,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutView,
      @NonNull DrawableTextView textViewChapterCount, @NonNull TextView textViewCountdown,
      @NonNull DrawableTextView textViewRating, @NonNull DrawableTextView textViewViewCount,
      @NonNull AppCompatTextView textViewWidgetCategory,
      @NonNull DrawableTextView textViewWidgetTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutView = layoutView;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewRating = textViewRating;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetCategory = textViewWidgetCategory;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type to ConstraintLayout, giving callers constraint-layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static VhProfileStoryIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching lets the inflater apply parent-based LayoutParams to the
    // root while returning the root itself for bind.
    View root = inflater.inflate(R.layout.vh_profile_story_indicator_item, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout makes this call throw immediately.
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView. Each result is cast to its local variable's type,
   * so a wrong view class under an id throws ClassCastException at that line, before the
   * missing-id path.
   */
  @NonNull
  public static VhProfileStoryIndicatorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before every search, so when break leaves the block it names the first view
    // that was not found; the check order decides which id is reported.
    missingId: {
      id = R.id.badge_end;
      AppCompatImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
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

      id = R.id.layout_view;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      // The ids here mix textView_ and text_view_ spellings. Each R.id constant must match the
      // layout's exact spelling, even though the field names all read as the same camelCase.
      id = R.id.textView_chapter_count;
      DrawableTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      DrawableTextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textView_view_count;
      DrawableTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_widget_category;
      AppCompatTextView textViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCategory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups pass.
      return new VhProfileStoryIndicatorItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          layoutView, textViewChapterCount, textViewCountdown, textViewRating, textViewViewCount,
          textViewWidgetCategory, textViewWidgetTitle, viewAiCoverMask);
    }
    // Turns the missing int id into its full resource name, ending in "id/badge_end" when the
    // first check fails, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that names it, not as a resource lookup
    // error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
