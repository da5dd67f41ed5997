/*
 * Holds one inflated item_ebook_synop_indicator_vertical view tree and exposes its
 * ConstraintLayout root and seventeen child views as final public fields. Its field set is the
 * same as ItemEbookSynopIndicatorHorizontalBinding's, including the review, chapter and download
 * count views, and only the layout resource loaded by inflate differs. inflate creates the tree
 * and hands it to bind. bind then looks up each id in a fixed order and either returns a binding
 * with every field set or throws naming the first absent id. A new instance is created on every
 * call, and nothing else is kept.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class ItemEbookSynopIndicatorVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconFlashsale;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutImageCover;

  /**
   * Declared as plain TextView, unlike the AppCompatTextView count fields beside it; the layout
   * must use a compatible class for this id, or the cast inside bind's lookup throws
   * ClassCastException.
   */
  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewDownloadCount;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Requires the app's DrawableTextView at this id; a layout using a different class passes the
   * null check and then fails with ClassCastException.
   */
  @NonNull
  public final DrawableTextView textViewWidgetAuthor;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final AppCompatTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Copies the eighteen references into final fields without checking them; a caller that skips
   * bind is responsible for passing non-null views of the right classes.
   */
  public ItemEbookSynopIndicatorVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconFlashsale,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutImageCover,
      @NonNull TextView textReviewCount, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewDownloadCount, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull DrawableTextView textViewWidgetAuthor,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull AppCompatTextView textViewWidgetDesc,
      @NonNull DrawableTextView textViewWidgetTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconFlashsale = iconFlashsale;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutImageCover = layoutImageCover;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDownloadCount = textViewDownloadCount;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewWidgetAuthor = textViewWidgetAuthor;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  /**
   * Gives ViewBinding its root as the exact ConstraintLayout stored by the constructor, so no cast
   * is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes attachToRoot false so that inflate returns the item root that bind must receive, while
   * parent still provides layout params for that root. When attachToParent is true, addView
   * attaches it afterwards; a null parent in that case would fail at the addView call.
   */
  @NonNull
  public static ItemEbookSynopIndicatorVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ebook_synop_indicator_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the seventeen required ids under rootView and constructs the binding only when all are
   * found. rootView must be a ConstraintLayout whose descendants carry these ids with matching
   * view classes.
   */
  @NonNull
  public static ItemEbookSynopIndicatorVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom, so only the earliest absent id is reported: if both
      // icon_flashsale and view_ai_cover_mask are absent, the message names icon_flashsale and the
      // later check never runs.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.icon_flashsale;
      ImageView iconFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (iconFlashsale == null) {
        break missingId;
      }

      id = R.id.imageView_ai_cover_badge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageView_ai_cover_mask_icon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.imageView_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      // The review, chapter and download views must all be present in the vertical layout too; a
      // tree from the plain horizontal item would stop at text_review_count.
      id = R.id.text_review_count;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.textView_chapter_count;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_download_count;
      AppCompatTextView textViewDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadCount == null) {
        break missingId;
      }

      id = R.id.textView_flash_sale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.textView_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_widget_author;
      DrawableTextView textViewWidgetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetAuthor == null) {
        break missingId;
      }

      id = R.id.textView_widget_catagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.textView_widget_desc;
      AppCompatTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.textView_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reachable only after every lookup succeeded; the ConstraintLayout cast is deferred to
      // here, so a root of another class throws ClassCastException instead of the missing-view
      // error.
      return new ItemEbookSynopIndicatorVerticalBinding((ConstraintLayout) rootView, badgeExclusive,
          iconFlashsale, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          layoutImageCover, textReviewCount, textViewChapterCount, textViewDownloadCount,
          textViewFlashSale, textViewFullPrice, textViewPrice, textViewWidgetAuthor,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle, viewAiCoverMask);
    }
    // Entered only by a break, so id names the first failed lookup; getResourceName expands it to
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is either complete or never created, never partly null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
