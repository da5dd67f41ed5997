/*
 * Binds the views of a story grid cell to typed fields, including an included cover-image block
 * wrapped in a LayoutCoverImgBinding. inflate builds the tree from vh_novel_write_story_grid and
 * passes its root to bind. bind looks up each child by id in field order and throws on the first
 * one absent. Every named child, including constraintLayout4, is found by lookup, so rootView is
 * the only field taken from the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhNovelWriteStoryGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Found by id below the root, so unlike rootView it is a separate view inside the tree.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final CardView layoutCover;

  /**
   * Nested binding for the included cover-image layout; its own children are reached through it.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNovelChapterCount;

  @NonNull
  public final DrawableTextView textViewStoryName;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores each argument unchanged; bind is the path that supplies views checked to exist.
   */
  public VhNovelWriteStoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewCover, @NonNull ImageView imageViewEnd,
      @NonNull CardView layoutCover, @NonNull LayoutCoverImgBinding layoutCoverImg,
      @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNovelChapterCount,
      @NonNull DrawableTextView textViewStoryName, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.constraintLayout4 = constraintLayout4;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.layoutCover = layoutCover;
    this.layoutCoverImg = layoutCoverImg;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNovelChapterCount = textViewNovelChapterCount;
    this.textViewStoryName = textViewStoryName;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then adds the root
   * when attachToParent is true. With a null parent and true, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static VhNovelWriteStoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_novel_write_story_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next runs. A view of the wrong type fails at its
   * assignment with ClassCastException rather than through the missing-view path.
   */
  @NonNull
  public static VhNovelWriteStoryGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Breaking out of this block skips the return and leaves id holding the resource id of the
    // first view not found.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches below the root, never the root itself, and returns null on no
      // match.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverMaskIcon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_cover_img;
      // The include's root is fetched as a plain View and bound only after the null check, so a
      // missing include is reported under R.id.layout_cover_img.
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.textViewDiscountPercent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.textViewNovelChapterCount;
      AppCompatTextView textViewNovelChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewStoryName;
      DrawableTextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new VhNovelWriteStoryGridBinding((ConstraintLayout) rootView, badgeExclusive,
          constraintLayout4, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          imageViewEnd, layoutCover, binding_layoutCoverImg, textViewDiscountPercent,
          textViewNovelChapterCount, textViewStoryName, viewAiCoverMask);
    }
    // Resolves the recorded id to its resource name. For example, if textViewStoryName is the
    // first view absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that expects a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
