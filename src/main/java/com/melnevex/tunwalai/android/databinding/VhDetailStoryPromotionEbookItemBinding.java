/*
 * Holds typed references to the nine child views, all of them required, of the
 * vh_detail_story_promotion_ebook_item layout. inflate creates the tree from the layout resource
 * and passes its root to bind. bind looks up each child by ID in a fixed order and either returns
 * a fully populated binding or throws naming the first missing view. Nothing here sets text or
 * images; the fields are only handles for code that fills them.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhDetailStoryPromotionEbookItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts whatever view it
   * receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconCoinDiscount;

  @NonNull
  public final ImageView iconEbookUnlockChapter;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the given references without checking them; bind is the path that guarantees each one
   * was actually found.
   */
  public VhDetailStoryPromotionEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView iconCoinDiscount, @NonNull ImageView iconEbookUnlockChapter,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.iconCoinDiscount = iconCoinDiscount;
    this.iconEbookUnlockChapter = iconEbookUnlockChapter;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryPromotionEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root receives the parent's layout
    // parameters but the call still returns the item's own root for bind.
    View root = inflater.inflate(R.layout.vh_detail_story_promotion_ebook_item, parent, false);
    // If a caller asks to attach, the root is added to the parent only after inflation and before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryPromotionEbookItemBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run from badge_exclusive through text_view_title; when several views are missing,
    // the break happens at the first one, so only that ID reaches the error below.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_coin_discount;
      ImageView iconCoinDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iconCoinDiscount == null) {
        break missingId;
      }

      id = R.id.icon_ebook_unlock_chapter;
      ImageView iconEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconEbookUnlockChapter == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reaching this point means all nine lookups returned non-null; the root cast still fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new VhDetailStoryPromotionEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView, iconCoinDiscount, iconEbookUnlockChapter, imageViewCover, layoutCover,
          textViewAuthorName, textViewPrice, textViewTitle);
    }
    // getResourceName expands the failing ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
