/*
 * Gives typed, final references to the required views of the novel search list item layout, so
 * callers reach them without repeated lookups. A caller either calls inflate, which inflates the
 * layout and then hands the root to bind, or passes an already inflated root straight to bind.
 * bind resolves each required child by id in a fixed order and wraps the promote child in its own
 * LayoutPromoteBinding. It then passes everything to the constructor. If any id has no matching
 * view, bind stops at the first one and throws an exception naming that id instead of returning a
 * partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.IndentTextView;

public final class ItemNovelSearchListBinding implements ViewBinding {
  /**
   * Outer view of the item; bind casts the root it receives to ConstraintLayout, so a layout whose
   * root is another type fails with a ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewCommentCount;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEndBadge;

  @NonNull
  public final AppCompatImageView imageViewNovelMedalBadge;

  @NonNull
  public final ImageView imageViewViewCount;

  @NonNull
  public final CardView layoutImageCover;

  /**
   * Holds a nested binding for the promote child rather than the raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewNovelAuthor;

  @NonNull
  public final TextView textViewNovelCommentCount;

  @NonNull
  public final TextView textViewNovelDate;

  /**
   * Uses the project's IndentTextView, so the view under text_view_novel_title must be that class
   * for the typed lookup in bind to succeed.
   */
  @NonNull
  public final IndentTextView textViewNovelTitle;

  @NonNull
  public final TextView textViewNovelViewCount;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Only stores its arguments and checks nothing; bind is the path that confirms each view was
   * found, so direct callers must pass matching, non-null views themselves.
   */
  public ItemNovelSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewCommentCount,
      @NonNull ImageView imageViewContentType, @NonNull AppCompatImageView imageViewCover,
      @NonNull ImageView imageViewEndBadge,
      @NonNull AppCompatImageView imageViewNovelMedalBadge, @NonNull ImageView imageViewViewCount,
      @NonNull CardView layoutImageCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewNovelAuthor,
      @NonNull TextView textViewNovelCommentCount, @NonNull TextView textViewNovelDate,
      @NonNull IndentTextView textViewNovelTitle, @NonNull TextView textViewNovelViewCount,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCommentCount = imageViewCommentCount;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewEndBadge = imageViewEndBadge;
    this.imageViewNovelMedalBadge = imageViewNovelMedalBadge;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutImageCover = layoutImageCover;
    this.layoutPromote = layoutPromote;
    this.textViewCountdown = textViewCountdown;
    this.textViewNovelAuthor = textViewNovelAuthor;
    this.textViewNovelCommentCount = textViewNovelCommentCount;
    this.textViewNovelDate = textViewNovelDate;
    this.textViewNovelTitle = textViewNovelTitle;
    this.textViewNovelViewCount = textViewNovelViewCount;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent so the root gets layout params from it, but never lets the inflater
   * attach it; the root is added by hand only when attachToParent is true, and in that case parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemNovelSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_novel_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the inflated item root, not parent, even when the root was attached.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView; success needs all of them present, and the order
   * of the checks decides which id is reported when several are missing.
   */
  @NonNull
  public static ItemNovelSearchListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before searching, so a break leaves id on the failing view; for
    // example, with badge_exclusive present and image_view_ai_cover_badge absent, the block exits
    // holding R.id.image_view_ai_cover_badge and checks nothing after it.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches the children of rootView and returns null when nothing matches;
      // the result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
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

      id = R.id.image_view_comment_count;
      ImageView imageViewCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommentCount == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_end_badge;
      ImageView imageViewEndBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndBadge == null) {
        break missingId;
      }

      id = R.id.image_view_novel_medal_badge;
      AppCompatImageView imageViewNovelMedalBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelMedalBadge == null) {
        break missingId;
      }

      id = R.id.image_view_view_count;
      ImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layout_promote;
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so LayoutPromoteBinding.bind never
      // receives a null view from here.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_novel_author;
      TextView textViewNovelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelAuthor == null) {
        break missingId;
      }

      id = R.id.text_view_novel_comment_count;
      TextView textViewNovelCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelCommentCount == null) {
        break missingId;
      }

      id = R.id.text_view_novel_date;
      TextView textViewNovelDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelDate == null) {
        break missingId;
      }

      id = R.id.text_view_novel_title;
      IndentTextView textViewNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelTitle == null) {
        break missingId;
      }

      id = R.id.text_view_novel_view_count;
      TextView textViewNovelViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelViewCount == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ItemNovelSearchListBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCommentCount,
          imageViewContentType, imageViewCover, imageViewEndBadge, imageViewNovelMedalBadge,
          imageViewViewCount, layoutImageCover, binding_layoutPromote, textViewCountdown,
          textViewNovelAuthor, textViewNovelCommentCount, textViewNovelDate, textViewNovelTitle,
          textViewNovelViewCount, viewAiCoverMask);
    }
    // getResourceName turns the numeric id into the readable package:type/entry form, so the
    // message names the view, for example ending in id/image_view_cover.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so a caller that wants to recover from a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
