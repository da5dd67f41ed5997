/*
 * Binds the vh_profile_recommend_ebook layout. Its root is a LinearLayout holding a header, a
 * separator line and a ConstraintLayout ebook item with cover, badges, prices, countdown, counts,
 * rating, title and description. inflate creates the tree and hands it to bind. bind resolves
 * twenty-one children in a fixed order and builds the binding only when all of them exist. A
 * ConstraintLayout Group for the description is exposed alongside the views, and the title here is
 * a DrawableTextView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.DrawableTextView;

import sg.bigo.ads.R;

public final class VhProfileRecommendEbookBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts it to LinearLayout, not
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView badgeFlashsale;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility to the views it references, so
   * one visibility change on it shows or hides all of them at once.
   */
  @NonNull
  public final Group groupDescription;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  /**
   * Typed as plain ImageView here, while the ranking item bindings use AppCompatImageView for the
   * same cover id; code shared across them can only rely on ImageView.
   */
  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * The item's own ConstraintLayout container, found by id below the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final DrawableTextView textViewChapterCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final DrawableTextView textViewDownloadCount;

  @NonNull
  public final TextView textViewFlashSaleCountdown;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Assigns all twenty-two references as passed, with no checks; bind is the path that guarantees
   * each was found.
   */
  public VhProfileRecommendEbookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView badgeFlashsale,
      @NonNull Group groupDescription, @NonNull ImageView icMessage,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout layoutItem, @NonNull View line, @NonNull TextView textViewCategory,
      @NonNull DrawableTextView textViewChapterCount, @NonNull TextView textViewDescription,
      @NonNull DrawableTextView textViewDownloadCount, @NonNull TextView textViewFlashSaleCountdown,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewHeader,
      @NonNull TextView textViewPrice, @NonNull DrawableTextView textViewRating,
      @NonNull DrawableTextView textViewTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.badgeFlashsale = badgeFlashsale;
    this.groupDescription = groupDescription;
    this.icMessage = icMessage;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutItem = layoutItem;
    this.line = line;
    this.textViewCategory = textViewCategory;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDescription = textViewDescription;
    this.textViewDownloadCount = textViewDownloadCount;
    this.textViewFlashSaleCountdown = textViewFlashSaleCountdown;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewHeader = textViewHeader;
    this.textViewPrice = textViewPrice;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileRecommendEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.vh_profile_recommend_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-one ids resolve below rootView; otherwise throws naming
   * the first missing id. The root's cast to LinearLayout happens at the very end.
   */
  @NonNull
  public static VhProfileRecommendEbookBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block on the first one missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the view not found; e.g. with
    // no line view, id is R.id.line and the eleven lookups after it are skipped.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.badge_flashsale;
      ImageView badgeFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (badgeFlashsale == null) {
        break missingId;
      }

      id = R.id.group_description;
      // The Group is looked up like any child view, so the layout must contain it under this id or
      // bind throws.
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

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_item;
      // The lookups that follow still search from rootView, not from this container, so they find
      // views anywhere below the root.
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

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

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_download_count;
      DrawableTextView textViewDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadCount == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_countdown;
      TextView textViewFlashSaleCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      DrawableTextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      // The title is a DrawableTextView here, not the LeadingIconTextView used by the ranking
      // items, so a mismatched layout fails this cast.
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new VhProfileRecommendEbookBinding((LinearLayout) rootView, badgeExclusive,
          badgeFlashsale, groupDescription, icMessage, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          layoutCover, layoutItem, line, textViewCategory, textViewChapterCount, textViewDescription,
          textViewDownloadCount, textViewFlashSaleCountdown, textViewFullPrice, textViewHeader,
          textViewPrice, textViewRating, textViewTitle, viewAiCoverMask);
    }
    // Turns the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required child ends here; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
