/*
 * Holds typed references to the views of the vh_profile_rank_ebook_item layout, a ranked ebook row
 * with cover, badges, prices, index, category and title, so callers can reach them without
 * repeated id lookups. inflate builds the view tree and hands it to bind. bind can also be called
 * directly on an existing tree; it resolves each child by id in a fixed order and passes them all
 * to the constructor. Every field is set once and never changes, and rootView and llNewRankRoot
 * hold the same root object.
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

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhProfileRankEbookItemBinding implements ViewBinding {
  /**
   * The layout's root and the value of getRoot; bind assigns this same object to llNewRankRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  @NonNull
  public final ImageView badgeFlashsale;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * bind does not look this up as a child; it fills it by casting the root itself, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores the views exactly as given and checks nothing; only bind ensures each argument was
   * actually found, so direct callers must supply non-null views themselves.
   */
  public VhProfileRankEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeExclusive, @NonNull ImageView badgeFlashsale,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull TextView textViewCategory,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewIndex, @NonNull TextView textViewPrice,
      @NonNull LeadingIconTextView textViewTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.badgeFlashsale = badgeFlashsale;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.llNewRankRoot = llNewRankRoot;
    this.textViewCategory = textViewCategory;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewIndex = textViewIndex;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static VhProfileRankEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params for the new root; the
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.vh_profile_rank_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root whether or not it was attached, so a layout missing any
    // required id fails right here.
    return bind(root);
  }

  /**
   * Returns a binding holding all thirteen children found below rootView, or throws on the first
   * one missing; rootView must be a ConstraintLayout.
   */
  @NonNull
  public static VhProfileRankEbookItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block on the first one missing.
    int id;
    // id always holds the last id tried, so after a break it names exactly the view not found;
    // e.g. if badge_flashsale is absent, id is R.id.badge_flashsale and no later id is tried.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches the root's children, not the root itself. Its result is cast to
      // the declared type, so a view of the wrong class fails with ClassCastException rather than
      // the missing-view error.
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.badge_flashsale;
      ImageView badgeFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (badgeFlashsale == null) {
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
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The root fills this field. The cast runs here, between the cover and category lookups, so
      // a root of another type throws ClassCastException before the remaining ids are checked.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_index;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // llNewRankRoot.
      return new VhProfileRankEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          badgeFlashsale, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          layoutCover, llNewRankRoot, textViewCategory, textViewFlashSale, textViewFullPrice,
          textViewIndex, textViewPrice, textViewTitle, viewAiCoverMask);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required child ends here, so no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
