/*
 * Gives typed access to the fourteen children of the vh_ebook_ranking_item layout, whose root is a
 * ConstraintLayout. inflate creates the view tree from the layout and passes its root to bind;
 * bind may also be given a view that was already inflated. bind checks each id in turn, builds the
 * binding once all fourteen are found, and otherwise throws a NullPointerException naming the
 * first missing id. Unlike the other item bindings, this one has no card_view lookup, and its
 * cover container is a CardView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhEbookRankingItemBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot; the other fields refer to views
   * looked up beneath it.
   */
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

  /**
   * Here the id layout_cover must name a CardView, since bind assigns the lookup result to this
   * type and a mismatch throws ClassCastException.
   */
  @NonNull
  public final CardView layoutCover;

  /**
   * A DrawableTextView, like textViewTitle, so either id declared as a plain TextView fails in
   * bind.
   */
  @NonNull
  public final DrawableTextView textViewAuthorName;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPosition;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSaleCountdown;

  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Keeps whatever views it receives; only bind ensures that every one was found beneath the root.
   */
  public VhEbookRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconFlashsale,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull DrawableTextView textViewAuthorName, @NonNull TextView textViewCategory,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPosition,
      @NonNull TextView textViewPrice, @NonNull TextView textViewSaleCountdown,
      @NonNull DrawableTextView textViewTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconFlashsale = iconFlashsale;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewCategory = textViewCategory;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPosition = textViewPosition;
    this.textViewPrice = textViewPrice;
    this.textViewSaleCountdown = textViewSaleCountdown;
    this.textViewTitle = textViewTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  /**
   * Returns the stored root with its ConstraintLayout type, as the ViewBinding contract allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because a true value leads to
   * parent.addView.
   */
  @NonNull
  public static VhEbookRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the new root; parent, if any, still shapes
    // that root's layout params.
    View root = inflater.inflate(R.layout.vh_ebook_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the cast that checks it comes only after the
   * fourteenth lookup succeeds.
   */
  @NonNull
  public static VhEbookRankingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The first null lookup leaves the block with id still set to that step's value. Example: if
    // text_view_position and text_view_title are both absent, the break comes at
    // text_view_position, which is checked earlier, and only that id reaches the message.
    missingId: {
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

      id = R.id.text_view_author_name;
      DrawableTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_position;
      TextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // This lookup also fails if the view under text_view_sale_countdown is missing, even when
      // the surrounding views exist; every listed id is required.
      id = R.id.text_view_sale_countdown;
      TextView textViewSaleCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Every local has passed its null check by this point, so the constructor receives fourteen
      // non-null children plus the cast root.
      return new VhEbookRankingItemBinding((ConstraintLayout) rootView, badgeExclusive,
          iconFlashsale, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          layoutCover, textViewAuthorName, textViewCategory, textViewFullPrice, textViewPosition,
          textViewPrice, textViewSaleCountdown, textViewTitle, viewAiCoverMask);
    }
    // id holds the failed lookup's value, which getResourceName turns into the package:id/name
    // text carried by the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
