/*
 * Gives typed access to a full-width bookmark item's cover image, badge, chapter text and story
 * text. inflate creates the tree from its layout and hands the root to bind. bind finds four
 * children by id, reuses the root as the item field, and builds the binding only when every child
 * exists. Any absent id ends in a NullPointerException that names that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhHomeVideoBookmarkFullWidthItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewCover;

  /**
   * Same object as rootView, because bind assigns the root to both. Listeners or layout changes
   * set through item therefore apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final DrawableTextView textViewStoryName;

  public VhHomeVideoBookmarkFullWidthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView imageViewCover,
      @NonNull ConstraintLayout item, @NonNull TextView textViewChapterName,
      @NonNull DrawableTextView textViewStoryName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.item = item;
    this.textViewChapterName = textViewChapterName;
    this.textViewStoryName = textViewStoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeVideoBookmarkFullWidthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the view detached while still using parent for
    // layout params. A true flag then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_home_video_bookmark_full_width_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeVideoBookmarkFullWidthItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      // Cast without a lookup. A layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after the badge and cover have already been found.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_story_name;
      DrawableTextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      return new VhHomeVideoBookmarkFullWidthItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewCover, item, textViewChapterName, textViewStoryName);
    }
    // Only reached through a break. id holds whichever lookup failed, for example
    // text_view_story_name when just the last child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
