/*
 * Gives typed access to the children of the vh_ebook_list_search_item layout, whose root is a
 * LinearLayout. inflate creates the view tree and hands its root to bind; a caller may also call
 * bind directly with a view it inflated itself. bind looks up all thirteen children by resource id
 * and calls the constructor only when every one is found. A layout missing any of those ids makes
 * bind throw rather than return a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.IndentTextView;

public final class VhEbookListSearchItemBinding implements ViewBinding {
  /**
   * The layout's root, taken from the view passed to bind rather than found by id; getRoot returns
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewPrice;

  /**
   * bind assigns the looked-up view straight to this type, so the view with id text_view_title
   * must be an IndentTextView or that assignment throws ClassCastException.
   */
  @NonNull
  public final IndentTextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores the views without checking them; only bind guarantees that each one was found under the
   * root.
   */
  public VhEbookListSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewBookCoinIcon, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull FrameLayout layoutCover,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewPrice,
      @NonNull IndentTextView textViewTitle, @NonNull TextView textViewWriterName,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static VhEbookListSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the inflater use parent to build the root's layout params without
    // attaching it; attaching happens in the next step, before bind runs.
    View root = inflater.inflate(R.layout.vh_ebook_list_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * After all the lookups succeed, rootView is cast to LinearLayout, so a root of any other type
   * throws ClassCastException at that point.
   */
  @NonNull
  public static VhEbookListSearchItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id is declared outside the labelled block and reassigned before each lookup, so after a
    // break it still holds the id that failed. Example: if card_view is absent, badge_exclusive is
    // found, id becomes R.id.card_view, that lookup returns null, and control skips the return and
    // goes to the error path.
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

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_mask_icon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.image_view_book_coin_icon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      IndentTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      return new VhEbookListSearchItemBinding((LinearLayout) rootView, badgeExclusive, cardView,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBookCoinIcon,
          imageViewContentType, imageViewCover, layoutCover, textViewFlashSale, textViewPrice,
          textViewTitle, textViewWriterName, viewAiCoverMask);
    }
    // Reached only by a break, so id names the first absent child in lookup order; getResourceName
    // turns it into the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
