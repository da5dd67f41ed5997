/*
 * Gives typed access to the nine children of the vh_ebook_other_item layout, whose root is a
 * ConstraintLayout. The layout is inflated through inflate, or an existing view is bound, and both
 * paths end in bind. bind resolves each child by id and builds the binding only after all nine
 * lookups succeed; a missing id ends in an exception instead.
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

public final class VhEbookOtherItemBinding implements ViewBinding {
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

  /**
   * A second ConstraintLayout, separate from rootView; it is found by the id layout_cover under
   * the root.
   */
  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Performs no checks of its own, so non-null fields are assured only when it is called from
   * bind.
   */
  public VhEbookOtherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView iconCoinDiscount, @NonNull ImageView iconEbookUnlockChapter,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewPrice, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.iconCoinDiscount = iconCoinDiscount;
    this.iconEbookUnlockChapter = iconEbookUnlockChapter;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  /**
   * Returns the root with its ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, and parent is used only for its layout params; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.vh_ebook_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookOtherItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order, and break leaves id holding the failed id. Example: if both
    // icon_coin_discount and text_view_price are absent, the break happens at icon_coin_discount
    // and only that id is reported.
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
      // The view found under layout_cover must be a ConstraintLayout; any other type fails with
      // ClassCastException on this assignment.
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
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

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new VhEbookOtherItemBinding((ConstraintLayout) rootView, badgeExclusive, cardView,
          iconCoinDiscount, iconEbookUnlockChapter, imageViewCover, layoutCover, textViewPrice,
          textViewTitle, textViewWriterName);
    }
    // id still holds the value from the failed step, and its resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
