/*
 * Wraps the item_ebook_synop_vertical layout in a holder of typed references to its root
 * ConstraintLayout and fourteen descendant views. inflate builds the view tree and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. Either way, bind looks each view
 * up once by ID and the constructor stores the results in final fields. Callers then read the
 * public fields instead of repeating findViewById, and getRoot returns the view to place in a
 * parent or adapter.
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

public final class ItemEbookSynopVerticalBinding implements ViewBinding {
  /**
   * Top of the view tree. bind casts the passed view to ConstraintLayout only at the constructor
   * call, after every lookup has succeeded, so a root of another type fails there with a
   * ClassCastException.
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

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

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

  public ItemEbookSynopVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconFlashsale,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutImageCover,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull DrawableTextView textViewWidgetAuthor,
      @NonNull AppCompatTextView textViewWidgetCatagory, @NonNull AppCompatTextView textViewWidgetDesc,
      @NonNull DrawableTextView textViewWidgetTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconFlashsale = iconFlashsale;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutImageCover = layoutImageCover;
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
   * Returns the same object held in rootView, with the narrower ConstraintLayout type that the
   * covariant override allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbookSynopVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than parent,
    // which is what bind needs. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_ebook_synop_vertical, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException.
    // With false, a null parent is allowed but the root gets no parent-derived layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookSynopVerticalBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, past the return, leaving id set to the
    // ID that was not found.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches only below rootView, not rootView itself, so each of these IDs
      // must belong to a descendant.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.icon_flashsale;
      ImageView iconFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (iconFlashsale == null) {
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

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.textViewFlashSale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.textViewFullPrice;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_widget_author;
      DrawableTextView textViewWidgetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetAuthor == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_desc;
      AppCompatTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ItemEbookSynopVerticalBinding((ConstraintLayout) rootView, badgeExclusive,
          iconFlashsale, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          layoutImageCover, textViewFlashSale, textViewFullPrice, textViewPrice,
          textViewWidgetAuthor, textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle,
          viewAiCoverMask);
    }
    // Example: if the layout lacks text_view_price, eight lookups succeed, the block exits with id
    // equal to R.id.text_view_price, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
